/*
 * Stores a new last-completed-on offset for a user's journey by sending a one-entry map to
 * updateJourneyWithMap and returning its Result.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetActiveUserJourneysLastCompletedOnOffsetUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Unit, SetActiveUserJourneysLastCompletedOnOffsetUseCase.Params>(
        coroutineDispatcher
    ) {
    override suspend fun execute(parameters: Params): Result<Unit> {
        val dataMap = HashMap<String, Any>()
        // Only this one key goes into the map, so no other journey field is part of the update.
        dataMap[repo.FIELD_ACTIVEJOURNEYLASTCOMPLETEDONOFFSET] = parameters.lastCompletedOnOffset
        return repo.updateJourneyWithMap(
            parameters.journeyId,
            parameters.uid,
            dataMap
        )
    }

    /**
     * The offset is a Long here, while AddTaskByJourneyIdUseCase takes it as an Int.
     */
    data class Params(
        val lastCompletedOnOffset: Long,
        val uid: String,
        val journeyId: String
    ) : BaseUseCase.Parameters()

}
