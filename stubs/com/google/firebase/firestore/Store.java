/*
 * Stand-in for the Cloud Firestore database (not served here): the documents of every collection
 * and sub-collection, kept in memory by full path ("journeys/j1/journeySections/s1" -> fields).
 * Starts from the seed file's "firestore" section (format in FirebaseFirestore) and starts again from
 * it whenever com.lorberia.stubs.Seed.generation() changes. Writes are applied in one step per
 * commit (a single set/update/delete, a WriteBatch or a Transaction), so a failing update leaves
 * nothing half-written; snapshot listeners get a new snapshot after every commit that changes their
 * result.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.Timestamp;
import com.lorberia.stubs.Seed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds every document in memory, keyed by full slash path, loaded from the seed's firestore
 * section. When Seed.generation() changes, it reloads the seed and drops every listener. Each
 * commit builds the changed documents from copies and stores them under one lock, so a failing
 * update throws before anything is stored. After each commit, every listener's query is run again.
 * A new snapshot goes out on the main thread only if the matched paths or data changed.
 */
final class Store {
    private static final Store INSTANCE = new Store();

    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private int generation;
    private boolean loaded;

    private Store() {
    }

    static Store get() {
        INSTANCE.checkSeed();
        return INSTANCE;
    }

    private synchronized void checkSeed() {
        int current = Seed.generation();
        if (loaded && current == generation) return;
        loaded = true;
        generation = current;
        docs.clear();
        // Because of this clear, a listener registered before the seed generation changed stops
        // getting snapshots with no callback or error, which Firestore never does.
        listeners.clear();
        Object section = Seed.section("firestore");
        if (!(section instanceof JSONObject)) return;
        JSONObject seed = (JSONObject) section;
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String path = it.next();
            String[] segments = Paths.split(path);
            if (segments.length % 2 != 0) {
                throw new IllegalStateException("Seed document path must have an even number of segments: " + path);
            }
            Object fields = fromJson(seed.opt(path));
            if (!(fields instanceof Map)) {
                throw new IllegalStateException("Seed document " + path + " must be a JSON object");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) fields;
            docs.put(Paths.join(segments), data);
        }
    }

    /** JSON integers -> Long, decimals -> Double, {"$timestamp": "ISO-8601"} -> Timestamp. */
    private static Object fromJson(Object o) {
        if (o == null || o == JSONObject.NULL) return null;
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            if (object.length() == 1 && object.has("$timestamp")) {
                return new Timestamp(Instant.parse(object.optString("$timestamp")));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                result.put(key, fromJson(object.opt(key)));
            }
            return result;
        }
        if (o instanceof JSONArray) {
            JSONArray array = (JSONArray) o;
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) result.add(fromJson(array.opt(i)));
            return result;
        }
        if (o instanceof Integer || o instanceof Long) return ((Number) o).longValue();
        if (o instanceof Number) return ((Number) o).doubleValue();
        return o;
    }

    // ---------------------------------------------------------------- reading

    synchronized Map<String, Object> read(String path) {
        return Mapper.copyMap(docs.get(path));
    }

    /** Copies of the documents directly inside a collection, by path in id order. */
    synchronized TreeMap<String, Map<String, Object>> collection(String collectionPath) {
        TreeMap<String, Map<String, Object>> result = new TreeMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : docs.tailMap(prefix).entrySet()) {
            String path = e.getKey();
            if (!path.startsWith(prefix)) break;
            if (path.indexOf('/', prefix.length()) < 0) result.put(path, Mapper.copyMap(e.getValue()));
        }
        return result;
    }

    // ---------------------------------------------------------------- writing

    /** One write of a commit; data is already in stored form (Mapper.serialize). */
    static final class Write {
        enum Kind { SET, MERGE, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;

        Write(Kind kind, String path, Map<String, Object> data) {
            this.kind = kind;
            this.path = path;
            this.data = data;
        }
    }

    synchronized void commit(List<Write> writes) throws FirebaseFirestoreException {
        Map<String, Map<String, Object>> changed = new LinkedHashMap<>();
        for (Write w : writes) {
            Map<String, Object> current = changed.containsKey(w.path) ? changed.get(w.path) : Mapper.copyMap(docs.get(w.path));
            changed.put(w.path, apply(w, current));
        }
        for (Map.Entry<String, Map<String, Object>> e : changed.entrySet()) {
            if (e.getValue() == null) docs.remove(e.getKey());
            else docs.put(e.getKey(), e.getValue());
        }
        notifyListeners();
    }

    private static Map<String, Object> apply(Write w, Map<String, Object> current) throws FirebaseFirestoreException {
        switch (w.kind) {
            case DELETE:
                return null;
            case SET: {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : w.data.entrySet()) putValue(result, e.getKey(), e.getValue());
                return result;
            }
            case MERGE: {
                Map<String, Object> result = current != null ? current : new LinkedHashMap<>();
                merge(result, w.data);
                return result;
            }
            default: {
                if (current == null) {
                    throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + w.path);
                }
                for (Map.Entry<String, Object> e : w.data.entrySet()) {
                    String[] segments = e.getKey().split("\\.");
                    Map<String, Object> parent = current;
                    for (int i = 0; i < segments.length - 1; i++) {
                        Object child = parent.get(segments[i]);
                        if (!(child instanceof Map)) {
                            child = new LinkedHashMap<String, Object>();
                            parent.put(segments[i], child);
                        }
                        @SuppressWarnings("unchecked")
                        Map<String, Object> next = (Map<String, Object>) child;
                        parent = next;
                    }
                    putValue(parent, segments[segments.length - 1], e.getValue());
                }
                return current;
            }
        }
    }

    private static void merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object existing = target.get(e.getKey());
            if (e.getValue() instanceof Map && existing instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> child = (Map<String, Object>) existing;
                @SuppressWarnings("unchecked")
                Map<String, Object> value = (Map<String, Object>) e.getValue();
                merge(child, value);
            } else {
                putValue(target, e.getKey(), e.getValue());
            }
        }
    }

    /** Stores a value under key, carrying out FieldValue sentinels against what is there. */
    private static void putValue(Map<String, Object> target, String key, Object value) {
        if (value instanceof FieldValue) {
            FieldValue fieldValue = (FieldValue) value;
            switch (fieldValue.kind) {
                case DELETE:
                    target.remove(key);
                    return;
                case SERVER_TIMESTAMP:
                    // The time comes from the local clock when the commit is applied, whereas
                    // Firestore fills in server timestamps on the server.
                    target.put(key, Timestamp.now());
                    return;
                default: {
                    Object existing = target.get(key);
                    List<Object> list = new ArrayList<>();
                    if (existing instanceof List) list.addAll((List<?>) existing);
                    for (Object element : fieldValue.elements) {
                        boolean present = false;
                        for (Object item : list) present |= Mapper.valuesEqual(item, element);
                        if (!present) list.add(element);
                    }
                    target.put(key, list);
                    return;
                }
            }
        }
        target.put(key, resolve(value));
    }

    private static Object resolve(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) putValue(result, (String) e.getKey(), e.getValue());
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) value) result.add(resolve(item));
            return result;
        }
        return value;
    }

    // ---------------------------------------------------------------- snapshot listeners

    private static final class Listener {
        final Query query;
        final EventListener<QuerySnapshot> eventListener;
        List<QueryDocumentSnapshot> last;

        Listener(Query query, EventListener<QuerySnapshot> eventListener) {
            this.query = query;
            this.eventListener = eventListener;
        }
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> eventListener) {
        Listener listener = new Listener(query, eventListener);
        listeners.add(listener);
        fire(listener);
        return () -> {
            synchronized (Store.this) {
                listeners.remove(listener);
            }
        };
    }

    private void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            List<QueryDocumentSnapshot> now = listener.query.run(this);
            // Firestore can also deliver snapshots when only metadata changes, but here a listener
            // hears nothing unless its matched paths or field data differ from its last snapshot.
            if (!sameDocuments(now, listener.last)) fire(listener);
        }
    }

    private void fire(Listener listener) {
        List<QueryDocumentSnapshot> documents = listener.query.run(this);
        listener.last = documents;
        QuerySnapshot snapshot = new QuerySnapshot(documents);
        TaskExecutors.MAIN_THREAD.execute(() -> {
            boolean active;
            synchronized (Store.this) {
                active = listeners.contains(listener);
            }
            // onEvent always gets a null error here, while Firestore can end a listener with an
            // exception such as a permission failure.
            if (active) listener.eventListener.onEvent(snapshot, null);
        });
    }

    private static boolean sameDocuments(List<QueryDocumentSnapshot> a, List<QueryDocumentSnapshot> b) {
        if (b == null || a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).path.equals(b.get(i).path) || !a.get(i).data.equals(b.get(i).data)) return false;
        }
        return true;
    }

    /** Splitting and joining of slash-separated paths. */
    static final class Paths {
        private Paths() {
        }

        static String[] split(String path) {
            if (path == null || path.isEmpty()) {
                throw new IllegalArgumentException("Invalid path. Provided path must not be empty.");
            }
            String[] segments = path.split("/", -1);
            for (String s : segments) {
                if (s.isEmpty()) throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
            return segments;
        }

        static String join(String[] segments) {
            return String.join("/", segments);
        }

        static String child(String parent, String relative, boolean document) {
            String[] segments = split(relative);
            String path = parent == null ? join(segments) : parent + "/" + join(segments);
            int count = path.split("/").length;
            if (document && count % 2 != 0) {
                throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + count);
            }
            if (!document && count % 2 != 1) {
                throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + count);
            }
            return path;
        }
    }
}
