package com.lorberia.thrive.screens.reward

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorberia.thrive.R
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.game.GameUser
import com.lorberia.thrive.screens.reward.fragment.FragmentRewardDaily
import com.lorberia.thrive.screens.reward.fragment.FragmentRewardXP
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rewards screen the content flow opens after a finished task. */
@RunWith(RobolectricTestRunner::class)
class RewardActivityTest {

    @Test
    fun aFinishedTaskShowsItsRewardPagesAndTheProgressKeepsTheNewTotals() {
        // The article's two pages: a page read (2 water), then its completion (10 XP, and the journey's chest of 5 XP).
        val driver = GameUser.home()
        driver.step("click \"Why habits\"")
        driver.step("click Next")
        driver.step("click Finish")
        driver.settle(3.0)
        val rewards = driver.top() as RewardActivity
        val given = rewards.intent.getParcelableArrayListExtra<UserReward>(RewardActivity.KEY_INTENT_USER_REWARDS)!!
            .groupBy { it.rewardType.toString() }.mapValues { (_, list) -> list.sumOf { it.quantity.toLong() } }

        // 90 XP before: level 2 (from 100 XP) is reached and stored with the new totals.
        val progress = GameUser.doc("userGameProgress/g1")
        assertEquals(90L + given.getValue("XP"), (progress.get("rewardQty") as Map<*, *>)["XP"])
        assertEquals(5L + given.getValue("WATER"), (progress.get("rewardQty") as Map<*, *>)["WATER"])
        assertEquals(2L, progress.get("level"))

        // One page per shown group (water has no page: Utils.isRewardFrontEnabledInConfig), with confetti.
        val pager = rewards.findViewById<ViewPager>(R.id.vp_reward)
        val adapter = pager.adapter as FragmentPagerAdapter
        assertEquals(setOf(FragmentRewardXP::class, FragmentRewardDaily::class),
            (0 until adapter.count).map { adapter.getItem(it)::class }.toSet())
        driver.find("You're on Level 2!")
        driver.find("Daily goal complete!")
        assertTrue(rewards.findViewById<KonfettiView>(R.id.kv_level_up).isActive())

        // Next, then Done on the last page closes the screen.
        driver.step("click Next")
        assertEquals(1, pager.currentItem)
        driver.step("click Done")
        assertTrue(driver.top() is HomeActivity)
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }
}
