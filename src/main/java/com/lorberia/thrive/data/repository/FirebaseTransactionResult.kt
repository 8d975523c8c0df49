/*
 * Runs a builder block with this Firestore transaction as receiver and ends with a success Result
 * holding that transaction; HIDDEN deprecation keeps Kotlin callers from resolving it.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.Result

@Deprecated("Duplicate of firebaseTransaction in FirebaseBaseRepositoryKt.kt", level = DeprecationLevel.HIDDEN)
suspend fun Transaction.firebaseTransaction(
    transactionBuilder: suspend Transaction.() -> Unit
) = Result {
    this@firebaseTransaction.run {
        transactionBuilder()
    }

    Result.success(this@firebaseTransaction)
}
