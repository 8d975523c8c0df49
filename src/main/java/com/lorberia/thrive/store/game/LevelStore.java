/*
 * Looks up game levels in the Firestore "levels" collection, either by level number or by the
 * reward quantity a level's range starts at. Each query takes at most one document and converts it
 * from LevelEntity to LevelModel through MoshiConverter. The result goes to the caller's
 * OnCompleteListener.
 */
package com.lorberia.thrive.store.game;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.reflect.TypeToken;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.data.entity.level.LevelEntity;
import com.lorberia.thrive.domain.model.level.LevelModel;

/**
 * A failed query reaches the caller's OnCompleteListener with a null level.
 */
public class LevelStore implements OnFailureListener {
    /**
     * Shared instance, created on first use by the synchronized getInstance.
     */
    private static LevelStore levelStore;

    public static synchronized LevelStore getInstance() {
        if (levelStore == null) {
            levelStore = new LevelStore();
        }
        return levelStore;
    }


    /**
     * Matches the stored "number" field exactly; with limit(1), only the first document is used if
     * several share a number.
     */
    public void getLevelInformation(final int level, final OnCompleteListener listener){
        FirebaseFirestore.getInstance()
                .collection("levels")
                .whereEqualTo("number",level)
                .limit(1)
                .get()
                .addOnFailureListener(e -> listener.onComplete(null))
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // An empty result gives a null entity, which is still handed to the converter
                    // and then to the listener.
                    LevelEntity levelEntity = queryDocumentSnapshots.isEmpty() ?
                            null : queryDocumentSnapshots.toObjects(LevelEntity.class).get(0);

                    LevelModel levelModel = (LevelModel) MoshiConverter.getInstance()
                            .convertToObj(levelEntity, new TypeToken<LevelModel>() {
                            }.getType());
                    listener.onComplete(levelModel);
                });
    }

    /**
     * Picks the level whose range contains rewardQty: filtering rangeMin <= rewardQty, sorting
     * descending and keeping one document selects the largest rangeMin not above it. For rangeMins
     * 0, 100 and 250 and rewardQty 180, the candidates are 0 and 100, and 100 comes first. A
     * quantity below every rangeMin leaves the result empty, so the entity is null.
     */
    public void getLevelInformationByRewardQty(final long rewardQty, final OnCompleteListener listener){
        FirebaseFirestore.getInstance()
                .collection("levels")
                .orderBy("rangeMin", Query.Direction.DESCENDING)
                .whereLessThanOrEqualTo("rangeMin", rewardQty)
                .limit(1)
                .get()
                .addOnFailureListener(e -> listener.onComplete(null))
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    LevelEntity levelEntity = queryDocumentSnapshots.isEmpty() ?
                            null : queryDocumentSnapshots.toObjects(LevelEntity.class).get(0);

                    LevelModel levelModel = (LevelModel) MoshiConverter.getInstance()
                            .convertToObj(levelEntity, new TypeToken<LevelModel>() {
                            }.getType());
                    listener.onComplete(levelModel);
                });
    }

    /**
     * Single callback for both lookups; it receives the converted model, or null when the query
     * failed.
     */
    public interface OnCompleteListener {
        void onComplete(LevelModel levelModel);
    }

    // Not registered on the queries above; their failures go to the caller's listener.
    @Override
    public void onFailure(Exception e) {

    }
}
