package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.UserReward;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the configured rewards of a reference type and event (rewardMap keys as built by
 * GameUtil.processRewards, e.g. "TASK_PAGE_READ") into new UserRewards for the session.
 */
public class RewardUtil {

  /**
   * Every reward configured for the reference type and event; none when the key is absent.
   */
  public static List<UserReward> giveReward(RewardEventType rewardEventType,
      Map<String, List<Reward>> rewardMap, RewardReferenceType rewardReferenceType,
      GameSession session) {
    List<UserReward> userRewards = new ArrayList<>();
    for (Reward reward : getRewards(rewardEventType, rewardMap, rewardReferenceType)) {
      userRewards.add(toUserReward(reward));
    }
    return userRewards;
  }

  /**
   * Only the streak rewards whose referenceID is the streak length reached, e.g. "3" for a
   * three-day streak.
   */
  public static List<UserReward> giveRewardForStreak(int streakCount,
      RewardEventType rewardEventType, Map<String, List<Reward>> rewardMap,
      RewardReferenceType rewardReferenceType, GameSession session) {
    List<UserReward> userRewards = new ArrayList<>();
    for (Reward reward : getRewards(rewardEventType, rewardMap, rewardReferenceType)) {
      if (String.valueOf(streakCount).equals(reward.getReferenceID())) {
        userRewards.add(toUserReward(reward));
      }
    }
    return userRewards;
  }

  private static List<Reward> getRewards(RewardEventType rewardEventType,
      Map<String, List<Reward>> rewardMap, RewardReferenceType rewardReferenceType) {
    if (rewardEventType == null || rewardMap == null) {
      return new ArrayList<>();
    }
    List<Reward> rewards = rewardMap.get(rewardReferenceType + "_" + rewardEventType);
    return rewards == null ? new ArrayList<>() : rewards;
  }

  private static UserReward toUserReward(Reward reward) {
    UserReward userReward = new UserReward();
    userReward.setRewardID(reward.getId());
    userReward.setRewardType(reward.getType());
    userReward.setQuantity(reward.getQuantity());
    userReward.setRewardDescription(reward.getDescription());
    userReward.setRewardEventType(reward.getEventType());
    userReward.setRewardTypeURI(reward.getRewardTypeURI());
    userReward.setRewardURI(reward.getRewardURI());
    userReward.setReferenceID(reward.getReferenceID());
    userReward.setRewardReferenceType(reward.getReferenceType());
    userReward.setCreatedAtMs(System.currentTimeMillis());
    return userReward;
  }
}
