/*
 * Every notification goes through builder, which makes sure its channel exists and sets the
 * heartbeat icon, the title and high priority. It also attaches a tap intent and a dismiss intent
 * that carry the same extras. The plain-text overloads add the body as expandable text, while the
 * custom overload fills a RemoteViews layout. sendNotification and removeNotification find a
 * notification by the same integer id that keys its pending intents, so callers must post and
 * cancel with the id they built it with. isNotificationsEnabled lets callers skip posting when the
 * user has turned off the app's notifications or the channel.
 */
package com.lorberia.thrive.helpers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorberia.thrive.R
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.receivers.NotificationDismissedReceiver

/**
 * Builds and posts the app's notifications. A tap opens SplashScreenActivity with the
 * notification extras (is_notification, notificationAction, notificationId, notificationTitle),
 * and dismissing one tells NotificationDismissedReceiver, with the same extras.
 */
object AtomNotificationManager {

    /**
     * Fixed ids for each kind of notification; posting again with one of these ids replaces the
     * notification already shown under it.
     */
    const val NOTIFICATION_ID_RITUAL_REMINDER_BEFORE_TIME = 1
    const val NOTIFICATION_ID_RITUAL_REMINDER = 2
    const val NOTIFICATION_ID_RITUAL_REMINDER_AFTER_TIME = 3
    const val NOTIFICATION_ID_AUDIO_COMPLETE = 4
    const val NOTIFICATION_ID_INTERVENTION = 5

    /**
     * The keys under which the extras are written; anything that reads these intents must use the
     * same strings.
     */
    private const val EXTRA_IS_NOTIFICATION = "com.lorberia.thrive.is_notification"
    private const val EXTRA_NOTIFICATION_ACTION = "com.lorberia.thrive.notificationAction"
    private const val EXTRA_NOTIFICATION_ID = "com.lorberia.thrive.notificationId"
    private const val EXTRA_NOTIFICATION_TITLE = "com.lorberia.thrive.notificationTitle"
    private const val ACTION_NOTIFICATION_DISMISSED = "com.lorberia.thrive.notification_dismissed"

    private const val DEFAULT_CHANNEL_ID = "general_notification"

    /**
     * The short form passes no action and id 0, so every notification built this way uses request
     * code 0 for its pending intents.
     */
    @JvmStatic
    fun createNotification(
        context: Context,
        title: String?,
        body: String?,
        channelId: String?,
        persistent: Boolean
    ): Notification = createNotification(context, title, body, channelId, persistent, null, 0)

    @JvmStatic
    fun createNotification(
        context: Context,
        title: String?,
        body: String?,
        channelId: String?,
        persistent: Boolean,
        action: String?,
        id: Int
    ): Notification {
        // A persistent notification is ongoing and is not removed by a tap, while a normal one is
        // removed once tapped. The body is set both as the collapsed text and as big text, so a
        // long message shows in full when expanded.
        return builder(context, title, channelId, action, id)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setOngoing(persistent)
            .setAutoCancel(!persistent)
            .build()
    }

    /**
     * Shows the title and subtitle next to the tree (a drawable name) in the given layout, which
     * has the ids tv_content, tv_sub_title and iv_tree.
     */
    @JvmStatic
    fun createNotification(
        context: Context,
        title: String?,
        subtitle: String?,
        channelId: String?,
        action: String?,
        id: Int,
        treeUri: String?,
        layoutRes: Int
    ): Notification {
        // The same layout serves as both the collapsed and the expanded view.
        val remoteViews = RemoteViews(context.packageName, layoutRes).apply {
            setTextViewText(R.id.tv_content, title)
            setTextViewText(R.id.tv_sub_title, subtitle)
            val treeRes = Utils.getDrawableResourceIdentifier(context, treeUri)
            // A result of 0 means no drawable was found for the name, so the layout keeps its own
            // image.
            if (treeRes != 0) {
                setImageViewResource(R.id.iv_tree, treeRes)
            }
        }
        // The subtitle is also set as content text for places that do not draw the custom view.
        // The decorated style keeps the system header and icon around the layout.
        return builder(context, title, channelId, action, id)
            .setContentText(subtitle)
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setAutoCancel(true)
            .build()
    }

