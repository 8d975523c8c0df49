/*
 * Routes each Result from a flow to one of three callbacks, switching to the main dispatcher first
 * so every callback runs on the main thread. Success data is converted into a BaseModel before it
 * reaches onSuccess.
 */
package com.lorberia.thrive.data

import com.lorberia.thrive.common.hilt.CoreModule
import com.lorberia.thrive.models.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DomainResultCollector(
    private val onSuccess: suspend (resultData: BaseModel?) -> Unit,
    private val onError: suspend (error: Exception) -> Unit,
    private val onLoading: () -> Unit
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) = when (value) {
        is Result.Success<*> -> withContext(Dispatchers.Main) {
            // A new converter wraps the Moshi instance from CoreModule on every success emission.
            onSuccess(
                MoshiConverter(CoreModule.provideMoshi()).convertToObj(
                    value.data!!,
                    BaseModel::class
                )
            )
        }
        is Result.Failure -> withContext(Dispatchers.Main) { onError(value.exception) }
        is Result.Loading -> withContext(Dispatchers.Main) { onLoading() }
    }
}
