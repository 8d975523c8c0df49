/*
 * Runs the audio meditation screen. It loads a flow step from the fragment arguments and plays its
 * audio through the view model and a bound PlayerService. As playback advances, a sapling image
 * grows inside a circular progress ring. Audio comes from a local cache file when one exists and
 * is otherwise downloaded first; when playback state or position signals the end,
 * onAudioCompletion stops media once, asks for a reward and forwards the step's onComplete action.
 * The tree being grown comes from the user's queue, which is fetched, cut to one entry and kept in
 * step with the tree pager and shop dialog. Root taps during playback toggle a dimmed mode, which
 * also starts by itself after ten seconds of playback without a tap or seek, and a bottom sheet
 * opens voice, music and sound panels that report back through the listener callbacks.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.storage.FirebaseStorage
import com.jackandphantom.circularprogressbar.CircleProgressbar
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.AtomLockedToast
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.databinding.FragmentContentAudioBinding
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.events.DimEvent
import com.lorberia.thrive.events.GiveRewardEvent
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.FirebaseFileManger
import com.lorberia.thrive.helpers.RewardHelper
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.media.toUri
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.forest.ShopItem
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.preferences.JourneyPreferences
import com.lorberia.thrive.models.preferences.Sound
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.screens.home.game.TreePlantationHelper
import com.lorberia.thrive.screens.home.game.nursery.HorizontalMarginItemDecoration
import com.lorberia.thrive.screens.home.game.shop.DialogViewBindingFragmentShop
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel
import com.lorberia.thrive.service.MediaPlaybackService
import com.lorberia.thrive.service.PlayerService
import com.lorberia.thrive.store.SharedPrefManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Stack
import kotlin.math.abs

/**
 * Implements several listener interfaces so that the tree adapter, shop dialog, preferences
 * panels, bound service and host activity can all call back into this one fragment. All playback
 * and screen state lives in the fields below.
 */
