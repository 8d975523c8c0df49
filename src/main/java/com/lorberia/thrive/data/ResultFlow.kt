/*
 * Turns work into flows of Result values and consumes them. flowResult and emitFlowResult emit a
 * loading item, then one success holding the block's value or one failure holding the Exception it
 * threw. The map overloads rewrite success data, and optionally exceptions, while passing loading
 * through. The collect helpers send each item to one of three callbacks.
 */
package com.lorberia.thrive.data

import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Use this overload when the loading callback itself needs to suspend.
 */
inline suspend fun <T> Flow<Result<T>>.collectResult(
    noinline onLoading: suspend () -> Unit,
    noinline onSuccess: suspend (T) -> Unit,
    noinline onError: suspend (Exception) -> Unit,
) {
    collect { result ->
        when (result) {
            is Result.Loading -> onLoading()
            is Result.Success -> onSuccess(result.data)
            is Result.Failure -> onError(result.exception)
        }
    }
}

/**
 * Here onLoading cannot suspend and defaults to doing nothing, so callers may pass only the
 * success and error handlers.
 */
inline suspend fun <T> Flow<Result<T>>.collectResult(
    noinline onLoading: () -> Unit = {},
    noinline onSuccess: suspend (T) -> Unit,
    noinline onError: suspend (Exception) -> Unit,
) {
    collect { result ->
        when (result) {
            is Result.Loading -> onLoading()
            is Result.Success -> onSuccess(result.data)
            is Result.Failure -> onError(result.exception)
        }
    }
}

/**
 * Because R is reified, the cast on success is checked at runtime: data that is not an R throws
 * ClassCastException from collect rather than reaching onError.
 */
inline suspend fun <reified R : BaseModel, T : BaseEntity> Flow<Result<T>>.collectDomainResult(
    noinline onLoading: () -> Unit = {},
    noinline onSuccess: suspend (R) -> Unit,
    noinline onError: suspend (Exception) -> Unit,
) {
    collect { result ->
        when (result) {
            is Result.Loading -> onLoading()
            is Result.Success -> onSuccess(result.data as R)
            is Result.Failure -> onError(result.exception)
        }
    }
}

fun <T> flowResult(block: suspend () -> T): Flow<Result<T>> {
    // flowOn runs the builder, and so the block, on Dispatchers.IO, while collectors receive items
    // in their own context.
    return flow {
        emit(Result.loading())
        try {
            emit(Result.success(block()))
        } catch (ex: Exception) {
            emit(Result.failed(ex))
        }
    }.flowOn(Dispatchers.IO)
}


/**
 * For use inside an existing flow builder; it runs in that builder's context with no dispatcher
 * switch.
 */
suspend inline fun <T> FlowCollector<Result<T>>.emitFlowResult(block: () -> T) {
    emit(Result.loading())
    try {
        emit(Result.success(block()))
    } catch (ex: Exception) {
        emit(Result.failed(ex))
    }
}

fun <T, R> Flow<Result<T>>.map(
    transformFailure: suspend (Exception) -> Exception,
    transformSuccess: suspend (T) -> R,
): Flow<Result<R>> {
    return flow {
        this@map.collect { result ->
            when (result) {
                is Result.Loading -> emit(Result.loading())
                is Result.Success -> emit(Result.success(transformSuccess(result.data)))
                is Result.Failure -> emit(Result.failed(transformFailure(result.exception)))
            }
        }
    }
}

/**
 * Failures keep their original exception; only the type parameter changes.
 */
fun <T, R> Flow<Result<T>>.map(
    transformSuccess: suspend (T) -> R,
): Flow<Result<R>> {
    return flow {
        this@map.collect { result ->
            when (result) {
                is Result.Loading -> emit(Result.loading())
                is Result.Success -> emit(Result.success(transformSuccess(result.data)))
                is Result.Failure -> emit(Result.failed(result.exception))
            }
        }
    }
}

/**
 * Emits the mapped value only for successful [Result]s; any other result is skipped.
 */
inline fun <T, R> Flow<Result<T>>.mapSuccess(
    crossinline transform: suspend (T) -> R
): Flow<R> = flow {
    // This unqualified collect reads the source flow, because the builder's FlowCollector receiver
    // has no collect of its own.
    collect { value ->
        if (value is Result.Success) {
            emit(transform(value.data))
        }
    }
}
