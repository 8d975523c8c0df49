/*
 * Drives the app on Robolectric from seeded Firestore data, then reads the saved documents back to
 * check the feedback flows. Most tests go through readArticle, which seeds a rule counting read
 * articles and its template, then completes the day's article. skipToTile then leaves the full
 * page unanswered, so home shows the rule's tile instead. The bottom-sheet test seeds through
 * GameUser.home. The day rating and the legacy form are opened directly on a seed holding little
 * more than AUTH. Assertions read whole collections, so each test expects only the documents its
 * own actions wrote.
 */
package com.lorberia.thrive.screens.feedback

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackActivity
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.await
import com.lorberia.thrive.screens.home.game.GameUser
import com.lorberia.thrive.screens.rating.RatingFeedbackActivity
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Rule-engine feedback (calendar tile, full page, answers, jumps), the day rating and the legacy feedback form. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * Reads every document of a top-level collection by taking the query task's result at once, so
     * it sees only writes the app has already made.
     */
    private fun docs(collection: String) = FirebaseFirestore.getInstance().collection(collection).get().result.documents

    /**
     * single() fails unless exactly one interaction response exists; each stored answer is taken
     * as a map, in the order it was saved.
     */
    private fun answers() = (docs("interactionResponse").single().get("answers") as List<*>).map { it as Map<*, *> }

    /**
     * SignedInHome's user, with a rule on read articles and its template, reads the day's article: the rewards
     * screen opens and presents the template after the habit.
     */
    private fun readArticle(template: String = TEMPLATE): Driver {
        // Starts from the shared seed and adds rule r1, the template whose targetID t1 the rule
        // points to, the article content of task a3 and a first level.
        val seed = JSONObject(File(SignedInHome.SEED).readText())
        seed.getJSONObject("firestore")
            .put("rules/r1", JSONObject(RULE)).put("templates/t1", JSONObject(template))
            .put("tasks/a3", JSONObject().put("referenceId", "a3").put("content", ARTICLE))
            .put("levels/l1", JSONObject("""{"number": 1, "targetRewardType": "XP", "rangeMin": 0, "rangeMax": 99}"""))
        // Opening the article and pressing its Done action finishes the flow with a marked
        // completion, so the rule's article count reaches 1 and meets its $gte 1 condition.
        val driver = SignedInHome.open(seed.toString())
        driver.step("click \"Why habits\"")
        driver.step("click Done")
        return driver
    }

    /** The post-habit page is left unanswered; home then shows the rule's tile. */
    private fun Driver.skipToTile(): Driver {
        await { top() is FeedbackActivity }
        // Back closes the feedback page without an answer, which keeps the rule ongoing.
        step("back")
        // The rewards screen may show up to three pages, each passed with btn_next; once something
        // else is on top, the loop clicks nothing more.
        repeat(3) { if (top() is RewardActivity) step("click btn_next") }
        // find throws when the tile is missing, so runCatching turns it into a condition that
        // await can poll.
        await { top() is HomeActivity && runCatching { find("tile_view") }.isSuccess }
        return this
    }

    @Test
    fun aReadArticleBringsThePageThenTheTileWhoseCrossCancelsTheRule() {
        val driver = readArticle().skipToTile()
        // Showing the tile marks the user rule as shown, while its status stays ongoing.
        val rule = docs("userRules").single()
        assertEquals(listOf("r1", "t1", "ongoing", true), listOf("ruleId", "targetID", "status", "shown").map { rule.get(it) })
        driver.find("How was it?")

        // The tile's cross cancels the rule rather than completing it, and the tile leaves home.
        driver.step("click btn_cancel")
        assertEquals("cancelled", docs("userRules").single().get("status"))
        assertTrue(runCatching { driver.find("tile_view") }.isFailure)
    }

    @Test
    fun aRequiredAnswerHoldsSubmitThenResponseIsSavedAndRuleCompleted() {
        val driver = readArticle()
        driver.await { driver.top() is FeedbackActivity }
        // Good is not the choice the jump listens for, so the required question q2 follows.
        driver.step("click Good")
        driver.find("What helped?")

        // Submitting with q2 unanswered shows the prompt and writes no response.
        driver.step("click btn_start")
        driver.find("Please answer the question before you continue.")
        assertTrue(docs("interactionResponse").isEmpty())

        driver.step("click Calm")
        driver.step("click btn_start")
        // The status turns completed once the response is saved; the optional q3 is left empty and
        // is absent from the answers, so two pairs are expected.
        driver.await { docs("userRules").single().get("status") == "completed" }
        assertEquals(listOf("t1", "u1"), docs("interactionResponse").single().let { listOf(it.get("targetID"), it.get("uid")) })
        assertEquals(listOf("How was it?" to "Good", "What helped?" to "Calm"), answers().map { it["question"] to it["answer"] })
    }

    @Test
    fun theTilesSmileyJumpsToTheCommentWhichIsSubmitted() {
        val driver = readArticle().skipToTile()
        // The tile's smileys are tagged with their choice ids; pressing bad answers q1 and opens
        // the full page.
        driver.find("tile_view").findViewWithTag<View>("bad").performClick()
        driver.await { driver.top() is FeedbackActivity }
        // The jump from q1's bad to q3 skips q2, so its required answer never holds the submit
        // below.
        assertTrue(runCatching { driver.find("What helped?") }.isFailure)

        driver.step("type viewEditText Too long")
        driver.step("click btn_start")
        driver.await { docs("interactionResponse").isNotEmpty() }
        assertEquals(listOf("Bad", "Too long"), answers().map { it["answer"] })
    }

    @Test
    fun aBottomSheetTemplateAsksOverTheRewardsWithTheRitualAndSavesTheAnswer() {
        // GameUser's two-page article gives XP, so its rewards screen stays open under the sheet.
        val driver = GameUser.home { it.put("rules/r1", JSONObject(RULE)).put("templates/t1", JSONObject(BOTTOM_SHEET)) }
        // GameUser's article has two pages, hence Next and then Finish.
        driver.step("click \"Why habits\"")
        driver.step("click Next")
        driver.step("click Finish")
        // The template's $location placeholder comes out filled, here as kitchen, and the sheet
        // opens while RewardActivity stays on top.
        driver.await { runCatching { driver.find("How calm do you feel in kitchen") }.isSuccess }
        assertTrue(driver.top() is RewardActivity)

        // One tap on a single-option sheet answers it with no separate submit; the rule then
        // completes and the sheet closes, uncovering the rewards screen's level text.
        driver.step("click \"A lot\"")
        driver.await { docs("userRules").single().get("status") == "completed" }
        assertEquals(listOf("How calm do you feel in kitchen" to "A lot"), answers().map { it["question"] to it["answer"] })
        driver.await { runCatching { driver.find("A lot") }.isFailure }
        driver.find("You're on Level 2!")
    }

    @Test
    fun dayRatingScreenSavesTextAndRating() {
        // Only the signed-in user is seeded; the rating screen reads its day and rating from the
        // intent.
        TestSeed.json("{$AUTH}")
        val driver = Driver()
        // As the calendar's rating row opens it.
        driver.step("open screens.rating.RatingFeedbackActivity day_number=4 rating=2")
        // With the feedback text empty, submit saves nothing.
        driver.step("click btn_submit")
        assertTrue(docs("userRatings").isEmpty())
        driver.step("type et_feedback Too busy today")
        // Submit is pressed once directly and once through the driver; single() below still
        // requires exactly one saved rating.
        driver.find("btn_submit").performClick()
        driver.step("click btn_submit")
        assertTrue(driver.top() !is RatingFeedbackActivity)
        // Firestore numbers come back as Long, hence 4L and 2L.
        assertEquals(listOf(4L, 2L, "Too busy today", "u1"),
            docs("userRatings").single().let { r -> listOf("dayNumber", "rating", "feedback", "uid").map { r.get(it) } })
    }

    @Test
    fun legacyFormSubmitsItsAnswersThroughFeedbackStore() {
        TestSeed.json("""{"firestore": {"feedbackForms/f1": {"title": "Your week", "questions": [
            {"id": "q1", "question": "Rate it", "questionType": "RATING"}, {"id": "q2", "question": "Anything else?", "questionType": "TEXT"}]}},
            $AUTH}""")
        // The form takes the task and the form id from the intent; f1 is the seeded form with one
        // rating and one text question.
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackFormActivity::class.java)
            .putExtra("task", Task(id = "m3", title = "Breathe")).putExtra("formID", "f1")
        val form = Robolectric.buildActivity(FeedbackFormActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Your week", form.findViewById<TextView>(R.id.tv_feedback_title).text)
        val submit = form.findViewById<View>(R.id.btn_submit)
        // Submit starts disabled; here both the rating and the text are given before it is
        // pressed.
        assertFalse(submit.isEnabled)

        form.findViewById<View>(R.id.rating_4).performClick()
        form.findViewById<EditText>(R.id.et_answer).setText("More music")
        submit.performClick()
        idle()
        assertTrue(form.isFinishing)
        val saved = docs("userFeedbacks").single()
        // uName Ann is AUTH's displayName.
        assertEquals(listOf("m3", "Breathe", "Ann", "Your week"), listOf("taskId", "taskTitle", "uName", "title").map { saved.get(it) })
        // The rating is stored as the string "4", like the text answer.
        assertEquals(listOf("4", "More music"), (saved.get("questions") as List<*>).map { (it as Map<*, *>)["answer"] })
    }

    /**
     * Each idle runs the main looper's queued tasks; repeating it three times also runs the tasks
     * that those tasks post.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    companion object {
        /**
         * The expression is itself a JSON string escaped inside this JSON, and it holds when the
         * TASK_COMPLETED_ARTICLE count is at least 1; ${'$'} puts a literal dollar sign into the
         * raw string.
         */
        private val RULE = """{"expression": "{\"TASK_COMPLETED_ARTICLE.count\": {\"${'$'}gte\": 1}}", "expiryTime": 3600000, "targetID": "t1"}"""

        /** A smiley question, a required reason and an optional comment; a bad smiley jumps to the comment. */
        private val TEMPLATE = """{"targetID": "t1", "title": "Why habits", "subTitle": "", "eventType": "article", "type": "FULL_PAGE",
            "questions": [
              {"id": "q1", "question": "How was it?", "questionType": "smiley",
               "choices": [{"id": "good", "label": "Good", "image": "ic_star"}, {"id": "bad", "label": "Bad", "image": "ic_close"}]},
              {"id": "q2", "question": "What helped?", "questionType": "single_option", "required": true,
               "choices": [{"id": "calm", "label": "Calm"}, {"id": "short", "label": "Short"}]},
              {"id": "q3", "question": "What could be better?", "questionType": "edit_text"}],
            "jumps": [{"questionId": "q1", "choiceId": "bad", "operation": "is", "jumpTo": "q3"}]}"""

        /** The bottom sheet after a habit: one question on the user's ritual place. */
        private val BOTTOM_SHEET = """{"targetID": "t1", "title": "Why habits", "subTitle": "", "eventType": "meditation",
            "type": "BOTTOM_SHEET", "questions": [{"id": "q1", "question": "How calm do you feel in ${'$'}location",
            "questionType": "single_option", "choices": [{"id": "lot", "label": "A lot"}, {"id": "little", "label": "Not much"}]}]}"""

        /**
         * A single text page whose Done action ends the flow ($finish) and marks the task
         * completed.
         */
        private val ARTICLE = """{"flow": {"${'$'}start": {"type": "text", "progress": 1, "data": {"contentTitle": "Small steps",
            "content": "Start tiny.", "actions": [{"label": "Done", "next": "${'$'}finish", "taskEventType": "COMPLETION",
            "isMarkCompletion": true}]}}}}"""

        /**
         * A bare JSON member rather than an object, so callers wrap it in braces or append it
         * inside one.
         */
        private const val AUTH = """"auth": {"currentUser": {"uid": "u1", "displayName": "Ann", "anonymous": false}}"""
    }
}
