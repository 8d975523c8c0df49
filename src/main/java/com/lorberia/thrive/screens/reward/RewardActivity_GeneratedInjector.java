/*
 * Declares the one call that injects fields into a RewardActivity.
 */
package com.lorberia.thrive.screens.reward;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface RewardActivity_GeneratedInjector {
  void injectRewardActivity(RewardActivity rewardActivity);
}
