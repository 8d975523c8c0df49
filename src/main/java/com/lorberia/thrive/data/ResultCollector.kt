/*
 * Routes each Result from a flow to its matching callback on the main dispatcher, passing Success
 * data through unconverted.
 */
package com.lorberia.thrive.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResultCollector<T>(
    private val onSuccess: suspend (resultData: T) -> Unit,
    private val onError: suspend (error: Exception) -> Unit,
    private val onLoading: () -> Unit = EmptyLoadingCallback
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) = when (value) {
        is Result.Success -> withContext(Dispatchers.Main) { onSuccess(value.data) }
        is Result.Failure -> withContext(Dispatchers.Main) { onError(value.exception) }
        is Result.Loading -> withContext(Dispatchers.Main) { onLoading() }
    }
}
