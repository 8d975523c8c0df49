/*
 * Helpers for a Result type with Success, Failure and Loading cases. Two extractors return one
 * case's payload or null; the other extension helpers either rewrite one case (success values or
 * failure exceptions) or run a side effect on it and hand the result on. Each of those helpers
 * answers a Loading input with a new Result.loading(). The Result builder at the end turns a
 * suspending block into Success, or into Failure if it throws.
 */
package com.lorberia.thrive.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

inline fun <T> Result<T>.exceptionOrNull(): Exception? {
    return when (this) {
        is Result.Failure -> this.exception
        else -> null
    }
}

inline fun <T> Result<T>.dataOrNull(): T? {
    return when (this) {
        is Result.Success -> this.data
        else -> null
    }
}

suspend inline fun <V, U> Result<V>.map(
    crossinline transform: suspend (value: V) -> U
): Result<U> {
    // The try turns an exception thrown by transform into a Failure, so a Success whose transform
    // throws comes back as Failure rather than propagating.
    return try {
        when (this) {
            is Result.Success -> Result.Success(transform(data))
            is Result.Failure -> Result.Failure(exception)
            is Result.Loading -> Result.loading()
        }
    } catch (e: Exception) {
        Result.failed(e)
    }
}

suspend inline fun <V, U> Result<V>.flatMap(
    crossinline transform: suspend (value: V) -> Result<U>
): Result<U> {
    return try {
        when (this) {
            is Result.Success -> transform(data)
            is Result.Failure -> Result.Failure(exception)
            is Result.Loading -> Result.loading()
        }
    } catch (e: Exception) {
        Result.failed(e)
    }
}

suspend inline fun <V> Result<V>.mapFailed(
    crossinline transform: suspend (exception: Exception) -> Exception
): Result<V> {
    // There is no try here, unlike map and flatMap, so an exception thrown by transform escapes to
    // the caller.
    return when (this) {
        is Result.Success -> Result.Success(data)
        is Result.Failure -> Result.Failure(transform(exception))
        is Result.Loading -> Result.loading()
    }
}

suspend inline fun <V> Result<V>.flatMapFailed(
    crossinline transform: suspend (exception: Exception) -> Result<V>
): Result<V> {
    return when (this) {
        is Result.Success -> Result.Success(data)
        is Result.Failure -> transform(exception)
        is Result.Loading -> Result.loading()
    }
}


suspend inline fun <V> Result<V>.onFailed(
    crossinline f: suspend (exception: Exception) -> Unit
): Result<V> {
    return when (this) {
        is Result.Success -> Result.Success(data)
        is Result.Failure -> {
            f(exception)
            // The same Failure instance is returned unchanged, so f can only observe the
            // exception.
            this
        }
        is Result.Loading -> Result.loading()
    }
}

suspend inline fun <V> Result<V>.onSuccess(
    crossinline f: suspend (value: V) -> Unit,
): Result<V> {
    return when (this) {
        is Result.Success -> {
            f(data)
            this
        }
        is Result.Failure -> this
        is Result.Loading -> Result.loading()
    }
}

/**
 * With a null dispatcher the block runs in the caller's context; otherwise withContext switches to
 * the given dispatcher for the block.
 */
suspend inline fun <T> Result(
    dispatcher: CoroutineDispatcher? = null,
    crossinline block: suspend () -> T
): Result<T> {
    return try {
        dispatcher?.let {
            withContext(it) {
                Result.success(block())
            }
        } ?: Result.success(block())
    } catch (e: Exception) {
        // Each caught exception is logged before it is wrapped as a Failure.
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }
}
