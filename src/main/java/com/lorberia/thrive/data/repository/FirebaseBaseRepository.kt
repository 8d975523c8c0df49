/*
 * Gives one Firestore collection, named by collectionRef, default create, read, update and delete
 * operations for BaseEntity models, with the implementer supplying the collection name and the
 * response parser. Most operations come in two forms: a suspend function that awaits the Firestore
 * Task and wraps the outcome in Result, logging any exception through Timber, and a deprecated
 * variant that returns an AsyncResult at once and fills it later from Task listeners. The suspend
 * writes hand the model object straight to Firestore, while the deprecated writes first convert it
 * to a field map through the parser. The FirebaseFirestore instance is looked up on each property
 * access and is shared by every call.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.helpers.Utils
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
interface FirebaseBaseRepository<M : BaseEntity> {
    /**
     * Converts Firestore snapshots into models and models into field maps; the suspend reads and
     * the deprecated writes both depend on it.
     */
    val firebaseResponseParser: FirebaseResponseParser<M>
    /**
     * Name of the Firestore collection that every operation in this interface reads or writes.
     */
    val collectionRef: String

    /* Online Methods */
    val firebaseFirestore: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    /**
     * Reference to the same collection; the methods below build their own reference from
     * collectionRef rather than reading this property.
     */
    val firebaseCollection: CollectionReference
        get() = firebaseFirestore.collection(collectionRef)

    suspend fun firebaseCreate(firebaseBaseModel: M): Result<M> {
        return try {
            // set stores the model under its own id, replacing any existing document with that id,
            // and lets Firestore map the object's fields instead of the parser.
            val task = firebaseFirestore.collection(collectionRef).document(firebaseBaseModel.id.toString()).set(firebaseBaseModel)
            // await suspends until the Task finishes and rethrows its failure, so every Firestore
            // error reaches the catch and is returned as Result.failed.
            task.await()
            Result.success(firebaseBaseModel)
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    @Deprecated("Prefer Flow Variant of this Method")
    fun firebaseCreateAsync(firebaseBaseModel: M): AsyncResult<M> {
        val result: AsyncResult<M> = AsyncResult()
        // Stores the parsed field map under a fresh id from Utils.getUniqueString rather than the
        // model's id, and the success listener posts back the model exactly as it was passed in.
        firebaseFirestore.collection(collectionRef).document(Utils.getUniqueString()).set(
                firebaseResponseParser.parseObjectToMap(firebaseBaseModel)).apply {
            this.addOnSuccessListener {
                result.postValue(firebaseBaseModel)
            }
            this.addOnFailureListener {
                result.postError(it!!)
            }
        }
        return result
    }

    suspend fun firebaseDelete(id: String): Result<Unit> {
        return try {
            // Firestore also completes successfully when no document has this id, so that case
            // returns success as well.
            val task = firebaseFirestore.collection(collectionRef).document(id).delete()
            task.await()
            Result.success(Unit)
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    @Deprecated("Prefer Flow Variant of this Method")
    fun firebaseDeleteAsync(firebaseBaseModel: M): AsyncResult<M> {
        return AsyncResult()
    }

    suspend fun firebaseGetAll(): Result<List<M>> {
        return try {
            val parser = firebaseResponseParser
            val task = firebaseFirestore.collection(collectionRef).get()
            // The whole collection is fetched in one query, and the snapshot is parsed into a list
            // in a single step.
            Result.success(parser.parseResponse(task.await()))
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    @Deprecated("Prefer Flow Variant of this Method")
    fun firebaseGetAllAsync(): AsyncResult<List<M>> {
        val result: AsyncResult<List<M>> = AsyncResult()
        firebaseFirestore.collection(collectionRef).get().apply {
            this.addOnSuccessListener {
                result.postValue(firebaseResponseParser.parseResponse(it))
            }
            this.addOnFailureListener {
                result.postError(it!!)
            }
        }
        return result
    }

    suspend fun firebaseGetById(id: String): Result<M> {
        return try {
            val parser = firebaseResponseParser
            val task = firebaseFirestore.collection(collectionRef).document(id).get()
            // When the parser returns null, for example for an absent document, requireNotNull
            // throws IllegalArgumentException, and the catch returns it as Result.failed just like
            // a network error.
            Result.success(requireNotNull(parser.parseResponse(task.await())))
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    @Deprecated("Prefer Flow Variant of this Method")
    fun firebaseGetByIdAsync(id: String): AsyncResult<M> {
        val result: AsyncResult<M> = AsyncResult()
        firebaseFirestore.collection(collectionRef).document(id).get()
                .apply {
                    this.addOnSuccessListener {
                        // If the parser returns null, such as for a missing document, an error is posted.
                        val model = firebaseResponseParser.parseResponse(it)
                        if (model != null) {
                            result.postValue(model)
                        } else {
                            result.postError(IllegalArgumentException("No document parsed for id $id"))
                        }
                    }
                    this.addOnFailureListener {
                        result.postError(requireNotNull(it))
                    }
                }
        return result
    }

    suspend fun firebaseUpdate(firebaseBaseModel: M): Result<M> {
        return try {
            // The !! throws for a model with a null id, and that exception is caught below, so the
            // call returns Result.failed without ever contacting Firestore.
            val task = firebaseFirestore.collection(collectionRef).document(firebaseBaseModel.id!!).set(firebaseBaseModel)
            task.await()
            Result.success(firebaseBaseModel)
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    @Deprecated("Prefer Flow Variant of this Method")
    fun firebaseUpdateAsync(firebaseBaseModel: M): AsyncResult<M> {
        val result: AsyncResult<M> = AsyncResult()
        // Update the model's own document; a model without an id falls back to a fresh one
        firebaseFirestore.collection(collectionRef).document(firebaseBaseModel.id ?: Utils.getUniqueString()).update(
                firebaseResponseParser.parseObjectToMap(firebaseBaseModel)).apply {
            // update writes only the mapped fields and fails when the target document does not
            // exist, so that error arrives at the failure listener below instead of a new document
            // being created.
            this.addOnSuccessListener {
                result.postValue(firebaseBaseModel)
            }
            this.addOnFailureListener {
                result.postError(it!!)
            }
        }
        return result
    }
}
