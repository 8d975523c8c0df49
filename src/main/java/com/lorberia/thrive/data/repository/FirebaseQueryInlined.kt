/*
 * Runs a Firestore query built by the caller's lambda from the repository's firebaseCollection,
 * awaits the QuerySnapshot and parses it with FirebaseResponseParserDeprecated into T inside a
 * Result block, picking the parse path from the reified type T.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import kotlinx.coroutines.tasks.await

internal suspend inline fun <reified T> FirebaseBaseRepository<*>.firebaseQuery(
    entityClass: Class<*>,
    crossinline queryBuilder: (firebaseCollection: CollectionReference) -> Query
): Result<T> {
    return Result {
        // A collection result type gets every document, anything else only the first one
        if (Iterable::class.java.isAssignableFrom(T::class.java)) {
            val response: QuerySnapshot = queryBuilder(firebaseCollection).get().await()
            FirebaseResponseParserDeprecated.parseResponse(response, entityClass) as T
        } else {
            val response: QuerySnapshot = queryBuilder(firebaseCollection).get().await()
            // If the query matches zero documents, NoDocumentFound is thrown with an empty message
            // and the parser is never reached.
            val snapshot: DocumentSnapshot = response.documents.firstOrNull()
                ?: throw AtomException.NoDocumentFound("")
            FirebaseResponseParserDeprecated.parseResponse(snapshot, entityClass) as T
        }
    }
}
