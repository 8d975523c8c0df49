/*
 * Looks up one UserGameItems record by its string id, handing the injected CoroutineDispatcher to
 * the SuspendUseCase base and leaving the lookup itself to UserGameItemRepo.
 */
package com.lorberia.thrive.domain.usecase.usergame

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserGameItemRepo
import com.lorberia.thrive.models.forest.UserGameItems

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetUserGameItemByIDUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
    private val userGameItemRepo: UserGameItemRepo
) : SuspendUseCase<UserGameItems, GetUserGameItemByIDUseCase.Params>(coroutineDispatcher) {
    /**
     * Returns the repository's Result unchanged, so success, a missing record and failure all look
     * exactly as getById reports them; the id is not checked here, even when empty.
     */
    override suspend fun execute(parameters: Params): Result<UserGameItems> =
        userGameItemRepo.getById(parameters.id)

    data class Params(val id: String) : BaseUseCase.Parameters()
}
