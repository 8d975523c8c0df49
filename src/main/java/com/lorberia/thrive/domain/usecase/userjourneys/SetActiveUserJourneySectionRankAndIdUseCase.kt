/*
 * Moves a user's journey to a new active section in a single repository write: the rank, the
 * active section id and an emptied completed-task list go into one map, which updateJourneyWithMap
 * applies to the given journey and user.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetActiveUserJourneySectionRankAndIdUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Unit, SetActiveUserJourneySectionRankAndIdUseCase.Params>(
        coroutineDispatcher
    ) {
    override suspend fun execute(parameters: Params): Result<Unit> {
        val dataMap = HashMap<String, Any>()
        dataMap[repo.FIELD_RANK] = parameters.rank
        dataMap[repo.FIELD_ACTIVEJOURNEYSECTIONID] = parameters.activeSectionId
        // Clearing the completed tasks in the same map keeps that reset inside the one update that
        // sets the new section.
        dataMap[repo.FIELD_TASKSCOMPLETED] = emptyList<String>()
        return repo.updateJourneyWithMap(
            parameters.journeyId,
            parameters.uid,
            dataMap
        )
    }

    data class Params(
        val rank: Long,
        val uid: String,
        val journeyId: String,
        val activeSectionId: String
    ) : BaseUseCase.Parameters()

}
