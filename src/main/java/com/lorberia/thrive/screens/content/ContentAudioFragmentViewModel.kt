/*
 * Bridges a media playback service connection to observable UI state for an audio content screen,
 * and records task progress for the signed-in user. Once a connection is supplied, two
 * forever-observers feed each new playback state and track metadata into LiveData fields, and a
 * main-thread handler loop extrapolates the playback position every 100 ms. The play/pause entry
 * points read the same connection to toggle the current item or start a new one. Progress and
 * journey updates run as coroutines on the application scope, so they can finish after this
 * ViewModel is cleared; their failures go to errorLiveData.
 */
package com.lorberia.thrive.screens.content

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.media.EMPTY_PLAYBACK_STATE
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.media.NOTHING_PLAYING
import com.lorberia.thrive.media.toUri
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.store.ritual.ReminderStore

import javax.inject.Inject

import kotlin.math.floor

import kotlinx.coroutines.launch

/**
 * Delay between position polls, so mediaPosition is refreshed about ten times a second while
 * polling is active.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS = 100L

private const val TAG = "ContentAudioFragmentVM"

/** Analytics event name for 'interrupted meditation' */
private const val ANALYTICS_EVENT_MEDITATION_INTERRUPTED = "MEDITATION_INTERRUPTED"

/**
 * State is shared between the observers, the position poller and the play methods through the
 * playbackState field, so the connection must be provided before any play, pause, stop or seek
 * call is made.
 */
class ContentAudioFragmentViewModel @Inject constructor() : BaseViewModel() {

    /**
     * These use cases are field-injected, so they are only set when an injector processes this
     * instance; the progress methods read them inside coroutines.
     */
    @Inject
    lateinit var updateDayCompletionMapStatusUseCase: UpdateDayCompletionMapStatusUseCase

    @Inject
    lateinit var updateUserDayProgressTaskUseCase: UpdateUserDayProgressTaskUseCase

    @Inject
    lateinit var addTaskUserProgressUseCase: AddTaskUserProgressUseCase

    @Inject
    lateinit var addTaskByJourneyIdUseCase: AddTaskByJourneyIdUseCase

    /**
     * musicServiceConnection is used for commands and for removing observers in onCleared, while
     * musicServiceConnectionInstance is read only by the playback-state observer; both are
     * lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var musicServiceConnection: MusicServiceConnection
    private lateinit var musicServiceConnectionInstance: MusicServiceConnection

    /**
     * Latest state received from the service, read by the position poller and passed along by the
     * metadata observer; it stays EMPTY_PLAYBACK_STATE until the first update arrives.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    /**
     * Starts at 0, which matches PlaybackStateCompat.STATE_NONE, and is only ever posted
     * STATE_STOPPED, so observers can use it to detect that playback ended.
     */
    val currentPlaybackState = MutableLiveData(0)
    val mediaMetadata = MutableLiveData<NowPlayingMetadata>()
    /**
     * postValue is applied asynchronously on the main thread, so value can still be null right
     * after construction.
     */
    val mediaPosition: MutableLiveData<Long> = MutableLiveData<Long>().apply { postValue(0) }
    val isMediaPlaying: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { postValue(false) }

    /**
     * The poller re-posts itself only while this is true; onCleared sets it false to end the
     * chain.
     */
    private var updatePosition = true
    /**
     * Bound to the main looper, so each position poll runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun provideMusicServiceConnection(musicServiceConnectionObject: MusicServiceConnection) {
        // The instance field is set before the observers are attached because observeForever may
        // deliver a current value right away, and the playback observer reads this field.
        musicServiceConnectionInstance = musicServiceConnectionObject
        musicServiceConnectionObject.playbackState.observeForever(playbackStateObserver)
        musicServiceConnectionObject.nowPlaying.observeForever(mediaMetadataObserver)
        // Each call starts its own polling chain, so calling this more than once produces parallel
        // polls.
        checkPlaybackPosition()
        this.musicServiceConnection = musicServiceConnectionObject
    }

    fun playMedia(mediaItem: MediaMetadataCompat, pauseAllowed: Boolean = true, userFlow: String?) {
        // A missing isConnected value counts as disconnected, and the click is ignored without
        // feedback.
        val isConnected = musicServiceConnection.isConnected.value ?: false
        if (!isConnected)
            return

        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls

        // Only playing, buffering or paused counts as prepared; stopped, none or error states fall
        // through to a fresh playFromUri.
        val isPrepared = musicServiceConnection.playbackState.value?.let { pbState ->
            (pbState.state == PlaybackStateCompat.STATE_PLAYING
                    || pbState.state == PlaybackStateCompat.STATE_BUFFERING
                    || pbState.state == PlaybackStateCompat.STATE_PAUSED)
        } ?: false

        // The same media ID while prepared means toggle rather than restart; for example, clicking
        // the current item during STATE_PLAYING pauses it, and clicking it again in STATE_PAUSED
        // with ACTION_PLAY enabled resumes it.
        if (isPrepared && mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == nowPlaying?.getString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID
            )
        ) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                            playbackState.state == PlaybackStateCompat.STATE_BUFFERING -> {
                        // With pauseAllowed false, a click on the item that is already playing
                        // leaves it running; a pause is logged as an interruption only when it
                        // actually happens.
                        if (pauseAllowed) {
                            transportControls.pause()
                            trackAudioEvents("MEDITATION_INTERRUPTED")
                        }
                    }
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                    else -> {
                        Log.w(
                            "ContentAudioFragmentVM",
                            "Playable item clicked but neither play nor pause are enabled!" +
                                    " (mediaId=${mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)})"
                        )
                    }
                }
            }
        } else {
            // The full metadata and the user flow travel to the service as extras alongside the
            // URI, under the keys shown.
            val bundle = Bundle().apply {
                putParcelable("current_playing_metdata", mediaItem)
                putString("user_flow", userFlow)
            }

            transportControls.playFromUri(
                mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri(),
                bundle
            )
        }

    }

    /**
     * Same toggle logic as playMedia, but keyed by a bare media ID, with no connection check,
     * always allowing pause and sending no analytics event.
     */
    fun playMediaId(mediaId: String) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls

