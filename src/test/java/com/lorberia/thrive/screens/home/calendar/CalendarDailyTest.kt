/*
 * Checks the home's day tab for the user seeded by HomeUser. Each test opens its own Driver, so no
 * state carries from one test to the next. Views are reached by id name or by visible text, and
 * the strip and article checks read the RecyclerView adapters' lists directly. After a tap that
 * starts ContentFlowActivity, MilestoneDescriptionActivity or RatingFeedbackActivity, the test
 * awaits that activity on top before it reads the intent or views.
 */
package com.lorberia.thrive.screens.home.calendar

import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberia.thrive.R
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.screens.MilestoneDescriptionActivity
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeUser
import com.lorberia.thrive.screens.home.account.FragmentAccountHome
import com.lorberia.thrive.screens.home.adapters.ArticleListAdapter
import com.lorberia.thrive.screens.home.adapters.CalendarListAdapter
import com.lorberia.thrive.screens.home.await
import com.lorberia.thrive.screens.home.text
import com.lorberia.thrive.screens.rating.RatingFeedbackActivity
import com.lorberia.thrive.start.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home tab of a set-up user on day 4: day strip, the day's meditation and articles, milestone, rating, e-mail nudge. */
@RunWith(RobolectricTestRunner::class)
class CalendarDailyTest {

    private fun Driver.strip() = find("rv_custom_calender_date") as RecyclerView

    /**
     * Reads the adapter's articleList, so states and ids come from the data bound to the list, not
     * from drawn rows.
     */
    private fun Driver.articles() = ((find("rv_articleList") as RecyclerView).adapter as ArticleListAdapter).articleList

    /** The task the content flow was opened for. */
    private fun Driver.openedTask() =
        (top() as ContentFlowActivity).intent.getParcelableExtra<BaseTaskModel>(ContentFlowActivity.KEY_JOURNEYTASKMODEL)!!.id

    /**
     * The lock message is recognised by its custom view's tv_title reading "Locked". The null-safe
     * chain yields false when no toast was shown or the toast has no such view.
     */
    private fun lockedToastShown() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_title)?.text == "Locked"

    @Test
    fun dayStripShowsPastTodayAndLockedLaterDays() {
        val driver = HomeUser.open()

        // States are in adapter order: index 0 is day 1, so index 3 is day 4, the current day.
        val days = (driver.strip().adapter as CalendarListAdapter).list.map { it.state }
        assertEquals(listOf(State.COMPLETE, State.COMPLETE, State.PARTIAL, State.CURRENT, State.LOCKED, State.LOCKED, State.LOCKED), days)
        // Position 4 is day 5, the first locked day. The tap must only show the toast and leave
        // the title on day 4.
        driver.strip().findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertTrue(lockedToastShown())
        assertEquals("Day 4", driver.text("tv_title"))
    }

    @Test
    fun meditationCardShowsRitualAndOpensContentFlow() {
        val driver = HomeUser.open()

        // The expected header keeps a space after the line break, so the text must match exactly
        // as written.
        assertEquals("After coffee,\n I will meditate", driver.text("tv_header", under = "view_meditation"))
        driver.step("click btn_launch_routine")
        driver.await { it.top() is ContentFlowActivity }
        assertEquals("m4", driver.openedTask())
        // The default of false makes a missing extra fail the check.
        assertTrue(driver.top()!!.intent.getBooleanExtra(ContentFlowActivity.KEY_MEDITATION, false))
    }

    @Test
    fun articlesShowDoneCurrentLockedAndOnlyLockedOneStaysShut() {
        val driver = HomeUser.open()

        assertEquals(listOf(State.COMPLETE, State.CURRENT, State.LOCKED), driver.articles().map { it.state })
        // Tapping the locked article shows the toast and starts nothing, so HomeActivity stays on
        // top.
        driver.step("click \"Never miss twice\"")
        assertTrue(lockedToastShown())
        assertTrue(driver.top() is HomeActivity)
        driver.step("click \"Track it\"")
        driver.await { it.top() is ContentFlowActivity }
        assertEquals("a5", driver.openedTask())
    }

    @Test
    fun milestoneTileOpensItsDescription() {
        val driver = HomeUser.open()

        driver.step("click view_daily_chest")
        driver.await { it.top() is MilestoneDescriptionActivity }
        assertEquals("Your daily chest", driver.text("tv_content_title"))
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun ratingTheCompletedDayOpensFeedbackScreen() {
        // Keys are day numbers and values are their states. Day 4 is marked COMPLETE here, and day
        // 4 is the day_number the rating is sent for below.
        val driver = HomeUser.open(completed = mapOf("1" to "COMPLETE", "2" to "COMPLETE", "3" to "PARTIAL", "4" to "COMPLETE"))

        (driver.find("rb_rating") as RatingBar).rating = 2f
        driver.step("click btn_submit")
        driver.await { it.top() is RatingFeedbackActivity }
        // Both extras default to 0, so a missing extra cannot pass these checks.
        assertEquals(4, driver.top()!!.intent.getIntExtra("day_number", 0))
        assertEquals(2, driver.top()!!.intent.getIntExtra("rating", 0))
    }

    @Test
    fun emailNudgeTakesGuestToAccountSignIn() {
        val driver = HomeUser.open(guest = true)
        val home = driver.top() as HomeActivity

        driver.step("click tv_sign_up_now")
        // The nudge moves the bottom navigation to the profile item and puts FragmentAccountHome
        // in fl_home.
        assertEquals(R.id.action_profile, home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_home) is FragmentAccountHome)
        // Google's sign-in screen opens (and, with no Play services here, closes again at once).
        assertEquals("SignInHubActivity", driver.started.last().component!!.shortClassName.substringAfterLast('.'))
    }

    @Test
    fun choosingAnotherDayShowsThatDaysTasks() {
        val driver = HomeUser.open()

        // Position 2 is day 3, a COMPLETE past day.
        driver.strip().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // runCatching turns a failed lookup or cast during the tab's reload into false. await then
        // keeps waiting until the title and the single article a3 both show.
        driver.await { runCatching { it.text("tv_title") == "Day 3" && it.articles().map { a -> a.id } == listOf("a3") }.getOrDefault(false) }
        assertEquals(State.COMPLETE, driver.articles()[0].state)
        // On this day the header is looked up under the id tvHeader.
        assertEquals("No meditation today", driver.text("tvHeader", under = "view_meditation"))
    }
}
