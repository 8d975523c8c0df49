/*
 * Base for use cases returning a Flow of Result values: invoke runs execute on the given
 * dispatcher and turns any upstream error into one failure emission.
 */
package com.lorberia.thrive.common.usecase

import com.lorberia.thrive.data.AtomException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Executes business logic synchronously or asynchronously using Coroutines.
 */
abstract class FlowUseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseUseCase<P, R>() {

    fun invoke(parameters: P) = execute(parameters)
        .catch {
            // Only the message is kept, so the original exception type and stack trace are not
            // passed on.
            emit(Result.failure(AtomException.ExceptionWrapper(Exception(it.message))))
        }
        .flowOn(coroutineDispatcher)

    abstract fun execute(parameters: P): Flow<Result<R>>
}
