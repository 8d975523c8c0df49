package com.lorberia.thrive.screens.reward.fragment;

import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;

import java.util.List;

/**
 * Picks the reward page for one group of rewards. Streak rewards share one page; course rewards
 * are the day's chest; every other reward gets the page of its type.
 */
public class RewardFragmentFactory {

    public static FragmentBaseReward fragmentFactory(RewardReferenceType rewardReferenceType, RewardType rewardType,
                                                     List<UserReward> rewards, UserGameProgress userGameProgress,
                                                     int rank) throws Exception {
        if (RewardReferenceType.STREAK.equals(rewardReferenceType)) {
            return FragmentRewardStreak.getInstance(rewards, userGameProgress, rank);
        }

        // Outside streaks the manager hands over exactly one reward per call.
        UserReward userReward = rewards.get(0);
        if (RewardReferenceType.COURSE.equals(rewardReferenceType)) {
            return FragmentRewardDaily.getInstance(userReward, rank);
        }

        switch (rewardType) {
            case XP:
                return FragmentRewardXP.getInstance(userReward, userGameProgress, rank);
            case WATER:
                return FragmentRewardWater.getInstance(userReward, userGameProgress, rank);
            case GEM:
                return FragmentRewardGem.getInstance(userReward, userGameProgress, rank);
            default:
                throw new Exception("No reward page for " + rewardReferenceType + " / " + rewardType);
        }
    }
}
