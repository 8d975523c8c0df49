/*
 * Fetches and saves Match objects in the Firestore "matches" collection and caches one match for
 * the signed-in player. getMatchData finds matches whose playerIDs array contains the current auth
 * uid and keeps the first result, which getMatch then returns. createMatch delegates to
 * Match.save. Failures are only logged via CrashLogger and skip the completion callback.
 */
package com.lorberia.thrive.store.social;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.Match;

public class MatchStore implements OnFailureListener {
    private static MatchStore instance = null;
    private Match match = null;


    public interface OnCompleteListener {
        void onCompleteListener();
    }

    private MatchStore() {
    }

    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public static synchronized MatchStore getInstance() {
        if (instance == null) {
            instance = new MatchStore();
        }
        return instance;
    }

    public void createMatch(Match match, OnCompleteListener onCompleteListener) {
        match.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    /**
     * The callback is called without a null check, so it must not be null; it runs after
     * processMatchData has updated the cache.
     */
    public void getMatchData(OnCompleteListener onCompleteListener) {
        FirebaseFirestore.getInstance()
                .collection("matches")
                .whereArrayContains("playerIDs", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(task -> {
                    processMatchData(task);
                    onCompleteListener.onCompleteListener();
                });
    }

    public Match getMatch() {
        return match;
    }

    private void processMatchData(final QuerySnapshot queryDocumentSnapshots) {
        // An empty result leaves any earlier match cached rather than clearing it, so getMatch can
        // still return a match from a previous fetch.
        if (!queryDocumentSnapshots.isEmpty()) {
            match = queryDocumentSnapshots.toObjects(Match.class).get(0);
        }
    }
}
