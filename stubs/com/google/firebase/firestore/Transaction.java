/*
 * Stand-in for Cloud Firestore's Transaction (Firestore is not served here): get() reads a document
 * of the in-memory store; set() and update() are collected and applied all at once when the
 * transaction function has returned (see FirebaseFirestore.runTransaction).
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    final List<Store.Write> writes = new ArrayList<>();
    private final FirebaseFirestore firestore;

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return new DocumentSnapshot(firestore, documentRef.getPath(), Store.get().read(documentRef.getPath()));
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(documentRef.setWrite(data, null));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(documentRef.updateWrite(data));
        return this;
    }
}
