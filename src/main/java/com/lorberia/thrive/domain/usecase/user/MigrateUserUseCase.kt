/*
 * Runs a callback supplied by the caller and reports the outcome as a Result. It gives success
 * with Unit when the callback returns, or a logged failure holding the exception it threw.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

class MigrateUserUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, MigrateUserUseCase.Params>(coroutineDispatcher) {

    /**
     * scheduleCreation carries all the work, and execute invokes it once per call.
     */
    data class Params(
        val scheduleCreation: () -> Unit
    ) : BaseUseCase.Parameters()

    /**
     * Main operation of this use case.
     */
    override suspend fun execute(parameters: Params): Result<Unit> {

        /**
         * Only Exception is caught around the callback, so other Throwables still propagate out of
         * execute.
         */
        return try {
            parameters.scheduleCreation()
            return Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
