/*
 * Contract for the user's game progress record. It is read by a suspending call or an AsyncResult.
 * It is written either as one async update or through extensions that act inside a Firestore
 * transaction.
 */
package com.lorberia.thrive.domain.repository

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.game.UserGameProgress

interface UserGameProgressRepo {

    suspend fun get(): Result<UserGameProgress>
    fun getAsync(): AsyncResult<UserGameProgress>
    /**
     * Takes string-keyed reward quantities, the current progress object and an Int sapling
     * position, whereas the transaction variant below takes Long coordinates and a progress ID.
     */
    fun updateProgressInfo(rewardTypeQuantitiesMap: Map<String, Long>, userGameProgress: UserGameProgress, xPos: Int, yPos: Int, saplingPlanted: Boolean): AsyncResult<Unit>
    /**
     * Both transaction extensions need a Firestore Transaction receiver and return a Result
     * holding a Transaction.
     */
    suspend fun Transaction.updateSaplingInfo(xPos: Long, yPos: Long, saplingPlanted: Boolean, gameProgressId: String): Result<Transaction>
    suspend fun Transaction.updateUserLevel(levelNumber: Int, levelID: String, userGameProgressID: String): Result<Transaction>

}
