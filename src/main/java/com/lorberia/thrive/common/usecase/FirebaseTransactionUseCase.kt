package com.lorberia.thrive.common.usecase

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Executes business logic synchronously or asynchronously using Coroutines.
 */
abstract class FirebaseTransactionUseCase<R, in P : BaseUseCase.Parameters> (
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Task<R>, P>(coroutineDispatcher) {


    /**
     * Runs [runTransaction] inside a Firestore transaction and wraps the resulting [Task] into a [Result].
     */
    override suspend fun execute(parameters: P) = try {
        val task = FirebaseFirestore.getInstance().runTransaction {
            // The transaction function is not suspending, so runBlocking bridges to the suspend
            // runTransaction and blocks its thread until it returns.
            runBlocking {
                it.runTransaction(parameters)
            }
        }

        // Success only means the Task was created; transaction failures arrive through the Task,
        // not this catch.
        Result.success(task)
    } catch (e: Exception) {
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }

    abstract suspend fun Transaction.runTransaction(parameters: P): R
}
