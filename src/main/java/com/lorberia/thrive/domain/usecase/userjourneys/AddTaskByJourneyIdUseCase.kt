/*
 * Adds one task to a user's journey by passing the task text, journey id, user id and offset
 * straight to UserJourneysRepo.addJourneyTask, and returns that call's result as the use case's
 * Unit result.
 */
package com.lorberia.thrive.domain.usecase.userjourneys

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class AddTaskByJourneyIdUseCase @Inject constructor(
    private val repo: UserJourneysRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Unit, AddTaskByJourneyIdUseCase.Params>(
        coroutineDispatcher
    ) {
    /**
     * journeyId goes in as the first positional argument, and the rest are passed by name.
     */
    override suspend fun execute(parameters: Params) =
        repo.addJourneyTask(
            parameters.journeyId,
            task = parameters.task,
            uid = parameters.uid,
            lastCompletedOnOffset = parameters.lastCompletedOnOffset
        )

    data class Params(
        val task: String,
        val journeyId: String,
        val uid: String,
        val lastCompletedOnOffset: Int
    ) : BaseUseCase.Parameters()

}
