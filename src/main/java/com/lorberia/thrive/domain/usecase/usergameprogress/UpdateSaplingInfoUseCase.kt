/*
 * Records a sapling's position and planted flag on one game progress record inside a Firestore
 * Transaction, passing the four Params fields straight to UserGameProgressRepo.
 */
package com.lorberia.thrive.domain.usecase.usergameprogress

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.FirebaseTransactionUseCase
import com.lorberia.thrive.domain.repository.UserGameProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UpdateSaplingInfoUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
    val userGameProgressRepo: UserGameProgressRepo
) : FirebaseTransactionUseCase<Unit, UpdateSaplingInfoUseCase.Params>(coroutineDispatcher) {

    /**
     * The coordinates are Long and are not range-checked here; saplingPlanted is forwarded as
     * given, whether true or false.
     */
    data class Params(
        val xPos: Long,
        val yPos: Long,
        val saplingPlanted: Boolean,
        val gameProgressId: String
    ) : BaseUseCase.Parameters()

    override suspend fun Transaction.runTransaction(parameters: Params) {
        /**
         * Inside with, both the repository and the Transaction received by runTransaction are
         * implicit receivers, so updateSaplingInfo can use the transaction without naming it.
         */
        with(userGameProgressRepo) { updateSaplingInfo(
            parameters.xPos,
            parameters.yPos,
            parameters.saplingPlanted,
            parameters.gameProgressId
        ) }
    }
}
