/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (Firestore is not served here): a copy of one
 * document of the in-memory store as it was when read (no fields when it does not exist). get()
 * returns stored values (whole numbers as Long, decimals as Double, Timestamps, Maps, Lists);
 * toObject() maps the fields onto a class as described in Mapper.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final FirebaseFirestore firestore;
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        return data == null ? null : Mapper.copy(Mapper.valueAt(data, field));
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.toObject(Mapper.copyMap(data), valueType);
    }
}
