/*
 * Builds a notification with AtomNotificationManager and fires its tap intent. The test checks
 * that the tap starts SplashScreenActivity, then runs the splash with that intent until it logs
 * the click. Finally it fires the dismissal intent and checks the logged dismissal event.
 * Analytics events are read from Robolectric's captured log under the tag "Analytics".
 */
package com.lorberia.thrive.helpers

import android.content.Intent
import android.os.Looper
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A notification's tap opens the splash with its extras, which the splash reports; its dismissal reaches the receiver. */
@RunWith(RobolectricTestRunner::class)
class AtomNotificationManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the message of every Analytics log line that contains the event name.
     */
    private fun analytics(event: String) =
        ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.contains(event) }

    @Test
    fun tapOpensSplashWithExtrasAndDismissalIsTracked() {
        // An empty seed, then the servers are started before the splash is built.
        TestSeed.json("{}")
        Driver.startServers()
        // The title, type and id given here are the values the analytics lines must carry.
        val notification = AtomNotificationManager.createNotification(
            app, "Time for your ritual", "Plant a tree today", "reminder_notification", false, "ritual_reminder", 2
        )

        notification.contentIntent.send()
        // Robolectric records the activity intent that the pending intent started instead of
        // launching it.
        val tap: Intent = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, tap.component!!.className)
        // The splash is built with the tap's intent, so it sees the notification extras.
        Robolectric.buildActivity(SplashScreenActivity::class.java, tap).setup()
        // The click is logged asynchronously, so the test polls before reading it.
        waitFor { analytics("uC_notificationClicked").isNotEmpty() }
        val clicked = analytics("uC_notificationClicked").single()
        // The log line is the assertion message, so a failure shows what was actually logged.
        assertTrue(clicked, clicked.contains("notificationId=2") && clicked.contains("notificationText=Time for your ritual")
                && clicked.contains("notificationType=ritual_reminder"))

        notification.deleteIntent.send()
        // Runs the pending main-looper work so the dismissal is handled before the log is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that the dismissal was logged exactly once.
        val dismissed = analytics("uA_notificationDismissed").single()
        assertTrue(dismissed, dismissed.contains("notificationId=2") && dismissed.contains("notificationType=ritual_reminder"))
    }
}
