/*
 * Checks that with two no-code triggers seeded, one per activity, resuming the sign-in activity
 * shows only the survey bound to it. The test seeds both surveys, starts the servers, resets the
 * lifecycle-callbacks flag and initialises the SDK again, creates user u1 and waits for the
 * triggers request. It then builds SignInActivity, waits for a showing dialog and checks both its
 * heading and the request log.
 */
package com.ixlatro.androidSDK.common

import android.widget.TextView
import com.ixlatro.androidSDK.ActivityLifecycleCallback
import com.ixlatro.androidSDK.IxlaTroSDK
import com.ixlatro.androidSDK.R
import com.ixlatro.server.SurveyServer
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** On an activity's resume the SDK fetches the triggers and shows the survey of the no-code trigger bound to that activity. */
@RunWith(RobolectricTestRunner::class)
class SdkManagerImplTest {

    @Test
    fun resumeShowsTheSurveyBoundToThatActivity() {
        TestSeed.json(
            """{"survey": {
              "nocode_triggers": [{"trigger_name": "home_seen", "trigger_activity_name": "screens.home.HomeActivity"},
                                  {"trigger_name": "signin_seen", "trigger_activity_name": "screens.signin.SignInActivity"}],
              "surveys": {
                "home_seen": {"survey": {"survey_id": "s0", "group_id": "g0"}, "questions": []},
                "signin_seen": {"survey": {"survey_id": "s1", "group_id": "g1",
                    "survey_theme": {"bg_color": "#FFFFFF", "border_color": "#CCCCCC", "text_color": "#222222",
                                     "highlight_color": "#2E7D32", "cta_text_color": "#FFFFFF", "option_bg_color": "#F5F5F5"}},
                  "questions": [{"question_id": "q1", "question_type": "input_feedback", "question_order": 1,
                                 "question_text": "What brought you here?"}]}}}}"""
        )
        Driver.startServers()
        // A fresh process: the SDK registers its lifecycle callbacks once per process (a static flag that outlives
        // an earlier test's Application), so the app's IxlaTroSDK.init is repeated on this Application.
        ActivityLifecycleCallback.registered = false
        IxlaTroSDK.init(RuntimeEnvironment.getApplication())
        // Requests logged before this point, by init or earlier tests, are left out of calls().
        val before = SurveyServer.received().size
        // Bodies are cut at " {", leaving "METHOD path" strings that the checks below compare with
        // exact membership.
        fun calls() = SurveyServer.received().drop(before).map { it.substringBefore(" {") }

        IxlaTroSDK.getSdkManager(RuntimeEnvironment.getApplication()).createUser("u1")
        waitFor { "GET /api/v1/user/triggers" in calls() }

        Robolectric.buildActivity(SignInActivity::class.java).setup()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("What brought you here?", dialog.findViewById<TextView>(R.id.tvHeading).text.toString())
        // The survey is fetched by its trigger name, signin_seen.
        assertTrue(calls().toString(), "GET /api/v1/survey/user/signin_seen" in calls())
        // No request names home_seen, so the survey bound to the home activity was never fetched.
        assertTrue(calls().toString(), calls().none { it.contains("home_seen") })
    }
}
