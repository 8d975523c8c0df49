/*
 * Runs the audio player behind a media session and lets browser clients connect to that session.
 * onCreate starts and binds PlayerService, which plays background sounds, then builds the session
 * and attaches an ExoPlayer to it through MediaSessionConnector. Controllers send a uri with
 * optional metadata and a user flow, which AudioPlaybackPreparer loads into the player.
 * PlayerEventListener then reacts to state changes by pausing or resuming the background sounds,
 * leaving the foreground, granting the reward at the end and showing a completion notification.
 * PlayerNotificationListener moves the service into and out of the foreground, and a cancelled
 * notification stops both services.
 */
package com.lorberia.thrive.service

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.lorberia.thrive.R
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.helpers.PackageValidator
import com.lorberia.thrive.helpers.RewardHelper
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.notification.AudioNotificationManager
import com.lorberia.thrive.media.MusicSource
import com.lorberia.thrive.store.SharedPrefManager

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Class to maintain the Audio playback
 */
class MediaPlaybackService : MediaBrowserServiceCompat() {
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings, and
     * Dispatchers.Main runs that work on the UI thread.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Holds the connection so onDestroy can unbind the same instance.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set only once binding finishes asynchronously, so it stays null at first and every use goes
     * through ?. and silently does nothing until then.
     */
    private var playerService: PlayerService? = null

    /**
     * Keeps startForeground from being called again for each posted notification; it is cleared on
     * pause and on cancel.
     */
    private var isForegroundService = false

    private val sharedPrefManager = SharedPrefManager.getInstance()

    /**
     * buildPlaylist iterates this, so it must be assigned before that call, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaSource: MusicSource

    private lateinit var packageValidator: PackageValidator

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    private lateinit var notificationManager: AudioNotificationManager

    /**
     * Assigned by switchToPlayer during onCreate; the preparer and the listener read it, so it has
     * to be set before any session command arrives.
     */
    private lateinit var currentPlayer: Player

    /**
     * Taken from the prepare extras and read when playback ends to decide whether to grant the
     * reward; each prepare with extras overwrites it, with null when the key is absent.
     */
    private var userFlow : String? = null

    /**
     * Grows by one for each onPrepareFromUri whose extras carry metadata and shrinks from the
     * front when playback ends. For example, two prepares with metadata leave two entries, and
     * after the first item ends only the second remains at index 0.
     */
    private val currentPlaylistItems: MutableList<MediaMetadataCompat> = mutableListOf()

    private val remoteJsonSource: Uri =
        Uri.parse("https://storage.googleapis.com/uamp/catalog.json")

    private val atomAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private val playerListener = PlayerEventListener()
    /**
     * Built the first time it is read, which happens in onCreate through switchToPlayer, and
     * released in onDestroy; the listener is attached once, at build time.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            setAudioAttributes(atomAudioAttributes, true)
            // Pauses playback when audio becomes noisy, for example when headphones are unplugged.
            setHandleAudioBecomingNoisy(true)
            addListener(playerListener)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Bind the media service
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // Expects the binder to be a PlayerService.PlayerBinder; any other binder would
                // throw ClassCastException here.
                playerService = (service as PlayerService.PlayerBinder).service
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }


        val serviceIntent = Intent(baseContext, PlayerService::class.java)
        // Starting the service before binding keeps it alive after unbinding, so it runs until
        // onNotificationCancelled calls stopSelf on it.
        baseContext?.startService(serviceIntent)
        serviceConnection?.let {
            baseContext?.bindService(
                serviceIntent, it,
                Context.BIND_AUTO_CREATE
            )
        }

        val activityIntent = Intent(baseContext, SplashScreenActivity::class.java)
        // A new task is needed because the activity is launched from a service context rather than
        // from an activity.
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activityIntent.action = Intent.ACTION_MAIN
        activityIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // Tapping the session, for example from its notification, opens the splash screen as a
        // normal launcher entry.
        val sessionActivityPendingIntent = PendingIntent.getActivity(
            this, 0, activityIntent, Utils.getPendingIntentFlags(false)
        )

        mediaSession = MediaSessionCompat(baseContext, LOG_TAG).apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }

        // Publishing the token lets clients accepted by onGetRoot connect to this session.
        sessionToken = mediaSession.sessionToken

        /**
         * The notification manager will use our player and media session to decide when to post
         * notifications. When notifications are posted or removed our listener will be called, this
         * allows us to promote the service to foreground (required so that we're not killed if
         * the main UI is not visible).
         */
        notificationManager =
            AudioNotificationManager(this, mediaSession.sessionToken, PlayerNotificationListener())

