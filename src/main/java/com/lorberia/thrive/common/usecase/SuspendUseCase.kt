package com.lorberia.thrive.common.usecase

import com.lorberia.thrive.data.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<out R, in Params : BaseUseCase.Parameters>(
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseUseCase<Any, R>() {
    /**
     * Runs execute on the injected dispatcher. Any Exception it throws, other than coroutine
     * cancellation, comes back as a failed Result instead of propagating to the caller.
     */
    suspend operator fun invoke(parameters: Params): Result<R> {
        return try {
            withContext(coroutineDispatcher) {
                execute(parameters)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failed(e)
        }
    }

    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameters: Params): Result<R>
}
