package com.lorberia.thrive.media

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/*
 * Stand-in for the system's media session service, which Robolectric does not have: there a controller's
 * transport controls reach no session, and a session's state, metadata and queue reach no controller. These
 * shadows (listed in src/test/resources/robolectric.properties, so the start uses them too) join the two
 * inside the process as the service does on a device; MusicServiceConnection then drives
 * MediaPlaybackService's session.
 */

/** Each session with its queue, from the first state it publishes (MediaSessionCompat publishes one at once). */
private val sessions = WeakHashMap<MediaSession, List<MediaSession.QueueItem>?>()
private val controllers = mutableListOf<WeakReference<MediaController>>()

private fun sessionOf(token: MediaSession.Token?) = synchronized(sessions) { sessions.keys.firstOrNull { it.sessionToken == token } }

@Implements(MediaSession::class)
class ShadowLinkedMediaSession : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    private fun controllers(): List<ShadowMediaController> {
        synchronized(sessions) { if (session !in sessions) sessions[session] = null }
        return synchronized(controllers) { controllers.mapNotNull { it.get() } }
            .filter { it.sessionToken == session.sessionToken }
            .map { Shadow.extract(it) }
    }

    @Implementation
    protected fun setPlaybackState(state: PlaybackState?) = controllers().forEach { it.executeOnPlaybackStateChanged(state) }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) = controllers().forEach { it.executeOnMetadataChanged(metadata) }

    @Implementation
    protected fun setQueue(queue: List<MediaSession.QueueItem>?) {
        controllers()
        synchronized(sessions) { sessions[session] = queue }
    }
}

@Implements(MediaController::class)
class ShadowLinkedMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    override fun __constructor__(context: Context?, token: MediaSession.Token?) {
        super.__constructor__(context, token)
        synchronized(controllers) { controllers.add(WeakReference(controller)) }
    }

    @Implementation
    protected fun getQueue(): List<MediaSession.QueueItem>? =
        synchronized(sessions) { sessions[sessionOf(controller.sessionToken)] }
}

/** Hands each command to the session's callback stub, with the caller's identity, as the service does. */
@Implements(MediaController.TransportControls::class)
class ShadowLinkedTransportControls {
    @RealObject
    private lateinit var controls: MediaController.TransportControls

    private fun call(name: String, vararg args: Any?) {
        val controller = controls.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(controls) as MediaController
        val session = sessionOf(controller.sessionToken) ?: return
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
        stub.javaClass.methods.first { it.name == name && it.parameterCount == 3 + args.size }
            .invoke(stub, controller.packageName, Process.myPid(), Process.myUid(), *args)
    }

    @Implementation protected fun playFromUri(uri: Uri?, extras: Bundle?) = call("onPlayFromUri", uri, extras)
    @Implementation protected fun play() = call("onPlay")
    @Implementation protected fun pause() = call("onPause")
    @Implementation protected fun stop() = call("onStop")
    @Implementation protected fun seekTo(position: Long) = call("onSeekTo", position)
}
