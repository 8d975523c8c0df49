/*
 * Stand-in for Cloud Firestore's EventListener (Firestore is not served here): receives a snapshot
 * when a listener is added and after every change to what it watches, on the main thread.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
