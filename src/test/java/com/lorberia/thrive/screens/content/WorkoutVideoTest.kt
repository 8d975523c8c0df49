package com.lorberia.thrive.screens.content

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.await
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/**
 * SignedInHome's user with a fitness journey: today's workout ("Move", w3) opened from the home calendar through
 * the perform-habit screen, its video page playing the file the Storage stand-in serves (workout.mp4, a clip of
 * three seconds), what the end of the video gives and stores, and the question before quitting it.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutVideoTest {

    private val db = FirebaseFirestore.getInstance()

    private fun doc(path: String) = db.collection(path.substringBefore('/')).document(path.substringAfter('/')).get().result

    /** Today's workout opened from the home calendar, its video fetched and waiting for the tap. */
    private fun openWorkout(): Driver {
        val media = Files.createTempDirectory("media").toFile().apply { deleteOnExit() }
        File("src/test/resources/workout.mp4").copyTo(File(media, "workouts/w3.mp4"))
        val seed = JSONObject(File(SignedInHome.SEED).readText()).put("storage", media.path)
        val firestore = seed.getJSONObject("firestore")
        val added = JSONObject(DOCS)
        for (key in added.keys()) firestore.put(key, added.get(key))
        firestore.getJSONObject("users/u1").getJSONObject("active").put("PRIMARY_HABIT_FITNESS", "jf")
        val driver = SignedInHome.open(seed.toString())
        driver.takeErrors()
        driver.step("click btn_launch_routine")
        assertTrue(driver.top() is PerformHabitActivity)
        driver.step("click \"Begin Session 3\"")
        assertTrue(driver.top() is ContentFlowActivity)
        return driver
    }

    @Test
    fun workoutVideoPlaysToTheEndThenGivesTheRewardAndSavesProgress() {
        val driver = openWorkout()
        // The video is fetched and prepared; it plays from the tap, and only its end finishes the workout.
        driver.step("click \"Tap to begin\"")
        assertTrue(driver.top() is ContentFlowActivity)
        assertTrue(db.collection("userRewards").get().result.isEmpty)
        driver.step("wait 2")

        driver.await { it.top() is RewardActivity }
        val given = driver.top()!!.intent.getParcelableArrayListExtra<UserReward>(RewardActivity.KEY_INTENT_USER_REWARDS)!!
        assertEquals(mapOf("r_w3" to 20), given.associate { it.rewardID to it.quantity })
        assertEquals(20L, (doc("userGameProgress/g1").get("rewardQty") as Map<*, *>)["XP"])
        assertEquals(listOf("w3"), doc("userJourneys/ujf").get("tasksCompleted"))
        val day = db.collection("userProgress").document("u1").collection("userDayProgress").get().result.documents.single()
        assertEquals(setOf("w3"), (day.get("tasks") as Map<*, *>).keys)
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun backPausesTheWorkoutAndAsksThenQuitLeavesWithoutReward() {
        val driver = openWorkout()
        driver.step("click \"Tap to begin\"")
        driver.step("back")
        driver.find("Leave this session?")
        // Paused while the question is open: the video does not reach its end.
        driver.step("wait 3")
        assertTrue(driver.top() is ContentFlowActivity)

        driver.step("click Quit")
        assertTrue(driver.top() is HomeActivity)
        assertTrue(db.collection("userRewards").get().result.isEmpty)
        assertEquals(emptyList<Any>(), doc("userJourneys/ujf").get("tasksCompleted"))
    }

    companion object {
        /** The workout's one page: the video, whose end finishes the flow. */
        private const val FLOW = """{"flow":{"${'$'}start":{"type":"exoplayer","data":{"title":"Move",
            "videoUri":"workouts/w3.mp4","isPlay":true,
            "onComplete":{"label":"","next":"${'$'}finish","taskEventType":"MEDITATION_COMPLETION","isMarkCompletion":true}}}}}"""

        private val DOCS = """{
            "journeys/jf": {"type": "FITNESS", "isDefault": true, "active": true, "title": "Fitness", "duration": 30,
                            "imageId": "ic_feature_forest"},
            "journeys/jf/journeySections/jf3": {"rank": 3, "tasks": {"w3": {"id": "w3", "title": "Move", "durationMin": 1, "rank": 1}}},
            "userJourneys/ujf": {"id": "ujf", "uid": "u1", "journeyId": "jf", "type": "FITNESS", "activeJourneySectionId": "jf3",
                                 "activeJourneySectionRank": 3, "lastCompletedOnOffset": 2, "lastVisited": 0, "tasksCompleted": [],
                                 "activePreferences": "", "duration": 30},
            "tasks/w3": {"referenceId": "w3", "content": ${JSONObject.quote(FLOW)}},
            "rewards/r_w3": {"id": "r_w3", "referenceID": "w3", "referenceType": "TASK", "referenceIDType": "w3::TASK",
                             "eventType": "MEDITATION_COMPLETION", "type": "XP", "quantity": 20, "rewardTypeURI": "ic_xp",
                             "rewardURI": "ic_chest"},
            "levels/l1": {"number": 1, "title": "Seedling", "targetRewardType": "XP", "rangeMin": 0, "rangeMax": 99}
        }"""
    }
}
