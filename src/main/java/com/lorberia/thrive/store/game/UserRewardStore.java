/*
 * Records and queries reward grants in the Firestore "userRewards" collection for the signed-in
 * user. A single reward is saved through its own save method. A list is written as one WriteBatch
 * of explicit field maps, each under a new UUID that also names its document. Reads filter by
 * user, type fields and a day value built with Utils.getStartOfDay, and pass the results to
 * OnCompleteListener. Failures go to the empty onFailure and never reach the listener.
 */
package com.lorberia.thrive.store.game;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserReward;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserRewardStore implements OnFailureListener {
    /**
     * Shared instance, created on first use by the synchronized getInstance.
     */
    private static UserRewardStore userRewardStore;

    public static synchronized UserRewardStore getInstance() {
        if (userRewardStore == null) {
            userRewardStore = new UserRewardStore();
        }
        return userRewardStore;
    }

    public void create(final UserReward userReward,
                       final OnCompleteListener listener) {
        // The id is set on the caller's object before saving, and the callback receives that same
        // object.
        userReward.setId(UUID.randomUUID().toString());
        userReward.save(aVoid -> listener.onComplete(userReward), this);
    }

    /**
     * Firestore commits a batch as a whole, so either all rewards in the list are stored or none
     * are. Ids are assigned to the caller's objects before the commit, so they stay set even when
     * the commit fails.
     */
    public void create(final List<UserReward> userRewards,
                       final OnCompleteListener listener) {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();

        for (UserReward userReward : userRewards) {
            userReward.setId(UUID.randomUUID().toString());
            Map<String, Object> map = new HashMap<>();
            map.put("uid", FirebaseAuth.getInstance().getUid());
            // A user must be signed in, since getCurrentUser() is dereferenced directly for the
            // display name.
            map.put("uName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
            map.put("id", userReward.getId());
            map.put("rewardID", userReward.getRewardID());
            map.put("rewardType", userReward.getRewardType());
            map.put("quantity", userReward.getQuantity());
            map.put("rewardDescription", userReward.getRewardDescription());
            map.put("rewardEventType", userReward.getRewardEventType());
            map.put("rewardURI", userReward.getRewardURI());
            map.put("rewardTypeURI", userReward.getRewardTypeURI());
            map.put("referenceID", userReward.getReferenceID());
            map.put("subscriber", "FITNESS");
            map.put("rewardReferenceType", userReward.getRewardReferenceType());
            // Day value built the same way the queries below build theirs from their date, so
            // rewards are matched by day.
            map.put("rewardedOn", Utils.getStartOfDay(new Date()));
            // Exact write time in epoch milliseconds, kept alongside the day value.
            map.put("createdAtMs", System.currentTimeMillis());
            map.put("subscriber", "FITNESS");
            batch.set(createUserRewardDoc(userReward.getId()), map);
        }
        
        batch.commit()
                .addOnSuccessListener(aVoid -> {
                    // The listener may be null here; it is then skipped.
                    if (null != listener) {
                        listener.onUserRewardsUpdate(userRewards);
                    }
                })
                .addOnFailureListener(this);
    }

    /**
     * The document key equals the reward's id field, so the stored id and the document path agree.
     */
    private DocumentReference createUserRewardDoc(String id) {
        return FirebaseFirestore.getInstance()
                .collection("userRewards")
                .document(id);
    }

    /**
     * Finds at most one reward for this reference, user, reference type, event type and day. The
     * day value is wrapped in a Timestamp to match how Firestore stores dates.
     */
    public void getRewardByReferenceIDDateType(String referenceID,
                                          RewardReferenceType rewardReferenceType,
                                          RewardEventType rewardEventType,
                                          Date date,
                                          final OnCompleteListener listener){
        FirebaseFirestore.getInstance()
                .collection("userRewards")
                .whereEqualTo("referenceID", referenceID)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("rewardReferenceType", rewardReferenceType)
                .whereEqualTo("rewardEventType", rewardEventType)
                .whereEqualTo("rewardedOn", new Timestamp(Utils.getStartOfDay(date)))
                .limit(1)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // An empty result passes null to onUserRewardFetch.
                    UserReward userReward = queryDocumentSnapshots.isEmpty() ?
                            null : queryDocumentSnapshots.toObjects(UserReward.class).get(0);
                    listener.onUserRewardFetch(userReward);
                });
    }

    /**
     * Returns every reward of the given type granted to the current user on the date's day, with
     * no limit.
     */
    public void getRewardsByDateType(Date date, RewardType rewardType,
                                          final OnCompleteListener listener){
        FirebaseFirestore.getInstance()
                .collection("userRewards")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("rewardedOn", new Timestamp(Utils.getStartOfDay(date)))
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("rewardType", rewardType)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // An empty result yields null rather than an empty list, so callers must check
                    // for null.
                    List<UserReward> userRewards = queryDocumentSnapshots.isEmpty() ?
                            null : queryDocumentSnapshots.toObjects(UserReward.class);
                    listener.onUserRewardsFetch(userRewards);
                });
    }

    /**
     * Callbacks for the create and query methods above; each method reports through one of them.
     */
    public interface OnCompleteListener {
        void onComplete(UserReward userReward);
        void onUserRewardFetch(UserReward userReward);
        void onUserRewardsUpdate(List<UserReward> userRewards);
        void onUserRewardsFetch(List<UserReward> userRewards);
    }

    // Query and write failures are ignored.
    @Override
    public void onFailure(Exception e) {

    }
}
