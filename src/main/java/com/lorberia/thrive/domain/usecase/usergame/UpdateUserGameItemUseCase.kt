/*
 * Writes a list of GameItem entries to one user game items record inside a Firestore Transaction,
 * through the FirebaseTransactionUseCase base with Unit as its result.
 */
package com.lorberia.thrive.domain.usecase.usergame

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.FirebaseTransactionUseCase
import com.lorberia.thrive.domain.repository.UserGameItemRepo
import com.lorberia.thrive.models.GameItem

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserGameItemUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
    private val userGameItemRepo: UserGameItemRepo
) : FirebaseTransactionUseCase<Unit, UpdateUserGameItemUseCase.Params>(
    coroutineDispatcher
) {
    override suspend fun Transaction.runTransaction(parameters: Params) {
        // updateUserGameItemList is reached through with, and this@runTransaction names the
        // Transaction explicitly as its receiver, so the write is made against the transaction
        // passed to runTransaction rather than standing alone.
        with(userGameItemRepo) { this@runTransaction.updateUserGameItemList(parameters.id, parameters.list) }
    }

    data class Params(val id: String, val list: List<GameItem>) : BaseUseCase.Parameters()
}
