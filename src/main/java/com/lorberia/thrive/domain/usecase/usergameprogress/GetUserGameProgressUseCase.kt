/*
 * Loads the user's game progress from UserGameProgressRepo through the SuspendUseCase base; its
 * parameters carry only a user id taken from the signed-in Firebase user.
 */
package com.lorberia.thrive.domain.usecase.usergameprogress

import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserGameProgressRepo
import com.lorberia.thrive.models.game.UserGameProgress

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetUserGameProgressUseCase @Inject constructor(
    private val userGameProgressRepo: UserGameProgressRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserGameProgress, GetUserGameProgressUseCase.Params>(coroutineDispatcher) {

    /**
     * The default is evaluated each time Params is built without a uid, and requireNotNull throws
     * IllegalArgumentException when FirebaseAuth has no uid, before the use case runs.
     */
    data class Params(val uid: String = requireNotNull(FirebaseAuth.getInstance().uid)) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<UserGameProgress> {
        /**
         * get takes no argument, so what is loaded is decided by the repository alone.
         */
        return userGameProgressRepo.get()
    }

}
