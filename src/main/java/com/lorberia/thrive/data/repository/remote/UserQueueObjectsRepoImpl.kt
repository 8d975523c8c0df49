/*
 * Reads and writes one user's list of QueueObject entries, kept as an "objects" array inside a
 * single Firestore document whose id is the user id. The suspend methods await the Firestore task
 * and wrap the outcome in Result; any exception is logged and returned as a failure. The
 * deprecated callback methods report through an AsyncResult instead. Reads rebuild each
 * QueueObject field by field from the raw maps, and writes replace the whole document with the
 * given list.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.UserQueueObjectsRepo
import com.lorberia.thrive.models.forest.QueueObject
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserQueueObjectsRepoImpl @Inject constructor()
    : UserQueueObjectsRepo, FirebaseBaseRepository<QueueObject> {

    override val collectionRef = "userQueueObjects"
    override val firebaseResponseParser: FirebaseResponseParser<QueueObject> by lazy {
        FirebaseResponseParser(QueueObject::class.java)
    }

    override suspend fun fetchUserQueueObjects(id: String): Result<List<QueueObject>> {
        return try {
            val userQueueObjectList = mutableListOf<QueueObject>()
            val snapshot = firebaseCollection.document(id).get().await()
            // The safe cast yields null when the document or field is missing or is not a list,
            // which ends as a successful empty list rather than a failure.
            val objectsList = snapshot.get("objects") as? List<Map<String, Any>>
            objectsList?.let {
                for (obj in it) {
                    // Hard casts such as `as String?` throw when a field holds another type, which
                    // the catch below turns into a failure. cost and treeURI use safe casts and
                    // fall back instead: an entry like {id:"a", count:3} gives an empty cost map
                    // and a treeURI of "".
                    val userQueueObject = QueueObject(
                        obj["id"] as String?,
                        obj["count"] as Long?,
                        obj["name"] as String?,
                        (obj["cost"] as? Map<String, Long> ?: emptyMap()).toMutableMap(),
                        obj["treeURI"] as? String ?: "",
                        obj["smallSaplingURI"] as String?,
                        obj["mediumSaplingURI"] as String?,
                        obj["backgroundURI"] as String?,
                        obj["treeMarker"] as String?,
                    )
                    userQueueObjectList.add(userQueueObject)
                }
            }
            Result.success(userQueueObjectList)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed<List<QueueObject>>(e)
        }
    }

    override suspend fun saveUserQueueObjects(id: String, userQueueObjectList: List<QueueObject>): Result<Unit> {
        return try {
            // set without merge replaces every field of the document, so entries missing from the
            // list are removed, and "subscriber" is written as "FITNESS" on each save.
            val objects = mutableMapOf<String, Any>().apply {
                put("objects", userQueueObjectList)
                put("subscriber", "FITNESS")
            }
            firebaseCollection.document(id).set(objects).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed<Unit>(e)
        }
    }

    /**
     * Only queues a write on the caller's Transaction, and nothing is stored until that
     * transaction commits. Because set replaces the document and only "objects" is included here,
     * the committed document carries no subscriber field.
     */
    override suspend fun Transaction.saveUserQueueObjects(id: String, userQueueObjectList: List<QueueObject>): Result<Transaction> {
        return try {
            val objects = mutableMapOf<String, Any>().apply {
                put("objects", userQueueObjectList)
            }
            set(firebaseCollection.document(id), objects)
            // Returns the same transaction so the caller can chain further operations before
            // committing.
            Result.success(this)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed<Transaction>(e)
        }
    }

    @Deprecated("Use fetchUserQueueObjects instead")
    override fun fetchUserQueueObjectsAsync(id: String): AsyncResult<List<QueueObject>> {
        val result = AsyncResult<List<QueueObject>>()
        firebaseCollection.document(id).get()
            .addOnFailureListener { error -> result.postError(error) }
            .addOnSuccessListener { snapshot ->
                val userQueueObjectList = mutableListOf<QueueObject>()
                // Uses the same field mapping as fetchUserQueueObjects, but it runs inside the
                // success listener, where there is no try/catch.
                val objectsList = snapshot.get("objects") as List<Map<String, Any>>?
                objectsList?.let {
                    for (obj in it) {
                        val userQueueObject = QueueObject(
                            obj["id"] as String?,
                            obj["count"] as Long?,
                            obj["name"] as String?,
                            (obj["cost"] as? Map<String, Long> ?: emptyMap()).toMutableMap(),
                            obj["treeURI"] as? String ?: "",
                            obj["smallSaplingURI"] as String?,
                            obj["mediumSaplingURI"] as String?,
                            obj["backgroundURI"] as String?,
                            obj["treeMarker"] as String?,
                        )
                        userQueueObjectList.add(userQueueObject)
                    }
                }
                result.postValue(userQueueObjectList)
            }
        // Returned before the read completes; the value or error is posted later by the listeners.
        return result
    }

    override fun saveUserQueueObjectsAsync(id: String, userQueueObjectList: List<QueueObject>): AsyncResult<Unit> {
        val result = AsyncResult<Unit>()
        val objects = HashMap<String, Any>()
        objects["objects"] = userQueueObjectList
        objects["subscriber"] = "FITNESS"
        // Writes the same payload as the suspend saveUserQueueObjects, including the subscriber
        // field.
        firebaseCollection.document(id).set(objects)
            .addOnFailureListener { error -> result.postError(error) }
            .addOnSuccessListener {
                result.postValue(Unit)
            }
        return result
    }
}
