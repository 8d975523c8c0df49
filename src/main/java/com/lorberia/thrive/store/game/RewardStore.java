/*
 * Singleton that queries the rewards collection in two ways and answers through one listener with
 * two methods: one reward matched on reference id, reference type and event type, or every reward
 * whose combined key is in a list. Each query calls back once, on success or on failure, and a
 * failure reaches the listener in the same form as finding nothing: null or an empty list.
 */
package com.lorberia.thrive.store.game;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the reward definitions (collection "rewards"). A failed read is logged and answered as
 * "no rewards", so callers go on without them.
 */
public class RewardStore {
    private static RewardStore rewardStore;

    /**
     * Each query calls only its own method: getRewardByReferenceIDType answers through onComplete
     * and getRewardsByReferenceTypesIDs through onRewardsFetch.
     */
    public interface OnCompleteListener {
        void onRewardsFetch(List<Reward> rewards);

        void onComplete(Reward reward);
    }

    public static synchronized RewardStore getInstance() {
        if (rewardStore == null) {
            rewardStore = new RewardStore();
        }
        return rewardStore;
    }

    /**
     * The reward for one reference and event, or null when there is none.
     */
    public void getRewardByReferenceIDType(String referenceID, RewardReferenceType referenceType,
                                           RewardEventType eventType, @NonNull OnCompleteListener listener) {
        // All three equality filters must match, and limit(1) fetches at most one document, so
        // when several match only the first one returned is used.
        FirebaseFirestore.getInstance()
                .collection("rewards")
                .whereEqualTo("referenceID", referenceID)
                .whereEqualTo("referenceType", referenceType)
                .whereEqualTo("eventType", eventType)
                .limit(1)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> listener.onComplete(
                        queryDocumentSnapshots.isEmpty() ? null
                                : queryDocumentSnapshots.toObjects(Reward.class).get(0)))
                .addOnFailureListener(e -> {
                    CrashLogger.INSTANCE.logAndPrintException(e);
                    listener.onComplete(null);
                });
    }

    /**
     * All rewards whose referenceIDType ("<referenceID>::<RewardReferenceType>") is in the list.
     */
    public void getRewardsByReferenceTypesIDs(List<String> referenceIDsType, @NonNull OnCompleteListener listener) {
        // One read for many references: the caller joins each id and type into the stored combined
        // key, and this matches any of them at once.
        FirebaseFirestore.getInstance()
                .collection("rewards")
                .whereIn("referenceIDType", referenceIDsType)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots ->
                        listener.onRewardsFetch(queryDocumentSnapshots.toObjects(Reward.class)))
                .addOnFailureListener(e -> {
                    CrashLogger.INSTANCE.logAndPrintException(e);
                    // A new empty list, so the caller handles a failure exactly as a query that
                    // matched nothing.
                    listener.onRewardsFetch(new ArrayList<>());
                });
    }
}
