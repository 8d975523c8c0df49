package com.lorberia.thrive.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the mapped value only for successful [Result]s; any other result is skipped.
 */
inline fun <T, R> Flow<Result<T>>.mapSuccess(
    crossinline transform: suspend (T) -> R
): Flow<R> = flow {
    collect { value ->
        if (value is Result.Success) {
            // The transform suspends inside the collector, so upstream waits for each result.
            emit(transform(value.data))
        }
    }
}
