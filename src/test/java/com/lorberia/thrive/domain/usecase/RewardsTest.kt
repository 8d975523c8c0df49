/*
 * Feeds one fixed list of rewards through GameUtil.processRewards into a map, then checks what
 * GameUtil.giveReward adds to a GameSession for a task event. The first test checks how rewards
 * are picked and summed; the second checks how a streak counter decides which streak reward is
 * paid.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.models.course.TaskEventType
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.Reward
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardEventType.PAGE_READ
import com.lorberia.thrive.models.game.RewardEventType.QUIZ_ANSWERED
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardReferenceType.COURSE
import com.lorberia.thrive.models.game.RewardReferenceType.STREAK
import com.lorberia.thrive.models.game.RewardReferenceType.TASK
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.RewardType.GEM
import com.lorberia.thrive.models.game.RewardType.WATER
import com.lorberia.thrive.models.game.RewardType.XP
import com.lorberia.thrive.models.game.UserStreak
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rewards a game session collects for a task event and for streaks (GameUtil with RewardUtil). */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {

    /**
     * referenceID is empty by default; the streak rewards carry their streak length in it as text
     * ("2", "3").
     */
    private fun reward(id: String, ref: RewardReferenceType, event: RewardEventType, type: RewardType, quantity: Int, referenceID: String = "") =
        Reward(referenceType = ref, id = id, type = type, quantity = quantity, eventType = event, referenceID = referenceID)

    /**
     * processRewards fills the map it is given, and this one map then serves every giveReward call
     * in the test.
     */
    private val rewardMap = HashMap<String, List<Reward>>().also {
        GameUtil.processRewards(listOf(
            reward("water", TASK, PAGE_READ, WATER, 5),
            reward("water", COURSE, PAGE_READ, WATER, 3),
            reward("xp", TASK, PAGE_READ, XP, 10),
            reward("gem", TASK, PAGE_READ, GEM, 1),
            reward("meditation", TASK, RewardEventType.MEDITATION_COMPLETION, WATER, 20),
            reward("streak2", STREAK, QUIZ_ANSWERED, XP, 7, "2"),
            reward("streak3", STREAK, QUIZ_ANSWERED, XP, 9, "3")), it)
    }

    /**
     * Maps reward id to quantity, so rewards merged under one id show as a single sum.
     */
    private fun GameSession.quantities() = userRewards.mapValues { it.value.quantity }

    @Test
    fun anEventCollectsItsTaskAndCourseRewardsMergedByIdWithoutDisabledTypes() {
        val session = GameSession()
        GameUtil.giveReward(session, TaskEventType.PAGE_READ, rewardMap)
        // The task water (5) and the course water (3) share the id "water", giving 8. The gem
        // reward for the same event is expected to be absent, and the meditation reward belongs to
        // another event.
        assertEquals(mapOf("water" to 8, "xp" to 10), session.quantities())
    }

    @Test
    fun aStreakEarnsTheRewardOfItsNewLengthAndAWrongAnswerResetsIt() {
        // The quiz streak starts at 2.
        val session = GameSession(streakCount = linkedMapOf("QUIZ_ANSWERED" to UserStreak(counter = 2)))
        GameUtil.giveReward(session, TaskEventType.QUIZ_CORRECT, rewardMap)
        // The counter moves to 3, so only streak3's 9 XP is paid, not streak2's.
        assertEquals(mapOf("streak3" to 9), session.quantities())
        assertEquals(3, session.streakCount["QUIZ_ANSWERED"]!!.counter)

        GameUtil.giveReward(session, TaskEventType.QUIZ_WRONG, rewardMap)
        // A wrong answer adds nothing, and the reward already collected stays.
        assertEquals(mapOf("streak3" to 9), session.quantities())
        // The wrong answer sets the counter back to 0.
        assertEquals(0, session.streakCount["QUIZ_ANSWERED"]!!.counter)
    }
}
