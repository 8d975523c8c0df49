/*
 * Records how far a user has got in one journey. It builds a one-entry update map and passes it,
 * with the journey and user ids, to UserJourneysRepo.updateJourneyWithMap. The work runs through
 * the SuspendUseCase base on the injected dispatcher.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetLastCompletedOnOffsetUseCase
@Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, SetLastCompletedOnOffsetUseCase.Params>(coroutineDispatcher) {

    // The ids only select which user journey record is updated; the offset is the single value
    // written.
    data class Params(val lastCompletedOnOffset: Long, val journeyId: String, val uid: String) :
        BaseUseCase.Parameters()

    // The offset is written under the completed-on-offset field key, as the only entry in the map.
    override suspend fun execute(parameters: Params): Result<Unit> {
        /**
         * The repository's Result is returned unchanged, so any failure reaches the caller as is.
         */
        return repo.updateJourneyWithMap(parameters.journeyId, parameters.uid, hashMapOf<String, Any>(
            repo.FIELD_ACTIVEJOURNEYLASTCOMPLETEDONOFFSET to parameters.lastCompletedOnOffset
        ))
    }
}
