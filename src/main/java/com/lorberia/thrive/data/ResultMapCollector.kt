/*
 * Wraps a downstream collector and rewraps each incoming Result: success data and failure
 * exceptions pass through their suspend transforms, while loading is forwarded as a fresh loading
 * result.
 */
package com.lorberia.thrive.data

import kotlinx.coroutines.flow.FlowCollector

class ResultMapCollector<T, R>(
    private val collector: FlowCollector<Result<R>>,
    private val transformSuccess: suspend (T) -> R,
    private val transformFailure: suspend (Exception) -> Exception
) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        when (value) {
            is Result.Success<T> -> collector.emit(Result.success(transformSuccess(value.data)))
            is Result.Failure -> collector.emit(Result.failed(transformFailure(value.exception)))
            is Result.Loading -> collector.emit(Result.loading())
        }
    }
}
