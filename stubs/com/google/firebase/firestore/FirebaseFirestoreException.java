/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreException (Firestore is not served here): the
 * error a failed write reports, e.g. "NOT_FOUND: No document to update: ..." for an update of a
 * document that does not exist.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
