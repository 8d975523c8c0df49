/*
 * Fetches one Firestore document inside a Result block: the caller's lambda turns the repository's
 * firebaseCollection into a DocumentReference, the fetch is awaited, and
 * FirebaseResponseParserDeprecated parses the snapshot as entityClass before the cast to T.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import kotlinx.coroutines.tasks.await

internal suspend inline fun <reified T> FirebaseBaseRepository<*>.firebaseGetDocument(
    entityClass: Class<*>,
    crossinline queryBuilder: (firebaseCollection: CollectionReference) -> DocumentReference
): Result<T> {
    return Result {
        val response = queryBuilder(firebaseCollection).get().await()
        FirebaseResponseParserDeprecated.parseResponse(response, entityClass) as T
    }
}
