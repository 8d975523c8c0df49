/*
 * Looks up a journey section by its rank within a journey via JourneyRepo; the base use case gets
 * the JourneysSectionModel class, dispatcher and converter, while this class supplies only the
 * entity Result.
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

class GetJourneySectionByRankUseCase @Inject constructor(
    private val repo: JourneyRepo,
    moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCaseDomain<JourneysSectionModel, JourneysSectionEntity, GetJourneySectionByRankUseCase.Params>(
    JourneysSectionModel::class,
    coroutineDispatcher,
    moshiConverter
) {

    data class Params(val journeyID: String, val rank: Int) : BaseUseCase.Parameters()

    /**
     * Rank is forwarded as given with no range check, and the repository Result is returned
     * unchanged.
     */
    override suspend fun executeAsDomain(parameters: Params): Result<JourneysSectionEntity> {
        return repo.getJourneySectionByRank(parameters.journeyID, parameters.rank)
    }
}
