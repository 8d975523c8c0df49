/*
 * Writes the lastVisited value into one user journey record. execute builds a one-entry map keyed
 * by the repository's last-visited field name and hands it, with the ids, to updateJourneyWithMap.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SetLastVisitedUseCase
@Inject
constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, SetLastVisitedUseCase.Params>(coroutineDispatcher) {

    // Here uid comes before journeyId, while the repository call takes journeyId first.
    data class Params(val lastVisited: Long, val uid: String, val journeyId: String) :
        BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<Unit> {
        /**
         * The repository's Result, success or failure, is passed back unchanged.
         */
        return repo.updateJourneyWithMap(
            parameters.journeyId,
            parameters.uid,
            hashMapOf<String, Any>(repo.FIELD_ACTIVEJOURNEYLASTVISITED to parameters.lastVisited)
        )
    }
}
