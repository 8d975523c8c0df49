/*
 * Keeps one shared RitualSetting for the app and moves it to and from the Firestore
 * "userReminders" collection. Writes go through RitualSetting.save with this store as the failure
 * listener. getReminderData queries by uid and caches the first match in the field that
 * getRitualSetting returns. On any failure, read or write, the error is only logged through
 * CrashLogger and the completion callback never runs, so callers waiting on it get no signal.
 */
package com.lorberia.thrive.store.ritual;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.ritual.RitualSetting;

import java.util.UUID;

public class ReminderStore implements OnFailureListener {
    private static ReminderStore instance = null;
    private RitualSetting ritualSetting = null;

    public interface OnCompleteListener {
        void onCompleteListener();
    }

    private ReminderStore() {
    }

    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public static synchronized ReminderStore getInstance() {
        if (instance == null) {
            instance = new ReminderStore();
        }
        return instance;
    }

    /**
     * A fresh random UUID replaces any id the setting already had, so each call gives the setting
     * a new identity; updateReminder keeps the existing id.
     */
    public void createReminder(RitualSetting ritualSetting, OnCompleteListener onCompleteListener) {
        ritualSetting.setId(UUID.randomUUID().toString());
        ritualSetting.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    public void updateReminder(RitualSetting ritualSetting, OnCompleteListener onCompleteListener) {
        ritualSetting.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    /**
     * Unlike the save callbacks, this listener is called without a null check, so callers must
     * pass one; it runs only after processReminderData has updated the cache.
     */
    public void getReminderData(String userId, ReminderStore.OnCompleteListener onCompleteListener) {
        final CollectionReference userRemindersReference = FirebaseFirestore.getInstance().collection("userReminders");
        userRemindersReference
                .whereEqualTo("uid", userId)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(task -> {
                    processReminderData(task);
                    onCompleteListener.onCompleteListener();
                });
    }

    private void processReminderData(final QuerySnapshot queryDocumentSnapshots) {
        // With no matching document the previously cached setting stays in place rather than being
        // cleared; with several, only the first in query order is kept.
        if (!queryDocumentSnapshots.isEmpty()) {
            ritualSetting = queryDocumentSnapshots.toObjects(RitualSetting.class).get(0);
        }
    }

    public static void setInstance(ReminderStore instance) {
        ReminderStore.instance = instance;
    }

    public RitualSetting getRitualSetting() {
        return ritualSetting;
    }

    public void setRitualSetting(RitualSetting ritualSetting) {
        this.ritualSetting = ritualSetting;
    }
}
