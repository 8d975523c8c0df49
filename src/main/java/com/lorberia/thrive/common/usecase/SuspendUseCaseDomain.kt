/*
 * Adapts a use case whose work yields an entity into one that yields a model. Subclasses supply
 * executeAsDomain, and execute converts its successful data into modelType with moshiConverter.
 * Because execute runs inside the inherited invoke, an Exception thrown while converting also
 * comes back as a failed Result.
 */
package com.lorberia.thrive.common.usecase

import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.BaseModel
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher

abstract class SuspendUseCaseDomain<out R : BaseModel, S : BaseEntity, in Params : BaseUseCase.Parameters>(
    private val modelType: KClass<R>,
    coroutineDispatcher: CoroutineDispatcher,
    private val moshiConverter: MoshiConverter
) : SuspendUseCase<R, Params>(coroutineDispatcher) {

    @Throws(RuntimeException::class)
    protected abstract suspend fun executeAsDomain(parameters: Params): Result<S>

    override suspend fun execute(parameters: Params): Result<R> {
        // Failure keeps the original exception, and Loading becomes a fresh loading Result, so
        // only Success data is converted.
        return when (val useCaseDomainResult = executeAsDomain(parameters)) {
            is Result.Success -> Result.success(moshiConverter.convertToObj(useCaseDomainResult.data, modelType))
            is Result.Failure -> Result.failed(useCaseDomainResult.exception)
            is Result.Loading -> Result.loading()
        }
    }
}
