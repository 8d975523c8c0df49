/*
 * Contract for a user's game item holdings, keyed by a string ID. They are read by a suspending
 * call or an AsyncResult, and written either as a standalone async update or inside a Firestore
 * transaction.
 */
package com.lorberia.thrive.domain.repository

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.forest.UserGameItems

interface UserGameItemRepo {

    suspend fun getById(id: String): Result<UserGameItems>
    fun getByIdAsync(id: String): AsyncResult<UserGameItems>
    fun updateUserGameItemList(id: String, userGameItemList: List<GameItem>): AsyncResult<Unit>
    /**
     * An extension on Transaction, so it can only be called with a Firestore Transaction receiver
     * in scope. It returns a Result carrying a Transaction. Firestore requires a transaction's
     * reads to come before its writes.
     */
    suspend fun Transaction.updateUserGameItemList(id: String, userGameItemList: List<GameItem>): Result<Transaction>

}
