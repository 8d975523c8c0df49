/*
 * Updates the user's level on one game progress record inside a Firestore Transaction, forwarding
 * a level number, the level's id and the progress record's id to UserGameProgressRepo.
 */
package com.lorberia.thrive.domain.usecase.usergameprogress

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.FirebaseTransactionUseCase
import com.lorberia.thrive.domain.repository.UserGameProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserGameProgressLevelUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
    private val userGameProgressRepo: UserGameProgressRepo
) : FirebaseTransactionUseCase<Unit, UpdateUserGameProgressLevelUseCase.Params>(coroutineDispatcher) {

    /**
     * levelNumber and levelID are passed side by side and are not checked against each other here.
     */
    data class Params(
        val levelNumber: Int,
        val levelID: String,
        val userGameProgressID: String
    ) : BaseUseCase.Parameters()

    override suspend fun Transaction.runTransaction(parameters: Params) {
        /**
         * As in the sapling update, the Transaction of runTransaction stays an implicit receiver
         * within with, so updateUserLevel can use it without naming it.
         */
        with(userGameProgressRepo) { updateUserLevel(
            parameters.levelNumber,
            parameters.levelID,
            parameters.userGameProgressID
        ) }
    }

}
