package com.lorberia.thrive.events;

/**
 * Tells the host that the page finished in a way that earns the flow's reward.
 */
public class GiveRewardEvent {

    private final boolean isGiveReward;

    public GiveRewardEvent(boolean isGiveReward) {
        this.isGiveReward = isGiveReward;
    }

    public boolean isGiveReward() {
        return isGiveReward;
    }
}
