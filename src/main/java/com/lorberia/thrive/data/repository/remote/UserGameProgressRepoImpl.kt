/*
 * Reads and writes the signed-in user's game progress document in the "userGameProgress" Firestore
 * collection. Reads find the first document whose uid field matches the current Firebase Auth
 * user, either posting to an AsyncResult from task listeners or returning a Result from a suspend
 * call. Transaction extensions only stage level or sapling field changes on a transaction the
 * caller owns and commits. updateProgressInfo writes reward quantities and sapling state straight
 * to one document by id.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Transaction
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.UserGameProgressRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.models.game.UserGameProgress
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserGameProgressRepoImpl
@Inject
constructor() :
    UserGameProgressRepo, FirebaseBaseRepository<UserGameProgress> {
    override val collectionRef: String = "userGameProgress"
    // Built once on first access, then reused for every later access.
    override val firebaseResponseParser: FirebaseResponseParser<UserGameProgress> by lazy {
        FirebaseResponseParser(UserGameProgress::class.java)
    }

    override fun getAsync(): AsyncResult<UserGameProgress> {
        val result = AsyncResult<UserGameProgress>()
        // limit(1) means at most one matching document is fetched, even if several share the same
        // uid.
        firebaseCollection.whereEqualTo("uid", FirebaseAuth.getInstance().uid).limit(1L).get()
            .addOnFailureListener {
                result.postError(it)
            }
            .addOnSuccessListener { snapshot ->
                val progress = FirebaseResponseParserDeprecated.parseResponse(snapshot, UserGameProgress::class.java)?.firstOrNull()
                // An empty query result, or a parse that yields null, is posted as NoDocumentFound
                // rather than as a null value.
                if (progress == null) result.postError(AtomException.NoDocumentFound("")) else result.postValue(progress)
            }
        return result;
    }

    override suspend fun get(): Result<UserGameProgress> {
        return try {
            // await suspends until the query finishes. If no document matches, the throw below
            // lands in the catch and comes back as a failed Result.
            val snapshot = firebaseCollection.whereEqualTo("uid", FirebaseAuth.getInstance().uid).limit(1L)
                .get().await().documents.firstOrNull()
                ?: throw AtomException.NoDocumentFound("")
            Result.success(
                FirebaseResponseParserDeprecated.parseResponse(
                    snapshot,
                    UserGameProgress::class.java
                ) as UserGameProgress
            )
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    // The change is only staged here and is written when the caller's transaction commits. The
    // same transaction is returned so further updates can be staged on it.
    override suspend fun Transaction.updateSaplingInfo(xPos: Long, yPos: Long, saplingPlanted: Boolean, gameProgressId: String): Result<Transaction> {
        return try {
            val docRef = firebaseCollection.document(gameProgressId)
            val map = HashMap<String, Any>()
            map["xSaplingPos"] = xPos
            map["ySaplingPos"] = yPos
            map["saplingPlanted"] = saplingPlanted
            this.update(docRef, map)
            Result.success(this)
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            Result.failed(exception)
        }
    }

    // Stages the level number and level id together, so both fields commit in the same
    // transaction.
    override suspend fun Transaction.updateUserLevel(levelNumber: Int, levelID: String, userGameProgressID: String): Result<Transaction> {
        return try {
            val docRef = firebaseCollection.document(userGameProgressID)
            val map = HashMap<String, Any>()
            map["level"] = levelNumber
            map["levelID"] = levelID
            this.update(docRef, map)
            return Result.success(this)
        } catch (exception: Exception) {
            Timber.e(exception, "Result Failure Catch")
            return Result.failed(exception)
        }
    }


    override fun updateProgressInfo(
        rewardTypeQuantitiesMap: Map<String, Long>,
        userGameProgress: UserGameProgress,
        xPos: Int,
        yPos: Int,
        saplingPlanted: Boolean
    ): AsyncResult<Unit> {
        val result = AsyncResult<Unit>()
        val map = HashMap<String, Any>()

        // Dotted keys such as "rewardQty.water" update single entries in the nested rewardQty map
        // and leave its other keys untouched. For example, {"water": 3} sets only rewardQty.water
        // to 3, replacing the stored value rather than adding to it.
        for (key in rewardTypeQuantitiesMap.keys) {
            key.let {
                map["rewardQty.$it"] = rewardTypeQuantitiesMap[key]!!
            }
        }
        map["xSaplingPos"] = xPos
        map["ySaplingPos"] = yPos
        map["saplingPlanted"] = saplingPlanted

        // A null id throws at this call, before any listener exists, so the error is not posted to
        // the result. Firestore update also fails if the document does not exist.
        firebaseCollection.document(userGameProgress.id!!)
            .update(map)
            .addOnSuccessListener {
                result.postValue(Unit)
            }
            .addOnFailureListener {
                result.postError(it)
            }
        return result
    }
}
