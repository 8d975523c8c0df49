/*
 * Writes only a new rank onto a user's journey: a one-entry map keyed by the repo's FIELD_RANK
 * constant goes to updateJourneyWithMap with the journey id and user id, and that call's Result is
 * returned.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetActiveUserJourneySectionRankUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Unit, SetActiveUserJourneySectionRankUseCase.Params>(
        coroutineDispatcher
    ) {
    override suspend fun execute(parameters: Params): Result<Unit> {
        val dataMap = HashMap<String, Any>()
        // Unlike the rank-and-id use case, this map leaves out the section id and the completed
        // tasks.
        dataMap[repo.FIELD_RANK] = parameters.rank
        return repo.updateJourneyWithMap(
            parameters.journeyId,
            parameters.uid,
            dataMap
        )
    }

    data class Params(
        val rank: Long,
        val uid: String,
        val journeyId: String
    ) : BaseUseCase.Parameters()

}
