package com.lorberia.thrive.screens.home

import com.ixlatro.server.SurveyServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home makes the signed-in user known to the survey service (the SDK the app initialised) and gets the triggers. */
@RunWith(RobolectricTestRunner::class)
class SurveyUserTest {

    @Test
    fun homeCreatesSurveyUserAndFetchesTriggers() {
        val before = SurveyServer.received().size
        SignedInHome.open()

        val calls = SurveyServer.received().drop(before)
        val user = calls.single { it.startsWith("POST /api/v1/user {") }
        assertTrue(user, user.contains("external_id=u1") && user.contains("access_id=thrive-local-access-id"))
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /api/v1/user/triggers") })
        assertTrue(calls.toString(), calls.any { it.startsWith("POST /api/v1/user/app-open") })
    }
}
