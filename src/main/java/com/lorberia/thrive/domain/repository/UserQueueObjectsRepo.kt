/*
 * Contract for storing a user's list of queue objects under an ID. Fetch and save each come as
 * suspending calls and as AsyncResult calls, and saving also has a Firestore-transaction variant.
 */
package com.lorberia.thrive.domain.repository

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.forest.QueueObject

interface UserQueueObjectsRepo {

    suspend fun fetchUserQueueObjects(id: String): Result<List<QueueObject>>
    suspend fun saveUserQueueObjects(id: String, userQueueObjectList: List<QueueObject>): Result<Unit>
    /**
     * A Transaction extension overload of the save above. It resolves only with a Transaction
     * receiver in scope and returns a Result carrying a Transaction.
     */
    suspend fun Transaction.saveUserQueueObjects(id: String, userQueueObjectList: List<QueueObject>): Result<Transaction>
    fun fetchUserQueueObjectsAsync(id: String): AsyncResult<List<QueueObject>>
    fun saveUserQueueObjectsAsync(id: String, userQueueObjectList: List<QueueObject>): AsyncResult<Unit>

}
