/*
 * Applies a map of field updates to the document that queryBuilder picks from the repository's
 * collection, suspends on await until Firestore finishes, then ends with a success Result of Unit.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import kotlinx.coroutines.tasks.await

suspend fun <M : BaseEntity> FirebaseBaseRepository<M>.firebaseUpdateDocument(
    queryBuilder: CollectionReference.() -> DocumentReference,
    updates: Map<String, Any>,
) = Result {
    firebaseCollection.queryBuilder().update(updates).await()
    Result.success(Unit)
}
