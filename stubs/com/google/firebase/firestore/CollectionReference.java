/*
 * Stand-in for Cloud Firestore's CollectionReference (Firestore is not served here): a query over
 * all documents of one collection of the in-memory store, and the way to its documents.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, Store.Paths.child(path, documentPath, true));
    }
}
