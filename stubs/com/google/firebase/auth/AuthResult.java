/*
 * Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served here): the outcome
 * of a successful sign-in or link, carrying the signed-in user.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
