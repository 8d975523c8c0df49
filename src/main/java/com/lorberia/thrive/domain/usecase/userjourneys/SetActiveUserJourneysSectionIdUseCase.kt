/*
 * Sets which section is active on a user's journey: the new section id goes into a one-entry map
 * under the repo's FIELD_ACTIVEJOURNEYSECTIONID key, and updateJourneyWithMap applies it to the
 * given journey and user.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetActiveUserJourneysSectionIdUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Unit, SetActiveUserJourneysSectionIdUseCase.Params>(
        coroutineDispatcher
    ) {
    override suspend fun execute(parameters: Params): Result<Unit> {
        val dataMap = HashMap<String, Any>()
        // Rank and completed tasks are not in this map, unlike
        // SetActiveUserJourneySectionRankAndIdUseCase, which also sets the rank and clears the
        // completed tasks.
        dataMap[repo.FIELD_ACTIVEJOURNEYSECTIONID] = parameters.activeSectionId
        return repo.updateJourneyWithMap(
            parameters.journeyId,
            parameters.uid,
            dataMap
        )
    }

    data class Params(
        val activeSectionId: String,
        val uid: String,
        val journeyId: String
    ) : BaseUseCase.Parameters()

}
