/*
 * Stand-in for Cloud Firestore's QueryDocumentSnapshot (Firestore is not served here): a document
 * found by a query, so it always exists and toObject() never gives null.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }
}
