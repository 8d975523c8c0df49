/*
 * Singleton that writes one rating document per call to userRatings. The document holds a new
 * random id, used both as its document id and as its id field, the signed-in user's uid, the day
 * number, the score, the text, the client time in milliseconds and a fixed subscriber tag. The
 * listener fires only after the write succeeds.
 */
package com.lorberia.thrive.store.rating;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Saves a day's rating with the user's written feedback (collection "userRatings"). Failures are
 * only logged, and the listener is not called.
 */
public class RatingStore implements OnFailureListener {
    private static RatingStore ratingStore;

    public interface OnCompleteListener {
        void onComplete();
    }

    public static synchronized RatingStore getInstance() {
        if (ratingStore == null) {
            ratingStore = new RatingStore();
        }
        return ratingStore;
    }

    public void sendFeedback(int dayNumber, int rating, String feedback, OnCompleteListener onCompleteListener) {
        // A new UUID on each call, so sending the same rating twice stores two documents and does
        // not overwrite.
        String id = UUID.randomUUID().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // getUid is null when no user is signed in, and the document is then stored with a null
        // uid.
        map.put("uid", FirebaseAuth.getInstance().getUid());
        map.put("dayNumber", dayNumber);
        map.put("rating", rating);
        map.put("feedback", feedback);
        // Taken from the device clock, not from server time.
        map.put("createdAtMs", System.currentTimeMillis());
        map.put("subscriber", "FITNESS");
        FirebaseFirestore.getInstance()
                .collection("userRatings")
                .document(id)
                .set(map)
                .addOnSuccessListener(aVoid -> onCompleteListener.onComplete())
                .addOnFailureListener(this);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }
}
