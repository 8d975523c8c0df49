/*
 * Stand-in for Cloud Firestore's Source (Firestore is not served here): the in-memory store has no
 * offline cache, so every source reads the same store.
 */
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER
}