        // ExoPlayer will manage the MediaSession for us.
        mediaSessionConnector = MediaSessionConnector(mediaSession).also {
            // Prepare and play-from-uri requests from controllers reach AudioPlaybackPreparer
            // through this.
            it.setPlaybackPreparer(AudioPlaybackPreparer())
        }

        val queueNavigator: MediaSessionConnector.QueueNavigator =
            object : TimelineQueueNavigator(mediaSession) {
                // Window i of the player timeline is described by currentPlaylistItems[i]. For
                // example, a player with one window and a playlist of two items uses index 0.
                override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                    // A uri prepared without its metadata has no playlist item to describe it.
                    return currentPlaylistItems.getOrNull(windowIndex)?.description
                        ?: MediaDescriptionCompat.Builder().build()
                }
            }
        mediaSessionConnector.setQueueNavigator(queueNavigator)

        /**
         * At startup the current player is our ExoPlayer instance.
         */
        switchToPlayer(
            /* previousPlayer= */null,
            /* newPlayer= */ exoPlayer
        )
        // Called right away so a notification can be posted from the player's first state.
        notificationManager.showNotificationForPlayer(currentPlayer)

        // Loads the allow-list from an XML resource; onGetRoot consults it.
        packageValidator = PackageValidator(this, R.xml.allowed_media_browser_callers)
    }

    /**
     * Gets meta data item for Media Item
     */
    private fun getMediaMetaDataItem(): MediaMetadataCompat {
        return MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "1")
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Awareness of Breath")
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Subtitle")
            .putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                "/data/user/0/com.lorberia.thrive/cache/mindfulness_session_1_4m.mp3"
            )
            .build()
    }

    override fun onDestroy() {
        // The session is deactivated before it is released, then the player is released and
        // PlayerService is unbound, all before super.onDestroy().
        mediaSession.run {
            isActive = false
            release()
        }
        exoPlayer.release()
        serviceConnection?.let { baseContext?.unbindService(it) }
        super.onDestroy()
    }

    /**
     * In this case, the service doesn't support browsing so it returns a non-browsable empty root,
     * and no root (no connection) to a caller that is not on the allow-list.
     *
     * onLoadChildren would be updated to support browsing.
     */
    override fun onLoadChildren(
        parentMediaId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        @Suppress("UNUSED_PARAMETER")
        when (parentMediaId) {
            MY_EMPTY_MEDIA_ROOT_ID -> {
                // Only the root id handed out by onGetRoot is answered, and its children are
                // always an empty list.
                result.sendResult(Collections.emptyList())
            }
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int, rootHints: Bundle?
    ): BrowserRoot? {
        // Only the package name is checked against the allow-list; clientUid and rootHints are
        // ignored.
        if (!packageValidator.isKnownCaller(clientPackageName)) return null
        return BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, /* optionsBundle= */null)
    }

    /**
     * Here, we switched players. So we want to stop the other player,
     * move the queue, and prepare the new player.
     */
    private fun switchToPlayer(previousPlayer: Player?, newPlayer: Player) {
        // At startup previousPlayer is null, so only the assignment and setPlayer below take
        // effect.
        if (previousPlayer == newPlayer) {
            return
        }
        currentPlayer = newPlayer
        if (previousPlayer != null) {
            val playbackState = previousPlayer.playbackState
            // With no playlist the new player is simply cleared. Otherwise, if the old player was
            // buffering or ready, playback resumes at its item and position, for example index 1
            // at 30000 ms while playing. That index must be within currentPlaylistItems, or the
            // get throws.
            if (currentPlaylistItems.isEmpty()) {
                // We are stopping the playback, so skip the state update.
                currentPlayer.stop()
                currentPlayer.clearMediaItems()
            } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                preparePlaylist(
                    currentPlaylistItems,
                    currentPlaylistItems[previousPlayer.currentMediaItemIndex],
                    /* playWhenReady= */previousPlayer.playWhenReady,
                    /* playbackStartPositionMs= */previousPlayer.currentPosition
                )
            }

        }
        // The connector is attached to the new player before the old one is stopped, so the
        // session reports the new player's state.
        mediaSessionConnector.setPlayer(newPlayer)
        previousPlayer?.stop()
        previousPlayer?.clearMediaItems()
    }

    private fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {
        // playWhenReady is set before prepare so playback starts as soon as the source is ready,
        // if requested. stop and clearMediaItems drop the previous source, and seekTo uses window
        // 0 because only one source is set.
        currentPlayer.playWhenReady=playWhenReady
        currentPlayer.stop()
        currentPlayer.clearMediaItems()

        exoPlayer.setMediaSource(extractMediaSourceFromUri(Uri.EMPTY))
        exoPlayer.prepare()
        exoPlayer.seekTo(0, playbackStartPositionMs)
    }

    /**
     * Builds a progressive media source for the given uri.
     */
    private fun extractMediaSourceFromUri(uri: Uri): MediaSource {
        // DefaultDataSource reads local file, content, asset and network uris; a new factory is
        // built on each call.
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this)
        val mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(uri)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * Keeps the mediaSource items whose title equals the given item's title and sorts them by
     * ascending duration, with a missing duration read as 0. For example, A at 300000, A at 120000
     * and B give A at 120000, then A at 300000. Two missing titles compare equal.
     */
    private fun buildPlaylist(item: MediaMetadataCompat): List<MediaMetadataCompat> = mutableListOf<MediaMetadataCompat>().apply {
        for (i in mediaSource) {
            if (i.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == item.getString(MediaMetadataCompat.METADATA_KEY_TITLE)) {
                add(i)
            }
        }
    }.sortedBy { it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) }

    private inner class AudioPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {

        /**
         * Preparing from a search query is not supported; does nothing.
         */
        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {

        }

        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ): Boolean {
            // Returning false leaves every custom command unhandled by this preparer.
            return false
        }

        override fun getSupportedPrepareActions(): Long {
            // Only uri-based actions are advertised, so controllers are offered no prepare from
            // media id or search.
            return PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                    PlaybackStateCompat.ACTION_PLAY_FROM_URI
        }

        /**
         * Prepares playback of the given uri. The extras may carry the metadata of the
         * item being played and the user flow that started it.
         */
        override fun onPrepareFromUri(
            uri: Uri,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {

            extras?.let {
                // A missing key yields null and nothing is appended. Each call appends, so
                // preparing the same uri twice adds two entries.
                val currentPlayingBundle = extras.getParcelable<MediaMetadataCompat>(CURRENT_PLAYING_METADATA)
                userFlow = extras.getString(USER_FLOW)

                currentPlayingBundle?.let { currentPlaylistItems.add(it) }
            }

            // Follows the same order as preparePlaylist. seekTo with C.TIME_UNSET moves to the
            // default position of window 0.
            currentPlayer.playWhenReady = playWhenReady
            currentPlayer.stop()
            currentPlayer.clearMediaItems()

            exoPlayer.setMediaSource(extractMediaSourceFromUri(uri))
            exoPlayer.prepare()
            exoPlayer.seekTo(0, C.TIME_UNSET)
        }

        /**
         * Does nothing. Override to provide custom logic to prepare for media playback.
         */
        override fun onPrepare(playWhenReady: Boolean) {
        }

        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {
        }
    }

    /**
     * Listen for notification events.
     */
    private inner class PlayerNotificationListener :
        PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // startForegroundService makes the service started rather than only bound, so it
            // outlives its clients. startForeground must then follow at once, which also attaches
            // the ongoing notification.
            if (ongoing && !isForegroundService) {
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MediaPlaybackService.javaClass)
                )

                startForeground(notificationId, notification)
                isForegroundService = true
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Runs on every cancellation, whether or not the user dismissed it. It removes the
            // notification, then stops PlayerService and this service.
            stopForeground(true)
            isForegroundService = false
            playerService?.stopSelf()
            stopSelf()
        }
    }

    /**
     * Listen for events from ExoPlayer.
     */
    private inner class PlayerEventListener : Player.Listener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING,
                Player.STATE_READY -> {
                    // Buffering and ready both refresh the notification so it follows the player's
                    // state.
                    notificationManager.showNotificationForPlayer(currentPlayer)
                    if (playbackState == Player.STATE_READY) {

                        // Paused: stop the background sounds and leave the foreground,
                        // otherwise resume the background sounds if they are enabled
                        if (!playWhenReady) {
                            playerService?.stopPlaying()
                            // Passing false keeps the notification but lets the user dismiss it,
                            // and dismissing it leads to onNotificationCancelled.
                            stopForeground(false)
                            isForegroundService = false
                        }
                        else{
                            // Background sounds resume only when the soundsEnable preference is
                            // on.
                            if(sharedPrefManager.soundsEnable){
                                playerService?.playBackAfterPause()
                            }
                        }
                    }
                }
                Player.STATE_ENDED -> {
                    // A flow started from the game earns the reward at every completion; any other
                    // flow earns it only while the task is not yet completed.
                    if(!RewardHelper.isTaskCompleted() || RewardHelper.isFlowInitiatedFromGame(userFlow)) {
                        RewardHelper.giveReward(applicationContext)
                    }
                    playerService?.fadeOut()
                    notificationManager.hideNotification()
                    // The completion notification is shown only when the app is not in the
                    // foreground.
                    if (!Utils.isApplicationInForeground()) {
                        showCompleteNotification()
                    }
                    // Drops the finished item from the front; the check avoids an exception when
                    // the playlist is empty.
                    if(currentPlaylistItems.isNotEmpty()){
                        currentPlaylistItems.removeAt(0)
                    }
                }
                else -> {
                    // Idle and any other remaining state remove the playback notification.
                    notificationManager.hideNotification()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            error.printStackTrace()
            // The error is logged with its code and name and then shown as a generic toast; the
            // player state is left unchanged.
            Log.e("PlaybackException", "Code: ${error.errorCode}, Name: ${error.errorCodeName}")
            Toast.makeText(
                applicationContext, R.string.generic_error,
                Toast.LENGTH_LONG).show()
        }
    }

    private fun showCompleteNotification() {
        // The same NOTIFICATION_ID_AUDIO_COMPLETE is passed both to build the notification and to
        // send it.
        val notification: Notification =
            AtomNotificationManager.createNotification(
                applicationContext, NOTIFICATION_TITLE, NOTIFICATION_SUB_TITLE,
                "audio_notification", "", AtomNotificationManager.NOTIFICATION_ID_AUDIO_COMPLETE,
                    RewardHelper.getTreeUri(), R.layout.layout_audio_completion_notification)

        AtomNotificationManager.sendNotification(applicationContext, notification, AtomNotificationManager.NOTIFICATION_ID_AUDIO_COMPLETE)
    }

    companion object {
        private const val NOTIFICATION_TITLE = "Your tree has grown"
        private const val NOTIFICATION_SUB_TITLE = "Meditation Completed"

        private const val LOG_TAG = "MediaPlaybackService"
        const val NETWORK_FAILURE = "com.lorberia.thrive.service.NETWORK_FAILURE"

        private const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"

        /**
         * Extras key a client uses to send the playing item's metadata with prepareFromUri; the
         * string must match on both sides.
         */
        const val CURRENT_PLAYING_METADATA = "current_playing_metdata"

        /**
         * Extras key for the user flow, which decides the reward when playback ends.
         */
        const val USER_FLOW = "user_flow"
    }
}
