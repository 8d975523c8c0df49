/*
 * Robolectric tests that open the day's article a3 from the home calendar of SignedInHome's user
 * and walk its content flow through a Driver. openArticle adds DOCS, the task a3 with the given
 * flow and any extra documents to the SignedInHome seed, then opens the article and waits for its
 * first page; toQuiz moves on to the quiz. Page by page, the tests check the navigation header
 * (back button, step bar, progress bar and skip button) and the rules of the quiz and input pages.
 * They also check what ending or leaving the flow writes: task responses, day progress, the day
 * completion map, the user journey and the rewards.
 */
package com.lorberia.thrive.screens.content

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The content flow of the day's article, opened from the calendar of SignedInHome's user: the pages of FLOW (every
 * page type an article flow can hold), the header, the answers, and what the end of the flow stores.
 */
@RunWith(RobolectricTestRunner::class)
class ContentFlowTest {

    /**
     * Taken once, when the test class instance is created, unlike the getters in the other test
     * classes.
     */
    private val db = FirebaseFirestore.getInstance()

    /** The seeded user's article "Why habits" (a3) carrying [content], opened from the home calendar. */
    private fun openArticle(content: String = FLOW, vararg docs: Pair<String, String>): Driver {
        val seed = JSONObject(File(SignedInHome.SEED).readText())
        val firestore = seed.getJSONObject("firestore")
        // Each DOCS entry is copied over the seed and replaces any document at the same path.
        val added = JSONObject(DOCS)
        for (key in added.keys()) firestore.put(key, added.get(key))
        // The content is stored as a string holding the flow's JSON, not as a nested object.
        firestore.put("tasks/a3", JSONObject().put("referenceId", "a3").put("content", content))
        // Extra documents go in last, so they can also replace anything added above.
        for ((path, json) in docs) firestore.put(path, JSONObject(json))
        val driver = SignedInHome.open(seed.toString())
        // Drops the errors collected during startup, so later takeErrors() calls report only the
        // test's own steps.
        driver.takeErrors()
        driver.step("click \"Why habits\"")
        assertTrue(driver.top() is ContentFlowActivity)
        driver.find("Small steps")
        return driver
    }

    /**
     * The cast fails once the top screen is no longer the content flow, so use this only while the
     * flow is open.
     */
    private val Driver.header get() = (top() as ContentFlowActivity).contentFlowBinding.navigationHeader

    /** Through the six content pages and past the video page by its skip button. */
    private fun Driver.toQuiz() = apply {
        // Six Next clicks go from $start through p_tit to video_1; skip then follows the video's
        // action to quiz_1.
        repeat(6) { step("click Next") }
        step("click btn_skip")
        find("Which is easier?")
    }

    /**
     * Splits at the first slash: "userJourneys/uja" reads document uja of collection userJourneys.
     */
    private fun doc(path: String) = db.collection(path.substringBefore('/')).document(path.substringAfter('/')).get().result

    private fun dayProgress() = db.collection("userProgress").document("u1").collection("userDayProgress").get().result.documents

    /** The user's day today, counted from the seeded start date 2024-01-01. */
    private fun today() = ChronoUnit.DAYS.between(LocalDate.of(2024, 1, 1), LocalDate.now()) + 1

