/*
 * Looks up one journey by id through JourneyRepo; the base use case receives the JourneysModel
 * class, dispatcher and converter, and this class provides only the entity Result.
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

class GetJourneyByIdUseCase @Inject constructor(
    private val repo: JourneyRepo,
    moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCaseDomain<JourneysModel, JourneysEntity, GetJourneyByIdUseCase.Params>(
    JourneysModel::class,
    coroutineDispatcher,
    moshiConverter
) {

    data class Params(val id: String) : BaseUseCase.Parameters()

    /**
     * Passes the id straight to the repository and returns its Result untouched, so a failure from
     * the repository is not caught here.
     */
    override suspend fun executeAsDomain(parameters: Params): Result<JourneysEntity> {
        return repo.getJourneyById(parameters.id)
    }
}
