/*
 * Stand-in for Cloud Firestore's SnapshotMetadata (Firestore is not served here): the in-memory
 * store has no offline cache, so a snapshot never comes from one.
 */
package com.google.firebase.firestore;

public class SnapshotMetadata {

    SnapshotMetadata() {
    }

    public boolean isFromCache() {
        return false;
    }
}
