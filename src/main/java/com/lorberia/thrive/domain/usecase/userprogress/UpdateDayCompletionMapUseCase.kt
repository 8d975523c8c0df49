/*
 * Writes a status string for one day offset into a user's day-completion map through the
 * repository. It reports only success or failure, as Result<Unit>, on the dispatcher handed to the
 * base class.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UpdateDayCompletionMapUseCase @Inject constructor(private val repo: UserProgressRepo,
                                                        coroutineDispatcher: CoroutineDispatcher):
    SuspendUseCase<Unit, UpdateDayCompletionMapUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<Unit>
    {
        // None of the three values is checked before being forwarded, so any offset or status
        // string reaches the repository as given.
        return repo.updateDayCompletionMap(parameters.uid, parameters.offset,parameters.status)
    }

    data class Params(
        val uid: String,
        val offset: Int,
        val status: String
    ) : BaseUseCase.Parameters()
}