    @JvmStatic
    fun sendNotification(context: Context, notification: Notification, id: Int) {
        // Posting with an id that is already shown replaces that notification.
        notificationManager(context).notify(id, notification)
    }

    @JvmStatic
    fun removeNotification(context: Context, id: Int) {
        notificationManager(context).cancel(id)
    }

    /**
     * False when the user turned off the app's notifications or, on Android O and later, the
     * given channel.
     */
    @JvmStatic
    fun isNotificationsEnabled(context: Context?, channelId: String?): Boolean {
        context ?: return false
        // The app-wide switch is checked first; when it is off the answer is false whatever the
        // channel says.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        // Channels exist only from Android O. A channel that has not been created yet counts as
        // enabled, for example before the first notification is posted on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
            val channel = notificationManager(context).getNotificationChannel(channelId)
            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }

    private fun builder(
        context: Context,
        title: String?,
        channelId: String?,
        action: String?,
        id: Int
    ): NotificationCompat.Builder {
        // The channel is created before its id goes to the builder, because on Android O and later
        // a notification on a channel that does not exist is not shown.
        val channel = ensureChannel(context, channelId)
        return NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_heartbeat)
            .setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent(context, title, action, id))
            .setDeleteIntent(deleteIntent(context, title, action, id))
    }

    private fun contentIntent(context: Context, title: String?, action: String?, id: Int): PendingIntent {
        val intent = Intent(context, SplashScreenActivity::class.java).apply {
            // NEW_TASK lets the activity start from outside an existing task. CLEAR_TOP brings an
            // existing splash screen to the front instead of stacking another one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putNotificationExtras(title, action, id)
            // Only the tap intent carries this flag, which tells the opened screen that it was
            // started from a notification.
            putExtra(EXTRA_IS_NOTIFICATION, true)
        }
        // The notification id is the request code, so notifications with different ids keep
        // separate pending intents and their own extras.
        return PendingIntent.getActivity(context, id, intent, Utils.getPendingIntentFlags(true))
    }

    private fun deleteIntent(context: Context, title: String?, action: String?, id: Int): PendingIntent {
        val intent = Intent(context, NotificationDismissedReceiver::class.java).apply {
            // The fixed action names the broadcast that the receiver gets.
            this.action = ACTION_NOTIFICATION_DISMISSED
            putNotificationExtras(title, action, id)
        }
        return PendingIntent.getBroadcast(context, id, intent, Utils.getPendingIntentFlags(true))
    }

    private fun Intent.putNotificationExtras(title: String?, action: String?, id: Int) {
        putExtra(EXTRA_NOTIFICATION_ACTION, action)
        putExtra(EXTRA_NOTIFICATION_ID, id)
        putExtra(EXTRA_NOTIFICATION_TITLE, title)
    }

    /**
     * Creates the channel on first use (Android O and later) and returns its id; a message without
     * a channel goes to the general one.
     */
    private fun ensureChannel(context: Context, channelId: String?): String {
        // A null or empty id falls back to the general channel; for example, a notification built
        // with channelId null is posted on "general_notification".
        val id = if (channelId.isNullOrEmpty()) DEFAULT_CHANNEL_ID else channelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = notificationManager(context)
            // A channel that already exists is not created again, so the settings the user gave it
            // are kept.
            if (manager.getNotificationChannel(id) == null) {
                // Two known channel ids get fixed names; any other id, the general one included,
                // is named with the notification_channel string.
                val name = when (id) {
                    "reminder_notification" -> "Reminders"
                    "audio_notification" -> "Meditation"
                    else -> context.getString(R.string.notification_channel)
                }
                manager.createNotificationChannel(
                    NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
        return id
    }

    private fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
