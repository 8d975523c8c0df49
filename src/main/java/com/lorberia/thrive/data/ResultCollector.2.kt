package com.lorberia.thrive.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector<T>(
    private val onSuccess: suspend (T) -> Unit,
    private val onError: suspend (Exception) -> Unit,
    private val onLoading: () -> Unit = EmptyLoadingCallback
) : FlowCollector<Result<T>> {
    /**
     * Each callback runs on Dispatchers.Main, so callbacks may touch UI state; emit returns only
     * after the callback finishes, which slows the upstream flow.
     */
    override suspend fun emit(value: Result<T>) {
        when (value) {
            is Result.Success<T> -> withContext(Dispatchers.Main) {
                onSuccess(value.data)
            }
            is Result.Failure -> withContext(Dispatchers.Main) {
                onError(value.exception)
            }
            is Result.Loading -> withContext(Dispatchers.Main) {
                onLoading()
            }
        }
    }
}
