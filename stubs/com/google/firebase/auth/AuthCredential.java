/*
 * Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served here): the
 * Google account a sign-in or link refers to, as read by GoogleAuthProvider.getCredential.
 */
package com.google.firebase.auth;

import android.net.Uri;

public class AuthCredential {
    final String account;
    final String email;
    final String name;
    final Uri photoUrl;

    AuthCredential(String account, String email, String name, Uri photoUrl) {
        this.account = account;
        this.email = email;
        this.name = name;
        this.photoUrl = photoUrl;
    }
}
