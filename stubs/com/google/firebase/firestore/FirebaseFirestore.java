/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): an
 * in-memory document database with collections, documents and sub-collections, queries, batches,
 * transactions and snapshot listeners (Store, Query, DocumentReference, Mapper hold the work).
 * getInstance() needs no FirebaseApp. Every call finishes at once and returns a completed Task, so
 * `await()` resumes immediately and listeners run on the main thread.
 *
 * Starting documents come from the seed file named by the system property "thrive.seed"
 * (com.lorberia.stubs.Seed), section "firestore": document path -> fields, e.g.
 *
 *   {"firestore": {
 *      "users/u1": {"uid": "u1", "name": "Ann", "utcOffset": 60, "active": {"ARTICLE": "j1"},
 *                   "startDate": {"$timestamp": "2024-01-01T00:00:00Z"}},
 *      "journeys/j1": {"type": "ARTICLE", "isDefault": true, "active": true},
 *      "journeys/j1/journeySections/s1": {"rank": 1, "tasks": {"t1": {"id": "t1", "title": "Intro", "durationMin": 5, "rank": 1}}}
 *   }}
 *
 * JSON integers are stored as Long, decimals as Double, {"$timestamp": "<ISO-8601 instant>"} as a
 * Timestamp; objects become maps and arrays lists. Whenever Seed.generation() changes (another seed
 * is loaded), the store drops everything and starts again from the seed, which is how each run or
 * test starts afresh.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, Store.Paths.child(null, collectionPath, false));
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    /**
     * Runs the function on the calling thread, then applies the writes it collected in one step.
     * An exception from the function or a failing write fails the Task and writes nothing.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        try {
            Transaction transaction = new Transaction(this);
            TResult result = updateFunction.apply(transaction);
            Store.get().commit(transaction.writes);
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