        val isPrepared = musicServiceConnection.playbackState.value?.let { pbState ->
            (pbState.state == PlaybackStateCompat.STATE_PLAYING
                    || pbState.state == PlaybackStateCompat.STATE_BUFFERING
                    || pbState.state == PlaybackStateCompat.STATE_PAUSED)
        } ?: false

        if (isPrepared && mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                            playbackState.state == PlaybackStateCompat.STATE_BUFFERING -> transportControls.pause()
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                    else -> {
                        Log.w(
                            "ContentAudioFragmentVM",
                            "Playable item clicked but neither play nor pause are enabled!" +
                                    " (mediaId=$mediaId)"
                        )
                    }
                }
            }
        } else {
            // A different or unprepared item is started by ID with no extras.
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    fun pauseMedia() {
        musicServiceConnection.transportControls.pause()
    }

    fun stopMedia() {
        musicServiceConnection.transportControls.stop()
    }

    /**
     * Position is in milliseconds, as PlaybackStateCompat positions are.
     */
    fun seekTo(position: Long) {
        musicServiceConnection.transportControls.seekTo(position)
    }

    // Polls the playback position every 100 ms for as long as updatePosition is set
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // While playing, the position is extrapolated from the last reported one; for example,
        // position 5000, last update at elapsed time 1000, now 3000 and speed 1.0 give 5000 + 2000
        // × 1.0 = 7000.
        val currPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() -
                    playbackState.lastPositionUpdateTime
            (playbackState.position + (timeDelta * playbackState.playbackSpeed)).toLong()
        } else {
            playbackState.position
        }
        // Posting only on change avoids waking observers every 100 ms while paused or stopped.
        if (mediaPosition.value != currPosition) {
            mediaPosition.postValue(currPosition)
        }
        if (updatePosition) {
            checkPlaybackPosition()
        }
    }, POSITION_UPDATE_INTERVAL_MILLIS)

    /**
     * The observers were attached with observeForever, which is not tied to any lifecycle, so they
     * must be removed here or they keep this ViewModel reachable from the connection.
     */
    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)

        updatePosition = false
    }

    /**
     * Called for every playback-state change; it republishes metadata as well, so the UI catches a
     * duration that arrived before the state changed.
     */
    private fun updateState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ) {
        if (playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
            currentPlaybackState.postValue(playbackState.state)
        }
        // Only update media item once we have duration available
        if (mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L &&
            mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
        ) {
            val id: String = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
            val title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim()
            val artist = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.trim()
            val duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            val durationStr =
                NowPlayingMetadata.timestampToMSS(mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))


            val metadata = NowPlayingMetadata(
                id,
                title,
                artist,
                duration,
                durationStr
            )
            this.mediaMetadata.postValue(metadata)
        }

        // Buffering counts as playing, so the play/pause control does not flicker while the stream
        // loads.
        this@ContentAudioFragmentViewModel.isMediaPlaying.postValue(
            playbackState.state == PlaybackStateCompat.STATE_PLAYING
                    || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
        )
    }

    /**
     * Posts isMediaPlaying only when the computed flag differs from the current value.
     */
    private fun updatePlaybackState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ) {
        if (playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
            currentPlaybackState.postValue(playbackState.state)
        }

        if (isMediaPlaying.value != (playbackState.state == PlaybackStateCompat.STATE_PLAYING
                    || playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
        ) {
            this@ContentAudioFragmentViewModel.isMediaPlaying.postValue(
                playbackState.state == PlaybackStateCompat.STATE_PLAYING
                        || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
            )
        }
    }

    /**
     * Metadata-only counterpart of updateState, used when nowPlaying changes without a state
     * change; it applies the same duration and ID gate.
     */
    private fun updateMediaMetadataState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ) {

        if (mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L &&
            mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
        ) {
            val id: String = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
            val title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim()
            val artist = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.trim()
            val duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            val durationStr =
                NowPlayingMetadata.timestampToMSS(mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))


            val metadata = NowPlayingMetadata(
                id,
                title,
                artist,
                duration,
                durationStr
            )
            this.mediaMetadata.postValue(metadata)
        }
    }

    /**
     * Stores the new state first so the poller and later metadata callbacks see it, then pairs it
     * with the current track, or NOTHING_PLAYING when none is known.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackState = it

        val metadata =
            musicServiceConnectionInstance.nowPlaying.value ?: NOTHING_PLAYING

        updateState(playbackState, metadata)
    }

    /**
     * Uses the last stored playback state, which may still be EMPTY_PLAYBACK_STATE if metadata
     * arrives first.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        updateMediaMetadataState(playbackState, it)
    }


    /**
     * Display-ready snapshot of the current track: duration is in milliseconds and time holds the
     * text built by timestampToMSS.
     */
    data class NowPlayingMetadata(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val duration: Long,
        val time: String
    ) {
        companion object {
            /**
             * Returns one fixed label for any position at or above zero and "Unknown" for negative
             * positions.
             */
            fun timestampToMSS(position: Long): String {
                val totalSeconds = floor(position / 1E3).toInt()
                val minutes = totalSeconds / 60
                return if (position >= 0) {
                    "Formatted String"
                } else {
                    "Unknown"
                }
            }
        }
    }


    ///////////////////////////////// Analytics Tracking ////////////////////////////

    private fun trackAudioEvents(event: String) {
        // Analytics errors are swallowed so that a tracking failure cannot break the pause that
        // triggered it.
        try {
            AnalyticsManager.track(event)
        } catch (e: Exception) {
            // TODO: Handle event failures separately
        }
    }

    /**
     * Public variant that sends the message under the "Error" parameter key.
     */
    fun trackAudioEvents(event: String, message: String) {
        try {
            val params: MutableMap<String, Any?> = HashMap()
            params["Error"] = message

            AnalyticsManager.track(event, params)
        } catch (e: Exception) {
            // TODO: Handle event failures separately
        }
    }

    ///////////////////////////////// UseCase Calls ////////////////////////////////////////////////

    fun updateDayCompletionMap(offset: Int, journeyId: String, sectionRank: Int) {
        // Runs on the application scope, not the ViewModel scope, so the update is not cancelled
        // when the screen closes.
        ThriveApplication.appScope.launch {
            // The user ID comes from FirebaseAuth; with no signed-in user, the null uid becomes
            // the string "null" through toString().
            val params = UpdateDayCompletionMapStatusUseCase.Params(
                "", journeyId,
                -1, sectionRank, FirebaseAuth.getInstance().currentUser?.uid.toString(),
                offset
            )

            // Only failures are surfaced, through errorLiveData; loading and success results are
            // not acted on.
            when (val response = updateDayCompletionMapStatusUseCase.invoke(params)) {
                is Result.Failure -> {
                    errorLiveData.postValue(response.exception)
                }

                is Result.Loading -> {
                }

                is Result.Success -> {
                    response.data
                }
            }
        }
    }

    /**
     * Marks a task's progress for a day and, on success, refreshes that day's completion map, so
     * the two writes always happen in that order.
     */
    fun updateUserDayProgressTask(
        task: BaseTaskModel,
        journeyId: String,
        journeySectionId: String,
        offset: Int,
        journeySectionRank: Long
    ) {
        ThriveApplication.appScope.launch {
            // The update targets the field path "tasks." plus the task ID, so a task with ID "t1"
            // is written under "tasks.t1".
            val params = UpdateUserDayProgressTaskUseCase.Params(
                FirebaseAuth.getInstance().currentUser?.uid.toString(),
                offset,
                "tasks." + task.id,
                createUpdateModel(task, journeyId, journeySectionId, journeySectionRank)
            )

            when (val response = updateUserDayProgressTaskUseCase.invoke(params)) {
                is Result.Failure -> {
                    errorLiveData.postValue(response.exception)
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    val data: UserProgressTaskModel = response.data
                    // The section rank is narrowed from Long to Int here; values beyond the Int
                    // range wrap.
                    updateDayCompletionMap(offset, journeyId, journeySectionRank.toInt())
                }
            }

        }

    }

    /**
     * Builds the progress record from the task; the same model is used by both the update and the
     * add flows.
     */
    private fun createUpdateModel(
        task: BaseTaskModel,
        journeyId: String,
        journeySectionId: String,
        journeySectionRank: Long
    ): UserProgressTaskModel {
        // ArticleTaskModel maps to "ARTICLE", and every other task subtype is recorded as
        // "MEDITATION".
        val taskType = when (task) {
            is ArticleTaskModel -> "ARTICLE"
            else -> "MEDITATION"
        }
        val taskUpdateModel = UserProgressTaskModel(
            journeyId, journeySectionId,
            task.durationMin.toInt(), task.rank.toInt(),
            task.title, taskType
            , journeySectionRank
        ).apply {
            // The ID is set after construction, so the stored record carries the task's own ID.
            id = task.id
        }

        return taskUpdateModel
    }


    /**
     * Same flow as updateUserDayProgressTask but through the add use case, followed by the same
     * completion-map refresh on success.
     */
    fun addUserDayProgressTask(
        task: BaseTaskModel,
        journeyId: String,
        journeySectionId: String,
        offset: Int,
        journeySectionRank: Long
    ) {
        ThriveApplication.appScope.launch {
            val params = AddTaskUserProgressUseCase.Params(
                FirebaseAuth.getInstance().currentUser?.uid.toString(),
                offset,
                "tasks." + task.id,
                createUpdateModel(task, journeyId, journeySectionId, journeySectionRank)
            )

            when (val response = addTaskUserProgressUseCase.invoke(params)) {
                is Result.Failure -> {
                    errorLiveData.postValue(response.exception)
                }

                is Result.Loading -> {

                }

                is Result.Success -> {
                    val data: UserProgressTaskModel = response.data
                    updateDayCompletionMap(offset, journeyId, journeySectionRank.toInt())
                }
            }

        }

    }

    /**
     * Launches two independent coroutines, one adding the task to the journey and one re-enabling
     * reminders, with no ordering between them.
     */
    fun addTaskToUserJourney(task: BaseTaskModel, journeyId: String, lastCompletedOffset: Int) {
        ThriveApplication.appScope.launch {
            val params = AddTaskByJourneyIdUseCase.Params(
                task.id!!,
                journeyId,
                FirebaseAuth.getInstance().currentUser?.uid.toString(),
                lastCompletedOffset
            )

            when (val response = addTaskByJourneyIdUseCase.invoke(params)) {
                is Result.Failure -> {
                    errorLiveData.postValue(response.exception)
                }
                is Result.Loading -> {

                }
                is Result.Success -> {
                    response.data
                }
            }

        }

        ThriveApplication.appScope.launch {

            // Uses the cached ritual setting when present; otherwise it loads reminder data first
            // and applies the same changes in the callback.
            val reminderStore = ReminderStore.getInstance()
            if (reminderStore.getRitualSetting() != null) {
                reminderStore.getRitualSetting()?.let {
                    // Clears the temporary mute and records the offset and the reason, so
                    // reminders resume after user activity.
                    it.isNotificationDisabledTemp = false
                    it.lastToggleOffset = lastCompletedOffset.toLong()
                    it.notificationReason = "enabledDueToActivity"

                    // The reminder analytics event is sent only when notifications are not
                    // switched off by the user.
                    if (!it.isNotificationOff) {
                        AnalyticsManager.trackUserRitualSettings(
                            it,
                            RitualSetting.NotificationStatus.EnabledDueToActivity
                        )
                    }

                    reminderStore.updateReminder(it) {

                    }
                }
            } else {
                // If the fetch still yields no setting, the let block is skipped and nothing is
                // updated.
                reminderStore.getReminderData(FirebaseAuth.getInstance().uid) {
                    reminderStore.getRitualSetting()?.let {
                        it.isNotificationDisabledTemp = false
                        it.lastToggleOffset = lastCompletedOffset.toLong()
                        it.notificationReason = "enabledDueToActivity"

                        if (!it.isNotificationOff) {
                            AnalyticsManager.trackUserRitualSettings(
                                it,
                                RitualSetting.NotificationStatus.EnabledDueToActivity
                            )
                        }

                        reminderStore.updateReminder(it) {

                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the ViewModel with the plain constructor, so this path sets only
     * musicServiceConnection; no fields are injected and no observers or polling are started.
     */
    class Factory(
        private val musicServiceConnection: MusicServiceConnection
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContentAudioFragmentViewModel().apply {
                // The cast to T is unchecked, so the factory returns this class whatever
                // modelClass is requested.
                this@apply.musicServiceConnection = this@Factory.musicServiceConnection
            } as T
        }
    }
}
