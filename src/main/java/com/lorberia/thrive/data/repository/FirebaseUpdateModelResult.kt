/*
 * Writes a whole model into the single field named by fieldPath of the document chosen by
 * queryBuilder; after await completes, the block ends with a success Result carrying that same
 * model.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import kotlinx.coroutines.tasks.await

suspend fun <M : BaseEntity> FirebaseBaseRepository<M>.firebaseUpdateDocument(
    firebaseBaseModel: M,
    queryBuilder: CollectionReference.() -> DocumentReference,
    fieldPath: String,
) = Result {
    firebaseCollection.queryBuilder().update(fieldPath, firebaseBaseModel).await()
    Result.success(firebaseBaseModel)
}
