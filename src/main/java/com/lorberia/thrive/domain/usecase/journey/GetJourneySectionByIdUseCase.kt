/*
 * Looks up one section of a journey by journey id and section id through JourneyRepo; the base use
 * case is given the JourneysSectionModel class, dispatcher and converter, and this class supplies
 * only the entity Result.
 */
package com.lorberia.thrive.domain.usecase.journey

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.JourneysSectionEntity
import com.lorberia.thrive.domain.model.journeys.JourneysSectionModel
import com.lorberia.thrive.domain.repository.JourneyRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetJourneySectionByIdUseCase @Inject constructor(
    private val repo: JourneyRepo,
    moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCaseDomain<JourneysSectionModel, JourneysSectionEntity, GetJourneySectionByIdUseCase.Params>(
    JourneysSectionModel::class,
    coroutineDispatcher,
    moshiConverter
) {

    /**
     * Both ids are required and go to the repository in this order: journey first, then section.
     */
    data class Params(val journeyID: String, val sectionID: String) : BaseUseCase.Parameters()

    override suspend fun executeAsDomain(parameters: Params): Result<JourneysSectionEntity> {
        return repo.getJourneySectionById(parameters.journeyID, parameters.sectionID)
    }
}
