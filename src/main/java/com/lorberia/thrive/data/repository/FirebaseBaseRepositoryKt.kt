/*
 * Wraps Firestore writes, reads and queries as suspending extensions on FirebaseBaseRepository
 * that return a Result instead of throwing. Each caller passes a lambda that turns the
 * repository's firebaseCollection into a document reference or query. The helper then runs the
 * operation, awaits the Task, and returns Result.success, or logs the Exception and returns
 * Result.failed. Reads are parsed by FirebaseResponseParserDeprecated.parseResponse with the given
 * entity class, then cast to the reified T.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

suspend inline fun <M : BaseEntity> FirebaseBaseRepository<M>.firebaseSetDocument(
    firebaseBaseModel: M,
    queryBuilder: (im: CollectionReference) -> DocumentReference): Result<M> {
    return try {
        // Firestore set without merge options replaces the whole document with the model, and the
        // same model instance is returned on success.
        val task = queryBuilder.invoke(firebaseCollection).set(firebaseBaseModel)
        task.await()
        Result.success(firebaseBaseModel)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed<M>(e)
    }
}

suspend inline fun FirebaseBaseRepository<*>.firebaseSetDocument(doc : Map<String, Any>, queryBuilder: (im: CollectionReference) -> DocumentReference): Result<Unit> {
    return try {
        // Same set-and-await flow as the model variant, but the map becomes the full document
        // contents and there is nothing to echo back, so Unit is returned.
        val task = queryBuilder.invoke(firebaseCollection).set(doc)
        task.await()
        Result.success(Unit)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed<Unit>(e)
    }
}

suspend inline fun  <M : BaseEntity> FirebaseBaseRepository<M>.firebaseUpdateDocument(updates: Map<String, Any>, queryBuilder: (im: CollectionReference) -> DocumentReference):
        Result<Unit> {
    return try {
        // Firestore update changes only the listed keys and fails when the document does not
        // exist, so that failure comes back as Result.failed.
        val task = queryBuilder.invoke(firebaseCollection).update(updates)
        task.await()
        Result.success(Unit)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }
}

/**
 * __Update__ a single field of one document with the given value
 */
suspend inline fun <M : BaseEntity> FirebaseBaseRepository<M>.firebaseUpdateDocument(field: String, value: String, queryBuilder: (im: CollectionReference) -> DocumentReference):
        Result<Unit> {
    return try {
        // The value is typed as String, so only string fields can be written through this
        // overload.
        val task = queryBuilder.invoke(firebaseCollection).update(field, value)
        task.await()
        Result.success(Unit)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }
}

suspend inline fun <M : BaseEntity> FirebaseBaseRepository<*>.firebaseUpdateDocument(firebaseBaseModel: M, fieldPath : String, queryBuilder: (im: CollectionReference) -> DocumentReference): Result<M> {
    return try {
        // The whole model is stored as the value of one field path. The receiver is
        // FirebaseBaseRepository<*>, so M need not match the repository's own entity type.
        val task = queryBuilder.invoke(firebaseCollection).update(fieldPath, firebaseBaseModel)
        task.await()
        Result.success(firebaseBaseModel)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed<M>(e)
    }
}

/**
 * @return A Single item based on DocumentSnapshot
 */
suspend inline fun <reified T, M : BaseEntity> FirebaseBaseRepository<*>.firebaseGetDocument(entityClass: Class<M>,  queryBuilder: (im: CollectionReference) -> DocumentReference): Result<T> {
    return try {
        val task = queryBuilder.invoke(firebaseCollection).get()
        val snapshot = task.await()
        // Because T is reified, this is a checked cast. A parsed object that is not a T throws
        // ClassCastException, which the catch below turns into a failed Result.
        val model = FirebaseResponseParserDeprecated.parseResponse(snapshot, entityClass)
                as T

        Result.success(model)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }
}

/**
 * Query on **firebaseCollection**
 * @return An item based on defined QuerySnapshot or DocumentSnapshot
 */
suspend inline fun <reified T, M : BaseEntity> FirebaseBaseRepository<*>.firebaseQuery(entityClass: Class<M>, queryBuilder: (im: CollectionReference) -> Query): Result<T> {
    return try {
        // When T is, for example, List<Foo>, the whole QuerySnapshot is parsed. When T is Foo,
        // only the first document is parsed, and an empty result throws NoDocumentFound, which
        // becomes Result.failed.
        val response = if (Iterable::class.java.isAssignableFrom(T::class.java)) {
            val task = queryBuilder.invoke(firebaseCollection).get()
            val snapshot = task.await()
            FirebaseResponseParserDeprecated.parseResponse(snapshot, entityClass)
                    as T
        } else {
            val task = queryBuilder.invoke(firebaseCollection).get()
            val snapshot = task.await()
            FirebaseResponseParserDeprecated
                    .parseResponse(snapshot.documents.firstOrNull()
                            ?: throw AtomException.NoDocumentFound(""), entityClass)
                    as T
        }
        Result.success(response)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }
}


suspend inline fun Transaction.firebaseTransaction(transactionBuilder: suspend Transaction.() -> Unit): Result<Transaction> {
    return try {
        // Any Exception from the builder, other than coroutine cancellation, is logged and returned
        // as a failed Result rather than rethrown.
        transactionBuilder(this)
        // On success the receiver Transaction itself is returned, so callers can keep using it.
        Result.success(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed<Transaction>(e)
    }
}
