/*
 * Stand-in for Cloud Firestore's DocumentReference (Firestore is not served here): one document of
 * the in-memory store by path. set() replaces the document (or merges with SetOptions.merge()),
 * update() changes the given fields (dotted paths reach into maps) and fails with NOT_FOUND when the
 * document does not exist, delete() removes it, get() reads it. Every call returns an already
 * finished Task.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Package-private in this stub, while Firestore's DocumentReference offers a public getPath(),
     * so code that calls it compiles against Firestore but not against this stub.
     */
    String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, Store.Paths.child(path, collectionPath, false));
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(firestore, path, Store.get().read(path)));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> set(Object data) {
        return commit(setWrite(data, null));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return commit(setWrite(data, options));
    }

    public Task<Void> update(Map<String, Object> data) {
        return commit(updateWrite(data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing argument is dropped silently here; Firestore throws
        // IllegalArgumentException when field names and values do not pair up.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return commit(updateWrite(data));
    }

    public Task<Void> delete() {
        return commit(new Store.Write(Store.Write.Kind.DELETE, path, null));
    }

    Store.Write setWrite(Object data, SetOptions options) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        Object stored = Mapper.serialize(data);
        if (!(stored instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) stored;
        return new Store.Write(options != null && options.merge ? Store.Write.Kind.MERGE : Store.Write.Kind.SET, path, fields);
    }

    Store.Write updateWrite(Map<String, Object> data) {
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) Mapper.serialize(data);
        return new Store.Write(Store.Write.Kind.UPDATE, path, fields);
    }

    private static Task<Void> commit(Store.Write write) {
        return commit(Collections.singletonList(write));
    }

    static Task<Void> commit(List<Store.Write> writes) {
        try {
            Store.get().commit(writes);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