class ContentAudioFragment :
    ContentVMBaseFragment<ContentAudioFragmentViewModel, FragmentContentAudioBinding>(),
    ContentFlowActivity.OnBackPressedListener,
    ContentAudioCircularAdapter.AdapterItemClickListener,
    DialogViewBindingFragmentShop.TreeSelectionListener,
    ServiceConnection,
    PreferenceChangeListener,
    DialogViewBindingFragmentShop.OnExitListener {

    /**
     * Set to 1 when playback state reports 1 or the position passes the duration.
     * updateTaskinFirebase writes task progress only while it holds 1, and onPause skips stopping
     * the player service in that case.
     */
    private var stateCheck = 0
    private var actionButton: RoundedIconButton? = null
    private var circularProgressContainer: CircleProgressbar? = null
    private var progressBar: ProgressBar? = null
    /**
     * True while the screen is dimmed. Touch handlers flip it before calling handleDimEvent, and
     * the pause, back and completion paths set it to false after undimming.
     */
    internal var isDim: Boolean = false
    internal lateinit var relativeLayout: ConstraintLayout
    private var imageDescription: TextView? = null
    private var shadowIV: ImageView? = null
    internal lateinit var titleTV: TextView
    internal lateinit var headerTV: TextView
    private var imageIV: ImageView? = null
    var rootView: View? = null
    internal var circularImagePager: ViewPager2? = null
    private var downloadDialog: AlertDialog? = null
    private var alertDialog: AlertDialog? = null
    private var alertDialogueContainer: LinearLayout? = null
    /**
     * Start time in ms of the current auto-dim countdown, or 0 when the countdown is stopped. It
     * is written by setTime and by handleDimEvent, and isValidForAutoDim compares it with the
     * clock.
     */
    private var timeSinceScreenOnWithMediaPlaying = 0L

    var userGameProgress: UserGameProgress? = null
    /**
     * Auto-dim delay in ms. With a countdown started at clock 5000, isValidForAutoDim first
     * returns true once the clock reads 15000.
     */
    private val autoDimDurationThresholdMs = 10000

    internal val homeViewModel: HomeViewModel by activityViewModels()
    private val shopViewModel: ShopViewModel by viewModels()
    private var contentAudioCircularAdapter: ContentAudioCircularAdapter? = null

    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Constant true, so onUserQueueFetched keeps only the first queue entry and saves the
     * shortened list back.
     */
    private val isQueueLimitOne = true

    /**
     * Guards onAudioCompletion so that the two completion signals, playback state and position
     * overrun, run the completion steps only once per fragment instance.
     */
    private var isAudioCompleted = false

    /**
     * Holds the last locked-tree toast so that a new toast can cancel it first. Every path pops
     * before it pushes, so the stack holds at most one toast.
     */
    private val toastStack = Stack<AtomLockedToast>()

    /**
     * Blocks a second shop dialog while one is open. It is set in showShopItemsDialog and cleared
     * by onShopExit.
     */
    private var isShopDialogInitiated = false

    /**
     * False until the pager callback has run once, so that first page selection is not logged as a
     * user scroll.
     */
    private var isViewPagerInit = false

    /**
     * Mirrors the last state requested from showBottomSheet. It starts as shown, and a request for
     * the state already held is ignored.
     */
    private var isBottomSheetShown = true

    private var sharedPrefManager: SharedPrefManager = SharedPrefManager.getInstance()

    private val PREFERENCES_FRAGMENT_NAME: String = "PREF_FRAGMENT"
    private val KEY_FRAGMENT_PREFERENCES: String = "PREF_BACKGROUND_SOUNDS"

    /**
     * Preference sounds of type MUSIC. They are handed to the player service when it connects.
     */
    var music: List<Sound>? = null

    val SOUNDS = "Sounds"

    /**
     * Preference sounds of type NATURE. Like music, they are copied into the player service in
     * onServiceConnected.
     */
    var sound: List<Sound>? = null

    internal lateinit var data: Flow.AudioFlowData

    private var mediaMetadataCompat: MediaMetadataCompat? = null

    private var isFirstMeditation = false

    /**
     * Last value seen from isMediaPlaying. onPause uses it to leave a playing service running, and
     * setMusicText uses it to pause playback after a sound change.
     */
    private var checkPlay: Boolean = false

    private var userFlow: String? = null

    private var playerIntent: Intent? = null

    /**
     * Tree name and image references for the tree being grown. They are filled from the user queue
     * or the selected shop item, and setRewardImageURI fills any gaps from the default tree.
     */
    private var treeName: String? = null
    private var smallSaplingURI: String? = null
    private var mediumSaplingURI: String? = null
    private var treeURI: String? = null

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, hence the safe calls
     * wherever it is used.
     */
    private var playerService: PlayerService? = null

    private lateinit var availablePreference: JourneyPreferences.MeditationJourneyPreferences

    private val TAG = "ContentAudioFragment"

    /**
     * Voice name last applied through voicePrefChanged. A preference change is acted on only when
     * the new name differs from this one.
     */
    private var currentVoice: String = "Sam"

    /**
     * Must be set through setContentAudioFragmentCallback before voicePrefChanged sees a new
     * voice; being lateinit, reading it earlier throws.
     */
    private lateinit var contentAudioFragmentCallback: ContentAudioFragmentCallback

    /**
     * Sets the screen up in dependency order. Views and the bottom sheet behaviour come first,
     * because initLayouts sets the peek height. initPreferences binds the player service. The
     * queue fetch and the pager adapter both come before initData, whose callbacks move the pager.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        handlesKeyboard: Boolean,
    ) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        // Reset because a recreated view gets a new pager, and that pager's first selection must
        // again be skipped by the scroll tracking.
        isViewPagerInit = false
        initViews(view)

        initPreferences()

        initLayouts()
        initListeners()

        fetchUserQueue()

        initViewPager()

        initData()
        // A playing step attaches the view model observers at once and logs a start. A step whose
        // next action contains "finish" stops here. Any other step refreshes the user's game
        // progress and forest.
        if (data.isPlay) {
            initViewModelObserver()
            trackAudioEvents(ANALYTICS_EVENT_MEDITATION_START)
        } else if (data.action != null && data.action!!.next?.contains("finish") == true) {
            return
        } else {
            updateQueue()
        }
    }

    /**
     * Applies per-step text and button styling each time the fragment starts. A step with no
     * action is an audio step: its action button is hidden and its audio is loaded. A step with an
     * action shows the button, styled as a reward button when isMarkCompletion is set and as a
     * play button otherwise.
     */
    override fun onStart() {
        super.onStart()
        titleTV.text = data.title
        if (data.action == null) {
            actionButton!!.visibility = View.GONE
            // Loads from the cache or starts a download. Because this sits in onStart, it runs on
            // every start, not only the first.
            initializeAudioFromFile(requireNotNull(data.audioUri))
            binding.tvDescription.visibility = View.INVISIBLE
            imageDescription!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_48sp).toFloat()
            )
        } else {
            // Action steps hide the preferences sheet. isBottomSheetShown starts true, so a first
            // request to hide does take effect.
            showBottomSheet(false)
            actionButton!!.setButtonLabel(data.action?.label)
            binding.tvDescription.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
            if (data.action!!.isMarkCompletion) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleTV.setTextAppearance(R.style.Black100_TextSize24_ExtraBold)
                } else {
                    titleTV.setTextAppearance(
                        requireContext(),
                        R.style.Black100_TextSize24_ExtraBold
                    )
                }
                titleTV.text = getString(R.string.dialog_reward_tree_title)
                actionButton!!.setButtonIcon(0)
                actionButton!!.setBackgroundColor(0)
                actionButton!!.setBackgroundResource(R.drawable.background_rounded_button)
                actionButton!!.setLabelColor(resources.getColor(R.color.woohoo_btn_label_color))
            } else {
                actionButton!!.setButtonIcon(R.drawable.ic_play_border)
                actionButton!!.setBackgroundColor(
                    resources.getColor(R.color.mediaControlButton_bg_color)
                )
                actionButton!!.setLabelColor(
                    resources.getColor(
                        R.color.mediaControlButton_label_color
                    )
                )
            }
        }
        headerTV.text = data.header
        // The header size falls back to the 14sp dimension unless the step supplies a positive
        // size in px. A size of 0 or less keeps the default.
        var textSize = resources.getDimensionPixelSize(R.dimen.text_size_14sp)
        if (data.headerTextSize > 0) {
            textSize = data.headerTextSize
        }
        headerTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        if (data.duration != null) {
            imageDescription!!.text = data.duration
            imageDescription!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_48sp).toFloat()
            )
        }
        // The ring's background is the step's background image; requireNotNull throws if the step
        // has none.
        circularProgressContainer!!.background = Utils.getDrawable(
            requireContext(),
            requireNotNull(data.backgroundImageUri)
        )

        // The handler dereferences data.action with !!. The button is hidden for steps without an
        // action, which is the case where that !! would throw. Steps flagged isShowAlertDialog ask
        // for confirmation before moving on.
        actionButton!!.setOnClickListener { view: View? ->
            if (data.action!!.isShowAlertDialog) {
                showAlertDialog()
            } else {
                handleNextAction()
            }
        }

        // For playing steps, every touch on the root flips dim mode. Returning false leaves the
        // touch event unconsumed for other handlers.
        if (data.isPlay) {
            binding.root.setOnTouchListener { v: View?, event: MotionEvent? ->
                isDim = !isDim
                handleDimEvent(isDim)
                false
            }
        }
    }

    /**
     * Reads the journey's meditation preferences from the host activity, using a
     * default-constructed MeditationJourneyPreferences when the metadata is missing or of another
     * type. It splits the sounds into music and nature lists, binds PlayerService and fills the
     * bottom sheet labels. The cast to ContentFlowActivity throws under any other host.
     */
    fun initPreferences() {
        val flowActivity = activity as ContentFlowActivity
        val metaData = flowActivity.journeyMetaData

        // The first meditation is the one before isM1Done is set. During it, pausing and
        // preference changes do not bring the tree pager back.
        isFirstMeditation = !sharedPrefManager.isM1Done

        availablePreference =
            (metaData?.availablePreferencesModel as? JourneyPreferences.MeditationJourneyPreferences)
                ?: JourneyPreferences.MeditationJourneyPreferences()

        music = availablePreference.sounds.list.filter { sound ->
            sound.type == "MUSIC"
        }

        sound = availablePreference.sounds.list.filter { sound ->
            sound.type == "NATURE"
        }

        playerIntent = Intent(context, PlayerService::class.java)
        // BIND_AUTO_CREATE creates the service if needed. onServiceConnected then hands it the
        // lists filtered above, which is why they are filled before binding.
        requireContext().bindService(playerIntent!!, this, Context.BIND_AUTO_CREATE)

        val currentVoiceName = determineVoiceNameFromRef()

        setVoiceText(currentVoiceName)
        setMusicText(sharedPrefManager.music ?: "", sharedPrefManager.soundsOptions ?: setOf())
    }

    /**
     * Maps the stored voice reference to the display name of the first voice entry whose ref
     * matches. The second and third components of each entry are taken as name and ref, and "Sam"
     * is returned when no entry matches.
     */
    private fun determineVoiceNameFromRef(): String {
        val currentVoice = sharedPrefManager.currentVoice
        availablePreference.voices.forEach {
            val (_, name, ref) = it
            if (ref == currentVoice) {
                return name
            }
        }
        return "Sam"
    }

    /**
     * Only audio steps reload here. The current audio is stopped and loaded again when
     * isAudioUriChanged returns false, that is, when the folder part of audioUri differs from the
     * stored voice value.
     */
    fun updateVoiceAudioUri() {
        if (data.action == null) {
            if (!isAudioUriChanged(data.audioUri!!)) {
                resetMediaIntent()
                initializeAudioFromFile(data.audioUri!!)
            }
        }
    }

    /**
     * Takes everything up to and including the last slash of audioUri and returns true when that
     * prefix equals the stored currentVoice. For example, "a/b/c.mp3" gives "a/b/", so a stored
     * value of "a/b/" returns true. requireNotNull throws when no voice is stored.
     */
    private fun isAudioUriChanged(audioUri: String): Boolean {
        val index = audioUri.lastIndexOf("/")
        val currentAudioUri =
            sharedPrefManager.currentVoice
        Log.d(TAG, "isAudioUriChanged: $currentAudioUri")
        Log.d(TAG, "isAudioUriChanged: $audioUri")
        val prefix = audioUri.substring(0, index + 1)
        return prefix.compareTo(requireNotNull(currentAudioUri)) == 0
    }

    /**
     * Chooses between the cached file and a download. On a cache hit it attaches observers, builds
     * metadata for the file and prepares the controls through playAudio. On a miss it blanks the
     * play button and makes it inert, shows the downloading indicator and starts a download into
     * the same cache file.
     */
    fun initializeAudioFromFile(audioUri: String) {
        val cacheFile = FirebaseFileManger.getCacheFileFromUri(
            audioUri
        )
        if (cacheFile.exists()) {
            initViewModelObserver()
            initializeMediaMetadata(cacheFile)
            playAudio()
        } else {
            binding.btnMediaControl.setImageResource(android.R.color.transparent)
            toggleDownloadingStatus(true)
            // Without a listener, a tap cannot reach playMediaIntent. That method needs
            // mediaMetadataCompat, which is built only on the cache-hit path.
            binding.btnMediaControl.setOnClickListener(null)

            initializeAudioFromFirebase(cacheFile)
        }
    }

    /**
     * Launches the download in the view lifecycle scope, so it is cancelled when the view is
     * destroyed. A step without an audioUri launches nothing useful and returns at once.
     */
    fun initializeAudioFromFirebase(cacheFile: File) {
        val uri: String? = data.audioUri
        Log.d(TAG, "initializeAudioFromFirebase: ${data.audioUri}")
        viewLifecycleOwner.lifecycleScope.launch {
            if (uri == null) {
                return@launch
            }
            downloadAudioFromFirebase(this@ContentAudioFragment, uri, cacheFile)
        }
    }

    /**
     * Shows or hides the spinner and the label together, and logs an analytics event each time the
     * indicator is shown. The label text is set only when showing.
     */
    fun toggleDownloadingStatus(isShowing: Boolean) {
        if (isShowing) {
            AnalyticsManager.track("sR_playMeditationScreen_meditationIsDownloading")
        }
        updateUISafely {
            binding.pbDownloading.visibility =
                if (isShowing) View.VISIBLE else View.GONE
            binding.tvDownloading.visibility = if (isShowing) View.VISIBLE else View.GONE
            if (isShowing) {
                binding.tvDownloading.text = resources.getString(R.string.downloading_audio)
            }
        }
    }

    /**
     * Builds the metadata handed to the view model for playback. The media URI is the cache file's
     * path, which setupMediaControlBtn reads back to get the duration. The display icon is the
     * drawable's resource id written as a string.
     */
    private fun initializeMediaMetadata(cacheFile: File) {
        mediaMetadataCompat = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "1")
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, data.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, data.artist)
            .putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                Uri.fromFile(cacheFile).path
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                R.drawable.ic_sapling.toString()
            )
            .build()
    }

    /**
     * Sorts the items in place with ShopItemUnlockLevelOrder and copies them into the
     * shopViewModel list that was also passed to the adapter. It then moves the pager, without
     * animation, to the item whose treeURI equals the current tree. Items with a null treeURI
     * never match, and when nothing matches the position ends equal to the item count, for example
     * 5 for five items. treeURI must be non-null here; initData sets it before fetchShopItems
     * runs.
     */
    private fun onShopItemsFetched(shopItems: List<ShopItem>) {
        Collections.sort(shopItems, ShopItemUnlockLevelOrder)
        this.shopViewModel.shopItems.clear()
        this.shopViewModel.shopItems.addAll(shopItems)
        var position = 0

        for (item in shopItems) {
            if (item.treeURI?.compareTo(treeURI!!) == 0) {
                break
            }
            position++
        }

        circularImagePager!!.setCurrentItem(position, false)

        contentAudioCircularAdapter!!.notifyDataSetChanged()
        toggleView(true)
    }

    /**
     * Rebuilds shopViewModel.userQueueItems from a fetched queue, changing the passed list in
     * place. An empty queue gets the default tree, which is not saved. A queue of three entries is
     * cut to its first entry, that one-entry queue is saved back, and the kept tree is logged.
     */
    private fun onUserQueueFetched(
        queueObjects: MutableList<QueueObject>,
        userGameProgressId: String
    ) {
        this.shopViewModel.userQueueItems.clear()
        if (queueObjects.isEmpty()) {
            queueObjects.add(Utils.getDefaultTree())
        }
        if (isQueueLimitOne && queueObjects.size > 1) {
            val queueObject = queueObjects[0]
            queueObjects.clear()
            queueObjects.add(queueObject)

            this.shopViewModel.saveUserQueueObjects(
                userGameProgressId,
                queueObjects
            )
            val data: HashMap<String, Any?> = HashMap()
            data["treeName"] = queueObject.name.toString()
            data["launchSourceScreen"] = "playMeditationScreen"
            data["treeStatus"] = "unlocked"
            AnalyticsManager.track(
                ANALYTICS_EVENT_TREE_IMAGE,
                data
            )
        }
        this.shopViewModel.userQueueItems.addAll(queueObjects)
    }

    /**
     * Shows the loading state and fetches shop items only when the cached list is empty. On a
     * cache hit the content is shown again at once and the pager is not repositioned.
     */
    private fun fetchShopItems() {
        toggleView(false)
        if (Utils.isEmpty(shopViewModel.shopItems)) {
            this.shopViewModel.fetchShopItems(this).addOnSuccessListener(this) {
                onShopItemsFetched(it)
            }
        } else {
            toggleView(true)
        }
    }

    /**
     * Chains the tree setup: fetch the user's queue, shorten it, take the first entry's treeURI as
     * the current tree, then fetch shop items so the pager can be moved to that tree. Nothing is
     * fetched when userGameProgress or its id is null.
     */
    private fun initData() {
        toggleView(false)
        userGameProgress?.let {
            it.id?.let { userGameProgressId ->
                shopViewModel.fetchUserQueueObjects(userGameProgressId)
                    .addOnSuccessListener(this) { queueObject ->
                        onUserQueueFetched(
                            queueObject as MutableList<QueueObject>,
                            userGameProgressId
                        )
                        this.shopViewModel.userQueueItems.let {
                            if (it.isNotEmpty()) {
                                treeURI = it[0].treeURI
                                fetchShopItems()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Records the finished task for the current journey day. It runs only after completion
     * (stateCheck 1) and only when RewardHelper does not already report the task complete. The day
     * is 1-based: if zerothHourDaysBetween counts 2 days from the start to today, the day is 3. A
     * task of rank 1 adds the day progress entry and any other rank updates it; either way the
     * task is then added to the user journey.
     */
    private fun updateTaskinFirebase() {
        if (stateCheck == 1) {
            if (!RewardHelper.getTaskStatusComplete()) {
                val journeyId = RewardHelper.getJourneyId()
                val journeySectionId = RewardHelper.getJourneySectionId()
                val day =
                    1 + Utils.zerothHourDaysBetween(RewardHelper.getStartDate(), Utils.getTodaysDate())
                        .toInt()
                val task = RewardHelper.getTaskMetaData()
                val journeySectionRank = RewardHelper.getJourneySectionRank()
                if (task.rank == 1L) {
                    viewModel.addUserDayProgressTask(
                        task,
                        journeyId,
                        journeySectionId,
                        day,
                        journeySectionRank
                    )
                } else {
                    viewModel.updateUserDayProgressTask(
                        task,
                        journeyId,
                        journeySectionId,
                        day,
                        journeySectionRank
                    )
                }
                viewModel.addTaskToUserJourney(task, journeyId, day)
            }
        }
    }

    /**
     * Wires the view model's LiveData to the UI for the lifetime of the view. Playback state 1
     * ends the session, and position updates drive the ring, the countdown and auto-dim. Playing
     * and paused changes switch the controls, sheet, pager and dim state. Each call adds another
     * set of observers.
     */
    private fun initViewModelObserver() {
        viewModel.currentPlaybackState.observe(
            viewLifecycleOwner
        ) { status: Int ->
            if (status == 1) {
                // Stored before onAudioCompletion so that updateTaskinFirebase, reached from it,
                // sees 1.
                stateCheck = status
                onAudioCompletion()
            }
        }
        // A metadata change only resets the countdown's text size; the text itself comes from
        // position updates.
        viewModel.mediaMetadata.observe(viewLifecycleOwner) {
            imageDescription!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_size_48sp).toFloat()
            )
        }
        viewModel.mediaPosition.observe(viewLifecycleOwner
        ) { currentDuration: Long ->
            val mediaData = viewModel.mediaMetadata.value
            if (mediaData != null) {
                // Progress in percent. 30000 ms into a 120000 ms track gives 25, which the ring
                // listener turns into the small sapling.
                val value = currentDuration.toFloat() * 100 / mediaData.duration
                circularProgressContainer!!.setProgressWithAnimation(value, 100)
                var currentDurationValue = currentDuration
                // A position past the duration is clamped and treated as completion, giving a
                // second path to the end besides state 1. isAudioCompleted keeps the completion
                // work from running twice.
                if (currentDurationValue > mediaData.duration) {
                    currentDurationValue = mediaData.duration
                    stateCheck = 1
                    onAudioCompletion()
                }
                // Shows the remaining time; with the numbers above this is 90000 ms.
                val timeString =
                    Utils.getDisplayString(mediaData.duration - currentDurationValue)
                imageDescription!!.text = timeString

                // Auto-dim is checked on each position tick, so it fires on the first tick after
                // the threshold is reached.
                if (isValidForAutoDim() && !isDim) {
                    isDim = true
                    handleDimEvent(isDim)
                }
            }
        }
        viewModel.isMediaPlaying.observe(
            viewLifecycleOwner
        ) { isPlaying: Boolean ->
            if (!isPlaying) {
                // Pausing stops the auto-dim countdown. Playing starts it only when it is stopped
                // and the fragment is resumed, so a countdown already running is not restarted.
                setTime(0)
            } else if (timeSinceScreenOnWithMediaPlaying == 0L && isResumed) {
                setTime(System.currentTimeMillis())
            }
            if (isPlaying) {
                binding.tvDescription.visibility = View.VISIBLE
                setSeekMediaButtonVisibility(View.VISIBLE)
            } else {
                setSeekMediaButtonVisibility(View.GONE)
                if (data.action == null) {
                    binding.tvDescription.visibility = View.INVISIBLE
                }
            }
            // After the first meditation, pausing brings the tree pager back so another tree can
            // be picked.
            if (!isPlaying && !isFirstMeditation) {
                toggleViewPager(true)
            }
            // The preferences sheet is shown while paused and hidden while playing.
            showBottomSheet(!isPlaying)
            checkPlay = isPlaying
            // While the download spinner is visible, the play button keeps the blank image set in
            // initializeAudioFromFile.
            if (binding.pbDownloading.visibility != View.VISIBLE) {
                binding.btnMediaControl.setImageResource(if (isPlaying) R.drawable.ic_pause_button else R.drawable.ic_play_button)
            }
            if (isPlaying) {
                setTouchListenerOnRoot()
            } else {
                // Pausing while dimmed undims at once. Listeners get a not-dimmed event, the main
                // views fade back to full alpha and the countdown text to black_100, and then
                // isDim is flipped. This path does not go through handleDimEvent, so the auto-dim
                // countdown is left as the lines above set it.
                if (isDim) {
                    dimEventListener?.onDimEvent(DimEvent(!isDim))

                    val animatorSet = AnimatorSet()
                    val textColor = if (!isDim) R.color.text_forever_white else R.color.black_100
                    val animationTime =
                        resources.getInteger(R.integer.content_audio_fragment_dim_animation)
                            .toLong()

                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(
                            relativeLayout,
                            View.ALPHA,
                            1f
                        ),
                        ObjectAnimator.ofFloat(
                            titleTV,
                            View.ALPHA,
                            1f
                        ),
                        ObjectAnimator.ofFloat(
                            headerTV,
                            View.ALPHA,
                            1f
                        ),
                        ObjectAnimator.ofFloat(
                            binding.btnMediaControl,
                            View.ALPHA,
                            1f
                        ),
                        ObjectAnimator.ofArgb(
                            imageDescription!!,
                            "textColor",
                            resources.getColor(textColor)
                        )
                    )
                    animatorSet.duration = animationTime
                    animatorSet.addListener(MediaControlAnimatorListener(this))
                    animatorSet.start()
                    isDim = !isDim
                }

                // While paused, root taps no longer toggle dim mode.
                disableTouchListenerOnRoot()
            }
        }
    }

    /**
     * Handles the play button. With an unlocked tree under the pager, it makes that tree the whole
     * queue, adopts its sapling and tree images, hides the pager and starts playback. With a
     * locked tree, it pauses playback and shows a locked toast in place of any toast still shown.
     * Both outcomes are logged.
     */
    private fun handleTreeSelectionFromPager() {
        // The static image views are hidden here; the ring listener shows them again with the
        // sapling that fits the current progress.
        imageIV!!.visibility = View.GONE
        shadowIV!!.visibility = View.GONE
        val item =
            contentAudioCircularAdapter!!.getItem(circularImagePager!!.currentItem)
        val data: HashMap<String, Any?> = HashMap()
        data["treeName"] = requireNotNull(item.name)
        data["sourceScreen"] = "playMeditationScreen"
        data["gameLevel"] = requireNotNull(item.unlockLevel)
        if (Utils.isTreeUnlocked(requireNotNull(item.unlockLevel))) {
            updateQueueItems(item)
            smallSaplingURI = item.smallSaplingURI
            mediumSaplingURI = item.mediumSaplingURI
            treeURI = item.treeURI

            toggleViewPager(false)
            data["treeStatus"] = "unlocked"
            AnalyticsManager.track(
                ANALYTICS_EVENT_ADD_NEXT_TREE,
                data
            )
            playMediaIntent()
        } else {
            pauseMediaIntent()
            if (!this.toastStack.isEmpty()) {
                this.toastStack.pop().cancel()
            }
            val toast = AtomLockedToast.makeText(
                context,
                requireContext().getString(R.string.LOCKED),
                "Unlocks after you reach level " + item.unlockLevel
            )
            this.toastStack.push(toast)
            toast.show()
            data["treeStatus"] = "locked"
            AnalyticsManager.track(ANALYTICS_EVENT_TREE_LOCKED, data)
        }
    }

    /**
     * Exceptions from analytics are swallowed so they do not reach the caller.
     */
    private fun trackClick(event: String) {
        try {
            AnalyticsManager.track(event)
        } catch (ignored: Exception) {
            // Do not raise an exception if we fail to log an event
        }
    }

    /**
     * Replaces any root touch listener with the dim toggle. It is used when playback starts and
     * after an undim animation ends.
     */
    fun setTouchListenerOnRoot() {
        binding.root.setOnTouchListener { v: View?, event: MotionEvent? ->
            isDim = !isDim
            handleDimEvent(isDim)
            false
        }
    }

    fun disableTouchListenerOnRoot() {
        binding.root.setOnTouchListener(null)
    }

    /**
     * Opens the shop as a non-cancelable dialog in a back-stack transaction, removing any earlier
     * dialog under the "shopDialog" tag in the same transaction. This fragment is registered as
     * the tree selection and exit listener. An IllegalStateException from the transaction is
     * logged together with the step title and journey details, and the dialog is not shown.
     */
    private fun showDialogFragmentShop() {
        try {
            trackClick(ANALYTICS_EVENT_NURSERY_CLICK)
            val fTransaction =
                parentFragmentManager.beginTransaction()
            val prev = parentFragmentManager.findFragmentByTag("shopDialog")
            if (prev != null) {
                fTransaction.remove(prev)
            }
            fTransaction.addToBackStack(null)

            val dialogFragment =
                DialogViewBindingFragmentShop().apply {
                    isCancelable = false
                    setUpTreeSelectionListener(this@ContentAudioFragment)

                    setUpOnExitListener(this@ContentAudioFragment)

                    setTargetFragment(this@ContentAudioFragment, 4)
                }

            dialogFragment.show(fTransaction, "shopDialog")
        } catch (e: IllegalStateException) {
            AnalyticsManager.track(
                "DialogFragmentShop:Already Added", mapOf(
                    "med-title" to data.title.toString(),
                    "artist" to data.artist.toString(),
                    "journeyId" to homeViewModel.meditationJourneyModel.value?.journeyId,
                    "activeDay" to homeViewModel.meditationJourneyModel.value?.activeJourneySectionRank
                )
            )
            CrashLogger.logAndPrintException(e)
        }
    }

    /**
     * Both sheet rows open a preferences panel the same way. A new fragment reporting to this one
     * is given availablePreference under KEY_FRAGMENT_PREFERENCES, added over R.id.fragment with
     * slide animations and pushed under PREFERENCES_FRAGMENT_NAME. Because the panel is added
     * rather than replacing this fragment, parentFragmentManager then holds more than one
     * fragment, which handleDimEvent and onPrefSynced check.
     */
    private fun initListeners() {
        binding.preferencesVoice.setOnClickListener {
            val fragment = PreferencesVoiceFragment()
            fragment.setPrefChangeListener(this@ContentAudioFragment)
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.fade_out_fast,
                    R.anim.slide_in_left,
                    R.anim.fade_out_fast,
                )
                add(
                    R.id.fragment,
                    fragment
                )
                val bundle = Bundle()
                bundle.putParcelable(KEY_FRAGMENT_PREFERENCES, availablePreference)
                fragment.arguments = bundle
                addToBackStack(PREFERENCES_FRAGMENT_NAME)
                commit()
            }
        }

        binding.preferencesMusic.setOnClickListener {
            val fragment = PreferencesMusicSoundFragment()
            fragment.setPrefChangeListener(this@ContentAudioFragment)
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.fade_out_fast,
                    R.anim.slide_in_left,
                    R.anim.fade_out_fast,
                )
                add(
                    R.id.fragment,
                    fragment
                )
                val bundle = Bundle()
                bundle.putParcelable(KEY_FRAGMENT_PREFERENCES, availablePreference)
                fragment.arguments = bundle
                addToBackStack(PREFERENCES_FRAGMENT_NAME)
                commit()
            }
        }
    }

    /**
     * Caches the views used by name elsewhere. bottomSheetBehavior must be set here, before
     * initLayouts sets its peek height and before any call to showBottomSheet.
     */
    private fun initViews(view: View) {
        titleTV = view.findViewById(R.id.tv_title)
        rootView = view.findViewById(R.id.root_view)
        headerTV = view.findViewById(R.id.tv_sub_header)
        relativeLayout = view.findViewById(R.id.rl_image)
        circularProgressContainer = view.findViewById(R.id.circular_progress)
        imageIV = view.findViewById(R.id.iv_image)
        imageDescription = view.findViewById(R.id.tv_description)
        actionButton = view.findViewById(R.id.btn_next)
        progressBar = view.findViewById(R.id.tv_progress)
        shadowIV = view.findViewById(R.id.shadow)
        circularImagePager = view.findViewById(R.id.circular_image_pager)

        bottomSheetBehavior = BottomSheetBehavior.from(
            binding.preferencesBottomSheet as View,
        )
        bottomSheetCallback()
    }

    /**
     * Connects the tree pager to an adapter over the shop items. It keeps one offscreen page on
     * each side, uses the peeking page transformer and adds a single horizontal margin decoration;
     * the decoration count check stops repeated calls from stacking margins.
     */
    private fun initViewPager() {
        contentAudioCircularAdapter =
            ContentAudioCircularAdapter(
                context,
                shopViewModel.shopItems,
                this,
                this.shopViewModel
            )
        circularImagePager?.let { pager ->
            pager.adapter = contentAudioCircularAdapter
            pager.offscreenPageLimit = 1
            pager.setPageTransformer(CustomPageTransformer())

            if (pager.itemDecorationCount == 0) {
                pager.addItemDecoration(
                    HorizontalMarginItemDecoration(
                        requireContext(),
                        R.dimen.viewpager_current_item_horizontal_margin
                    )
                )
            }
        }
        // The action button is resized to 0.65 of the screen width. initLayouts runs earlier and
        // sets 0.82, so this later width is the one that applies.
        val nextButtonLayoutParams =
            actionButton!!.layoutParams as ConstraintLayout.LayoutParams

        nextButtonLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.65)
        nextButtonLayoutParams.setMargins(0, 0, 0, Utils.getSizeAsPerScreenHeight(0.03))

        actionButton!!.layoutParams = nextButtonLayoutParams
        actionButton!!.setBackgroundColor(
            resources.getColor(R.color.mediaControlButton_bg_color)
        )
        actionButton!!.setButtonIcon(R.drawable.ic_play_border)
        circularImagePager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The first call only sets the flag. Each later selection is logged as a tree scroll
            // with the item at that position.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (isViewPagerInit) {
                    val shopItem = shopViewModel.shopItems[position]
                    trackTreeScroll(shopItem)
                }
                isViewPagerInit = true
            }
        })
    }

    /**
     * meditationJourneyDay falls back to 0 when the host is not a ContentFlowActivity or has no
     * task model. requireNotNull throws for an item without an unlock level.
     */
    private fun trackTreeScroll(item: ShopItem) {
        val data: HashMap<String, Any?> = HashMap()
        data["treeName"] = item.name
        data["treeStatus"] =
            if (Utils.isTreeUnlocked(requireNotNull(item.unlockLevel))) "unlocked" else "locked"
        data["gameLevel"] = item.unlockLevel
        activity?.let { hostActivity: FragmentActivity ->
            val journeytaskModel = (hostActivity as? ContentFlowActivity)?.journeytaskModel
            data["meditationJourneyDay"] = journeytaskModel?.journeySectionRank ?: 0L
        }
        AnalyticsManager.track(
            "uA_scrollTree",
            data
        )
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 10 dp gives 30 px.
     */
    private fun convertDpToPixels(dp: Float): Float {
        return dp * (this.resources.displayMetrics.densityDpi.toFloat() / 160)
    }

    /**
     * Sizes views as fractions of the screen through Utils. The image square takes 0.36 of the
     * screen height on both sides, the pager 0.52, and the content sits 0.13 above the sheet's
     * 0.15 peek height. The image height inside the square is 0.4 of it for playing steps and 0.6
     * otherwise, the same fractions the ring uses for the small sapling and the full tree.
     */
    private fun initLayouts() {
        val imageDescriptionLayoutParams =
            imageDescription!!.layoutParams as ConstraintLayout.LayoutParams
        imageDescriptionLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.04)
        imageDescription!!.layoutParams = imageDescriptionLayoutParams

        val sheetMediaControlButtonLayoutParams =
            binding.btnMediaControl.layoutParams as ConstraintLayout.LayoutParams

        sheetMediaControlButtonLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.82)
        binding.btnMediaControl.layoutParams = sheetMediaControlButtonLayoutParams

        val nextButtonLayoutParams =
            actionButton!!.layoutParams as ConstraintLayout.LayoutParams

        nextButtonLayoutParams.width = Utils.getSizeAsPerScreenWidth(0.82)
        actionButton!!.layoutParams = nextButtonLayoutParams

        val relativeLayoutLayoutParams = relativeLayout.layoutParams as ConstraintLayout.LayoutParams
        relativeLayoutLayoutParams.height = (Utils.getSizeAsPerScreenHeight(0.36))
        relativeLayoutLayoutParams.width = (Utils.getSizeAsPerScreenHeight(0.36))

        relativeLayout.layoutParams = relativeLayoutLayoutParams

        val pager = circularImagePager!!.layoutParams as ConstraintLayout.LayoutParams
        pager.height = Utils.getSizeAsPerScreenHeight(0.52)

        circularImagePager!!.layoutParams = pager

        val coordinatorLayoutParams =
            binding.clMain.layoutParams as CoordinatorLayout.LayoutParams
        // showBottomSheet animates the margin to and from this same 0.13 value.
        coordinatorLayoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.13)
        binding.clMain.layoutParams = coordinatorLayoutParams
        bottomSheetBehavior.peekHeight = Utils.getSizeAsPerScreenHeight(0.15)

        val params = imageIV!!.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = (Utils.getSizeAsPerScreenHeight(0.36) * 0.12).toInt()
        if (data.isPlay) {
            params.height = (Utils.getSizeAsPerScreenHeight(0.36) * 0.4).toInt()
        } else {
            params.height = (Utils.getSizeAsPerScreenHeight(0.36) * 0.6).toInt()
        }
        imageIV!!.layoutParams = params
    }

    /**
     * showBottomSheet makes the sheet hideable only in order to hide it. Once the sheet settles
     * collapsed again, it is made non-hideable so it cannot be swiped away.
     */
    private fun bottomSheetCallback() {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.isHideable = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Hides or shows the sheet and animates the content's bottom margin between 0 and the 0.13
     * screen-height value over 160 ms, so the content takes the freed space. Showing only
     * collapses a hidden sheet and leaves an expanded sheet as it is. The same layout params
     * object is changed on every frame and a relayout is requested.
     */
    private fun showBottomSheet(show: Boolean) {
        if (isBottomSheetShown == show) {
            return
        }
        isBottomSheetShown = show
        if (show) {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else {
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        val coordinatorLayoutParams =
            binding.clMain.layoutParams as CoordinatorLayout.LayoutParams
        val animation = if (show) {
            ValueAnimator.ofInt(0, Utils.getSizeAsPerScreenHeight(0.13))
        } else {
            ValueAnimator.ofInt(Utils.getSizeAsPerScreenHeight(0.13), 0)
        }
        animation.addUpdateListener { valueAnimator: ValueAnimator ->
            coordinatorLayoutParams.bottomMargin = valueAnimator.animatedValue as Int
            updateUISafely {
                binding.clMain.requestLayout()
            }
        }
        animation.duration = 160
        animation.start()
    }

    /**
     * Shows the ring with touch disabled and maps its progress to the growing tree image.
     */
    private fun setupCircularProgressBar() {
        circularProgressContainer!!.visibility = View.VISIBLE
        circularProgressContainer!!.enabledTouch(false)

        circularProgressContainer!!.setOnProgressbarChangeListener(object :
            CircleProgressbar.OnProgressbarChangeListener {
            override fun onProgressChanged(
                circleSeekbar: CircleProgressbar,
                progress: Float,
                fromUser: Boolean
            ) {
                val mediaMetadata = viewModel.mediaMetadata.value
                if (fromUser && mediaMetadata != null) {
                    // A change from the user seeks. 50 percent of 120000 ms seeks to 60000, and
                    // the auto-dim countdown restarts.
                    val position = (progress * mediaMetadata.duration / 100).toInt()
                    setTime(System.currentTimeMillis())
                    viewModel.seekTo(position.toLong())
                }
                // Without a context, the ring or all three image references, there is nothing to
                // draw.
                if (context == null || circularProgressContainer == null || smallSaplingURI == null
                    || mediumSaplingURI == null || treeURI == null
                ) {
                    return
                }
                // Stages by percent. Above 0 and below 50 shows the small sapling at 0.4 of the
                // image square; 50 up to below 100 shows the medium sapling at 0.7; exactly 100
                // shows the full tree at 0.6. At 0, or above 100, the image is left as it was, but
                // both views are still made visible.
                if (progress > 0 && progress < 50) {
                    val params = imageIV!!.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = (Utils.getSizeAsPerScreenHeight(0.36) * 0.12).toInt()
                    params.height = (Utils.getSizeAsPerScreenHeight(0.36) * 0.4).toInt()
                    imageIV!!.layoutParams = params
                    imageIV!!.setImageDrawable(
                        Utils.getDrawable(
                            requireContext(),
                            smallSaplingURI!!
                        )
                    )
                } else if (progress >= 50 && progress < 100) {
                    val params = imageIV!!.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = (Utils.getSizeAsPerScreenHeight(0.36) * 0.12).toInt()
                    params.height = (Utils.getSizeAsPerScreenHeight(0.36) * 0.7).toInt()
                    imageIV!!.layoutParams = params
                    imageIV!!.setImageDrawable(
                        Utils.getDrawable(
                            requireContext(),
                            mediumSaplingURI!!
                        )
                    )
                } else if (progress == 100F) {
                    val params = imageIV!!.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = (Utils.getSizeAsPerScreenHeight(0.36) * 0.12).toInt()
                    params.height = (Utils.getSizeAsPerScreenHeight(0.36) * 0.6).toInt()
                    imageIV!!.layoutParams = params
                    imageIV!!.setImageDrawable(
                        Utils.getDrawable(
                            requireContext(),
                            treeURI!!
                        )
                    )
                }
                imageIV!!.visibility = View.VISIBLE
                shadowIV!!.visibility = View.VISIBLE
            }

            override fun onStartTracking(circleSeekbar: CircleProgressbar) {
            }

            override fun onStopTracking(circleSeekbar: CircleProgressbar) {
            }
        })
    }

    /**
     * Loads the queue to pick the images for the tree being grown. A step that grows the queued
     * tree starts in the loading state with its image hidden, while other steps show their image
     * now. On success, the last queue entry's treeURI becomes current (kept unchanged when the
     * queue is empty) and the sapling and name come from Utils helpers. Defaults then fill any
     * gaps before the reward tree URI is stored. userGameProgress and its id must be non-null, or
     * the call throws.
     */
    private fun fetchUserQueue() {
        if (data.isTreeFromQueue) {
            toggleView(false)
            imageIV!!.visibility = View.INVISIBLE
        } else {
            setImageURI()
        }
        ShopService()
            .getUserQueueObjects(
                userGameProgress!!.id!!
            )
            .addOnSuccessListener(this) { userQueueObjects ->
                treeURI =
                    (if (userQueueObjects == null || userQueueObjects.isEmpty()) treeURI else userQueueObjects[userQueueObjects.size - 1].treeURI)
                smallSaplingURI = Utils.getSmallSapling(userQueueObjects)
                mediumSaplingURI = Utils.getMediumSapling(userQueueObjects)
                treeName = Utils.getTreeName(userQueueObjects)
                // When playback state is already 0 or 1 at this point, the label under the ring
                // switches to the grown-tree text; both values are handled the same way.
                if (viewModel.currentPlaybackState.value != null
                    && (viewModel.currentPlaybackState.value == 1)
                ) {
                    showGrownTreeName()
                } else if ((viewModel.currentPlaybackState.value != null)
                    && (viewModel
                        .currentPlaybackState
                        .value == 0)
                ) {
                    showGrownTreeName()
                }
                toggleView(true)
                imageIV!!.visibility = View.VISIBLE
                setImageURI()
                setRewardImageURI()
            }
    }

    /**
     * True once a running countdown is at least 10000 ms old. 0 means the countdown is stopped,
     * and a seek, a resume or a restart of playback resets its start.
     */
    private fun isValidForAutoDim(): Boolean {
        return timeSinceScreenOnWithMediaPlaying != 0L &&
            System.currentTimeMillis() - timeSinceScreenOnWithMediaPlaying >= autoDimDurationThresholdMs
    }

    /**
     * Fades the main views and seek buttons to alpha 0 when dimming and back to 1 when not. The
     * countdown text turns white when dimmed and black_100 otherwise. All of this runs as one
     * animation set of the configured length.
     */
    private fun toggleScreenColor(isDim: Boolean) {
        val animatorSet = AnimatorSet()
        val animationTime =
            resources.getInteger(R.integer.content_audio_fragment_dim_animation)
                .toLong()
        val viewVisibility = if (!isDim) 1f else 0f

        val textColor = if (isDim) R.color.text_forever_white else R.color.black_100
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                relativeLayout,
                View.ALPHA,
                viewVisibility
            ),
            ObjectAnimator.ofFloat(
                titleTV,
                View.ALPHA,
                viewVisibility
            ),
            ObjectAnimator.ofFloat(
                headerTV,
                View.ALPHA,
                viewVisibility
            ),
            ObjectAnimator.ofFloat(
                binding.btnMediaControl,
                View.ALPHA,
                viewVisibility
            ),
            ObjectAnimator.ofFloat(
                binding.btnMediaControlForward,
                View.ALPHA,
                viewVisibility
            ),
            ObjectAnimator.ofFloat(
                binding.btnMediaControlBackward,
                View.ALPHA,
                viewVisibility
            ),
            ObjectAnimator.ofArgb(
                imageDescription,
                "textColor",
                resources.getColor(textColor)
            )
        )

        animatorSet.duration = animationTime
        // While dimmed the controls are hidden too, so a tap reaches the root and brings them back.
        animatorSet.addListener(
            ToggleScreenColorListener(isDim, this, if (isDim) View.INVISIBLE else View.VISIBLE)
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Not in use
            }

            override fun onAnimationEnd(animator: Animator) {
                // After undimming, root taps toggle dim again.
                if (!isDim) {
                    setTouchListenerOnRoot()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                // Not in use
            }

            override fun onAnimationRepeat(animator: Animator) {
                // Not in use
            }
        })
        animatorSet.start()
    }

    /**
     * Refreshes the user's game progress in the view's scope and plants the forest from it.
     * Nothing is launched when there is no view lifecycle owner, and only a Success result goes on
     * to fetchUserForest.
     */
    fun updateQueue() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // The view's scope ends with the view, so the work stops if there is no view any more.
            if (view == null) {
                return@launch
            }
            when (val result = homeViewModel.fetchUserGameProgressData()) {
                is Result.Failure -> {}
                is Result.Loading -> Result.loading<Unit>()
                is Result.Success -> fetchUserForest(result.data)
            }
        }
    }

    /**
     * Adds the item to the queue and saves the queue. If the last entry matches by name or id, its
     * count goes up by one, for example from 2 to 3. Otherwise a new entry with count 1 is built
     * from the item, whose cost and treeURI must be non-null. When called through updateQueueItems
     * the list is cleared first, so the saved queue then holds only this item, with count 1.
     */
    fun updateQueue(shopItem: ShopItem) {
        var queueObject: QueueObject? = null
        val size = this.shopViewModel.userQueueItems.size
        if (size != 0) {
            queueObject = this.shopViewModel.userQueueItems[size - 1]
        }
        if (size != 0 && (queueObject!!.name == shopItem.name || queueObject.id
                == shopItem.id)
        ) {
            queueObject.count = queueObject.count!! + 1
        } else {
            this.shopViewModel.userQueueItems.add(
                QueueObject(
                    shopItem.id,
                    1L,
                    shopItem.name,
                    shopItem.cost!!.toMutableMap(),
                    shopItem.treeURI!!,
                    shopItem.smallSaplingURI,
                    shopItem.mediumSaplingURI, shopItem.backgroundURI, shopItem.treeMarker
                )
            )
        }
        this.shopViewModel.saveUserQueueObjects(
            userGameProgress!!.id!!,
            this.shopViewModel.userQueueItems
        )
    }

    private suspend fun fetchUserForest(userGameProgress: UserGameProgress) {
        homeViewModel.userGameProgress.value = (userGameProgress)
        // Without a plantation helper, the forest is not planted. The fetched trees replace the
        // home view model's game items.
        val treePlantationHelper =
            TreePlantationHelper.getInstance() ?: return
        val helper = treePlantationHelper
            .plantTree(homeViewModel, viewLifecycleOwner, userGameProgress)

        helper?.addTreeListListener(ForestTreeFetchListener(this))
    }

    /**
     * Steps that do not mark completion show the step's image description. Completion steps center
     * the label and name the grown tree, inserting "null" if treeName was never set. Both use the
     * 25sp size.
     */
    private fun showGrownTreeName() {
        if (data.action == null || !data.action!!.isMarkCompletion) {
            imageDescription!!.text = data.imageDescription
        } else {
            val params = imageDescription!!.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = 0.5f
            imageDescription!!.text =
                getString(R.string.grown_a_new_tree, treeName.toString())
        }
        imageDescription?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.text_size_25sp).toFloat()
        )
    }

    /**
     * The pager and the static image are alternatives. The pager shows only when asked for and the
     * first meditation is done; in every other case the image container shows.
     */
    private fun toggleViewPager(show: Boolean) {
        val pagerVisible = if (show && sharedPrefManager.isM1Done) View.VISIBLE else View.GONE
        val imageViewVisible =
            if (show && sharedPrefManager.isM1Done) View.GONE else View.VISIBLE
        relativeLayout.visibility = imageViewVisible
        circularImagePager!!.visibility = pagerVisible
    }

    /**
     * Switches between the content and the loading spinner. The pager or image choice follows the
     * step: a "finish" next action keeps the image, and a restarted journey or a finished first
     * meditation asks for the pager, which toggleViewPager still withholds until isM1Done. The
     * play button shows only for audio steps, and the next button's visibility is changed only for
     * action steps.
     */
    private fun toggleView(isShow: Boolean) {
        val contentVisibility = if (isShow) View.VISIBLE else View.GONE
        val progressVisibility = if (isShow) View.GONE else View.VISIBLE
        val isM1Done = SharedPrefManager.getInstance().isM1Done
        val isJourneyReset = SharedPrefManager.getInstance().isUserJourneyRestarted()

        if (data.action != null && data.action!!.next != null &&
            data.action!!.next?.contains("finish") == true
        ) {
            toggleViewPager(false)
        } else if (isJourneyReset || isM1Done) {
            toggleViewPager(true)
        } else {
            toggleViewPager(false)
        }
        binding.tvTitle.visibility = contentVisibility
        binding.tvSubHeader.visibility = contentVisibility
        if (data.action != null) {
            binding.btnNext.visibility = contentVisibility
        }
        if (!isShow) {
            binding.tvProgress.bringToFront()
        }
        binding.tvProgress.visibility = progressVisibility
        binding.btnMediaControl.visibility =
            if (isShow && data.action == null) View.VISIBLE else View.GONE

        // During the first meditation, showing the content starts playback by itself when media is
        // reported paused, metadata exists and the audio file is already cached.
        if (!sharedPrefManager.isM1Done && isShow) {
            if (viewModel.isMediaPlaying.value == false && mediaMetadataCompat != null) {
                if (data.audioUri != null) {
                    if (FirebaseFileManger.getCacheFileFromUri(requireNotNull(data.audioUri)).exists()) {
                        playMediaIntent()
                    }
                }
            }
        }
    }

    private fun setSeekMediaButtonVisibility(visibility: Int) {
        binding.btnMediaControlForward.visibility = visibility
        binding.btnMediaControlBackward.visibility = visibility
    }

    /**
     * Steps that grow the queued tree show the current tree once treeURI is known. Otherwise the
     * step's image is set: action steps show it, and audio steps replace it with the small sapling
     * when that is known. With neither, the image keeps its earlier visibility, which the onCreate
     * hook set to invisible.
     */
    private fun setImageURI() {
        if (data.isTreeFromQueue && treeURI != null) {
            binding.ivImage.setImageDrawable(
                Utils.getDrawable(
                    requireContext(),
                    requireNotNull(treeURI)
                )
            )
            binding.ivImage.visibility = View.VISIBLE
        } else {
            binding.ivImage.setImageDrawable(
                Utils.getDrawable(
                    requireContext(),
                    requireNotNull(data.imageUri)
                )
            )
            if (data.action != null) {
                binding.ivImage.visibility = View.VISIBLE
            } else if (smallSaplingURI != null) {
                binding.ivImage.setImageDrawable(
                    Utils.getDrawable(
                        requireContext(),
                        smallSaplingURI!!
                    )
                )
                binding.ivImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills missing tree and sapling references from Utils.getDefaultTree so the ring listener has
     * values, then hands treeURI to RewardHelper.
     */
    private fun setRewardImageURI() {
        if (treeURI == null) {
            treeURI = Utils.getDefaultTree().treeURI
        }
        if (mediumSaplingURI == null) {
            mediumSaplingURI = Utils.getDefaultTree().mediumSaplingURI
        }
        if (smallSaplingURI == null) {
            smallSaplingURI = Utils.getDefaultTree().smallSaplingURI
        }
        RewardHelper.setTreeUri(treeURI!!)
    }

    /**
     * When the next action contains "audio", the tree under the pager must be unlocked. An
     * unlocked tree becomes the queue and the action event is sent; a locked tree shows the toast
     * and no event is sent. Any other next action, including a null one, is sent straight away.
     */
    private fun handleNextAction() {
        Log.d("CAF", "handleNextAction: ${data.action?.next}")
        Log.d("CAF", "handleNextAction: ${data.action?.taskEventType.toString()}")
        if (data.action?.next?.contains("audio") == true) {
            val item =
                contentAudioCircularAdapter!!.getItem(circularImagePager!!.currentItem)
            val properties: HashMap<String, Any?> = HashMap()
            properties["treeName"] = item.name!!
            properties["sourceScreen"] = "playMeditationScreen"
            properties["gameLevel"] = item.unlockLevel!!
            Log.d("CAF", "handleNextAction: Current Item = ${item.treeURI}")
            if (Utils.isTreeUnlocked(requireNotNull(item.unlockLevel))) {
                updateQueueItems(item)
                properties["treeStatus"] = "unlocked"
                AnalyticsManager.track(
                    ANALYTICS_EVENT_ADD_NEXT_TREE,
                    properties
                )
                actionEventListener?.onActionEvent(
                    ActionEvent(
                        data.action?.next,
                        data.action?.isMarkCompletion == true,
                        data.action?.taskEventType
                    )
                )
            } else {
                if (!toastStack.isEmpty()) {
                    toastStack.pop().cancel()
                }
                val toast = AtomLockedToast.makeText(
                    context,
                    requireContext().getString(R.string.LOCKED),
                    "Unlocks after you reach level " + item.unlockLevel
                )
                toastStack.push(toast)
                toast.show()
                properties["treeStatus"] = "locked"
                AnalyticsManager.track(ANALYTICS_EVENT_TREE_LOCKED, properties)
            }
        } else {
            actionEventListener?.onActionEvent(
                ActionEvent(
                    data.action?.next,
                    data.action?.isMarkCompletion == true, data.action?.taskEventType
                )
            )
        }
    }

    /**
     * Does nothing while another fragment sits in parentFragmentManager, such as an open
     * preferences panel. Dimming stops the auto-dim countdown so it cannot fire again, and
     * undimming starts the countdown only when it is stopped. Callers flip isDim themselves.
     */
    private fun handleDimEvent(isDim: Boolean) {
        if (parentFragmentManager.fragments.size > 1) {
            return
        }
        dimEventListener?.onDimEvent(DimEvent(isDim))
        if (isDim) {
            timeSinceScreenOnWithMediaPlaying = 0
        } else if (timeSinceScreenOnWithMediaPlaying == 0L) {
            setTime(System.currentTimeMillis())
        }
        toggleScreenColor(isDim)
    }

    /**
     * Builds the quit confirmation once and reuses it. Cancel keeps the session going; Yes stops
     * media and performs the step's next action. The key listener returns true for every key, so
     * back only dismisses on key up and no key reaches the default handling. Outside taps do not
     * close the dialog.
     */
    private fun showAlertDialog() {
        if (alertDialog != null) {
            alertDialog!!.show()
            return
        }

        alertDialogueContainer = layoutInflater
            .inflate(R.layout.alert_dialog_tree_withered, null) as LinearLayout
        val btnCancel = alertDialogueContainer!!.findViewById<LinearLayout>(R.id.btn_cancel)
        val btnYes = alertDialogueContainer!!.findViewById<LinearLayout>(R.id.btn_yes)
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            requireContext(),
            R.style.AppCompatAlertDialogStyle
        )
        builder.setView(alertDialogueContainer)
        alertDialog = builder.create()
        btnCancel.setOnClickListener {
            alertDialog!!.dismiss()
            trackAudioEvents(ANALYTICS_EVENT_MEDITATION_CONTINUE)
        }
        btnYes.setOnClickListener {
            alertDialog!!.dismiss()
            viewModel.stopMedia()
            trackAudioEvents(ANALYTICS_EVENT_MEDITATION_QUIT)
            handleNextAction()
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

    private fun hideAlertDialog() {
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    private fun hideDownloadDialog() {
        if (downloadDialog != null && downloadDialog!!.isShowing) {
            downloadDialog!!.dismiss()
        }
    }

    /**
     * Keeps the screen on while the player is shown, then prepares the play button and the ring.
     * Any exception here is logged, not thrown. onPause and enablePortraitMode clear the
     * keep-screen-on flag.
     */
    private fun playAudio() {
        try {
            if (activity != null) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            setupMediaControlBtn()
            setupCircularProgressBar()
        } catch (e: Exception) {
            CrashLogger.logAndPrintException(e)
        }
    }

    /**
     * Reads the track length from the cached file's metadata so the full duration shows before
     * playback. A missing or unreadable file is reported as an analytics event, and the buttons
     * are still wired.
     */
    private fun setupMediaControlBtn() {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(requireContext(), mediaMetadataCompat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.toUri())
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            binding.tvDescription.text = Utils.getDisplayString(duration)
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsManager.track(
                "Invalid URI", mapOf(
                    "med-title" to data.title.toString(),
                    "artist" to data.artist.toString(),
                    "journeyID" to homeViewModel.meditationJourneyModel.value?.journeyId,
                    "activeDay" to homeViewModel.meditationJourneyModel.value?.activeJourneySectionRank
                )
            )
        }
        binding.btnMediaControl.setImageResource(R.drawable.ic_play_button)
        // The play button goes through handleTreeSelectionFromPager, which starts playback only
        // for an unlocked tree.
        binding.btnMediaControl.setOnClickListener { view: View? ->
            handleTreeSelectionFromPager()
        }
        binding.btnMediaControlForward.setOnClickListener { view: View? ->
            seekPosition(true)
        }
        binding.btnMediaControlBackward.setOnClickListener { view: View? ->
            seekPosition(false)
        }
    }

    /**
     * Derives the current position from the ring's percent rather than from the player. 25 percent
     * of 120000 ms is 30000, and 10000 forward gives 40000. Backward from 5 percent (6000) gives
     * -4000, which is clamped to 0. Each seek restarts the auto-dim countdown.
     */
    private fun seekPosition(isForward: Boolean) {
        val progress = requireNotNull(circularProgressContainer).progress
        val mediaData = viewModel.mediaMetadata.value

        if (mediaData != null) {
            var timeToSeek =
                (progress * mediaData.duration / 100).toInt()
            timeToSeek += if (isForward) MEDITATION_SEEK_VALUE else -MEDITATION_SEEK_VALUE
            setTime(System.currentTimeMillis())
            if (timeToSeek > 0) {
                viewModel.seekTo(timeToSeek.toLong())
            } else {
                viewModel.seekTo(0)
            }
        }
    }

    /**
     * mediaMetadataCompat must already be built on the cache-hit path, or the !! throws.
     */
    private fun playMediaIntent() {
        trackAudioEvents(ANALYTICS_EVENT_MEDITATION_START)
        viewModel.playMedia(mediaMetadataCompat!!, true, userFlow)
    }

    private fun pauseMediaIntent() {
        viewModel.pauseMedia()
    }

    private fun resetMediaIntent() {
        viewModel.stopMedia()
    }

    /**
     * Returning to the screen starts the auto-dim countdown.
     */
    override fun onResume() {
        super.onResume()
        setTime(System.currentTimeMillis())
    }

    /**
     * Stops the countdown, undims, hides the dialog and clears keep-screen-on. The player service
     * is stopped only when media is not playing and the session has not completed, so a playing
     * session's service is left running.
     */
    override fun onPause() {
        super.onPause()
        setTime(0)
        if (isDim) {
            handleDimEvent(false)
            isDim = false
        }
        hideAlertDialog()
        if (activity != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (!checkPlay && stateCheck != 1) playerService?.stopPlaying()
        }
    }

    private fun setTime(timeInMS: Long) {
        timeSinceScreenOnWithMediaPlaying = timeInMS
    }

    /**
     * Hides the quit dialog and the download indicator whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        hideAlertDialog()
        toggleDownloadingStatus(false)
    }

    /**
     * Stops media in both the view model and the player service before unbinding.
     */
    override fun onDestroy() {
        hideAlertDialog()
        if (!Utils.isNull(viewModel)) {
            viewModel.stopMedia()
            playerService?.stopPlaying()
        }
        // The player service was bound when the view was set up.
        playerIntent?.let { requireContext().unbindService(this) }
        super.onDestroy()
    }

    /**
     * While a playing step is shown, back opens the quit dialog and is consumed. Otherwise any
     * active dim is undone and back is left to the host.
     */
    override fun onBackPressed(): Boolean {
        if (data.isPlay) {
            showAlertDialog()
            return true
        }
        if (isDim) {
            handleDimEvent(false)
            isDim = false
        }
        return false
    }

    /**
     * Locks the host to portrait and clears keep-screen-on. The cast throws if the host is not a
     * ContentFlowActivity.
     */
    private fun enablePortraitMode() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val contentFlowActivity = activity as ContentFlowActivity
        contentFlowActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun trackAudioEvents(event: String) {
        try {
            AnalyticsManager.track(event)
        } catch (e: Exception) {
            // Logging has failed. Not much we can do.
        }
    }

    /**
     * Runs only once. It stops media, requests the reward, swaps the main content for a progress
     * bar, undims and logs completion. A step without onComplete ends there; otherwise the task is
     * recorded and the onComplete action is sent.
     */
    private fun onAudioCompletion() {
        if (isAudioCompleted) {
            return
        }
        isAudioCompleted = true

        viewModel.stopMedia()
        playerService?.stopPlaying()
        actionEventListener?.giveRewardEvent(GiveRewardEvent(true))
        binding.clMain.visibility = View.GONE
        binding.parentProgressBar.visibility = View.VISIBLE
        if (isDim) {
            handleDimEvent(false)
            isDim = false
        }
        trackAudioEvents(ANALYTICS_EVENT_MEDITATION_COMPLETED)
        if (data.onComplete == null) {
            return
        }
        updateTaskinFirebase()
        actionEventListener?.onActionEvent(
            ActionEvent(
                data.onComplete?.next,
                data.onComplete?.isMarkCompletion == true, data.onComplete?.taskEventType
            )
        )
    }

    /**
     * name!! throws inside the try, so an item without a name is not logged and no error surfaces.
     */
    private fun trackClick(event: String, shopItem: ShopItem) {
        try {
            val data = HashMap<String, Any?>()
            data["Tree Name"] = shopItem.name!!
            AnalyticsManager.track(
                event,
                data
            )
        } catch (ignored: Exception) {
            // Do not raise an exception if we fail to log an event
        }
    }

    /**
     * Builds the sheet's sounds label in the fragment's lifecycle scope, joining with ", " the
     * names whose getSounds result is "done". For music "A" and sound "B", both done, the builder
     * holds "A, B, " and cutting the last two characters gives "A, B". With none done, the
     * no_sounds string is shown. A music value of "Off" overrides the label, and playback is
     * paused if it was playing.
     */
    fun setMusicText(music: String, sound: Set<String>): Job = lifecycleScope.launch {
        binding.btmSheetMusicName.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSelected = true
        }

        val builder = java.lang.StringBuilder()

        if (music != "") {
            val musicRes = FirebaseFileManger.getSounds(music, requireContext(), "")
            if (musicRes == "done") builder.append("$music, ")
        }

        sound.forEach {
            val res = FirebaseFileManger.getSounds(it, requireContext(), "")
            if (res == "done") builder.append("$it, ")
        }

        binding.btmSheetMusicName.text = if (builder.length >= 2) builder.substring(0, builder.length - 2) else getString(R.string.no_sounds)

        if (music == "Off") binding.btmSheetMusicName.text = music

        if (checkPlay) pauseMediaIntent()
    }

    fun setVoiceText(text: String) {
        binding.btmSheetVoiceName.text = text
    }

    /**
     * Copies the music and nature lists into the service and lets it set up its items. The cast
     * requires the binder to be a PlayerService.PlayerBinder.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        playerService = (service as PlayerService.PlayerBinder).service
        playerService!!.itemSounds = ArrayList(sound ?: emptyList())
        playerService!!.itemMusics = ArrayList(music ?: emptyList())
        playerService!!.initializeItems()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        playerService = null
        requireContext().unbindService(this)
    }

    fun setContentAudioFragmentCallback(contentAudioFragmentCallback: ContentAudioFragmentCallback) {
        this.contentAudioFragmentCallback = contentAudioFragmentCallback
    }

    /**
     * Refreshes the sounds label from the stored preferences and, after the first meditation,
     * shows the pager again.
     */
    override fun musicPrefChanged() {
        Log.d(TAG, "musicPrefChanged: Something is happening")
        setMusicText(sharedPrefManager.music ?: "", sharedPrefManager.soundsOptions ?: setOf())
        if (!isFirstMeditation) {
            toggleViewPager(true)
        }
    }

    /**
     * Acts only while another fragment, such as a preferences panel, is in the manager. It then
     * shows the pager exactly when the first meditation is done.
     */
    override fun onPrefSynced() {
        if (parentFragmentManager.fragments.size > 1) {
            toggleViewPager(sharedPrefManager.isM1Done)
        }
    }

    override fun onShopExit() {
        isShopDialogInitiated = false
    }

    override fun actionOnNextGesture() {
        handleNextAction()
    }

    override fun isTapToNavigateEnabled(): Boolean {
        // ::data.isInitialized covers calls that arrive before the onCreate hook assigns data.
        return ::data.isInitialized && data.isTapToNavigate
    }

    override fun getTappableViews(): ArrayList<View> {
        val views = ArrayList<View>()
        rootView?.let {
            views.add(it)
        }
        return views
    }

    /**
     * Adapter callback. An unlocked tree replaces the queue and opens the shop, and no second shop
     * opens until onShopExit. A locked tree shows the locked toast instead. requireNotNull throws
     * for a null item or a null unlock level.
     */
    override fun showShopItemsDialog(shopItem: ShopItem?) {
        if (isShopDialogInitiated) {
            return
        }

        if (Utils.isTreeUnlocked(requireNotNull(shopItem?.unlockLevel))) {
            updateQueueItems(shopItem)
            showDialogFragmentShop()
            isShopDialogInitiated = true
        } else {
            if (!toastStack.isEmpty()) {
                toastStack.pop().cancel()
            }
            val toast = AtomLockedToast.makeText(
                context,
                requireContext().getString(R.string.LOCKED),
                "Unlocks after you reach level " + shopItem?.unlockLevel
            )
            toastStack.push(toast)
            toast.show()
        }
    }

    /**
     * Replaces the queue rather than extending it: clearing first makes updateQueue append a
     * single entry.
     */
    override fun updateQueueItems(shopItem: ShopItem?) {
        shopViewModel.userQueueItems.clear()
        updateQueue(shopItem!!)
    }

    /**
     * Moves the pager with animation to the given position.
     */
    override fun updateTreeSelection(position: Int) {
        circularImagePager?.setCurrentItem(
            position,
            true
        )
    }

    /**
     * After the first meditation, shows the pager again. For a new voice it then updates the
     * label, saves through the callback and reloads the audio through updateVoiceAudioUri.
     */
    override fun voicePrefChanged(voice: String) {
        if (!isFirstMeditation) {
            toggleViewPager(true)
        }
        Log.d(TAG, "voicePrefChanged: voice = $voice")
        if (currentVoice != voice) {
            setVoiceText(voice)
            currentVoice = voice
            contentAudioFragmentCallback.savePreferences()
            updateVoiceAudioUri()
        }
    }

    override fun viewModelClass(): Class<ContentAudioFragmentViewModel> {
        return ContentAudioFragmentViewModel::class.java
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentContentAudioBinding {
        return ContentAudioInflater
    }

    /**
     * Locks the orientation and gives the view model the shared music service connection. It reads
     * the step and user flow back from the arguments, where a missing step makes the !! throw. It
     * passes the completion task type to RewardHelper and loads userGameProgress, which
     * fetchUserQueue later needs non-null. The image stays invisible until a tree image is chosen.
     */
    override fun onCreate(instance: Bundle?, viewModel: ContentAudioFragmentViewModel, binding: FragmentContentAudioBinding) {
        enablePortraitMode()
        val musicServiceConnection = MusicServiceConnection.getInstance(
            requireContext(),
            ComponentName(requireContext(), MediaPlaybackService::class.java)
        )
        this.viewModel.provideMusicServiceConnection(musicServiceConnection)
        data = requireArguments().getParcelable(KEY_DATA)!!
        userFlow = requireArguments().getString(KEY_INTENT_USER_FLOW)
        if (!Utils.isNull(data.onComplete)) {
            data.onComplete?.taskEventType?.let {
                RewardHelper.setTaskEventType(it)
            }
        }
        userGameProgress = SharedPrefManager.getInstance().getUserGameProgress()
        binding.ivImage.visibility = View.INVISIBLE
    }

    interface ContentAudioFragmentTreeClickListener {
        fun onViewPagerTreeClick(position: Int)
    }

    /**
     * Pulls neighbouring pages toward the center by the peek width plus the margin per page of
     * distance, and shrinks them vertically by 25 percent per page. At position 1, scaleY is 0.75
     * and the translation is minus that sum; at position 0 the page is untouched.
     */
    inner class CustomPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(
            page: View,
            position: Float,
        ) {
            val offset = -(requireContext().resources
                .getDimension(R.dimen.viewpager_next_item_visible) +
                requireContext().resources
                    .getDimension(
                        R.dimen.viewpager_current_item_horizontal_margin,
                    )) * position
            page.translationX = offset
            val scaleFactor = 0.25f
            page.scaleY = 1 - scaleFactor * abs(position)
        }
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val KEY_IS_FIRST_MEDITATION = "IsFirstMeditation"
        private const val KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW"

        private const val ANALYTICS_EVENT_ADD_TREE_CLICK = "ADD_TREE_CONFIRMATION"
        private const val ANALYTICS_EVENT_ADD_NEXT_TREE = "uA_addTreeToPlantingNext"
        private const val ANALYTICS_EVENT_MEDITATION_START = "MEDITATION_START"
        private const val ANALYTICS_EVENT_MEDITATION_CONTINUE = "MEDITATION_CONTINUE"
        private const val ANALYTICS_EVENT_MEDITATION_QUIT = "MEDITATION_QUIT"
        private const val ANALYTICS_EVENT_MEDITATION_COMPLETED = "MEDITATION_COMPLETED"
        private const val ANALYTICS_EVENT_MEDITATION_DOWNLOAD_FAILED = "MEDITATION_DOWNLOAD_FAILED"
        private const val ANALYTICS_EVENT_NURSERY_CLICK = "SHOP_CTA"
        private const val ANALYTICS_EVENT_TREE_LOCKED = "sR_treeLockedToast"
        private const val ANALYTICS_EVENT_TREE_IMAGE = "uC_nurseryScreen_treeImage"

        const val AUDIO_CHANNEL_ID = "audio_notification"

        /**
         * Seek step used by seekPosition, in ms: 10000.
         */
        private const val MEDITATION_SEEK_VALUE = 10 * 1000

        const val NATURE = 0

        const val MUSIC = 1

        /**
         * The arguments are the only route by which data and userFlow reach the fragment; the
         * onCreate hook reads them back under the same keys.
         */
        @JvmStatic
        fun getInstance(data: Flow.AudioFlowData, userFlow: String?): ContentAudioFragment {
            val fragment = ContentAudioFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATA, data)
            args.putString(KEY_INTENT_USER_FLOW, userFlow)
            fragment.arguments = args
            return fragment
        }
    }
}