    @Test
    fun aFullRunShowsEveryPageThenSavesAnswersAndProgressAndOpensTheRewards() {
        val driver = openArticle()
        assertEquals(View.INVISIBLE, driver.header.llBtnBack.visibility)
        val pages = listOf(
            listOf("Small steps", "Start tiny."), listOf("Image text", "With a picture."),
            listOf("Centred", "In the middle."), listOf("Small image", "A small one."),
            listOf("Text image", "Text first."), listOf("Text image text", "Sub title", "Around it."),
        )
        for ((index, texts) in pages.withIndex()) {
            texts.forEach { driver.find(it) }
            // Each content page's progress value, 1 to 6 in FLOW, must drive both the step bar and
            // the progress bar, out of six steps.
            assertEquals(6, driver.header.pbSteps.max)
            assertEquals(index + 1, driver.header.pbSteps.step)
            assertEquals(index + 1, driver.header.progressBar.progress)
            assertEquals(View.GONE, driver.header.btnSkip.visibility)
            driver.step("click Next")
        }

        // The video page alone shows skip, which takes its action's next node.
        driver.find("A short film")
        // Only the video node sets showSkipButton.
        assertEquals(View.VISIBLE, driver.header.btnSkip.visibility)
        driver.step("click btn_skip")
        driver.find("Which is easier?")
        // In the quiz section the step bar restarts, with its own maximum of 5 and the quiz's
        // progress of 1.
        assertEquals(5, driver.header.pbSteps.max)
        assertEquals(1, driver.header.pbSteps.step)

        // Two minutes is the correct choice and leads to quizResult_right. Next then goes to
        // quizInput_1 and on to textQuiz_1, whose Done marks completion and ends the flow.
        driver.step("click \"Two minutes\"")
        driver.step("click Check")
        driver.find("Correct")
        driver.step("click Next")
        driver.step("type et_answer two minutes of breathing")
        driver.step("click cv_action_button")
        driver.find("Make it concrete")
        driver.step("type et_answer I pour coffee")
        driver.step("click Done")
        driver.settle(3.0)

        // The answers, keyed by node.
        val answers = JSONObject(doc("taskResponses/ja_a3").get("data") as String)
        // The quiz node keeps the chosen value and its correctness; the input node keeps the typed
        // text.
        assertEquals("Two minutes", answers.getJSONObject("quiz_1").getString("selected"))
        assertTrue(answers.getJSONObject("quiz_1").getBoolean("isCorrect"))
        assertEquals("two minutes of breathing", answers.getJSONObject("quizInput_1").getString("answer"))

        // Today's progress holds the article; the day's meditation is still open, so the day is partial.
        val day = dayProgress().single()
        assertEquals(today(), day.get("offset"))
        assertEquals(setOf("a3"), (day.get("tasks") as Map<*, *>).keys)
        // The completion map is keyed by the day number as a string, for example "11" on day 11.
        assertEquals("PARTIAL", (doc("userProgress/u1").get("dayCompletionMap") as Map<*, *>)[today().toString()])
        // The journey must record the article as completed, together with the day number it was
        // completed on.
        assertEquals(listOf("a3"), doc("userJourneys/uja").get("tasksCompleted"))
        assertEquals(today(), doc("userJourneys/uja").get("lastCompletedOnOffset"))

        // Two page reads (the last page sends none, so it counts as one) of 2 water, and the completion's 15 XP once.
        val rewards = driver.top() as RewardActivity
        // associate keeps one entry per rewardID, so expecting 4 for r_page means the two page
        // reads arrive as one reward of 4, not as two rewards of 2.
        val given = rewards.intent.getParcelableArrayListExtra<UserReward>(RewardActivity.KEY_INTENT_USER_REWARDS)!!
        assertEquals(mapOf("r_page" to 4, "r_done" to 15), given.associate { it.rewardID to it.quantity })
        val quantities = doc("userGameProgress/g1").get("rewardQty") as Map<*, *>
        // These totals hold only if the seeded game progress starts both types at zero; the cancel
        // test checks that XP is 0 when no run completes.
        assertEquals(4L, quantities["WATER"])
        assertEquals(15L, quantities["XP"])
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun aQuizChoiceIsHighlightedAndItsNextNamesTheResultPage() {
        val driver = openArticle().toQuiz()
        // The highlight is the tint on the choice label's parent; null means no tint list is set.
        fun tint(choice: String) = (driver.find(choice).parent as View).backgroundTintList?.defaultColor

        // Nothing chosen: a toast, and the quiz stays.
        driver.step("click Check")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_option_selected), ShadowToast.getTextOfLatestToast())
        driver.find("Which is easier?")

        driver.step("click \"Two minutes\"")
        driver.step("click \"An hour\"")
        // Only the latest choice is highlighted, and the earlier one loses its tint.
        assertEquals(SELECTED, tint("An hour"))
        assertNull(tint("Two minutes"))
        driver.step("click Check")
        // The wrong choice leads to quizResult_wrong.
        driver.find("Incorrect")
        driver.find("Too much.")

        // Back returns to the quiz, where a new choice can be made and checked.
        driver.step("click ll_btn_back")
        driver.step("click \"Two minutes\"")
        assertEquals(SELECTED, tint("Two minutes"))
        driver.step("click Check")
        driver.find("Correct")
        driver.find("Tiny wins.")
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun aCorrectAnswerShowsItsQuizReward() {
        // An extra XP reward of 5 for the quiz event on task a3, which the result page must show
        // as +5 XP.
        val driver = openArticle(FLOW, "rewards/r_quiz" to """{"id": "r_quiz", "referenceID": "a3", "referenceType": "TASK",
            "referenceIDType": "a3::TASK", "eventType": "QUIZ_ANSWERED", "type": "XP", "quantity": 5}""").toQuiz()
        driver.step("click \"Two minutes\"")
        driver.step("click Check")
        driver.find("Correct")
        assertEquals("+5 XP", (driver.find("tv_current_reward") as TextView).text.toString())
    }

