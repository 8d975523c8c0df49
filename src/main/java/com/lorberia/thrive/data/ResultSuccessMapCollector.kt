/*
 * Adapts a downstream collector of Result<R> by converting success data with a suspend transform,
 * while failures keep their original exception and loading is re-emitted.
 */
package com.lorberia.thrive.data

import kotlinx.coroutines.flow.FlowCollector

class ResultSuccessMapCollector<T, R>(
    private val collector: FlowCollector<Result<R>>,
    private val transformSuccess: suspend (T) -> R
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        when (value) {
            is Result.Success -> collector.emit(Result.success(transformSuccess(value.data)))
            is Result.Failure -> collector.emit(Result.failed(value.exception))
            is Result.Loading -> collector.emit(Result.loading())
        }
    }
}
