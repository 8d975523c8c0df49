/*
 * Caches the signed-in user's User profile, loaded from the Firestore "users" collection by auth
 * uid and written back through User.save and User.update. getUserData tries the default source
 * and, if that yields nothing from the local cache, retries once against the server before
 * notifying the caller. A successful update also replaces the cached user, so getUser reflects the
 * latest written object. Failures go to CrashLogger unless the caller supplies its own failure
 * listener.
 */
package com.lorberia.thrive.store.user;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.User;

public class UserStore implements OnFailureListener {
    private static UserStore instance = null;
    private User user = null;

    public interface OnCompleteListener {
        void onCompleteListener();
    }

    private UserStore() {
    }

    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }


    public static synchronized UserStore getInstance() {
        if (instance == null) {
            instance = new UserStore();
        }
        return instance;
    }

    public void createUser(User user, OnCompleteListener onCompleteListener) {
        user.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    public void updateUserAttributes(User user, OnCompleteListener onCompleteListener) {
        updateUserAttributes(user, onCompleteListener, this);
    }

    /**
     * The cached user is replaced only in the success callback; on failure the supplied listener
     * runs and the cache keeps its previous value.
     */
    public void updateUserAttributes(User user, OnCompleteListener onCompleteListener, OnFailureListener onFailureListener) {
        user.update(taskResult -> {
            this.user = user;
            if (onCompleteListener != null) {
                onCompleteListener.onCompleteListener();
            }
        }, onFailureListener);
    }

    public void getUserData(OnCompleteListener onCompleteListener) {
        getUserData(onCompleteListener, Source.DEFAULT);
    }

    private void getUserData(OnCompleteListener onCompleteListener, Source source) {
        final CollectionReference usersReference = FirebaseFirestore.getInstance()
                .collection("users");
        usersReference
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .get(source)
                .addOnFailureListener(this)
                .addOnSuccessListener(task -> {
                    // The first parsed User is cached; an empty parse clears the cache to null
                    // instead of keeping an older user.
                    if (!Utils.isEmpty(FirebaseResponseParserDeprecated.parseResponse(task, User.class))) {
                        user = FirebaseResponseParserDeprecated.parseResponse(task, User.class).get(0);
                        onCompleteListener.onCompleteListener();
                    } else {
                        user = null;
                        // An empty result served from the local cache is retried once against the server
                        if (task.getMetadata().isFromCache()) {
                            // The server read cannot be reported as coming from cache, so at most
                            // one retry happens before the callback runs, and getUser may then
                            // return null.
                            getUserData(onCompleteListener, Source.SERVER);
                        } else {
                            onCompleteListener.onCompleteListener();
                        }
                    }
                });
    }

    public User getUser() {
        return user;
    }

    /**
     * Replaces the cache directly without writing anything to Firestore.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
