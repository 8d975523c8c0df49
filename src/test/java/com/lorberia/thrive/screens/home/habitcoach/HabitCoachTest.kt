/*
 * Checks the coach tab for SignedInHome's seeded user. connectPage walks from the intro through
 * "how it works" to the connect page. It then makes unresolved activity starts throw and clears
 * earlier recorded starts, so nextStartedActivity only sees what the contact tap starts. The
 * contact goes to WhatsApp when an app handling https VIEW intents is registered, and to the
 * Intercom composer otherwise; the composer's opening is seen under the Intercom log tag. The last
 * test edits the seed to keep the tab hidden.
 */
package com.lorberia.thrive.screens.home.habitcoach

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberia.thrive.R
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.start.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The coach tab: intro pager and benefits, "how it works" to the connect page, contact by WhatsApp or Intercom. */
@RunWith(RobolectricTestRunner::class)
class HabitCoachTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun Driver.navigation() = find("navigation") as BottomNavigationView

    /** Home of the seeded user with the coach tab open on its connect page. */
    private fun connectPage(): Driver {
        val driver = SignedInHome.open()
        // With the unchanged seed, the tab is visible.
        assertTrue(driver.navigation().menu.findItem(R.id.action_habit_coach).isVisible)
        driver.step("nav action_habit_coach")
        for (text in listOf("Meet your habit coach", "Unlimited Habits", "Daily check-ins", "A plan that fits you")) {
            driver.find(text)
        }

        driver.step("click btn_habit_coach_how_it_works")
        for (text in listOf("How coaching works", "Make your goals actionable", "Great")) driver.find(text)
        // As on a device, starting an activity that nothing resolves throws.
        shadowOf(app).checkActivities(true)
        shadowOf(app).clearNextStartedActivities()
        return driver
    }

    @Test
    fun introLeadsToConnectPageWhoseContactOpensWhatsApp() {
        // A fake WhatsApp activity with an https VIEW filter lets the contact intent resolve to
        // it.
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
        shadowOf(app.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val driver = connectPage()

        driver.find("btn_contact_habit_coach").performClick()
        // nextStartedActivity returns the oldest recorded start and removes it from the record.
        val chat = shadowOf(driver.top()).nextStartedActivity
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("wa.me", chat.data!!.host)
        // With WhatsApp present, the Intercom composer is not opened.
        assertTrue(ShadowLog.getLogsForTag("Intercom").none { it.msg.contains("message composer") })
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun contactWithoutWhatsAppOpensIntercomComposer() {
        val driver = connectPage()

        driver.find("btn_contact_habit_coach").performClick()
        // A null result means no activity was started, since nothing here resolves the WhatsApp
        // intent.
        assertNull(shadowOf(driver.top()).nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag("Intercom").any {
            it.msg.contains("message composer opened with \"I'm interested in working on my goals\"")
        })
        // Home takes the first back for its exit prompt; a second one within 3 s reaches the page, which shows the intro.
        driver.step("back")
        driver.step("back")
        driver.find("Meet your habit coach")
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun tabStaysHiddenBeforeTheRemotelyConfiguredDay() {
        // Every quoted "M3" in the seed becomes "M4". With that change the game item stays visible
        // and the coach item is hidden.
        val driver = SignedInHome.open(File(SignedInHome.SEED).readText().replace("\"M3\"", "\"M4\""))

        assertTrue(driver.navigation().menu.findItem(R.id.action_game).isVisible)
        assertFalse(driver.navigation().menu.findItem(R.id.action_habit_coach).isVisible)
    }
}
