/*
 * Loads and watches the chat between the signed-in user and one other player in the Firestore
 * "messages" collection, holding the latest batch in a shared list. getMessages,
 * getDataInBackground and addMessageListener build the same query: both sender/receiver id orders,
 * newest first, at most 20 documents. processMessagesData then re-sorts that batch oldest first
 * and stores it. getMessages hands the list to the caller, getDataInBackground only refreshes it,
 * and addMessageListener keeps it current with a single live listener; writes go through
 * Message.save and failures are only logged via CrashLogger.
 */
package com.lorberia.thrive.store.social;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MessagesStore implements OnFailureListener {
    private static MessagesStore instance = null;
    private ArrayList<Message> messages = new ArrayList<>();
    private ListenerRegistration messageListener = null;

    public interface OnCompleteListener {
        void onCompleteListener();

        /**
         * Receives the shared list object itself; a later refresh assigns a new list to the field,
         * so a list already handed out is not re-sorted or refilled.
         */
        void onMessagesFetched(ArrayList<Message> messages);
    }

    private MessagesStore() {
    }

    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public static synchronized MessagesStore getInstance() {
        if (instance == null) {
            instance = new MessagesStore();
        }
        return instance;
    }

    public void addMessage(Message message, OnCompleteListener onCompleteListener) {
        message.save(taskResult -> {
            if (onCompleteListener != null)
                onCompleteListener.onCompleteListener();
        }, this);
    }

    public void getMessages(String otherPlayerId, OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // The conversation key is the two ids joined in either order, e.g. uid "a" and other "b"
        // give "ab" and "ba", so whereIn matches messages sent in both directions.
        String firstSnapshotId = FirebaseAuth.getInstance().getUid() + otherPlayerId;
        String secondSnapshotId = otherPlayerId + FirebaseAuth.getInstance().getUid();
        ArrayList<String> snapshotIds = new ArrayList<>();
        snapshotIds.add(firstSnapshotId);
        snapshotIds.add(secondSnapshotId);
        firestore.collection("messages")
                .whereIn("senderReceiverId", snapshotIds)
                .orderBy("timestampMs", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(task -> {
                    processMessagesData(task);
                    onCompleteListener.onMessagesFetched(messages);
                });
    }

    /**
     * The listener stays attached until the next call replaces it, and each non-empty update
     * replaces the shared list. An empty or
     * failed update keeps the old one.
     */
    public void addMessageListener(String otherPlayerId) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        String firstSnapshotId = FirebaseAuth.getInstance().getUid() + otherPlayerId;
        String secondSnapshotId = otherPlayerId + FirebaseAuth.getInstance().getUid();
        ArrayList<String> snapshotIds = new ArrayList<>();
        snapshotIds.add(firstSnapshotId);
        snapshotIds.add(secondSnapshotId);
        // Removing the previous registration first keeps only one live listener, so switching to
        // another player stops updates for the old chat.
        if (messageListener != null) {
            messageListener.remove();
        }
        messageListener = firestore.collection("messages")
                .whereIn("senderReceiverId", snapshotIds)
                .orderBy("timestampMs", Query.Direction.DESCENDING)
                .limit(20)
                .addSnapshotListener((snapshots, e) -> {
                    if (snapshots != null && !snapshots.isEmpty()) {
                        messages = processMessagesData(snapshots);
                    }
                });
    }

    /**
     * Runs the same query as getMessages but only replaces the shared list and notifies no one.
     */
    public void getDataInBackground(String otherPlayerId) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        String firstSnapshotId = FirebaseAuth.getInstance().getUid() + otherPlayerId;
        String secondSnapshotId = otherPlayerId + FirebaseAuth.getInstance().getUid();
        ArrayList<String> snapshotIds = new ArrayList<>();
        snapshotIds.add(firstSnapshotId);
        snapshotIds.add(secondSnapshotId);
        firestore.collection("messages")
                .whereIn("senderReceiverId", snapshotIds)
                .orderBy("timestampMs", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(this::processMessagesData);
    }

    private ArrayList<Message> processMessagesData(QuerySnapshot queryDocumentSnapshots) {
        messages = (ArrayList) queryDocumentSnapshots.toObjects(Message.class);
        // Sorts ascending by timestampMs, e.g. fetched 300, 200, 100 become 100, 200, 300, so the
        // oldest message of the batch comes first.
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                return Long.compare(o1.getTimestampMs(), o2.getTimestampMs());
            }
        });
        return messages;
    }

}
