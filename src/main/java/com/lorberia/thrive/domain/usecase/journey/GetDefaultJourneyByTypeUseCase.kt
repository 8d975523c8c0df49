/*
 * Fetches the default journey for a single type from JourneyRepo, handing the base use case the
 * JourneysModel class, dispatcher and converter while this class supplies only the entity Result.
 */
package com.lorberia.thrive.domain.usecase.journey

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.JourneysEntity
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.repository.JourneyRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetDefaultJourneyByTypeUseCase @Inject constructor(
    private val repo: JourneyRepo,
    moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCaseDomain<JourneysModel, JourneysEntity, GetDefaultJourneyByTypeUseCase.Params>(
    JourneysModel::class,
    coroutineDispatcher,
    moshiConverter
) {

    /**
     * The type is passed to the repository unchanged.
     */
    data class Params(val type: String) : BaseUseCase.Parameters()

    /**
     * Returns the repository Result as is, success or failure, with no conversion here.
     */
    override suspend fun executeAsDomain(parameters: Params): Result<JourneysEntity> {
        return repo.getDefaultJourneyByType(parameters.type)
    }
}
