/*
 * Stand-in for Cloud Firestore's SetOptions (Firestore is not served here): merge() makes set()
 * merge the given fields into an existing document (nested maps too) instead of replacing it.
 */
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
