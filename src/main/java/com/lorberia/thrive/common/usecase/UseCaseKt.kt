/*
 * Blocking version of launch: it calls invoke, passes a failure's exception to onError or a
 * success's data to onSuccess, and returns the unchanged Result.
 */
package com.lorberia.thrive.common.usecase

import com.lorberia.thrive.data.Result

fun <R, Params : BaseUseCase.Parameters> UseCase<R, Params>.launch(
    parameters: Params,
    onError: (Exception) -> Unit = {},
    onSuccess: (R) -> Unit = {}
): Result<R> {
    val result = invoke(parameters)
    // Loading triggers neither callback.
    when (result) {
        is Result.Failure -> onError(result.exception)
        is Result.Loading -> Unit
        is Result.Success -> onSuccess(result.data)
    }
    return result
}
