/*
 * Shows the media playback notification through ExoPlayer's PlayerNotificationManager. The
 * constructor builds a MediaControllerCompat from the session token. It then gives the builder the
 * channel name and description resources, the DescriptionAdapter and the caller's listener. On the
 * built manager it sets the session token, icon and colour, and turns off the fast-forward,
 * rewind, next and previous actions. showNotificationForPlayer attaches a player and
 * hideNotification detaches it. DescriptionAdapter reads the title, subtitle, content intent and
 * large icon from the controller's current metadata, and loads the icon bitmap in a coroutine.
 */
package com.lorberia.thrive.helpers.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lorberia.thrive.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    private val serviceJob = SupervisorJob()
    /**
     * Main dispatcher, so callback.onBitmap is called on the main thread after loading.
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    private val notificationManager: PlayerNotificationManager
    private val platformNotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var player: Player? = null

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)

        // The number and string are the notification id and channel id passed to the library
        // builder.
        val builder = PlayerNotificationManager.Builder(
            context,
            45881,
            "com.lorberia.thrive.helpers.NOW_PLAYING"
        )

        builder.apply {
            setChannelNameResourceId(R.string.notification_channel)
            setChannelDescriptionResourceId(R.string.notification_channel_description)
            setMediaDescriptionAdapter(DescriptionAdapter(mediaController))
            setNotificationListener(notificationListener)
        }
        // All builder settings must come before build(). The calls after it configure the built
        // manager.
        notificationManager = builder.build()
        notificationManager.apply {
            setMediaSessionToken(sessionToken)
            setSmallIcon(R.drawable.ic_heartbeat)
            setColor(Color.WHITE)
            setColorized(true)
            setUseFastForwardAction(false)
            setUseNextAction(false)
            setUsePreviousAction(false)
            setUseRewindAction(false)
        }
    }

    fun hideNotification() {
        // With no player attached, the library takes the notification down.
        notificationManager.setPlayer(null)
    }

    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    private inner class DescriptionAdapter(private val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * These two fields remember which icon URI the cached bitmap belongs to.
         */
        var currentIconUri: Uri? = null
        var currentBitmap: Bitmap? = null

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            controller.sessionActivity

        override fun getCurrentContentText(player: Player) =
            controller.metadata.description.subtitle?.toString()

        /**
         * The title falls back to an empty string, while the subtitle may stay null.
         */
        override fun getCurrentContentTitle(player: Player) =
            controller.metadata.description.title?.toString() ?: ""

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val iconUri = controller.metadata.description.iconUri
            // Example: a first call with URI A stores A, starts a load and returns null. A later
            // call with A after the load returns the cached bitmap. A switch to URI B starts a new
            // load.
            return if (currentIconUri != iconUri || currentBitmap == null) {

                // Cache the bitmap for the current song so that successive calls to
                // `getCurrentLargeIcon` don't cause the bitmap to be recreated.
                currentIconUri = iconUri
                serviceScope.launch {
                    // A null URI leaves the bitmap null and skips onBitmap, so later calls start
                    // the load again. For a non-null URI, the bitmap is drawn from the
                    // ic_heartbeat resource.
                    currentBitmap = iconUri?.let {
                        resolveUriAsBitmap(R.drawable.ic_heartbeat)
                    }
                    currentBitmap?.let { callback.onBitmap(it) }
                }
                // Returning null means no large icon is shown until onBitmap delivers one.
                null
            } else {
                currentBitmap
            }
        }

        private suspend fun resolveUriAsBitmap(drawableInt: Int): Bitmap? {
            // Loading runs on the IO dispatcher, and the result resumes on the Main scope that
            // launched it.
            return withContext(Dispatchers.IO) {
                loadDrawableBitmap(drawableInt)
            }
        }
    }

    /**
     * Draws the drawable (vector or bitmap) at its own size; null when it cannot be loaded.
     */
    private fun loadDrawableBitmap(resId: Int): Bitmap? =
        ContextCompat.getDrawable(context, resId)?.toBitmap()

}
