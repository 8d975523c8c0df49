/*
 * Finds, creates and updates the Channel record that ties a device id to the signed-in user in the
 * Firestore "channels" collection. getChannelData queries by deviceID and falls back once to the
 * server when the cache has nothing. From the results it picks the document owned by the current
 * auth uid, caches it and passes it to onChannelDataFetch. Creates assign a new random id before
 * Channel.save, updates keep it, and failures are only logged via CrashLogger.
 */
package com.lorberia.thrive.store.user;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.Channel;

import java.util.UUID;

public class ChannelStore implements OnFailureListener {
    private static ChannelStore instance = null;
    private Channel channel = null;

    public interface OnCompleteListener {
        void onCompleteListener();

        void onChannelDataFetch(Channel channel);
    }

    private ChannelStore() {
    }

    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }


    public static synchronized ChannelStore getInstance() {
        if (instance == null) {
            instance = new ChannelStore();
        }
        return instance;
    }

    public void createChannelData(Channel channel, OnCompleteListener onCompleteListener) {
        // Any existing id is overwritten with a random UUID; updateChannelData keeps the current
        // one.
        channel.setId(UUID.randomUUID().toString());
        channel.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    public void updateChannelData(Channel channel, OnCompleteListener onCompleteListener) {
        channel.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    public void getChannelData(String deviceId, OnCompleteListener onCompleteListener) {
        fetchChannelData(deviceId, onCompleteListener, Source.DEFAULT);
    }

    private void fetchChannelData(String deviceId, OnCompleteListener onCompleteListener, Source source) {
        FirebaseFirestore.getInstance()
                .collection("channels")
                .whereEqualTo("deviceID", deviceId)
                .get(source)
                .addOnFailureListener(this)
                .addOnSuccessListener(task -> {
                    // A non-empty result with no document owned by the current user still takes
                    // this branch and delivers null, with no server retry.
                    if (!task.isEmpty()) {
                        processChannelData(task);
                        onCompleteListener.onChannelDataFetch(channel);
                    } else {
                        channel = null;
                        // An empty result served from the local cache is retried once against the server
                        if (task.getMetadata().isFromCache()) {
                            // A SERVER read is not reported as coming from cache, so this
                            // recursion stops after one retry.
                            fetchChannelData(deviceId, onCompleteListener, Source.SERVER);
                        } else {
                            onCompleteListener.onChannelDataFetch(channel);
                        }

                    }
                });
    }

    private void processChannelData(final QuerySnapshot queryDocumentSnapshots) {
        // Resetting first means a batch with no matching uid yields null rather than a channel
        // left over from an earlier fetch.
        channel = null;
        for (QueryDocumentSnapshot snapshot : queryDocumentSnapshots) {
            // Several documents can match the device id; the loop keeps the last one whose uid
            // equals the current user, and a signed-out user with a null uid never matches.
            if (FirebaseAuth.getInstance().getUid() != null && FirebaseAuth.getInstance().getUid().equals(snapshot.get("uid"))) {
                channel = new Channel(snapshot.getId(),
                        (String) snapshot.get("deviceID"),
                        (String) snapshot.get("deviceToken"),
                        (String) snapshot.get("uid"),
                        (String) snapshot.get("uName"),
                        (long) snapshot.get("createdAtMs"),
                        (long) snapshot.get("updatedAtMs"),
                        (String) snapshot.get("status"));
            }
        }
    }
}
