/*
 * Runs repository results and suspend blocks on the injected dispatcher. Both result helpers call
 * onError for a Failure and onSuccess for a Success, then return the same Result they received;
 * any other Result case passes through with no callback. executeAsDomain first converts the
 * success entity to the reified type R with the Moshi converter.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Base service help to implement result
 */
abstract class BaseService(open val dispatcher: CoroutineDispatcher, val moshiConverter: MoshiConverter) {
    suspend inline fun <T> execute(
        result: Result<T>,
        noinline onError: suspend (exception: Exception) -> Unit,
        noinline onSuccess: suspend (data: T) -> Unit
    ): Result<T> {
        return withContext(dispatcher) {
            when (result) {
                is Result.Success -> onSuccess(result.data)
                is Result.Failure -> onError(result.exception)
                else -> {
                }
            }
            result
        }
    }

    suspend inline fun <reified R : Any, T : BaseEntity> executeAsDomain(
        result: Result<T>,
        noinline onError: suspend (exception: Exception) -> Unit,
        noinline onSuccess: suspend (data: R) -> Unit
    ): Result<T> {
        return withContext(dispatcher) {
            when (result) {
                is Result.Success -> onSuccess(moshiConverter.convertToObj(result.data, R::class))
                is Result.Failure -> onError(result.exception)
                else -> {
                }
            }
            // Callers receive the original entity Result, not the converted R that was passed to
            // onSuccess.
            result
        }
    }

    /**
     * Only switches context; an exception thrown by block propagates to the caller.
     */
    suspend inline fun <T> execute(noinline block: suspend () -> T): T = withContext(dispatcher) {
        block()
    }
}
