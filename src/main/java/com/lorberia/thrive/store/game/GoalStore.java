package com.lorberia.thrive.store.game;

/**
 * Holder of the goal definitions; one instance per process.
 */
public class GoalStore {
    private static GoalStore goalStore;

    public static synchronized GoalStore getInstance() {
        if (goalStore == null) {
            goalStore = new GoalStore();
        }
        return goalStore;
    }
}
