/*
 * Writes a document with Firestore set, awaiting the write inside a Result block; the caller's
 * lambda picks the target DocumentReference from the repository's firebaseCollection.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import kotlinx.coroutines.tasks.await

internal suspend inline fun FirebaseBaseRepository<*>.firebaseSetDocument(
    firebaseBaseModel: BaseEntity,
    crossinline queryBuilder: (firebaseCollection: CollectionReference) -> DocumentReference
): Result<BaseEntity> {
    return Result {
        // Without merge options, set replaces the whole stored document with this entity's fields.
        queryBuilder(firebaseCollection).set(firebaseBaseModel).await()
        // The same instance that was passed in is returned once the write completes.
        firebaseBaseModel
    }
}

/**
 * This map overload yields Unit and applies only to repositories whose type argument is a
 * BaseEntity subtype.
 */
internal suspend inline fun <M : BaseEntity> FirebaseBaseRepository<M>.firebaseSetDocument(
    doc: Map<String, Any>,
    crossinline queryBuilder: (firebaseCollection: CollectionReference) -> DocumentReference
): Result<Unit> {
    return Result {
        queryBuilder(firebaseCollection).set(doc).await()
        Unit
    }
}
