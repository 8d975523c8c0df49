/*
 * Stand-in for Cloud Functions' FirebaseFunctionsException (firebase-functions is not served here):
 * why a callable failed, e.g. "NOT_FOUND" for a callable that does not exist.
 */
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {

    FirebaseFunctionsException(String message) {
        super(message);
    }
}
