package com.lorberia.thrive.store;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.feedback.Feedback;

/**
 * Loads feedback forms (collection "feedbackForms", by form id) and saves the answered forms.
 * Failures are only logged, and the listener is not called.
 */
public class FeedbackStore implements OnFailureListener {
    private static FeedbackStore feedbackStore;
    private Feedback.FeedbackMeta feedbackMeta;

    public interface OnCompleteListener {
        void onCompleteListener();
    }

    public static synchronized FeedbackStore getInstance() {
        if (feedbackStore == null) {
            feedbackStore = new FeedbackStore();
        }
        return feedbackStore;
    }

    /**
     * The loaded form is read back with getFeedbackMeta; a missing form leaves it null.
     */
    public void getFeedbackFormDetails(String feedbackFormID, OnCompleteListener onCompleteListener) {
        FirebaseFirestore.getInstance()
                .collection("feedbackForms")
                .document(feedbackFormID)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(documentSnapshot -> {
                    feedbackMeta = documentSnapshot.exists()
                            ? documentSnapshot.toObject(Feedback.FeedbackMeta.class) : null;
                    onCompleteListener.onCompleteListener();
                });
    }

    public Feedback.FeedbackMeta getFeedbackMeta() {
        return feedbackMeta;
    }

    public void createFeedback(Feedback.FeedbackMeta feedbackMeta, OnCompleteListener onCompleteListener) {
        feedbackMeta.save(aVoid -> onCompleteListener.onCompleteListener(), this);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }
}