    @Test
    fun aTapOnAPageWithoutTapToNavigateLeavesItWhereItIs() {
        val driver = openArticle()
        // Two Next clicks land on p_centred, the third page.
        repeat(2) { driver.step("click Next") }
        val page = driver.find("root_view")
        // A down and an up at the same instant, at the right edge of the screen and 1 px from the
        // top, act as one tap; the page and step 3 must stay.
        val right = RuntimeEnvironment.getApplication().resources.displayMetrics.widthPixels - 1f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, action, right, 1f, 0))
        }
        driver.settle(1.0)
        driver.find("In the middle.")
        assertEquals(3, driver.header.pbSteps.step)
    }

    @Test
    fun anEmptyAnswerKeepsTheUserOnTheInputPage() {
        val driver = openArticle().toQuiz()
        driver.step("click \"Two minutes\"")
        driver.step("click Check")
        driver.step("click Next")
        val answer = driver.find("et_answer") as EditText
        val button = driver.find("cv_action_button")
        // Taps with touch events rather than performClick, because performClick runs the click
        // listener even on a disabled view, while a touch on a disabled view does not.
        fun tap() {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                button.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
            }
            driver.settle(1.0)
        }

        // Both an empty text and spaces alone must keep the button disabled and the user on the
        // input page.
        for (text in listOf("", "   ")) {
            answer.setText(text)
            assertFalse(button.isEnabled)
            tap()
            driver.find("Your tiny habit?")
        }
        answer.setText("breathe")
        assertTrue(button.isEnabled)
        tap()
        driver.find("Make it concrete")
        // The text quiz's button waits for an answer too.
        assertFalse(driver.find("btn_action").isEnabled)
        driver.step("type et_answer coffee")
        assertTrue(driver.find("btn_action").isEnabled)
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun backRetracesThePagesAndLeavesFromTheFirst() {
        val driver = openArticle()
        driver.step("click Next")
        driver.step("click Next")
        driver.find("Centred")
        // From the third page, back is visible.
        assertEquals(View.VISIBLE, driver.header.llBtnBack.visibility)

        // Each back steps one page and lowers the step by one.
        driver.step("click ll_btn_back")
        driver.find("Image text")
        assertEquals(2, driver.header.pbSteps.step)
        driver.step("click ll_btn_back")
        driver.find("Small steps")
        assertEquals(1, driver.header.pbSteps.step)
        assertEquals(View.INVISIBLE, driver.header.llBtnBack.visibility)

        // No question: back on the first page leaves the flow, and nothing is stored.
        driver.step("back")
        assertTrue(driver.top() is HomeActivity)
        assertTrue(dayProgress().isEmpty())
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun cancelLeavesWithoutSavingAnswersProgressOrRewards() {
        val driver = openArticle().toQuiz()
        driver.step("click \"Two minutes\"")
        driver.step("click Check")
        driver.find("Correct")

        // Cancel leaves the flow after a correct quiz answer, before any completion.
        driver.step("click ll_btn_cancel")
        driver.settle(2.0)
        assertTrue(driver.top() is HomeActivity)
        // Nothing from the run may be stored: no response document, no day progress, an empty
        // completed list, and XP still at 0.
        assertFalse(doc("taskResponses/ja_a3").exists())
        assertTrue(dayProgress().isEmpty())
        assertEquals(emptyList<Any>(), doc("userJourneys/uja").get("tasksCompleted"))
        assertEquals(0L, (doc("userGameProgress/g1").get("rewardQty") as Map<*, *>)["XP"])
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun theDayBecomesCompleteWhenTheArticleIsItsLastOpenTask() {
        // The day's meditation (m3) was done earlier today.
        val day = today()
        // The seeded day document is named d plus the day number, for example d11 with offset 11
        // on day 11, and already holds m3. ONE_PAGE's Done completes a3 at once.
        val driver = openArticle(
            ONE_PAGE,
            "userProgress/u1/userDayProgress/d$day" to """{"id": "d$day", "offset": $day, "tasks": {"m3": {"id": "m3",
                "journeyId": "jm", "journeySectionId": "jm3", "rank": 1, "title": "Breathe", "type": "MEDITATION",
                "journeySectionRank": 3}}}"""
        )
        driver.step("click Done")
        driver.settle(3.0)

        assertTrue(driver.top() is RewardActivity)
        // The article must be added beside m3 in the same day document; with no task left open,
        // the day must be marked COMPLETE.
        assertEquals(setOf("m3", "a3"), (dayProgress().single().get("tasks") as Map<*, *>).keys)
        assertEquals("COMPLETE", (doc("userProgress/u1").get("dayCompletionMap") as Map<*, *>)[day.toString()])
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    /**
     * SELECTED's hex literal is a Long because it exceeds the Int range; toInt keeps the same 32
     * bits, the form of the ARGB colour int the view reports. In FLOW and ONE_PAGE, "${'$'}"
     * yields the literal $start and $finish names, and each choice or action names its next node.
     * In FLOW only textQuiz_1's Done sets isMarkCompletion; in ONE_PAGE it is the single Done.
     */
    companion object {
        /** RoundedIconButton's tint for the chosen answer (light mode). */
        private const val SELECTED = 0xFFCCCCCC.toInt()

        /** The article's rewards (a page read, its completion) and the first level, which the rewards screen shows. */
        private val DOCS = """{
            "rewards/r_page": {"id": "r_page", "referenceID": "a3", "referenceType": "TASK", "referenceIDType": "a3::TASK",
                               "eventType": "PAGE_READ", "type": "WATER", "quantity": 2, "rewardTypeURI": "ic_water", "rewardURI": "ic_chest"},
            "rewards/r_done": {"id": "r_done", "referenceID": "a3", "referenceType": "TASK", "referenceIDType": "a3::TASK",
                               "eventType": "COMPLETION", "type": "XP", "quantity": 15, "rewardTypeURI": "ic_xp", "rewardURI": "ic_chest"},
            "levels/l1": {"number": 1, "title": "Seedling", "targetRewardType": "XP", "rangeMin": 0, "rangeMax": 99}
        }"""

        /** Every page type an article flow holds: six content pages, a video with skip, a quiz, its results, inputs. */
        private val FLOW = """{"flow": {
            "${'$'}start": {"type": "text", "progress": 1, "data": {"contentTitle": "Small steps", "content": "Start tiny.",
                "actions": [{"label": "Next", "next": "p_image", "taskEventType": "PAGE_READ"}]}},
            "p_image": {"type": "imageText", "progress": 2, "data": {"contentTitle": "Image text", "imageId": "ic_sapling",
                "content": "With a picture.", "actions": [{"label": "Next", "next": "p_centred"}]}},
            "p_centred": {"type": "imageTextCentred", "progress": 3, "data": {"contentTitle": "Centred", "imageId": "ic_sapling",
                "content": "In the middle.", "actions": [{"label": "Next", "next": "p_small"}]}},
            "p_small": {"type": "smallImageText", "progress": 4, "data": {"contentTitle": "Small image", "imageId": "ic_sapling",
                "content": "A small one.", "actions": [{"label": "Next", "next": "p_textimage"}]}},
            "p_textimage": {"type": "textImage", "progress": 5, "data": {"contentTitle": "Text image", "imageId": "ic_sapling",
                "content": "Text first.", "actions": [{"label": "Next", "next": "p_tit"}]}},
            "p_tit": {"type": "textImageText", "progress": 6, "data": {"contentTitle": "Text image text", "contentSubTitle": "Sub title",
                "imageId": "ic_sapling", "content": "Around it.", "actions": [{"label": "Next", "next": "video_1"}]}},
            "video_1": {"type": "video", "showSkipButton": true, "data": {"title": "A short film", "imageDescription": "Watch or skip",
                "videoUri": "v.mp4", "action": {"label": "Next", "next": "quiz_1"}}},
            "quiz_1": {"type": "quiz", "progress": 1, "data": {"question": "Which is easier?", "subHeader": "Pick one",
                "action": {"label": "Check"}, "choices": [
                {"value": "An hour", "next": "quizResult_wrong", "taskEventType": "QUIZ_WRONG", "isCorrect": false},
                {"value": "Two minutes", "next": "quizResult_right", "taskEventType": "QUIZ_CORRECT", "isCorrect": true}]}},
            "quizResult_right": {"type": "quizResult", "progress": 2, "data": {"isAnswerCorrect": true, "contentTitle": "Correct",
                "content": "Tiny wins.", "actions": [{"label": "Next", "next": "quizInput_1"}]}},
            "quizResult_wrong": {"type": "quizResult", "progress": 2, "data": {"isAnswerCorrect": false, "contentTitle": "Incorrect",
                "content": "Too much.", "actions": [{"label": "Next", "next": "quizInput_1"}]}},
            "quizInput_1": {"type": "quizInput", "progress": 3, "data": {"question": "Your tiny habit?",
                "action": {"label": "Next", "next": "textQuiz_1"}}},
            "textQuiz_1": {"type": "textQuiz", "progress": 4, "data": {"header": "Make it concrete",
                "questions": [{"question": "After I ...", "questionType": "FILL_BLANK"}],
                "action": {"label": "Done", "next": "${'$'}finish", "isMarkCompletion": true}}}
        }}"""

        /** A one-page article that completes the task. */
        private val ONE_PAGE = """{"flow": {"${'$'}start": {"type": "text", "progress": 1, "data": {"contentTitle": "Small steps",
            "content": "Start tiny.", "actions": [{"label": "Done", "next": "${'$'}finish", "taskEventType": "COMPLETION",
            "isMarkCompletion": true}]}}}}"""
    }
}
