/*
 * Stand-in for Cloud Firestore's WriteBatch (Firestore is not served here): collects set and update
 * writes and applies them all at once on commit(); if one fails (an update of a missing document),
 * none is applied and the commit Task fails.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final List<Store.Write> writes = new ArrayList<>();

    WriteBatch() {
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        writes.add(documentRef.setWrite(data, null));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(documentRef.updateWrite(data));
        return this;
    }

    public Task<Void> commit() {
        return DocumentReference.commit(new ArrayList<>(writes));
    }
}
