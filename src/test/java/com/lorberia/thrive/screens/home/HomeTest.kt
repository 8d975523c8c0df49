package com.lorberia.thrive.screens.home

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.CourseCompletionActivity
import com.lorberia.thrive.screens.home.account.FragmentAccountHome
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewBindingFragment
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachIntro
import com.lorberia.thrive.screens.share.ShareBottomSheetFragment
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset

/** Home shell (tabs, game header, referral), the day roll-over of the section ranks and the journey's completion. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun tabsSwitchTheirFragmentAndHeaderShowsGameProgress() {
        val driver = HomeUser.open()
        val home = driver.top() as HomeActivity

        assertEquals("2", driver.text("tv_game_progress_level"))
        assertEquals("30/149", driver.text("tv_current_target_xp"))
        for ((item, fragment) in listOf(
            R.id.action_game to FragmentGame::class.java,
            R.id.action_habit_coach to FragmentHabitCoachIntro::class.java,
            R.id.action_profile to FragmentAccountHome::class.java,
            R.id.action_home to CalendarDailyViewBindingFragment::class.java
        )) {
            driver.step("nav " + home.resources.getResourceEntryName(item))
            assertEquals(fragment, home.supportFragmentManager.findFragmentById(R.id.fl_home)!!.javaClass)
        }
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun giftOpensReferralSheetWhoseShareStartsChooser() {
        val driver = HomeUser.open()
        val home = driver.top() as HomeActivity

        driver.step("click iv_reward")
        assertTrue(home.supportFragmentManager.findFragmentByTag("share") is ShareBottomSheetFragment)
        driver.find("tv_share").performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details"))
    }

    @Test
    fun newDayAdvancesSectionRanksOnceOnly() {
        // Day 4 begins with both journeys on section 3 and a task of it done.
        val driver = HomeUser.open(day = 4, rank = 3, tasksCompleted = true)

        assertEquals("Day 4", driver.text("tv_title"))
        assertEquals(listOf(4L, 4L), HomeUser.ranks())
        assertEquals("Make it easy", driver.text("tv_header", under = "rv_articleList"))
        // The app started again the same day moves nothing on.
        HomeUser.launch()
        assertEquals(listOf(4L, 4L), HomeUser.ranks())
    }

    @Test
    fun dayAlreadyInCompletionMapKeepsSectionRanks() {
        HomeUser.open(day = 4, rank = 3, tasksCompleted = true, completed = mapOf("1" to "COMPLETE", "2" to "COMPLETE", "4" to "PARTIAL"))

        assertEquals(listOf(3L, 3L), HomeUser.ranks())
    }

    @Test
    fun lastSectionDoneOpensCourseCompletionWhoseRestartGoesHome() {
        // Day 5 follows the journeys' last section (4), done.
        val driver = HomeUser.open(day = 5, rank = 4, tasksCompleted = true, until = { it.top() is CourseCompletionActivity })

        driver.step("click tv_restart_course")
        driver.await { it.top() is HomeActivity && it.text("tv_title") == "Day 5" }
        assertEquals(listOf(1L, 1L), HomeUser.ranks())
        assertEquals(listOf("ja1", "jm1"), HomeUser.sectionIds())
        assertEquals("Start small", driver.text("tv_header", under = "rv_articleList"))
        // The restarted journey's reward is offered on this first load.
        driver.await { runCatching { it.find("Claim") }.isSuccess }
    }
}

/**
 * The set-up user of src/test/resources/home-user.json on day [day] of the journeys, with what the home screen needs
 * beyond it: first and fourth sections, levels, the daily goal with its milestone content, a few tasks done.
 */
internal object HomeUser {

