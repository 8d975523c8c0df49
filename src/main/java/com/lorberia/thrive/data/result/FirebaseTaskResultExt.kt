/*
 * Chains callbacks onto a Result that wraps a Play services Task, passing the same Result along;
 * Loading skips every callback and becomes a fresh loading result.
 */
package com.lorberia.thrive.data.result

import com.google.android.gms.tasks.Task
import com.lorberia.thrive.data.Result
import kotlinx.coroutines.tasks.await

// Awaits the wrapped task and passes its value to f; any exception turns into a failed result.
suspend inline fun <V> Result<Task<V>>.onSuccessTask(f: suspend (V) -> Unit): Result<Task<V>> = try {
    when (this) {
        is Result.Success -> {
            // A failed task throws here, so the catch returns a failed result instead of this
            // Success.
            val result = data.await()
            f(result)
            this
        }
        is Result.Failure -> this
        is Result.Loading -> Result.loading()
    }
} catch (e: Exception) {
    Result.failed(e)
}

/**
 * Unlike onSuccessTask, there is no try, so an exception thrown by f reaches the caller.
 */
suspend inline fun <V> Result<Task<V>>.onFailureTask(f: suspend (Exception) -> Unit): Result<Task<V>> =
    when (this) {
        is Result.Success -> this
        is Result.Failure -> {
            f(this.exception)
            this
        }
        is Result.Loading -> Result.loading()
    }

suspend inline fun <V> Result<Task<V>>.onCompleteTask(f: suspend (Result<Task<V>>) -> Unit): Result<Task<V>> =
    when (this) {
        is Result.Success -> {
            f(this)
            this
        }
        is Result.Failure -> {
            f(this)
            this
        }
        is Result.Loading -> Result.loading()
    }
