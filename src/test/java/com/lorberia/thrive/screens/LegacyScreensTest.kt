/*
 * Robolectric tests that launch legacy activities directly, with the intent extras those
 * activities read, on a world seeded through TestSeed with a fixed signed-in user u1. They check
 * the Firestore documents each activity writes and the activity it starts next. Each test seeds
 * first, builds its activity with Robolectric.buildActivity(...).setup(), acts through clicks, and
 * then polls with waitFor until the expected text or finishing state appears before it asserts.
 * Results come from db queries and from shadowOf(activity), whose nextStartedActivity is read
 * once, after the action that starts the next screen. No Driver is used here, so text lookup and
 * clicks go through texts, screenTexts and clickText.
 */
package com.lorberia.thrive.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.common.permission.AppPermissionsActivity
import com.lorberia.thrive.domain.model.home.FitnessTaskModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.presenter.feedabck.MeditationCompleteActivity
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.TaskType
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.course.UserCourseSection
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity
import com.lorberia.thrive.screens.tasksession.PerformHabitActivityDeprecated
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** The legacy screens opened by intent with the extras they read, each doing its work on the seeded world. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    /**
     * A getter, so each query uses the instance FirebaseFirestore holds after seeding.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * The argument is the inside of the firestore object: comma-separated "path": {...} entries
     * without outer braces, such as course joined with more entries. An empty string gives an
     * empty firestore object beside the fixed auth user.
     */
    private fun seed(firestore: String) = TestSeed.json(
        """{"auth": {"currentUser": {"uid": "u1", "email": "ann@example.com", "displayName": "Ann", "anonymous": false, "providerId": "google.com"}},
            "firestore": {$firestore}}"""
    )

    /** A course of version 1 with two sections, each with a meditation task. */
    private val course = """
        "courses/c1": {"version": "1", "duration": 7, "interval": "day", "sessionDuration": "10 min", "title": "Calm",
                       "description": "Seven calm days", "imageId": "ic_feature_meditations", "category": "HABIT_MEDITATION"},
        "courses/c1/courseSections/cs1": {"id": "cs1", "rank": 1, "tasks": {"MEDITATION": {"id": "m1", "title": "Breathe", "rank": 1}}},
        "courses/c1/courseSections/cs2": {"id": "cs2", "rank": 2, "tasks": {"MEDITATION": {"id": "m2", "title": "Relax", "rank": 2}}}"""

    private fun intent(type: Class<out Activity>) = Intent(RuntimeEnvironment.getApplication(), type)

    /** Lets the main looper and the screens' own threads run until [done] holds (or the time is up). */
    private fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        // A wall-clock deadline: the default of 10 seconds ends the wait 10 000 ms after the call.
        val end = System.currentTimeMillis() + seconds * 1000
        // Each round moves the main looper's clock on by 100 ms, then sleeps 20 ms of real time so
        // other threads can progress. On timeout it returns quietly, and the caller's assertions
        // then report the failure.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Same depth-first text collection as in the dialog tests: the text of each TextView in child
     * order, and nothing from other leaf views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts from the window's decor view, so everything the window shows counts, not only the
     * content layout.
     */
    private fun screenTexts(activity: Activity) = texts(activity.window.decorView)

    /**
     * Every user course in the store; reading result directly relies on the query task being
     * complete.
     */
    private fun userCourses() = db.collection("userCourses").get().result.documents

    @Test
    fun programMatchingCreatesUserCourseThenOpensRitualSetup() {
        seed(course)
        // The uid u1 matches the seeded auth user, which the stored course must carry.
        val user = UserModel(name = "Ann", uid = "u1")
        val activity = Robolectric.buildActivity(
            ProgramMatchingActivity::class.java,
            intent(ProgramMatchingActivity::class.java).putExtra(RitualFlowActivity.KEY_INTENT_USER, user)
        ).setup().get()

        // The screen works asynchronously, and it counts as done once it has finished after
        // starting the next screen.
        waitFor { activity.isFinishing }

        // single() fails unless exactly one user course was created.
        val created = userCourses().single()
        assertEquals("c1", created.get("courseId"))
        assertEquals("u1", created.get("uid"))
        // The ranks are sorted before the comparison because the test does not fix the query
        // order; both course ranks, 1 and 2, must be copied.
        val sections = created.reference.collection("userCourseSections").get().result.toObjects(UserCourseSection::class.java)
        assertEquals(listOf(1L, 2L), sections.map { it.rank }.sorted())
        assertEquals("TODO", sections.first().tasks!!["MEDITATION"]!!.status.toString())
        // Ritual setup must receive the new user course, matched by its document id, and the same
        // user.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RitualFlowActivity::class.java.name, next.component!!.className)
        assertEquals(created.id, next.getParcelableExtra<UserCourse>("INTENT_USER_COURSE")!!.id)
        assertEquals("u1", next.getParcelableExtra<UserModel>(RitualFlowActivity.KEY_INTENT_USER)!!.uid)
    }

    @Test
    fun courseRestartCreatesNewUserCourseCopiesReminderAndOpensHome() {
        // The screen looks the old ritual reminder up by the previous user course's id (in the reminder's uid field).
        seed(
            "$course, \"userCourses/old\": {\"id\": \"old\", \"uid\": \"u1\", \"courseId\": \"c1\", \"title\": \"Calm\"}," +
                "\"userReminders/r1\": {\"id\": \"r1\", \"uid\": \"old\", \"hour\": 7, \"min\": 30, \"location\": \"home\"}"
        )
        // The previous course, known only by its id old, which the seeded reminder's uid field
        // refers to.
        val previous = UserCourse(uid = "u1", courseId = "c1", title = "Calm").apply { id = "old" }
        val activity = Robolectric.buildActivity(
            CourseRestartActivity::class.java,
            intent(CourseRestartActivity::class.java).putExtra("INTENT_USER_COURSE", previous)
        ).setup().get()

        activity.findViewById<View>(R.id.btn_next).performClick()
        waitFor { activity.isFinishing }

        // The new course is the one document whose id is not old; single() fails if the restart
        // created none, or more than one.
        val restarted = userCourses().single { it.id != "old" }
        assertEquals("c1", restarted.get("courseId"))
        // Both seeded course sections must be copied under the new course.
        assertEquals(2, restarted.reference.collection("userCourseSections").get().result.documents.size)
        val reminders = db.collection("userReminders").get().result.documents
        // The copy must get its own id and keep the location, while its uid holds the user's u1
        // rather than the old course id.
        assertTrue(reminders.any { it.id != "r1" && it.get("location") == "home" && it.get("uid") == "u1" })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // Home must open flagged as a course restart and carry the new course.
        assertTrue(next.getBooleanExtra("INTENT_COURSE_RESTART", false))
        assertEquals(restarted.id, next.getParcelableExtra<UserCourse>("INTENT_USER_COURSE")!!.id)
    }

    @Test
    fun performHabitShowsJourneySessionAndStartsContentFlow() {
        seed(""""journeys/j1": {"title": "Calm mind", "imageId": "ic_feature_meditations", "duration": 30, "type": "MEDITATION"}""")
        // Its id t3 must come back on the next screen's intent.
        val task = FitnessTaskModel("t3", 10, 3, "Day 3", journeyId = "j1", journeySectionId = "s3", journeySectionRank = 3)
        val activity = Robolectric.buildActivity(
            PerformHabitActivity::class.java,
            intent(PerformHabitActivity::class.java)
                .putExtra("KEY_JOURNEY", "j1")
                .putExtra("KEY_JOURNEYSECTIONID", "s3")
                .putExtra("KEY_JOURNEYSECTIONRANK", 3L)
                .putExtra("KEY_JOURNEYTASKMODEL", task)
                .putExtra(ContentFlowActivity.KEY_INTENT_USER_FLOW, "meditate to grow")
        ).setup().get()

        // Waits until the journey's title has been loaded and shown.
        waitFor { "Calm mind" in screenTexts(activity) }
        // The session number shown matches the section rank 3 passed in the extras.
        assertTrue(screenTexts(activity).contains("Begin Session 3"))

        // Starting must pass on the journey id, the rank, the task and the user flow. The task
        // arrives under KEY_RECENT_TASK_IN_PROGRESS, not under the key it was sent with.
        activity.findViewById<View>(R.id.btn_start).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ContentFlowActivity::class.java.name, next.component!!.className)
        assertEquals("j1", next.getStringExtra("KEY_JOURNEY"))
        assertEquals(3L, next.getLongExtra("KEY_JOURNEYSECTIONRANK", 0))
        assertEquals("t3", next.getParcelableExtra<FitnessTaskModel>("KEY_RECENT_TASK_IN_PROGRESS")!!.id)
        assertEquals("meditate to grow", next.getStringExtra(ContentFlowActivity.KEY_INTENT_USER_FLOW))
        // The screen must close itself after it starts the content flow.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun performHabitDeprecatedListsCourseSessionsAndStartsTheNextOne() {
        seed(
            """"userCourses/uc1/userCourseSections/a": {"id": "a", "rank": 1, "tasks": {"MEDITATION": {"id": "m1", "title": "Breathe", "rank": 1, "status": "COMPLETE"}}},
               "userCourses/uc1/userCourseSections/b": {"id": "b", "rank": 2, "tasks": {"MEDITATION": {"id": "m2", "title": "Relax", "rank": 2, "status": "TODO"}}},
               "userCourses/uc1/userCourseSections/c": {"id": "c", "rank": 3, "tasks": {"MEDITATION": {"id": "m3", "title": "Rest", "rank": 3, "status": "TODO"}}}"""
        )
        // 2 * 86 400 000 ms is 172 800 000 ms, two days before now.
        val twoDaysAgo = Timestamp(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        val userCourse = UserCourse(title = "Calm", duration = 3, interval = "day", imageId = "ic_feature_meditations", startDate = twoDaysAgo).apply { id = "uc1" }
        val section = UserCourseSection(rank = 1).apply { id = "a" }
        // The task sent in is m1 from the completed section a, yet the screen must move on to m2.
        val task = Task(id = "m1", taskType = TaskType.MEDITATION, userCourseSection = section, rank = 1)
        val activity = Robolectric.buildActivity(
            PerformHabitActivityDeprecated::class.java,
            intent(PerformHabitActivityDeprecated::class.java)
                .putExtra("INTENT_USER_COURSE", userCourse)
                .putExtra("INTENT_TASK", task)
                .putExtra("INTENT_USER_COURSE_SECTION", section)
        ).setup().get()

        // Waits for the label of the next open session, number 2.
        waitFor { "Begin Session 2" in screenTexts(activity) }
        // The expected text uses a typographic apostrophe, so an ASCII apostrophe would not match.
        assertTrue(screenTexts(activity).contains("You’re on Session 2 of Calm"))

        activity.findViewById<View>(R.id.btn_start).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ContentFlowActivity::class.java.name, next.component!!.className)
        assertEquals("m2", next.getParcelableExtra<Task>("INTENT_TASK")!!.id)
        // The content flow must receive the next task itself, and the user course only as its id
        // string.
        assertEquals("uc1", next.getStringExtra("INTENT_USER_COURSE_ID"))
    }

    @Test
    fun milestoneShowsItsContentFlowAndFinishesAtTheEnd() {
        // As in the dialog video test, "${'$'}" yields the literal $start and $finish names; the
        // single text page's Done action ends the flow.
        val flow = """{"flow": {"${'$'}start": {"type": "text", "data": {"contentTitle": "Day 7", "content": "A week of calm",
            "actions": [{"label": "Done", "next": "${'$'}finish"}]}}}}"""
        // The document id ms1 differs from its referenceId milestone_7, the value sent in the
        // extra, so the task must be found by referenceId.
        seed(""""tasks/ms1": {"referenceId": "milestone_7", "content": ${JSONObject.quote(flow)}}""")
        val activity = Robolectric.buildActivity(
            MilestoneDescriptionActivity::class.java,
            intent(MilestoneDescriptionActivity::class.java).putExtra("INTENT_MILESTONE_ID", "milestone_7")
        ).setup().get()

        waitFor { "A week of calm" in screenTexts(activity) }
        assertTrue(screenTexts(activity).contains("Day 7"))
        // The label is found by its text; clickText then climbs to a clickable parent.
        clickText(activity.window.decorView, "Done")
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun meditationCompleteAsksTheQuestionAndStoresTheAnswer() {
        seed(
            """"userReminders/r1": {"id": "r1", "uid": "u1", "hour": 7, "min": 30, "location": "the park"},
               "userRules/ur1": {"uid": "u1", "ruleID": "rule1", "targetID": "tmpl1", "status": "PENDING"}"""
        )
        // "\$location" keeps a literal $location in the question; the screen must replace it with
        // the location of the user's seeded reminder, the park.
        val question = Question(
            "q1", "How calm do you feel in \$location", null, "single_option",
            mutableListOf(Choice("c1", "A Lot"), Choice("c2", "Not Much"))
        )
        val template = InteractionTemplate("tmpl1", "Meditation", "Tell us how it went", "meditation", listOf(question), null, "BOTTOM_SHEET")
        // The feedback detail's ur1 matches the seeded user rule, whose status must become
        // COMPLETED.
        val activity = Robolectric.buildActivity(
            MeditationCompleteActivity::class.java,
            intent(MeditationCompleteActivity::class.java)
                .putExtra("template", template)
                .putExtra("feedback_detail", FeedbackDetail("ur1", "tmpl1", "{}"))
                .putExtra("uid", "u1")
                .putExtra("from", "postHabit")
        ).setup().get()

        waitFor { "How calm do you feel in the park" in screenTexts(activity) }
        assertTrue(screenTexts(activity).contains("Tell us how it went"))
        // On a single-option question, one choice must be enough to store the answer and close the
        // screen.
        clickText(activity.window.decorView, "A Lot")
        waitFor { activity.isFinishing }

        // single() requires exactly one stored response, and its answers must include the chosen
        // text.
        val response = db.collection("interactionResponse").get().result.documents.single()
        assertEquals("u1", response.get("uid"))
        assertTrue(response.get("answers").toString().contains("A Lot"))
        assertEquals(RuleStatus.COMPLETED.status, db.collection("userRules").document("ur1").get().result.get("status"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appPermissionsListsPermissionsOpensSettingsAndContinuesHome() {
        seed("")
        val userCourse = UserCourse(title = "Calm").apply { id = "uc1" }
        val activity = Robolectric.buildActivity(
            AppPermissionsActivity::class.java,
            intent(AppPermissionsActivity::class.java).putExtra("userCourse", userCourse)
        ).setup().get()
        val texts = screenTexts(activity)
        assertTrue(texts.containsAll(listOf("Display over other apps", "Ignore battery optimisation", "Device admin")))
        val button = activity.findViewById<View>(R.id.btn_permission_complete)
        // The finish button starts out disabled.
        assertTrue(!button.isEnabled)

        val list = activity.findViewById<ViewGroup>(R.id.rv_permissions)
        // The first row's switch must open the system overlay-permission settings, started for a
        // result.
        list.getChildAt(0).findViewById<View>(R.id.sw_permission).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        // Returns RESULT_OK as the settings result; after this result from the first row alone,
        // the finish button must be enabled.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)

        assertTrue(button.isEnabled)
        // Finishing must open home with the same user course under the userCourse key, and close
        // this screen.
        button.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("uc1", next.getParcelableExtra<UserCourse>("userCourse")!!.id)
        assertTrue(activity.isFinishing)
    }

    /**
     * Clicks the first shown TextView whose text equals the given text exactly, searching
     * depth-first from root.
     */
    private fun clickText(root: View, text: String) {
        fun find(view: View): View? = when {
            // isShown requires the view and all its ancestors to be visible, so hidden views with
            // the same text are skipped.
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // No match fails the test, and the message names the text.
        var target = find(root) ?: throw AssertionError("no view showing $text")
        // A label often sits inside a clickable container, so the loop climbs to the first
        // clickable view. At the decor view the parent is no longer a View, so the loop stops
        // there and clicks that view, even if it is not clickable.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }
}
