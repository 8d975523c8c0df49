/*
 * Synchronous combinators for Result: map and flatMap act on Success data, the Failed variants act
 * on the exception, and the on* functions run side effects and return the result. Loading always
 * becomes a fresh Result.loading(). ResultBlocking wraps a plain computation.
 */
package com.lorberia.thrive.data.result

import com.lorberia.thrive.data.Result
import timber.log.Timber

inline fun <V, U> Result<V>.mapBlocking(transform: (V) -> U): Result<U> = try {
    when (this) {
        is Result.Success -> {
            val newData = transform(data)
            Result.Success(newData)
        }
        is Result.Failure -> Result.Failure(exception)
        is Result.Loading -> Result.loading()
    }
} catch (e: Exception) {
    // An exception from transform lands here, e.g. { it.toInt() } on Success("x") yields a failed
    // result.
    Result.failed(e)
}

inline fun <V, U> Result<V>.flatMapBlocking(transform: (V) -> Result<U>): Result<U> = try {
    when (this) {
        is Result.Success -> {
            // transform alone decides the outcome, so it may return Failure or Loading.
            transform(data)
        }
        is Result.Failure -> Result.Failure(exception)
        is Result.Loading -> Result.loading()
    }
} catch (e: Exception) {
    Result.failed(e)
}

/**
 * There is no try here, so an exception thrown by transform reaches the caller.
 */
inline fun <V> Result<V>.mapFailedBlocking(transform: (Exception) -> Exception): Result<V> =
    when (this) {
        is Result.Success -> {
            Result.Success(data)
        }
        is Result.Failure -> Result.Failure(transform(exception))
        is Result.Loading -> Result.loading()
    }

/**
 * Lets a failure recover, e.g. transform returning Result.success(default) turns Failure into
 * Success.
 */
inline fun <V> Result<V>.flatMapFailedBlocking(transform: (Exception) -> Result<V>): Result<V> =
    when (this) {
        is Result.Success -> {
            Result.Success(data)
        }
        is Result.Failure -> transform(exception)
        is Result.Loading -> Result.loading()
    }

inline fun <V> Result<V>.onFailedBlocking(f: (Exception) -> Unit): Result<V> = when (this) {
    is Result.Success -> Result.Success(data)
    is Result.Failure -> {
        f(this.exception)
        this
    }
    is Result.Loading -> Result.loading()
}

inline fun <V> Result<V>.onSuccessBlocking(f: (V) -> Unit): Result<V> = when (this) {
    is Result.Success -> {
        f(this.data)
        this
    }
    is Result.Failure -> this
    is Result.Loading -> Result.loading()
}

inline fun <T> ResultBlocking(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: Exception) {
        // Each caught exception is logged with its stack trace before it is returned as a failed
        // result.
        Timber.e(e, "Result Failure Catch")
        Result.failed(e)
    }
