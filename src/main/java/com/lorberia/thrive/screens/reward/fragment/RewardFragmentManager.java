/*
 * Turns a flat list of user rewards into the reward fragments to show. processUserRewards first
 * retags quiz, next-task and page-read rewards as TASK. It then groups rewards by the prefix of
 * their reference type and by reward type, merging duplicates by adding their quantities.
 * getFragments walks those groups: enabled STREAK rewards share one fragment, while each enabled
 * reward of any other group gets a fragment of its own. RewardFragmentFactory builds every
 * fragment, and its exceptions pass through to the caller.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.util.Log;

import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewardFragmentManager {

    /**
     * Fragments come out in HashMap iteration order of reference types and reward types, not in
     * the order of userRewards. Example: TASK rewards of two enabled types give two fragments,
     * while two STREAK rewards give one.
     */
    public static List<FragmentBaseReward> getFragments(List<UserReward> userRewards, UserGameProgress userGameProgress, int rank) throws Exception {
        List<FragmentBaseReward> fragmentBaseRewards = new ArrayList<>();
        List<UserReward> selectedRewardTypes;
        Map<RewardReferenceType, Map<RewardType, UserReward>> rewardsMap = processUserRewards(userRewards);
        Iterator<RewardReferenceType> referenceTypeIterator = rewardsMap.keySet().iterator();
        FragmentBaseReward fragmentBaseReward;
        while (referenceTypeIterator.hasNext()) {
            RewardReferenceType rewardReferenceType = referenceTypeIterator.next();
            selectedRewardTypes = new ArrayList<>();
            if (RewardReferenceType.STREAK.equals(rewardReferenceType)) {
                // Streak rewards are shown together in a single fragment
                if (Utils.isStreakFrontEnabledInConfig(StreakType.MEDITATION)) {
                    // The streak fragment is always built with WATER as its reward type, whatever
                    // types the grouped rewards have.
                    RewardType rewardType = RewardType.WATER;
                    Map<RewardType, UserReward> rewardTypeMap = rewardsMap.get(rewardReferenceType);
                    Iterator<RewardType> rewardTypeIterator = rewardTypeMap.keySet().iterator();
                    while (rewardTypeIterator.hasNext()) {
                        UserReward userReward = rewardTypeMap.get(rewardTypeIterator.next());
                        if (Utils.isRewardFrontEnabledInConfig(userReward.getRewardType()))
                            selectedRewardTypes.add(userReward);
                    }

                    // The fragment is created even when no streak reward passed the config check,
                    // so the list handed over can be empty.
                    fragmentBaseReward = getRewardFragment(rewardReferenceType, rewardType, selectedRewardTypes, userGameProgress, rank);
                    fragmentBaseRewards.add(fragmentBaseReward);
                }
            } else {
                Map<RewardType, UserReward> rewardTypeMap = rewardsMap.get(rewardReferenceType);
                Iterator<RewardType> rewardTypeIterator = rewardTypeMap.keySet().iterator();
                while (rewardTypeIterator.hasNext()) {
                    UserReward userReward = rewardTypeMap.get(rewardTypeIterator.next());
                    // Rewards whose type is disabled in config are dropped without a fragment.
                    if (Utils.isRewardFrontEnabledInConfig(userReward.getRewardType())) {
                        selectedRewardTypes.add(userReward);
                        // selectedRewardTypes holds just this one reward when the factory is
                        // called.
                        fragmentBaseReward = getRewardFragment(rewardReferenceType, userReward.getRewardType(), selectedRewardTypes, userGameProgress, rank);
                        fragmentBaseRewards.add(fragmentBaseReward);
                        selectedRewardTypes.clear();
                    }
                }
            }
        }

        return fragmentBaseRewards;
    }

    private static FragmentBaseReward getRewardFragment(RewardReferenceType rewardReferenceType, RewardType rewardType, List<UserReward> rewards, UserGameProgress userGameProgress, int rank) throws Exception {
        return RewardFragmentFactory.fragmentFactory(rewardReferenceType, rewardType, rewards, userGameProgress, rank);
    }

    private static Map<RewardReferenceType, Map<RewardType, UserReward>> processUserRewards(List<UserReward> userRewards) {
        Map<RewardReferenceType, Map<RewardType, UserReward>> rewardsMap = new HashMap<>();

        // userRewards must be non-null. Each element is retagged before grouping so that its new
        // reference type decides the group.
        for (UserReward userReward : userRewards) {
            processUserRewards(userReward);
            // The grouping key is the prefix from getFormatted, so reference types that share a
            // prefix before the first underscore land in the same group.
            if (!rewardsMap.containsKey(getFormatted(userReward.getRewardReferenceType()))) {
                rewardsMap.put(getFormatted(userReward.getRewardReferenceType()), new HashMap<>());
            }
            Map<RewardType, UserReward> rewardMap = rewardsMap.get(getFormatted(userReward.getRewardReferenceType()));

            if (!rewardMap.containsKey(userReward.getRewardType())) {
                rewardMap.put(userReward.getRewardType(), userReward);
            } else {
                UserReward existingReward = rewardMap.get(userReward.getRewardType());
                existingReward.setQuantity(existingReward.getQuantity() + userReward.getQuantity());
            }
        }
        Log.i("TAG", "processUserRewards: REWARD MAP " + rewardsMap);
        return rewardsMap;
    }

    private static RewardReferenceType getFormatted(RewardReferenceType rewardReferenceType) {
        // Takes the part of the constant name before the first underscore and looks it up as a
        // constant. A name A_B maps to A, and a name without an underscore maps to itself. A
        // prefix that is not a constant makes valueOf throw IllegalArgumentException.
        return RewardReferenceType.valueOf(rewardReferenceType.toString().split("_")[0]);
    }

    /**
     * Overwrites the reference type with TASK for quiz-answered, next-task and page-read events
     * and leaves every other reward unchanged. The event type must be non-null, or equals throws.
     */
    private static void processUserRewards(UserReward userReward) {
        RewardEventType rewardEventType = userReward.getRewardEventType();
        Log.i("TAG", "processUserRewards: " + userReward.getRewardEventType());
        if (rewardEventType.equals(RewardEventType.QUIZ_ANSWERED) ||
                rewardEventType.equals(RewardEventType.NEXT_TASK) ||
                rewardEventType.equals(RewardEventType.PAGE_READ)) {
            userReward.setRewardReferenceType(RewardReferenceType.TASK);
        }
    }
}
