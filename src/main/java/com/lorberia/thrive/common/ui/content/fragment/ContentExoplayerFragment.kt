/*
 * Plays one video inside the content flow activity in landscape, with a tap-to-begin prompt, a
 * fading play/pause control and a blocking download dialog. onCreate reads the arguments.
 * onViewCreated either asks the view model for a URI or shows the failure dialog. initiateVideo
 * prepares the lazily built player, and the player listener then drives the progress bar, dialog
 * dismissal, immersive mode and completion. isButtonVisible, isPlaying, mHandler/mRunnable and
 * animatorSet are shared by the click, touch, lifecycle and listener code. On completion the
 * screen returns to portrait, a reward is granted and the next action goes to the activity's
 * listener.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.databinding.ContentExoplayerFragmentBinding
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.RewardHelper
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.store.SharedPrefManager

class ContentExoplayerFragment :
    ContentVMBaseFragment<ContentExoplayerViewModel, ContentExoplayerFragmentBinding>(), ContentFlowActivity.OnBackPressedListener {
    /**
     * Read from the arguments in onCreate; later code dereferences isPlay and videoUri with !!, so
     * it must be present before the view is created.
     */
    private var data: Flow.VideoFlowData? = null
    private var userFlow: String? = null
    private lateinit var mHandler: Handler
    /**
     * True once mRunnable has faded the control out, so true means the control is hidden;
     * handleButtonEvent(true) hides it and handleButtonEvent(false) shows it.
     */
    private var isButtonVisible = false
    /**
     * Created in onViewCreated and posted with a 3000 ms delay whenever playback starts or the
     * control is revealed, so the control fades out after three idle seconds.
     */
    private lateinit var mRunnable: Runnable

    private val atomAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * Built on first access, which needs an attached context; passing true to setAudioAttributes
     * lets ExoPlayer request and abandon audio focus itself.
     */
    private val exoPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(requireContext()).build().apply {
            setAudioAttributes(atomAudioAttributes, true)
        }
    }

    private var alertDialog: AlertDialog? = null
    private var alertDialogueContainer: LinearLayout? = null
    /**
     * Shared by the loading and failure states; each showDownloadDialog call dismisses the current
     * one before building a new one.
     */
    private var downloadDialog: AlertDialog? = null

    /**
     * Replaced on every handleButtonEvent call so that a new fade never shares listeners with an
     * older, cancelled one.
     */
    private var animatorSet = AnimatorSet()
    private var userGameProgress: UserGameProgress? = null

    /**
     * Makes hideDownloadDialog arm the hide timer only once per start of playback, because
     * STATE_READY can repeat, for example after rebuffering; the pause, stop and view-destroy
     * paths reset it.
     */
    private var isPlaying = false

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ContentExoplayerFragmentBinding =
        ContentExoplayerFragmentBinding::inflate

    override fun onCreate(
        instance: Bundle?,
        viewModel: ContentExoplayerViewModel,
        binding: ContentExoplayerFragmentBinding,
    ) {
        enableLandscapeMode()
        data = requireArguments().getParcelable(KEY_DATA)
        userFlow = requireArguments().getString(KEY_INTENT_USER_FLOW)
        // The task event type is registered with RewardHelper only when onComplete and its
        // taskEventType are both non-null.
        if (!Utils.isNull(data?.onComplete) && data?.onComplete?.taskEventType != null) {
            RewardHelper.setTaskEventType(data?.onComplete?.taskEventType!!)
        }
        // Its id is dereferenced with !! in fetchUserQueue, so a stored progress record is
        // required.
        userGameProgress = SharedPrefManager.getInstance().getUserGameProgress()
    }

    private fun enableLandscapeMode() {
        (activity as ContentFlowActivity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as ContentFlowActivity).contentFlowBinding.navigationHeader.btnBack.visibility =
            View.VISIBLE
        (activity as ContentFlowActivity).contentFlowBinding.navigationHeader.btnBack.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_left_white, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHandler = Handler()
        mRunnable = Runnable {
            isButtonVisible = true
            handleButtonEvent(true)
        }
        // Both ifs read playWhenReady before the last line flips it, so exactly one branch runs.
        // Example: while playing, the timer is cancelled, the play icon is shown and playback
        // pauses. While paused, the pause icon is shown, the 3 s hide is armed and playback
        // resumes.
        binding.btnVideoControl.setOnClickListener { v ->
            if (!exoPlayer!!.playWhenReady) {
                binding.btnVideoControl.setImageResource(R.drawable.ic_pause)
                mHandler.postDelayed(mRunnable, 3000)
                isButtonVisible = false
            }
            if (exoPlayer!!.playWhenReady) {
                mHandler.removeCallbacks(mRunnable)
                binding.btnVideoControl.setImageResource(R.drawable.ic_play)
            }
            exoPlayer!!.playWhenReady = !exoPlayer!!.playWhenReady
        }
        // A non-playable item and a blank URI both go straight to the failure dialog; only a
        // playable item with a URI starts the loading path.
        if (data?.isPlay!!) {
            if (data?.videoUri.isNullOrBlank()) {
                showDownloadDialog(false)
            } else {
                fetchVideoUri(data?.videoUri!!)
            }
        } else {
            showDownloadDialog(false)
        }
        if (data?.isPlay!!) {
            // A touch only counts while playing with the control hidden. It reveals the control
            // and re-arms the 3 s hide. Returning false lets the touch continue to the views
            // underneath.
            binding.touchView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (exoPlayer!!.playWhenReady && isButtonVisible) {
                        isButtonVisible = !isButtonVisible
                        handleButtonEvent(isButtonVisible)
                        mHandler.postDelayed(mRunnable, 3000)
                    }
                    return false
                }
            })
        }
        exoPlayer.addListener(playerEventListener)
        fetchUserQueue()
    }

    private fun fetchUserQueue() {
        // Shows the treeURI of the last queue entry; a null or empty queue gives null, which falls
        // back to the bundled grown-tree drawable.
        ShopService().getUserQueueObjects(userGameProgress?.id!!).addOnSuccessListener(this) {
            it?.let { queue ->
                if (queue.isNotEmpty()) {
                    queue[queue.size - 1].treeURI
                } else {
                    null
                }
            }.let { uri ->
                if (uri != null) {
                    binding.ivWorkoutTree.setImageDrawable(
                        context?.let { ctx -> Utils.getDrawable(ctx, uri) }
                    )
                } else {
                    binding.ivWorkoutTree.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_grown_tree, null)
                    )
                }
            }
        }
    }

    private fun showProgressBar(show: Boolean) {
        binding.progressLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * true shows the loading state with a spinner and a quote from the view model; false shows the
     * failure state with Retry, which calls fetchVideoUri again, and Go Back, which finishes the
     * activity. Neither state can be cancelled by back or an outside touch.
     */
    private fun showDownloadDialog(isDownloadRunning: Boolean) {
        if (downloadDialog != null) {
            downloadDialog!!.dismiss()
        }
        // The earlier dialog is dismissed before this check, so a detached fragment ends with no
        // dialog showing.
        if (!isAdded) return
        val view =
            layoutInflater.inflate(R.layout.alert_download_audio, null) as LinearLayout
        val buttonRetry = view.findViewById<RoundedIconButton>(R.id.button_retry)
        val buttonQuit = view.findViewById<RoundedIconButton>(R.id.button_quit)
        val downloadProgressBar = view.findViewById<ProgressBar>(R.id.download_progress)
        val downloadMessage = view.findViewById<TextView>(R.id.download_message)
        val builder =
            AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
        if (!isDownloadRunning) {
            buttonRetry.setButtonLabel("Retry")
            buttonRetry.visibility = View.VISIBLE
            buttonQuit.setButtonLabel("Go Back")
            buttonQuit.visibility = View.VISIBLE
            downloadProgressBar.visibility = View.GONE
            buttonRetry.setOnClickListener { view1 -> fetchVideoUri(data?.videoUri!!) }
            buttonQuit.setOnClickListener { view1 -> requireActivity().finish() }
            downloadMessage.setText(R.string.download_failed)
        } else {
            downloadProgressBar.visibility = View.VISIBLE
            buttonRetry.visibility = View.GONE
            downloadMessage.text = viewModel.getLoadingQuote()
        }
        builder.setCancelable(false)
        builder.setView(view)
        downloadDialog = builder.create()
        downloadDialog!!.setCanceledOnTouchOutside(false)
        downloadDialog!!.show()
    }

    /**
     * Called on every STATE_READY. It closes the loading dialog, re-enters immersive mode, and
     * arms the hide timer the first time playback is actually running.
     */
    private fun hideDownloadDialog() {
        if (downloadDialog != null && downloadDialog!!.isShowing) {
            downloadDialog!!.dismiss()
            hideSystemUI()
        }
        // Without the isPlaying guard, each repeated READY would post another copy of mRunnable.
        if (exoPlayer!!.playWhenReady && !isPlaying) {
            binding.btnVideoControl.setImageResource(R.drawable.ic_pause)
            mHandler.postDelayed(mRunnable, 3000)
            isButtonVisible = false
            isPlaying = true
        }
    }

    /**
     * Hiding animates alpha to 0 and sets INVISIBLE when it ends. Showing sets VISIBLE at the
     * start so the fade to alpha 1 can be seen. The control is disabled while the animation runs,
     * and the duration comes from an integer resource.
     */
    private fun handleButtonEvent(isButtonVisible: Boolean) {
        val fadeVisibility = resources.getInteger(R.integer.content_audio_fragment_dim_animation)
        val gone = if (isButtonVisible) View.INVISIBLE else View.VISIBLE
        val alpha = if (isButtonVisible) 0 else 1

        // Cancelling an Animator also calls onAnimationEnd, so the listeners are removed first;
        // otherwise the old set would apply its visibility and re-enable the control over the new
        // fade.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(binding.btnVideoControl, View.ALPHA, alpha.toFloat())
        )
        animatorSet.setDuration(fadeVisibility.toLong())
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.btnVideoControl.isEnabled = false
                if (!isButtonVisible) binding.btnVideoControl.visibility = gone
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.btnVideoControl.visibility = gone
                binding.btnVideoControl.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    private fun showUI() {
        binding.btnVideoControl.visibility = View.VISIBLE
    }

    private fun hideUI() {
        binding.btnVideoControl.visibility = View.GONE
    }



    /**
     * Shows the loading dialog, then observes the URI and error LiveData with the view lifecycle.
     * A null URI is ignored, and any error switches to the failure dialog.
     */
    private fun fetchVideoUri(videoPath: String) {
        showDownloadDialog(true)
        val uriResult = viewModel.getUri(videoPath)
        uriResult.observe(viewLifecycleOwner) { uri ->
            uri?.let { initiateVideo(it) }
        }
        val failureLiveData = viewModel.errorLiveData
        failureLiveData.observe(viewLifecycleOwner) { exception ->
            showDownloadDialog(false)
        }
    }

    /**
     * Prepares the player without setting playWhenReady, so buffering runs while tapToBegin waits
     * for the user. The listener's STATE_READY then closes the loading dialog. Any exception here
     * shows the failure dialog.
     */
    private fun initiateVideo(video: Uri) {
        DefaultBandwidthMeter.Builder(requireContext()).build()
        try {
            val extractorsFactory = DefaultExtractorsFactory()
            // Create a helper to build the media sources according to the extractors
            val mediaSourceFactory =
                DefaultMediaSourceFactory(requireContext(), extractorsFactory)
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(video))
            exoPlayer!!.setMediaSource(mediaSource)
            exoPlayer!!.prepare()
            binding.simpleExoPlayerView.player = exoPlayer
            tapToBegin()
        } catch (e: Exception) {
            showDownloadDialog(false)
        }
    }

    /**
     * The control stays hidden until the prompt is tapped; the tap hides the prompt, shows the
     * control, starts playback and logs the start event.
     */
    private fun tapToBegin() {
        hideUI()
        binding.txtTapToBegin.visibility = View.VISIBLE
        binding.txtTapToBegin.setOnClickListener { view ->
            view.visibility = View.GONE
            showUI()
            exoPlayer!!.playWhenReady = true
            trackVideoEvents(ANALYTICS_EVENT_WORKOUT_START)
        }
    }

    /**
     * Maps each playback state to UI work: buffering shows the progress bar, ready hides it and
     * the download dialog, ended runs completion, and idle hides the bar.
     */
    private val playerEventListener: Player.Listener = object : Player.Listener {
        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int,
        ) {
            when (playbackState) {
                Player.STATE_BUFFERING ->
                    // show buffering image
                    showProgressBar(true)

                Player.STATE_READY -> {
                    // hide buffering animation here
                    showProgressBar(false)
                    hideDownloadDialog()
                }

                // Completion runs before the system bars come back, and the check below skips
                // hideSystemUI for this state, so the bars stay visible after the video ends.
                Player.STATE_ENDED -> {
                    showProgressBar(false)
                    onVideoCompletion()
                    showSystemUI()
                }

                Player.STATE_IDLE -> showProgressBar(false)
                else -> {}
            }
            // This runs after every state change except STATE_ENDED.
            if (playbackState != Player.STATE_ENDED) hideSystemUI()
        }
    }

    /**
     * Lays the window out edge to edge under the bars; a swipe reveals them only temporarily.
     */
    private fun hideSystemUI() {
        // Hide the nav bar and status bar
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        val windowInsetsController =
            WindowInsetsControllerCompat(
                requireActivity().window,
                (requireActivity() as ContentFlowActivity).contentFlowBinding.root.rootView
            )
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun showSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        val windowInsetsController =
            WindowInsetsControllerCompat(
                requireActivity().window,
                (requireActivity() as ContentFlowActivity).contentFlowBinding.root.rootView
            )
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Returns to portrait and clears keep-screen-on, updates through the view model, grants the
     * reward, brings the control back if it was hidden and logs completion. The activity listener
     * is told only when onComplete exists.
     */
    private fun onVideoCompletion() {
        enablePortraitMode()
        viewModel.updateFirebase()
        RewardHelper.giveReward(requireContext())
        if (isButtonVisible) {
            handleButtonEvent(false)
            isButtonVisible = false
        }
        viewModel.trackVideoEvents(ANALYTICS_EVENT_WORKOUT_COMPLETED)
        if (data?.onComplete == null) {
            return
        }
        if (actionEventListener != null) {
            actionEventListener!!.onActionEvent(
                ActionEvent(
                    data?.onComplete?.next,
                    data?.onComplete != null && data?.onComplete!!.isMarkCompletion,
                    data?.onComplete?.taskEventType
                )
            )
        }
    }

    /**
     * Landscape and keep-screen-on are applied again on every resume, because completion switches
     * the activity to portrait and clears the flag.
     */
    override fun onResume() {
        enableLandscapeMode()
        super.onResume()
    }

    /**
     * Stops and releases the player only while it is still set to play and has not ended; the
     * system bars are shown again in every case.
     */
    override fun onStop() {
        super.onStop()
        isPlaying = false
        if (exoPlayer!!.playWhenReady && exoPlayer!!.playbackState != Player.STATE_ENDED) {
            exoPlayer!!.stop()
            exoPlayer!!.release()
        }
        showSystemUI()
    }

    override fun onPause() {
        super.onPause()
        // On pause, playback is paused, the hide timer is cancelled, and the control is shown with
        // a play icon. Any running fade is cancelled first.
        animatorSet.cancel()
        if (exoPlayer!!.playWhenReady && exoPlayer!!.playbackState != Player.STATE_ENDED) {
            exoPlayer!!.playWhenReady = false
            mHandler.removeCallbacks(mRunnable)
            binding.btnVideoControl.setImageResource(R.drawable.ic_play)
            handleButtonEvent(false)
        }
        // Cleared so that the next STATE_READY after resuming arms the hide timer again.
        isPlaying = false
    }

    /**
     * Detaches the player listener, the animator listeners and the pending timer so no callback
     * reaches the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animatorSet.removeAllListeners()
        exoPlayer.removeListener(playerEventListener)
        mHandler.removeCallbacks(mRunnable)
        isPlaying = false
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    private fun enablePortraitMode() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as ContentFlowActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Consumes the back press only for a playable item, pausing and asking for confirmation;
     * otherwise returning false leaves back handling to the activity.
     */
    override fun onBackPressed(): Boolean {
        if (data!!.isPlay!!) {
            exoPlayer.playWhenReady = false
            showAlertDialog()
            return true
        }
        return false
    }

    /**
     * The confirmation dialog is built once and then reused. Cancel resumes playback only if the
     * tap-to-begin prompt is already gone. Yes stops the player, logs the quit and finishes the
     * activity. A back key release just dismisses the dialog without resuming, and the key
     * listener consumes every key.
     */
    private fun showAlertDialog() {
        exoPlayer.playWhenReady = false
        if (alertDialog != null) {
            alertDialog?.show()
            return
        }
        alertDialogueContainer =
            layoutInflater.inflate(R.layout.alert_dialog_tree_withered, null) as LinearLayout
        val btnCancel: LinearLayout = alertDialogueContainer!!.findViewById(R.id.btn_cancel)
        val btnYes: LinearLayout = alertDialogueContainer!!.findViewById(R.id.btn_yes)
        val builder =
            AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
        builder.setView(alertDialogueContainer)
        alertDialog = builder.create()
        btnCancel.setOnClickListener { v ->
            alertDialog!!.dismiss()
            if (binding.txtTapToBegin.visibility != View.VISIBLE) exoPlayer.playWhenReady = true
            trackVideoEvents(ANALYTICS_EVENT_WORKOUT_CONTINUE)
        }
        btnYes.setOnClickListener { v ->
            exoPlayer.stop()
            trackVideoEvents(ANALYTICS_EVENT_WORKOUT_QUIT)
            alertDialog!!.dismiss()
            requireActivity().finish()
        }
        alertDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                alertDialog!!.dismiss()
            }
            true
        }
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog!!.show()
    }

    /**
     * Analytics failures are swallowed so that tracking can never break playback or dialog
     * handling.
     */
    private fun trackVideoEvents(event: String) {
        try {
            AnalyticsManager.track(event)
        } catch (_: Exception) {
        }
    }

    override fun viewModelClass(): Class<ContentExoplayerViewModel> = ContentExoplayerViewModel::class.java

    companion object {
        const val TAG = "ContentExoplayerFragment"
        private const val KEY_DATA = "data"
        private const val KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW"
        private const val ANALYTICS_EVENT_WORKOUT_CONTINUE = "WORKOUT_CONTINUE"
        private const val ANALYTICS_EVENT_WORKOUT_QUIT = "WORKOUT_QUIT"
        private const val ANALYTICS_EVENT_WORKOUT_COMPLETED = "WORKOUT_COMPLETED"
        private const val ANALYTICS_EVENT_WORKOUT_START = "WORKOUT_START"
        const val ANALYTICS_EVENT_WORKOUT_DOWNLOAD_FAILED = "WORKOUT_DOWNLOAD_FAILED"

        /**
         * Puts the flow data and user flow into the arguments under the keys that onCreate reads
         * back.
         */
        @JvmStatic
        fun getInstance(data: Flow.VideoFlowData, userFlow: String?) = ContentExoplayerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_DATA, data)
                putString(KEY_INTENT_USER_FLOW, userFlow)
            }
        }
    }

}