    private const val ADDED = """{
      "journeys/ja/journeySections/ja1": {"rank": 1, "tasks": {"a1": {"id": "a1", "title": "Start small", "durationMin": 2, "rank": 1}}},
      "journeys/jm/journeySections/jm1": {"rank": 1, "tasks": {"m1": {"id": "m1", "title": "Arrive", "durationMin": 5, "rank": 1}}},
      "journeys/ja/journeySections/ja4": {"rank": 4, "tasks": {
        "a4": {"id": "a4", "title": "Make it easy", "durationMin": 3, "rank": 1},
        "a5": {"id": "a5", "title": "Track it", "durationMin": 2, "rank": 2},
        "a6": {"id": "a6", "title": "Never miss twice", "durationMin": 3, "rank": 3}}},
      "journeys/jm/journeySections/jm4": {"rank": 4, "tasks": {"m4": {"id": "m4", "title": "Body scan", "durationMin": 7, "rank": 1}}},
      "userProgress/u1/userDayProgress/3": {"offset": 3, "tasks": {
        "a3": {"id": "a3", "type": "ARTICLE", "journeyId": "ja", "journeySectionId": "ja3", "journeySectionRank": 3, "title": "Why habits", "rank": 1}}},
      "userProgress/u1/userDayProgress/4": {"offset": 4, "tasks": {
        "a4": {"id": "a4", "type": "ARTICLE", "journeyId": "ja", "journeySectionId": "ja4", "journeySectionRank": 4, "title": "Make it easy", "rank": 1}}},
      "userGameProgress/g1": {"id": "g1", "uid": "u1", "level": 2, "levelID": "l2", "rewardQty": {"WATER": 0, "XP": 130, "GEM": 5}},
      "levels/l1": {"number": 1, "targetRewardType": "XP", "rangeMin": 0, "rangeMax": 99},
      "rewards/r_course": {"id": "r_course", "referenceID": "jm", "referenceType": "COURSE", "eventType": "COURSE_CREATION",
        "type": "XP", "quantity": 5, "description": "Journey restarted", "rewardTypeURI": "ic_xp", "rewardURI": "ic_chest"},
      "levels/l2": {"number": 2, "targetRewardType": "XP", "rangeMin": 100, "rangeMax": 249},
      "goals/daily": {"type": "DAILY", "targetRewardType": "WATER", "title": "Meditate today", "goalURI": "ic_chest", "targetQuantity": 20},
      "tasks/milestone_daily": {"referenceId": "daily",
        "content": "{\"flow\":{\"${'$'}start\":{\"type\":\"text\",\"data\":{\"contentTitle\":\"Your daily chest\",\"content\":\"Collect 20 water a day to open it.\",\"actions\":[]}}}}"}
    }"""

    /**
     * Starts the app from its launcher for the user on day [day] with both journeys on section [rank]
     * ([tasksCompleted]: a task of it done), days [completed] in the completion map, a guest when [guest].
     */
    fun open(
        day: Int = 4,
        rank: Int = day,
        tasksCompleted: Boolean = false,
        completed: Map<String, String> = mapOf("1" to "COMPLETE", "2" to "COMPLETE", "3" to "PARTIAL"),
        guest: Boolean = false,
        until: (Driver) -> Boolean = { it.top() is HomeActivity && it.has("tv_header", under = "rv_articleList") }
    ): Driver {
        val seed = JSONObject(File("src/test/resources/home-user.json").readText())
        val firestore = seed.getJSONObject("firestore")
        val added = JSONObject(ADDED)
        added.keys().forEach { firestore.put(it, added.get(it)) }
        val start = JSONObject().put("\$timestamp", "${LocalDate.now(ZoneOffset.UTC).minusDays(day - 1L)}T00:00:00Z")
        firestore.getJSONObject("users/u1").put("startDate", start)
        firestore.getJSONObject("userProgress/u1").put("startDate", start).put("dayCompletionMap", JSONObject(completed))
        for ((userJourney, journey) in listOf("uja" to "ja", "ujm" to "jm")) {
            firestore.getJSONObject("userJourneys/$userJourney").put("activeJourneySectionRank", rank)
                .put("activeJourneySectionId", "$journey$rank")
                .put("tasksCompleted", org.json.JSONArray(if (tasksCompleted) listOf("${journey[1]}$rank") else listOf()))
        }
        if (guest) seed.put("auth", JSONObject().put("currentUser", JSONObject().put("uid", "u1").put("anonymous", true)))
        TestSeed.json(seed.toString())
        // Every device has an id; Robolectric starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        return launch(until)
    }

    /** Starts the app from its launcher on the seeded data, until [until] holds. */
    fun launch(
        until: (Driver) -> Boolean = { it.top() is HomeActivity && it.has("tv_header", under = "rv_articleList") }
    ): Driver {
        val driver = Driver()
        driver.launch()
        driver.await(until)
        return driver
    }

    private fun userJourneys() =
        listOf("uja", "ujm").map { FirebaseFirestore.getInstance().collection("userJourneys").document(it).get().result }

    /** The active section ranks of the article and meditation journeys. */
    fun ranks() = userJourneys().map { it.get("activeJourneySectionRank") }

    fun sectionIds() = userJourneys().map { it.get("activeJourneySectionId") }
}

/** Lets time pass until [done] holds (at most about 60 s of the app's time). */
internal fun Driver.await(done: (Driver) -> Boolean) {
    repeat(120) {
        if (done(this)) return
        settle(0.5)
    }
    check(done(this)) { "the app did not get there; on top: ${top()}, errors: ${takeErrors()}" }
}

/** Whether a view with id [id] is on screen, inside the view with id [under] when given. */
internal fun Driver.has(id: String, under: String? = null) = runCatching { text(id, under) }.isSuccess

/** The text of the first view with id [id] on screen, inside the view with id [under] when given. */
internal fun Driver.text(id: String, under: String? = null): String {
    val root = if (under != null) find(under) else top()!!.window.decorView
    val view = root.findViewById<TextView>(root.resources.getIdentifier(id, "id", root.context.packageName))
    check(view != null && view.isShown) { "no $id on screen" }
    return view.text.toString()
}
