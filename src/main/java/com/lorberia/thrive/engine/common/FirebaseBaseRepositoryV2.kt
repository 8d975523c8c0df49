/*
 * Reads and writes one Firestore collection, named by the subclass's collectionRef, and reports
 * each outcome through the app's own Task rather than Firestore's. Each method starts a Firestore
 * call and returns its Task at once. Later, Firestore's success callback either runs the
 * subclass's FirebaseResponseParser on the result or hands back the written entity, then completes
 * that Task. Any Firestore failure goes to the Task's error path. collectionRef must be non-null,
 * and for writes so must the entity id, or the !! throws before any call starts.
 */
package com.lorberia.thrive.engine.common

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.models.BaseModel

abstract class FirebaseBaseRepositoryV2<M : BaseEntity> {

    val firebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    abstract val collectionRef: String?

    abstract val firebaseResponseParser: FirebaseResponseParser<M>

    /**
     * The returned Task is still empty; the parsed list is delivered only when the Firestore query
     * succeeds.
     */
    fun firebaseGetAll(): Task<List<M>> {
        val mTask = Task<List<M>>()

        val task = firebaseFirestore
            .collection(collectionRef!!)
            .get()

        task.addOnSuccessListener { result ->
            val resultList = firebaseResponseParser.parseResponse(result)

            mTask.onSuccess(resultList)
        }.addOnFailureListener { e ->
            mTask.onError(e)
        }

        return mTask
    }

    fun firebaseGetById(id: String): Task<M> {
        val mTask = Task<M>()

        val task = firebaseFirestore
            .collection(collectionRef!!)
            .document(id)
            .get()

        task.addOnSuccessListener { doc ->
            val result = firebaseResponseParser.parseResponse(doc)

            // A null parse result is reported as NoDocumentFound carrying the requested id, not as
            // a successful null.
            if (result != null) mTask.onSuccess(result) else mTask.onError(AtomException.NoDocumentFound(id))
        }.addOnFailureListener { e ->
            mTask.onError(e)
        }

        return mTask
    }

    fun firebaseCreate(firebaseBaseModel: M): Task<M> {
        val mTask = Task<M>()

        val task = firebaseFirestore
            .collection(collectionRef!!)
            .document(firebaseBaseModel.id!!)
            .set(firebaseResponseParser.parseObjectToMap(firebaseBaseModel))

        task.addOnSuccessListener {
            // Succeeds with the same instance that was passed in, not with data read back from the
            // server.
            mTask.onSuccess(firebaseBaseModel)
        }.addOnFailureListener { ex ->
            mTask.onError(ex)
        }

        return mTask
    }

    /**
     * Accepts a BaseModel and first converts it with Moshi into the parser's responseModelType, so
     * callers need not build the entity themselves.
     */
    fun firebaseCreate(firebaseBaseModel: BaseModel): Task<M> {
        val mTask = Task<M>()

        // Convert the model into the entity type handled by the parser
        val converter = MoshiConverter.getInstance()
        val obj = converter.convertToObj<M>(
            from = firebaseBaseModel,
            type = firebaseResponseParser.responseModelType
        )

        val task = firebaseFirestore
            .collection(collectionRef!!)
            .document(firebaseBaseModel.id!!)
            .set(firebaseResponseParser.parseObjectToMap(obj))

        task.addOnSuccessListener {
            mTask.onSuccess(obj)
        }.addOnFailureListener { ex ->
            mTask.onError(ex)
        }

        return mTask
    }

    fun firebaseUpdate(firebaseBaseModel: M): Task<M> {
        val mTask = Task<M>()

        val task = firebaseFirestore
            .collection(collectionRef!!)
            .document(firebaseBaseModel.id!!)
            .update(firebaseResponseParser.parseObjectToMap(firebaseBaseModel))

        task.addOnSuccessListener {
            mTask.onSuccess(firebaseBaseModel)
        }.addOnFailureListener { ex ->
            mTask.onError(ex)
        }

        return mTask
    }

    // Not implemented: returns a task that never completes
    fun firebaseDelete(firebaseBaseModel: M): Task<M> {
        val mTask = Task<M>()

        return mTask
    }

}
