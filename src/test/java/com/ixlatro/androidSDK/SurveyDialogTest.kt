/*
 * Tests the survey dialog the SDK opens for a no-code trigger bound to the sign-in activity.
 * survey() seeds a three-question survey, starts the servers, initialises the SDK again, creates
 * user u1, waits for the triggers request and then for a showing dialog. The tests then click
 * through the dialog by visible text and check the requests the survey server logged. The field
 * before is shared by these helpers: calls() only sees requests logged after survey() took its
 * snapshot, so traffic from earlier tests does not count.
 */
package com.ixlatro.androidSDK

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixlatro.server.SurveyServer
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The survey dialog a trigger opens: each answer goes to the survey service, then completion or dismissal. */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogTest {

    /**
     * Start index into SurveyServer.received(), set in survey() just before the user is created;
     * until then it is 0 and calls() returns the whole log.
     */
    private var before = 0
    private fun calls() = SurveyServer.received().drop(before)
    /**
     * The space and brace follow the path directly, so posts("survey/user/") matches only the
     * answer posts and not survey/user/mark-complete or survey/user/dismiss.
     */
    private fun posts(path: String) = calls().filter { it.startsWith("POST /api/v1/$path {") }

    /**
     * Reads the question text now on screen; the tests wait on it changing to know the dialog
     * moved to the next question.
     */
    private fun Dialog.heading() = findViewById<TextView>(R.id.tvHeading).text.toString()

    private fun Dialog.click(text: String) {
        // Depth-first search from the decor view for the first shown TextView whose text equals
        // text exactly; isShown keeps hidden labels of other questions from matching, and the !!
        // below fails the test when no label matches instead of clicking nothing.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text && view.isShown) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(window!!.decorView)!!.performClick()
    }

    /** The survey of the no-code trigger bound to the sign-in screen, shown there for user u1; [rules] are the first question's. */
    private fun survey(rules: String = "[]"): Dialog {
        val theme = """{"bg_color": "#FFFFFF", "border_color": "#CCCCCC", "text_color": "#222222",
                        "highlight_color": "#2E7D32", "cta_text_color": "#FFFFFF", "option_bg_color": "#F5F5F5"}"""
        // q1 is single-select with the caller's rule_sets, q2 is multi-select and needs its Next
        // call-to-action, q3 is a scale with end labels; show_thanks_card is false, so no thanks
        // card is shown after the last answer.
        TestSeed.json(
            """{"survey": {
              "nocode_triggers": [{"trigger_name": "signin_seen", "trigger_activity_name": "screens.signin.SignInActivity"}],
              "surveys": {"signin_seen": {
                "survey": {"survey_id": "s1", "group_id": "g1", "show_thanks_card": false, "survey_theme": $theme},
                "questions": [
                  {"question_id": "q1", "question_type": "single_select_feedback", "question_order": 1, "rule_sets": $rules,
                   "question_text": "What brought you here?", "properties": {"options": [
                     {"option_text": "Sleep", "_id": "o1", "order": 1}, {"option_text": "Focus", "_id": "o2", "order": 2}]}},
                  {"question_id": "q2", "question_type": "multi_select_feedback", "question_order": 2, "cta_text": "Next",
                   "question_text": "What do you use?", "properties": {"options": [
                     {"option_text": "Meditations", "_id": "o3", "order": 1}, {"option_text": "Articles", "_id": "o4", "order": 2},
                     {"option_text": "The forest", "_id": "o5", "order": 3}]}},
                  {"question_id": "q3", "question_type": "scale_feedback", "question_order": 3,
                   "question_text": "How calm do you feel?", "properties": {"labels": {"left": "Not", "right": "Very"}}}]}}}}"""
        )
        Driver.startServers()
        // The SDK registers its lifecycle callbacks once per process (a static flag that outlives an earlier test's
        // Application), so the app's IxlaTroSDK.init is repeated on this Application.
        ActivityLifecycleCallback.registered = false
        IxlaTroSDK.init(RuntimeEnvironment.getApplication())
        // Taken after init but before createUser, so the triggers request that creating the user
        // leads to is counted by calls().
        before = SurveyServer.received().size
        IxlaTroSDK.getSdkManager(RuntimeEnvironment.getApplication()).createUser("u1")
        // The sign-in activity is built only once the triggers request is in the log.
        waitFor { calls().any { it.startsWith("GET /api/v1/user/triggers") } }

        Robolectric.buildActivity(SignInActivity::class.java).setup()
        // The dialog appears after setup() returns, so the main looper is idled until
        // ShadowDialog's latest dialog is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun answersGoToServiceThenSurveyIsCompleted() {
        val dialog = survey()
        assertEquals("What brought you here?", dialog.heading())

        // A single-select choice moves on by itself; no call-to-action is clicked on q1.
        dialog.click("Focus")
        waitFor { dialog.heading() == "What do you use?" }
        assertEquals("What do you use?", dialog.heading())
        dialog.click("Meditations")
        dialog.click("The forest")
        dialog.click("Next")
        waitFor { dialog.heading() == "How calm do you feel?" }
        assertEquals("How calm do you feel?", dialog.heading())
        dialog.click("4")
        waitFor { !dialog.isShowing }

        // Three answers are expected in order: Focus for q1, Meditations and The forest for q2,
        // scale value 4 for q3.
        val answers = posts("survey/user/")
        assertEquals(calls().toString(), 3, answers.size)
        assertTrue(answers[0], answers[0].contains("question_id=q1") && answers[0].contains("\"option_text\":\"Focus\""))
        // The unchosen Articles must not appear, so only the clicked options of the multi-select
        // are sent.
        assertTrue(answers[1], answers[1].contains("question_id=q2") && answers[1].contains("\"option_text\":\"Meditations\"")
                && answers[1].contains("\"option_text\":\"The forest\"") && !answers[1].contains("Articles"))
        assertTrue(answers[2], answers[2].contains("question_id=q3") && answers[2].contains("scale_value=4"))
        assertTrue(calls().toString(), posts("survey/user/mark-complete").single().contains("survey_id=s1"))
        // Finishing the survey posts both mark-complete and dismiss, each exactly once for s1.
        assertTrue(calls().toString(), posts("survey/user/dismiss").single().contains("survey_id=s1"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anAnswerNoRuleMatchesGoesOnToTheNextQuestion() {
        // Both rules name only Sleep, so answering Focus matches neither, no skip to question 3
        // happens and q2 follows.
        val dialog = survey("""[{"rule_type": "in_list_exact", "options": ["Sleep"], "skip_to": 3},
                                 {"rule_type": "in_list_once", "options": ["Sleep"], "skip_to": 3}]""")
        dialog.click("Focus")
        waitFor { dialog.heading() == "What do you use?" }
        assertEquals("What do you use?", dialog.heading())
    }

    @Test
    fun closingDismissesSurveyAtService() {
        val dialog = survey()

        dialog.findViewById<View>(R.id.ivClose).performClick()
        waitFor { !dialog.isShowing }

        assertTrue(calls().toString(), posts("survey/user/dismiss").single().contains("survey_id=s1"))
        // Closing early posts neither answers nor completion; dismiss is the only survey request.
        assertTrue(calls().toString(), posts("survey/user/").isEmpty() && posts("survey/user/mark-complete").isEmpty())
        assertFalse(dialog.isShowing)
    }
}
