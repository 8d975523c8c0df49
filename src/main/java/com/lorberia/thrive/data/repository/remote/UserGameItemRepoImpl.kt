/*
 * Stores and reads each user's game item list in the Firestore collection "userObjects", one
 * document per id, with the list kept under the field "objects". Reads come as a suspend Result or
 * as an AsyncResult that listeners fill later, and both fall back to an empty UserGameItems
 * instead of reporting a failed or null read. Writes either join a caller's Transaction or run on
 * their own.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.UserGameItemRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.forest.UserGameItems
import javax.inject.Inject
import timber.log.Timber

class UserGameItemRepoImpl @Inject constructor() : UserGameItemRepo,
    FirebaseBaseRepository<UserGameItems> {

    override val collectionRef: String = "userObjects"

    /**
     * The parser is built on first use.
     */
    override val firebaseResponseParser: FirebaseResponseParser<UserGameItems> by lazy {
        FirebaseResponseParser(UserGameItems::class.java)
    }

    override suspend fun getById(id: String): Result<UserGameItems> {
        // Failure is turned into an empty success, so callers get only Success or Loading from
        // here.
        return when (val response = firebaseGetById(id)) {
            is Result.Success -> Result.Success(response.data)
            is Result.Failure -> {
                // A failed fetch falls back to an empty item list
                Result.success(UserGameItems())
            }
            is Result.Loading -> Result.loading()
        }
    }

    override fun getByIdAsync(id: String): AsyncResult<UserGameItems> {
        // Returned at once and still empty; the Firestore listeners post the value or error later.
        val result = AsyncResult<UserGameItems>()
        firebaseCollection.document(id)
            .get()
            .addOnFailureListener(result::postError)
            .addOnSuccessListener {
                var userGameItems =
                    FirebaseResponseParserDeprecated.parseResponse(it, UserGameItems::class.java)
                // A null parse result is replaced by an empty UserGameItems, so observers never
                // receive null.
                if (Utils.isNull(userGameItems))
                    userGameItems = UserGameItems()
                result.postValue(userGameItems)
            }
        return result
    }

    override suspend fun Transaction.updateUserGameItemList(
        id: String,
        userGameItemList: List<GameItem>
    ): Result<Transaction> {
        try {
            // A set without merge replaces the whole document with just the "objects" field. The
            // write is only queued in the caller's transaction, which is returned so further steps
            // can chain on it.
            this.set(
                firebaseCollection.document(id),
                mutableMapOf<String, Any>("objects" to userGameItemList)
            )
            return Result.success(this)

        } catch (ex: Exception) {
            Timber.e(ex, "Result Failure Catch")
            return Result.failed(ex)
        }
    }


    /**
     * Same overwrite as the transaction version, but sent directly; success posts Unit.
     */
    override fun updateUserGameItemList(
        id: String,
        userGameItemList: List<GameItem>
    ): AsyncResult<Unit> {
        val result = AsyncResult<Unit>()
        val map = HashMap<String, Any>()
        map["objects"] = userGameItemList
        firebaseCollection.document(id)
            .set(map)
            .addOnFailureListener(result::postError)
            .addOnSuccessListener { result.postValue(Unit) }
        return result
    }

}
