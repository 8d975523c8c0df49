package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import kotlinx.coroutines.tasks.await

suspend fun <M : BaseEntity> FirebaseBaseRepository<M>.firebaseUpdateDocument(
    queryBuilder: CollectionReference.() -> DocumentReference,
    field: String,
    value: String,
) = Result {
    // Sets only the named field to value; the document's other fields stay as they
    // are.
    firebaseCollection.queryBuilder().update(field, value).await()
    Result.success(Unit)
}
