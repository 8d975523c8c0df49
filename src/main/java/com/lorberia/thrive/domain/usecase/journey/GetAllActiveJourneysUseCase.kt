/*
 * Loads all active journeys from the repository and converts each JourneysEntity into a
 * JourneysModel with the injected MoshiConverter. Failure keeps its exception and Loading stays
 * loading. On Success, a conversion error for any entity turns the whole result into a failure.
 */
package com.lorberia.thrive.domain.usecase.journey

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.JourneysEntity
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.repository.JourneyRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetAllActiveJourneysUseCase @Inject constructor(
    private val repo: JourneyRepo,
    private val moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<JourneysModel>, BaseUseCase.Parameters>(coroutineDispatcher) {
    /**
     * Carries no data. The cast in execute accepts only this type, and any other Parameters
     * subtype throws there, outside the try block, reaching the caller as an exception.
     */
    data class Params(val none: Void? = null) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: BaseUseCase.Parameters): Result<List<JourneysModel>> {
        val parameters = parameters as Params
        return when (val dbResult = repo.getAllActiveJourneys()) {
            is Result.Failure -> Result.Failure(dbResult.exception)
            is Result.Loading -> Result.loading()
            is Result.Success -> {
                try {
                    Result.Success(dbResult.data.map { entity: JourneysEntity ->
                        moshiConverter.convertToObj(entity, JourneysModel::class) as JourneysModel
                    })
                } catch (e: Exception) {
                    Result.failed(e)
                }
            }
        }
    }
}
