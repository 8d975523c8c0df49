/*
 * Robolectric tests drive CustomFirebaseMessagingService directly: they hand it a notification
 * message, a reminder data message and two new tokens. They then check the outcome in the shadow
 * NotificationManager, in logcat under the tag "Analytics", and in the channels collection of the
 * in-memory Firestore. Each test first calls TestSeed.json with the state it needs, and calls
 * idle() wherever work waits on the main looper.
 */
package com.lorberia.thrive.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.lorberia.thrive.TestSeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** What the messaging service does with what Firebase Cloud Messaging hands it. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * create() runs onCreate first, and every call gives a new service, so the two token calls
     * below go through separate instances.
     */
    private fun service() = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun notificationMessagePostsNotification() {
        TestSeed.json("{}")
        service().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "A new meditation")
            putString("gcm.n.body", "Ten calm minutes are waiting")
        }))

        // single() also fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("A new meditation", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ten calm minutes are waiting", posted.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun reminderDataMessagePostsReminderWhoseDismissalReachesReceiver() {
        TestSeed.json("{}")
        // A data-only message: the title, body, id 2 and persistent flag can reach the reminder
        // only through these keys.
        service().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "tag" to "REMINDER", "id" to "2", "title" to "Time for your ritual", "body" to "After coffee, meditate",
            "action" to "ritual_reminder", "persistent" to "true"
        )).build())

        val reminder = notifications.getNotification(2)
        assertEquals(CustomFirebaseMessagingService.REMINDER_CHANNEL_ID, reminder.channelId)
        assertEquals("Time for your ritual", reminder.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(reminder.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // Firing the delete intent and idling delivers it to its receiver; the receiver's
        // analytics event is read back from logcat, and single fails unless exactly one dismissal
        // was logged.
        reminder.deleteIntent.send()
        idle()
        val dismissed = ShadowLog.getLogsForTag("Analytics").map { it.msg }.single { it.contains("uA_notificationDismissed") }
        assertTrue(dismissed, dismissed.contains("notificationId=2") && dismissed.contains("notificationType=ritual_reminder"))
    }

    @Test
    fun newTokenIsSyncedToTheUsersChannel() {
        // The seeded signed-in user u1 is what the channel query below filters on.
        TestSeed.json("""{"auth": {"currentUser": {"uid": "u1", "email": "ann@example.com", "providerId": "google.com"}}}""")
        // A device always has an Android ID; Robolectric's starts unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        fun channels() = FirebaseFirestore.getInstance().collection("channels").whereEqualTo("uid", "u1").get()
            .also { idle() }.result.documents

        service().onNewToken("token-1")
        idle()
        val created = channels().single()
        assertEquals("token-1", created.get("deviceToken"))
        assertEquals("device-1", created.get("deviceID"))

        service().onNewToken("token-2")
        idle()
        val updated = channels().single()
        // Same document id: the second token updates the existing channel instead of adding
        // another one.
        assertEquals(created.id, updated.id)
        assertEquals("token-2", updated.get("deviceToken"))
    }
}
