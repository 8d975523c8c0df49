package com.lorberia.thrive.store.game;

/**
 * Holder of the streak definitions; one instance per process.
 */
public class StreakStore {
    private static StreakStore streakStore;

    public static synchronized StreakStore getInstance() {
        if (streakStore == null) {
            streakStore = new StreakStore();
        }
        return streakStore;
    }
}
