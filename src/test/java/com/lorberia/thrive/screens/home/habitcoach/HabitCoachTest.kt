package com.lorberia.thrive.screens.home.habitcoach

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberia.thrive.R
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.SignedInHome.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    private fun HomeActivity.texts(id: Int): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.id == id && view is TextView && view.isShown) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(window.decorView)
        return texts
    }

    /** Home of the seeded user with the coach tab open on its connect page. */
    private fun connectPage(): HomeActivity {
        val home = SignedInHome.open()
        val navigation = home.findViewById<BottomNavigationView>(R.id.navigation)
        waitFor { navigation.isShown && navigation.menu.findItem(R.id.action_habit_coach).isVisible }
        navigation.selectedItemId = R.id.action_habit_coach
        waitFor { home.texts(R.id.tv_benefits).size > 1 }
        assertEquals(listOf("Unlimited Habits"), home.texts(R.id.vp_tv_heading))
        assertEquals(listOf("What you get", "Daily check-ins", "A plan that fits you"), home.texts(R.id.tv_benefits))

        home.findViewById<View>(R.id.btn_habit_coach_how_it_works).performClick()
        waitFor { home.texts(R.id.tv_coaching).isNotEmpty() }
        assertEquals(listOf("Make your goals actionable"), home.texts(R.id.tv_coaching))
        assertEquals(listOf("Great"), home.texts(R.id.vp_tv_heading))
        // As on a device, starting an activity that nothing resolves throws.
        shadowOf(app).checkActivities(true)
        return home
    }

    @Test
    fun introLeadsToConnectPageWhoseContactOpensWhatsApp() {
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
        shadowOf(app.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val home = connectPage()

        home.findViewById<View>(R.id.btn_contact_habit_coach).performClick()
        val chat = shadowOf(home).nextStartedActivity
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("wa.me", chat.data!!.host)
        assertTrue(ShadowLog.getLogsForTag("Intercom").none { it.msg.contains("message composer") })
    }

    @Test
    fun contactWithoutWhatsAppOpensIntercomComposer() {
        val home = connectPage()

        home.findViewById<View>(R.id.btn_contact_habit_coach).performClick()
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag("Intercom").any {
            it.msg.contains("message composer opened with \"I'm interested in working on my goals\"")
        })
    }

    @Test
    fun tabStaysHiddenBeforeTheRemotelyConfiguredDay() {
        val home = SignedInHome.open(File(SignedInHome.SEED).readText().replace("\"M3\"", "\"M4\""))
        val navigation = home.findViewById<BottomNavigationView>(R.id.navigation)
        waitFor { navigation.isShown }
        assertTrue(navigation.menu.findItem(R.id.action_game).isVisible)
        assertFalse(navigation.menu.findItem(R.id.action_habit_coach).isVisible)
    }
}
