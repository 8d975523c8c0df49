/*
 * Reads and updates the signed-in user's game progress document in the Firestore
 * "userGameProgress" collection. It can create the record with a random id and fetch the first
 * document whose uid matches the current user. It also writes reward quantities, streaks and level
 * through dotted field paths, so only the named nested entries change. Each operation reports
 * success to its own OnCompleteListener or OnStreakUpdateListener method. Failures go to this
 * class's empty onFailure and never reach the listener.
 */
package com.lorberia.thrive.store.game;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserGameProgressStore implements OnFailureListener {
    /**
     * Shared instance, created on first use by the synchronized getInstance.
     */
    private static UserGameProgressStore userGameProgressStore;

    public static synchronized UserGameProgressStore getInstance() {
        if (userGameProgressStore == null) {
            userGameProgressStore = new UserGameProgressStore();
        }
        return userGameProgressStore;
    }

    public void create(final UserGameProgress userGameProgress,
                       final OnCompleteListener listener) {
        // A fresh UUID replaces any id the object already had before it is saved.
        userGameProgress.setId(UUID.randomUUID().toString());
        userGameProgress.save(aVoid -> listener.onComplete(), this);
    }

    /**
     * Filters by the current FirebaseAuth uid and keeps one document. An empty result passes null
     * to onUserGameProgressFetch.
     */
    public void getUserGameProgress(final OnCompleteListener listener){
        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .limit(1)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    UserGameProgress userGameProgress = queryDocumentSnapshots.isEmpty() ?
                            null : queryDocumentSnapshots.toObjects(UserGameProgress.class).get(0);
                    listener.onUserGameProgressFetch(userGameProgress);
                });
    }

    /**
     * Writes the reward's current quantity plus qty into rewardQty.<type>. For example, a quantity
     * of 40 and a qty of 10 store 50, and the listener receives 50. The sum is taken from the
     * passed UserReward, not read from the stored document, so the caller's quantity must be
     * current.
     */
    public void updateUserReward(final UserReward userReward,
                                 final String id, long qty,
                                 final OnCompleteListener listener){
        String key = "rewardQty." + userReward.getRewardType();

        Map<String, Object> map = new HashMap<>();
        // The dotted key updates one entry of the rewardQty map and leaves the other reward types
        // untouched.
        map.put(key, userReward.getQuantity() + qty);

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(id)
                .update(map)
                .addOnSuccessListener(aVoid -> listener.onRewardUpdateComplete(qty + userReward.getQuantity(), userReward))
                .addOnFailureListener(this);
    }

    /**
     * Unlike updateUserReward, each value is written as given rather than added to an existing
     * total. Each key becomes rewardQty.<key>.
     */
    public void updateUserRewards(final Map<String, Long> userRewards,
                                  final UserGameProgress userGameProgress,
                                  final OnCompleteListener listener){
        Map<String, Object> map = new HashMap<>();

        for (Map.Entry<String, Long> userRewardEntry : userRewards.entrySet()) {
            String key = "rewardQty." + userRewardEntry.getKey();
            map.put(key, userRewardEntry.getValue());
        }

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(userGameProgress.getId())
                .update(map)
                .addOnSuccessListener(aVoid -> listener.onRewardsUpdateComplete(userRewards))
                .addOnFailureListener(this);
    }

    /**
     * Rewards and streaks go into one update map, so both sets are sent in a single write to the
     * document.
     */
    public void updateUserRewardsAndStreaks(final Map<String, Long> userRewards,
                                            final UserGameProgress userGameProgress,
                                            final Map<String, UserStreak> userStreaks,
                                            final OnCompleteListener listener){
        Map<String, Object> map = new HashMap<>();

        for (Map.Entry<String, Long> userRewardEntry : userRewards.entrySet()) {
            String key = "rewardQty." + userRewardEntry.getKey();
            map.put(key, userRewardEntry.getValue());
        }

        for (Map.Entry<String, UserStreak> userStreakEntry : userStreaks.entrySet()) {
            // Each UserStreak object is stored whole under userStreaks.<key>, replacing that
            // entry.
            String key = "userStreaks." + userStreakEntry.getKey();
            map.put(key, userStreakEntry.getValue());
        }

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(userGameProgress.getId())
                .update(map)
                .addOnSuccessListener(aVoid -> listener.onRewardsStreaksUpdateComplete(userRewards, userStreaks))
                .addOnFailureListener(this);
    }

    public void updateUserLevel(final int level, final String levelID, final String id,
                                final OnCompleteListener listener) {
        Map<String, Object> map = new HashMap<>();
        // Level and levelID are written together so the two fields change in the same update; the
        // callback receives only the level.
        map.put("level", level);
        map.put("levelID", levelID);

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(id)
                .update(map)
                .addOnSuccessListener(aVoid -> listener.onLevelUpdateComplete(level))
                .addOnFailureListener(this);
    }

    public void updateDailyGoalStreak(final UserGameProgress userGameProgress,
                                      OnStreakUpdateListener listener) {
        Map<String, Object> map = new HashMap<>();
        // Only the DAILY_GOAL entry of the in-memory streak map is sent. If that entry is missing,
        // get returns null and the field is written as null.
        map.put("userStreaks.DAILY_GOAL",
                userGameProgress.getUserStreaks().get(StreakType.DAILY_GOAL.toString()));

        FirebaseFirestore.getInstance()
                .collection("userGameProgress")
                .document(userGameProgress.getId())
                .update(map)
                .addOnSuccessListener(aVoid -> listener.onStreakUpdateComplete())
                .addOnFailureListener(this);
    }

    /**
     * One callback per store operation; implementers must supply every method even if they use
     * only one.
     */
    public interface OnCompleteListener {
        void onComplete();
        void onUserGameProgressFetch(UserGameProgress userGameProgress);
        void onRewardUpdateComplete(long qty, UserReward userReward);
        void onRewardsUpdateComplete(Map<String, Long> userRewards);
        void onRewardsStreaksUpdateComplete(Map<String, Long> userRewards, Map<String, UserStreak> userStreaks);
        void onRewardStreakUpdateComplete(Map<String, Long> userRewards, UserStreak userStreak);
        void onLevelUpdateComplete(int level);
    }

    /**
     * Separate listener so daily-goal streak updates need only one method.
     */
    public interface OnStreakUpdateListener {
        void onStreakUpdateComplete();
    }

    // Update failures are ignored.
    @Override
    public void onFailure(Exception e) {

    }
}
