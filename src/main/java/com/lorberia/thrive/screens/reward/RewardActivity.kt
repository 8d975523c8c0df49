package com.lorberia.thrive.screens.reward

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ActivityRewardBinding
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.getTaskType
import com.lorberia.thrive.domain.model.level.LevelModel
import com.lorberia.thrive.domain.model.level.targetQuantity
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.StreakType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.reward.fragment.FragmentBaseReward
import com.lorberia.thrive.screens.reward.fragment.FragmentRewardXP
import com.lorberia.thrive.screens.reward.fragment.RewardFragmentManager
import com.lorberia.thrive.store.game.UserGameProgressStore
import dagger.hilt.android.AndroidEntryPoint
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import javax.inject.Inject

/**
 * Shows the rewards of a finished task one page per reward group (water, XP and level, gems,
 * streak week, daily chest), with the user's game header and confetti. Next moves to the following
 * page; on the last page it closes the screen.
 */
@AndroidEntryPoint
class RewardActivity : Hilt_RewardActivity<RewardViewModel>() {

    @Inject
    lateinit var eventManager: IEventManager

    private lateinit var binding: ActivityRewardBinding
    private var rewardFragments: List<FragmentBaseReward> = emptyList()
    private var isLevelIncreased = false

    override fun getViewModelClass(): Class<RewardViewModel> = RewardViewModel::class.java

    override fun setChildContentView(
        savedInstanceState: Bundle?,
        mainContainer: LinearLayout,
        addToParent: Boolean
    ) {
        binding = ActivityRewardBinding.inflate(layoutInflater, mainContainer, addToParent)
    }

    override fun onCreate(instance: Bundle?, viewModel: RewardViewModel) {
        val userRewards: List<UserReward> =
            intent.getParcelableArrayListExtra(KEY_INTENT_USER_REWARDS) ?: arrayListOf()
        val rank = intent.getLongExtra(ContentFlowActivity.KEY_INTENT_SELECTED_TASK_RANK, 0L).toInt()
        // RewardHelper stores the progress with the new totals before it opens this screen.
        val userGameProgress = requireNotNull(mPreferenceUtils.getUserGameProgress())

        // The finished task counts as completed; a rule it matches presents its interaction (a
        // feedback page or a bottom sheet) after the habit.
        intent.getParcelableExtra<BaseTaskModel>(ContentFlowActivity.KEY_JOURNEYTASKMODEL)?.let {
            eventManager.trackEventAndLaunchInteraction(ContentFlowActivity.EVENT_TASK_COMPLETED + it.getTaskType(), this)
        }
        binding.btnNext.setOnClickListener { showNextReward() }
        binding.btnNext.setButtonEnable(false)
        binding.progressBar.visibility = View.VISIBLE

        // The XP total decides the level, which the XP page and the header show.
        val xp = userGameProgress.rewardQty?.get(RewardType.XP.toString()) ?: 0L
        viewModel.levelStore.getLevelInformationByRewardQty(xp) { levelModel ->
            if (levelModel != null) onLevelFetched(levelModel, userGameProgress)
            showRewards(userRewards, userGameProgress, rank)
        }
    }

