/*
 * Fetches one user journey from UserJourneysRepo for a journey id and a user id. The base class is
 * given the UserJourneyModel class, the UserJourneyEntity type and a MoshiConverter, while this
 * class only supplies the repository call through executeAsDomain.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.entity.journeys.UserJourneyEntity
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetUserJourneyByJourneyIdUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher,
    moshiConverter: MoshiConverter
) :
    SuspendUseCaseDomain<UserJourneyModel, UserJourneyEntity, GetUserJourneyByJourneyIdUseCase.Params>(
        UserJourneyModel::class,
        coroutineDispatcher = coroutineDispatcher,
        moshiConverter = moshiConverter
    ) {
    /**
     * Returns the repository result unchanged, with the journey id placed before the user id in
     * the call.
     */
    override suspend fun executeAsDomain(parameters: Params) =
        repo.getUserJourneyByJourneyId(parameters.journeyId, parameters.uid)

    data class Params(
        val journeyId: String,
        val uid: String
    ) : BaseUseCase.Parameters()

}
