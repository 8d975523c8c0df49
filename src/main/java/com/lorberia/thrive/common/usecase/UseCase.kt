/*
 * Synchronous counterpart of SuspendUseCase: invoke runs execute on the calling thread and turns
 * any thrown Exception into a failed Result.
 */
package com.lorberia.thrive.common.usecase

import com.lorberia.thrive.data.Result

abstract class UseCase<out R, in Params : BaseUseCase.Parameters> : BaseUseCase<Any, R>() {
    operator fun invoke(parameters: Params): Result<R> = try {
        execute(parameters)
    } catch (e: Exception) {
        Result.failed(e)
    }

    @Throws(RuntimeException::class)
    protected abstract fun execute(parameters: Params): Result<R>
}
