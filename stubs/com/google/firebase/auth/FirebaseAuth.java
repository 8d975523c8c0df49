/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here): a
 * plain in-memory sign-in. signInAnonymously() gives a guest user with a fresh random uid (or keeps
 * the current guest); signInWithCredential() with a Google credential signs in the user linked to
 * that Google account, or creates one with a fresh random uid and the account's e-mail, name and
 * photo; signOut() forgets the current user. Every call returns an already finished Task.
 *
 * The Google account of a credential is read from its ID token like Google's: a JWT whose payload
 * holds "email", "sub", "name" and "picture"; the account is known by its e-mail (else "sub"; a token
 * that is no JWT is itself the account's name).
 *
 * The seed file named by the system property "thrive.seed" (com.lorberia.stubs.Seed) may give a
 * signed-in user at start, section "auth":
 *
 *   {"auth": {"currentUser": {"uid": "u1", "email": "ann@example.com", "displayName": "Ann",
 *                             "photoUrl": "https://example.com/ann.png", "anonymous": false,
 *                             "providerId": "google.com"}}}
 *
 * "anonymous" defaults to true unless "providerId" is "google.com"; a non-anonymous seeded user is
 * linked to the Google account of its e-mail. Whenever Seed.generation() changes, the users and
 * the current user start again from the seed.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lorberia.stubs.Seed;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Google account (see GoogleAuthProvider) -> the user it is linked to. */
    private final Map<String, FirebaseUser> googleUsers = new HashMap<>();
    private FirebaseUser currentUser;
    private int generation;
    private boolean loaded;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        INSTANCE.state();
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (state()) {
            return currentUser;
        }
    }

    @androidx.annotation.Nullable
    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public Task<AuthResult> signInAnonymously() {
        synchronized (state()) {
            if (currentUser == null || !currentUser.isAnonymous()) {
                currentUser = new FirebaseUser(this, newUid(), null, null, null, true);
            }
            return result(currentUser);
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        synchronized (state()) {
            FirebaseUser user = googleUsers.get(credential.account);
            if (user == null) {
                user = new FirebaseUser(this, newUid(), credential.email, credential.name, credential.photoUrl, false);
                user.googleAccount = credential.account;
                googleUsers.put(credential.account, user);
            }
            currentUser = user;
            return result(user);
        }
    }

    public void signOut() {
        synchronized (state()) {
            currentUser = null;
        }
    }

    // ---------------------------------------------------------------- used by FirebaseUser

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        synchronized (state()) {
            if (user.googleAccount != null) {
                return Tasks.forException(new FirebaseAuthException("User has already been linked to the given provider."));
            }
            if (googleUsers.containsKey(credential.account)) {
                return Tasks.forException(new FirebaseAuthException("This credential is already associated with a different user account."));
            }
            user.googleAccount = credential.account;
            user.anonymous = false;
            if (user.email == null) user.email = credential.email;
            if (user.displayName == null) user.displayName = credential.name;
            if (user.photoUrl == null) user.photoUrl = credential.photoUrl;
            googleUsers.put(credential.account, user);
            return result(user);
        }
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        synchronized (state()) {
            if (googleUsers.get(credential.account) != user) {
                return Tasks.forException(new FirebaseAuthException("The supplied credentials do not correspond to the previously signed in user."));
            }
            return Tasks.forResult(null);
        }
    }

    Task<Void> delete(FirebaseUser user) {
        synchronized (state()) {
            if (user.googleAccount != null) googleUsers.remove(user.googleAccount);
            if (currentUser == user) currentUser = null;
            return Tasks.forResult(null);
        }
    }

    // ---------------------------------------------------------------- state

    private static Task<AuthResult> result(FirebaseUser user) {
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    private static String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        return uid.toString();
    }

    /** This instance, first reset from the seed if another seed was loaded since. */
    private synchronized FirebaseAuth state() {
        int current = Seed.generation();
        if (loaded && current == generation) return this;
        loaded = true;
        generation = current;
        googleUsers.clear();
        currentUser = null;
        Object section = Seed.section("auth");
        JSONObject seeded = section instanceof JSONObject ? ((JSONObject) section).optJSONObject("currentUser") : null;
        if (seeded != null) {
            String email = seeded.has("email") ? seeded.optString("email") : null;
            String photo = seeded.has("photoUrl") ? seeded.optString("photoUrl") : null;
            boolean anonymous = seeded.optBoolean("anonymous", !"google.com".equals(seeded.optString("providerId")));
            currentUser = new FirebaseUser(this, seeded.optString("uid", newUid()), email,
                    seeded.has("displayName") ? seeded.optString("displayName") : null,
                    photo == null ? null : Uri.parse(photo), anonymous);
            if (!anonymous && email != null) {
                currentUser.googleAccount = email;
                googleUsers.put(email, currentUser);
            }
        }
        return this;
    }
}