    /**
     * A level above the stored one is a level-up: the new level is kept in the progress, locally
     * and remotely. The XP page reads the level and the flag from the preferences.
     */
    private fun onLevelFetched(levelModel: LevelModel, userGameProgress: UserGameProgress) {
        isLevelIncreased = levelModel.number > userGameProgress.level
        mPreferenceUtils.setUserLevel(levelModel)
        mPreferenceUtils.setLevelIncreased(isLevelIncreased)
        if (isLevelIncreased) {
            userGameProgress.level = levelModel.number
            userGameProgress.levelID = levelModel.id
            mPreferenceUtils.setUserGameProgress(userGameProgress)
            viewModel.userGameProgressStore.updateUserLevel(
                levelModel.number, levelModel.id, requireNotNull(userGameProgress.id),
                object : UserGameProgressStore.OnCompleteListener {
                    override fun onComplete() {}
                    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress) {}
                    override fun onRewardUpdateComplete(qty: Long, userReward: UserReward) {}
                    override fun onRewardsUpdateComplete(userRewards: Map<String, Long>) {}
                    override fun onRewardsStreaksUpdateComplete(
                        userRewards: Map<String, Long>,
                        userStreaks: Map<String, UserStreak>
                    ) {}
                    override fun onRewardStreakUpdateComplete(
                        userRewards: Map<String, Long>,
                        userStreak: UserStreak
                    ) {}
                    override fun onLevelUpdateComplete(level: Int) {}
                })
        }
        updateGameHeader(levelModel, userGameProgress)
    }

    private fun updateGameHeader(levelModel: LevelModel, userGameProgress: UserGameProgress) =
        with(binding.viewGameHeader) {
            val rewardQty = userGameProgress.rewardQty
            val xp = rewardQty?.get(RewardType.XP.toString()) ?: 0L
            // Progress inside the current level against its target, e.g. "30/100".
            val levelProgress = (xp - levelModel.rangeMin).toInt()
            tvGameProgressLevel.text = "${userGameProgress.level}"
            pbLevel.max = levelModel.targetQuantity
            pbLevel.progress = levelProgress
            tvCurrentTargetXp.text = "$levelProgress/${levelModel.targetQuantity}"

            cvGem.visibility =
                if (Utils.isRewardFrontEnabledInConfig(RewardType.GEM)) View.VISIBLE else View.GONE
            tvGameProgressGem.text = "${rewardQty?.get(RewardType.GEM.toString()) ?: 0}"
            cvWater.visibility =
                if (Utils.isRewardFrontEnabledInConfig(RewardType.WATER)) View.VISIBLE else View.GONE
            tvGameProgressWater.text = "${rewardQty?.get(RewardType.WATER.toString()) ?: 0}"

            llTvGameStreakCount.visibility =
                if (Utils.isStreakFrontEnabledInConfig(StreakType.MEDITATION)) View.VISIBLE else View.GONE
            tvGameStreakCount.text =
                "${userGameProgress.userStreaks?.get(StreakType.MEDITATION.toString())?.counter ?: 0}"
        }

    private fun showRewards(userRewards: List<UserReward>, userGameProgress: UserGameProgress, rank: Int) {
        binding.progressBar.visibility = View.GONE
        rewardFragments = RewardFragmentManager.getFragments(userRewards, userGameProgress, rank)
        // Nothing enabled to show: the screen has no page to offer.
        if (rewardFragments.isEmpty()) {
            finish()
            return
        }

        binding.vpReward.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = rewardFragments[position]
            override fun getCount(): Int = rewardFragments.size
        }
        binding.vpReward.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onRewardShown(position)
            }
        })
        binding.btnNext.setButtonEnable(true)
        onRewardShown(0)
        celebrate()
    }

    /**
     * The last page's button closes the screen; a level-up page gets its own confetti.
     */
    private fun onRewardShown(position: Int) {
        binding.btnNext.setButtonLabel(
            getString(if (position == rewardFragments.size - 1) R.string.reward_screen_finish else R.string.reward_screen_next)
        )
        if (position > 0 && isLevelIncreased && rewardFragments[position] is FragmentRewardXP) {
            celebrate()
        }
    }

    private fun showNextReward() {
        val current = binding.vpReward.currentItem
        if (current < rewardFragments.size - 1) {
            binding.vpReward.currentItem = current + 1
        } else {
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Confetti falls from above the top edge across the whole width; the view must be laid out
     * first, so the burst is posted.
     */
    private fun celebrate() = binding.kvLevelUp.post {
        binding.kvLevelUp.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12, 5f))
            .setPosition(-50f, binding.kvLevelUp.width + 50f, -50f, -50f)
            .streamFor(300, 3000L)
    }

    companion object {
        const val KEY_INTENT_USER_REWARDS = "INTENT_USER_REWARDS"
        const val KEY_INTENT_REWARDS = "INTENT_REWARDS"
    }
}
