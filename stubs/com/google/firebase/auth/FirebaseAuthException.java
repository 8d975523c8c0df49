/*
 * Stand-in for Firebase Authentication's FirebaseAuthException (firebase-auth is not served here):
 * the error of a refused link or re-authentication.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    FirebaseAuthException(String detailMessage) {
        super(detailMessage);
    }
}
