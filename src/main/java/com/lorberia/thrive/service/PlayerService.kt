/*
 * Runs a media-browser service that plays looped .ogg files from app storage with ExoPlayer. It
 * keeps one player per nature-sound name in exoPlayers, built by initializeItems or on demand by
 * play, and a single music player that loadDataSource feeds. Media-browser clients see an empty
 * root, while other binders get PlayerBinder for direct calls. Volumes, the saved sound options
 * and the chosen music come from SharedPrefManager and drive playBackAfterPause. fadeOut lowers
 * every volume over about 1.5 s, then pauses all players and stops the service.
 */
package com.lorberia.thrive.service

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.util.Log

import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.lorberia.thrive.R
import com.lorberia.thrive.models.preferences.Sound
import com.lorberia.thrive.store.SharedPrefManager

import java.io.File
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerService(): MediaBrowserServiceCompat() {

    /**
     * Not assigned in this class; initializeItems builds players only when it is set, and each
     * entry's name is both the map key and the base of its file name.
     */
    var itemSounds: ArrayList<Sound>? = null
    /**
     * playMusicSound loads only names found here; while it is null, music requests do nothing.
     */
    var itemMusics: ArrayList<Sound>? = null

    private val playerBinder = PlayerBinder()

    private val sharedPrefManager = SharedPrefManager.getInstance()

    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Keyed by sound name. The stop, volume and isPlaying loops treat every entry as a nature
     * sound, and onDestroy releases each one.
     */
    internal val exoPlayers: MutableMap<String, ExoPlayer>

    // Music player, created on first use once the service context is available
    internal val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            setAudioAttributes(atomAudioAttributes, false /* handleAudioFocus */)
            setHandleAudioBecomingNoisy(true)
        }
    }

    companion object {
        private const val TAG = "PlayerService"
        private const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"
    }

    /**
     * This is declared after the lazy exoPlayer, but it is read only when a player is built, which
     * is after construction, so it is set by then.
     */
    private val atomAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    init {
        exoPlayers = mutableMapOf()
    }

    /**
     * Media-browser connections get the framework binder; any other intent, including null, gets
     * PlayerBinder.
     */
    override fun onBind(intent: Intent?): IBinder {
        if (intent?.action == MediaBrowserServiceCompat.SERVICE_INTERFACE) {
            return super.onBind(intent)
        }
        return playerBinder
    }

    override fun onCreate() {
        super.onCreate()
        // exoPlayers is still empty here, so only the music volume takes effect, and reading it
        // builds the lazy music player.
        setVol()
    }

    override fun onDestroy() {
        for (player in exoPlayers.values) {
            player.release()
        }
        exoPlayers.clear()
        exoPlayer.release()
        super.onDestroy()
    }

    fun initializeItems() {
        itemSounds?.let {
            for (sound in it) {
                exoPlayers[sound.name] = initializeExoPlayer(sound.name)
            }
        }
        setVol()
    }

    fun setVol() {
        setMusicVolume(requireNotNull(sharedPrefManager?.getMusicVolume()))
        // Only players that exist now get this volume; players that getPlayer creates later keep
        // ExoPlayer's default until setVol runs again.
        setVolume(requireNotNull(sharedPrefManager?.getNatureVolume()))
    }

    /**
     * Replaces the music player's source with the named file, loops it and marks it to play.
     */
    private fun loadDataSource(soundFile: String) {
        val userAgent = Util.getUserAgent(this, getString(R.string.app_name))
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(getURI(soundFile))))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.playWhenReady = true
    }

    /**
     * For example, the name "rain" gives dataDir/rain.ogg on API 24 and later, and
     * cacheDir/rain.ogg below that; the plain path is then parsed as a Uri.
     */
    private fun getURI(name: String): String {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) File(
            dataDir,
            "$name.ogg"
        )
        else File(cacheDir, "$name.ogg")).absolutePath
    }

    /**
     * Returns a looping player that is not yet set to play and logs its errors; callers store it
     * in exoPlayers.
     */
    private fun initializeExoPlayer(soundFile: String): ExoPlayer {
        val exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.setAudioAttributes(atomAudioAttributes, false /* handleAudioFocus */)
        exoPlayer.setHandleAudioBecomingNoisy(true)
        exoPlayer.addListener(PlayerEventListener())
        val userAgent = Util.getUserAgent(this, getString(R.string.app_name))
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(getURI(soundFile))))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        return exoPlayer
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // The service outlives its last unbind only while some player is set to play.
        if(!isPlaying()){
            stopSelf()
        }
        return super.onUnbind(intent)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Every caller gets the same root, so no connection is refused; the tree under it is
        // empty.
        return BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Only the root ID is answered, with an empty list.
        if (MY_EMPTY_MEDIA_ROOT_ID == parentId) {
            result.sendResult(Collections.emptyList())
        }
    }

    fun stopPlaying() {
        for (exoPlayer in this.exoPlayers.values) {
            exoPlayer.playWhenReady = false
        }
        exoPlayer.playWhenReady = false
    }

    /**
     * Reads playWhenReady, meaning the intent to play rather than audible output; true if any
     * sound player or the music player is set.
     */
    fun isPlaying(): Boolean {
        var isPlayingAnySound = false
        for (exoPlayer in this.exoPlayers.values) {
            if (exoPlayer.playWhenReady) {
                isPlayingAnySound = true
            }
        }
        if (exoPlayer.playWhenReady) {
            isPlayingAnySound = true
        }
        return isPlayingAnySound
    }

    fun setVolume(volume: Float) {
        for (exoPlayer in this.exoPlayers.values) {
            exoPlayer.volume = volume
        }
    }

    fun setMusicVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    fun playMusicSound(sound: String) {
        itemMusics?.let {
            for (music in it) {
                if (music.name == sound) {
                    loadDataSource(music.name)
                }
            }
        }
    }

    fun stopMusicSound() {
        // Rewinding to 0 makes playBackAfterPause treat the music as not started, so it loads the
        // saved track again.
        exoPlayer.seekTo(0)
        exoPlayer.playWhenReady = false
    }

    fun play(sound: String) {
        // Any name gets a player on first request, even one missing from itemSounds; its file is
        // that name plus .ogg.
        getPlayer(sound).playWhenReady = true
    }

    private fun getPlayer(sound: String): ExoPlayer {
        return if (exoPlayers.containsKey(sound)) {
            requireNotNull(exoPlayers[sound])
        } else {
            val player = initializeExoPlayer(sound)
            exoPlayers[sound] = player
            player
        }
    }

    /**
     * Starts only an existing player for this name. If sounds are enabled, it then resumes every
     * saved option and the music, creating players for them as needed.
     */
    fun playSound(sound: String) {
        for ((key, exoPlayer) in exoPlayers) {
            if (key == sound) {
                exoPlayer.playWhenReady = true
            }
        }

        if(sharedPrefManager.soundsEnable) {
            playBackAfterPause()
        }
    }

    fun stopSound(sound: String) {
        for ((key, exoPlayer) in exoPlayers) {
            if (key == sound) {
                exoPlayer.playWhenReady = false
            }
        }
    }

    fun playBackAfterPause() {
        // The !! throws when the saved options are null.
        for (option in sharedPrefManager?.soundsOptions!!) {
            play(option)
        }
        // Position 0 means the music never started or was rewound by stopMusicSound, so the saved
        // track is loaded again; otherwise the paused track resumes.
        if (exoPlayer.contentPosition == 0L){
            sharedPrefManager.music?.let {
                playMusicSound(it)
            }
        } else {
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * Same as the method above, but it plays the given names instead of the saved options.
     */
    fun playBackAfterPause(hashSet: Set<String>) {
        for (option in hashSet) {
            play(option)
        }
        if (exoPlayer.contentPosition == 0L){
            sharedPrefManager.music?.let {
                playMusicSound(it)
            }
        } else {
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * Fades in 15 steps of 100 ms (about 1.5 s). Example: music volume 0.6 becomes 60 and falls by
     * 4 per step. Sound volume is read from the first item's player, or from another player when
     * that item has none (no items, or none playing). It is 10 when no players exist.
     */
    fun fadeOut() {
        var volumeMusic = exoPlayer.volume * 100
        var volumeSound: Float? = 10f
        if (exoPlayers.isNotEmpty()) {
            volumeSound = (exoPlayers[itemSounds?.firstOrNull()?.name] ?: exoPlayers.values.first()).volume.times(100)
        }
        val deltaVolumeMusic = volumeMusic / 15
        val deltaVolumeSound = volumeSound?.let { it / 15 }

        val fadeInterval = 100L
        // Runs in its own main-thread scope, separate from serviceScope.
        CoroutineScope(Dispatchers.Main).launch {
            if (volumeSound == null) return@launch
            // Each volume falls by a fifteenth of its start value per step, so both reach about
            // zero together; a starting volume of zero on either side skips the loop.
            while (volumeMusic > 0f && volumeSound!! > 0f) {
                withContext(Dispatchers.Main) {
                    exoPlayer.volume = volumeMusic / 100
                    for (exoPlayer in exoPlayers.values) {
                        exoPlayer.volume = volumeSound!! / 100
                    }
                    volumeMusic -= deltaVolumeMusic
                    deltaVolumeSound?.let { volumeSound = volumeSound!! - it }
                }
                delay(fadeInterval)
            }
            // The last volumes set were about a fifteenth of the start values and stay that way,
            // so later playback is quiet until setVol runs.
            stopPlaying()
            stopSelf()
        }
    }


    @SuppressLint("UnsafeOptInUsageError")
    private inner class PlayerEventListener : Player.Listener {
        /**
         * Only logs the error and leaves the player as it is.
         */
        override fun onPlayerError(error: PlaybackException) {
            Log.d(TAG, "onPlayerError: ${error.message}")
            super.onPlayerError(error)
        }
    }

    /**
     * Handed out by onBind to clients that are not media browsers, so they can call this service's
     * methods directly.
     */
    inner class PlayerBinder : Binder() {
        val service: PlayerService
            get() = this@PlayerService
    }
}
