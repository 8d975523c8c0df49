/*
 * Runs the suspend use case through invoke and then hands the outcome to onError or onSuccess,
 * which run before the same Result is returned.
 */
package com.lorberia.thrive.common.usecase

import com.lorberia.thrive.data.Result

suspend inline fun <R, Params : BaseUseCase.Parameters>
        SuspendUseCase<R, Params>.launch(
    parameters: Params,
    onError: (Exception) -> Unit = {},
    onSuccess: (R) -> Unit = {}
): Result<R> {
    val result = invoke(parameters)
    // Loading calls neither callback.
    when (result) {
        is Result.Failure -> onError(result.exception)
        is Result.Loading -> Unit
        is Result.Success -> onSuccess(result.data)
    }
    return result
}
