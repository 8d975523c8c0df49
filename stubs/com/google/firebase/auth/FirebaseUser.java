/*
 * Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served here): a signed-in
 * user of the in-memory FirebaseAuth. linkWithCredential() turns a guest into a Google user (fails if
 * that Google account already belongs to another user), reauthenticate() succeeds only with a
 * credential of the user's own Google account, delete() removes the user and signs it out.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String displayName;
    Uri photoUrl;
    boolean anonymous;
    String googleAccount;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName, Uri photoUrl, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return auth.reauthenticate(this, credential);
    }

    public Task<Void> delete() {
        return auth.delete(this);
    }
}
