/*
 * Shows a video's title and description under a button that opens DialogPlayVideo, and reports the
 * next step to actionEventListener. Data comes from the argument bundle written by getInstance.
 * The dialog calls back through VideoProgressListener: onCurrentProgress saves the position, so a
 * reopened dialog starts from there. onComplete switches the button from opening the video to
 * advancing. Advancing, whether by button after completion, skip, or next gesture, builds an
 * ActionEvent from the data's action.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.listeners.VideoProgressListener
import com.lorberia.thrive.models.content.Flow

/**
 * This Fragment shows a video with its title and description.
 */
class ContentVideoFragment : ContentBaseFragment(), VideoProgressListener {

    /**
     * Set in onCreateView. Most later uses assert non-null, so the bundle must carry it.
     */
    private var data: Flow.VideoFlowData? = null
    /**
     * Starting position handed to the dialog; replaced by each progress report.
     */
    private var videoStopPosition = 1
    /**
     * Set only by onComplete and never reset, so once true the button always advances.
     */
    private var isVideoComplete = false

    /**
     * binding views
     */
    private var rootView: NestedScrollView? = null
    private var titleTV: TextView? = null
    private var content: TextView? = null
    private var actionButton: RoundedIconButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the parcelable stored by getInstance under the same key.
        data = requireArguments().getParcelable<Flow.VideoFlowData>(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        rootView = view.findViewById(R.id.sv_container)
        titleTV = view.findViewById(R.id.tv_content_title)
        content = view.findViewById(R.id.tv_content)

        initYouTubePlayerView()

        actionButton = view.findViewById(R.id.btn_next)
        // Placeholder label; onComplete replaces it with the action's label.
        actionButton?.setButtonLabel("Watch Video")
        // Until the video has played to its end the button opens it, from where it was left.
        actionButton?.setOnClickListener {
            if (isVideoComplete) {
                handleNextAction()
            } else {
                DialogPlayVideo.getInstance(videoStopPosition, data!!.getVideoUri(), this)
                    .show(childFragmentManager, DialogPlayVideo::class.java.simpleName)
            }
        }

        titleTV?.text = data!!.getTitle()
        content?.text = data!!.getImageDescription()

        toggleButtonVisibility(true)
    }

    /**
     * Reads the video URI; no player is attached here
     */
    private fun initYouTubePlayerView() {
        data!!.getVideoUri()
    }

    /**
     * Toggles Button View visibility
     * @param isShow is a boolean value to determine visibility
     */
    private fun toggleButtonVisibility(isShow: Boolean) {
        // A 1.5-second fade limited to the button, run on rootView when visibility changes below.
        val transition = Fade().apply {
            duration = 1500
            addTarget(actionButton)
        }
        TransitionManager.beginDelayedTransition(
            rootView,
            TransitionSet().addTransition(transition)
        )
        actionButton!!.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onSkipPressed() {
        try {
            // Tracking failures are swallowed so skipping always proceeds to the next action.
            AnalyticsManager.track("ONBOARD_VIDEO_SKIPPED")
        } catch (e: Exception) {
        }

        handleNextAction()
    }

    /**
     * Requires both data and its action to be non-null, or the !! assertions throw. Nothing is
     * sent when actionEventListener is null.
     */
    private fun handleNextAction() {
        actionEventListener?.onActionEvent(
            ActionEvent(
                data!!.getAction()!!.getNext(),
                data!!.getAction()!!.isMarkCompletion,
                data!!.getAction()!!.getTaskEventType()
            )
        )
    }

    companion object {
        private const val KEY_DATA = "data"

        /**
         * Returns new instance of [ContentVideoFragment]
         */
        @JvmStatic fun getInstance(data: Flow.VideoFlowData?) = ContentVideoFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
        }
    }

    private fun onPauseVideoView() {}

    private fun onResumeVideoView() {}

    override fun onPause() {
        super.onPause()
        // The activity check keeps requireActivity from throwing when the fragment is detached.
        // The screen-on flag is held only between onResume and onPause.
        if (activity != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        onPauseVideoView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onResumeVideoView() else onPauseVideoView()
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onResumeVideoView()
    }

    override fun onCurrentProgress(progress: Int) {
        this.videoStopPosition = progress
    }

    override fun onComplete() {
        isVideoComplete = true
        // After completion the button shows the action's own label, and its click goes to
        // handleNextAction.
        actionButton!!.setButtonLabel(data!!.getAction()!!.label)
    }

    override fun actionOnNextGesture() {
        handleNextAction()
    }

    /**
     * False when data is missing or the flag is unset.
     */
    override fun isTapToNavigateEnabled() = data?.isTapToNavigate == true

    /**
     * Empty list until onViewCreated has found rootView.
     */
    override fun getTappableViews() = mutableListOf<View>().apply {
        rootView?.let { add(it) }
    }
}
