/*
 * Queries the goals collection for documents whose type matches the given GoalType and returns
 * them as GoalEntity objects. The class supplies a collection name and parser to
 * FirebaseBaseRepository and reads firebaseCollection from it. The lookup suspends until Firestore
 * answers, and any exception becomes a failed Result.
 */
package com.lorberia.thrive.data.repository.remote

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.game.GoalEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.GoalRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.models.game.GoalType

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

import timber.log.Timber

class GoalRepoImpl @Inject constructor() : GoalRepo, FirebaseBaseRepository<GoalEntity> {

    override val collectionRef: String = "goals"

    /**
     * Created on first access only.
     */
    override val firebaseResponseParser: FirebaseResponseParser<GoalEntity> by lazy {
        FirebaseResponseParser(GoalEntity::class.java)
    }

    override suspend fun getGoalByType(goalType: GoalType): Result<List<GoalEntity>> {
        return try {
            firebaseCollection.whereEqualTo("type", goalType)
                .get()
                .await()
                .let {
                    // Parsed with FirebaseResponseParserDeprecated, not the firebaseResponseParser
                    // field above.
                    FirebaseResponseParserDeprecated.parseResponse(it, GoalEntity::class.java) as List<GoalEntity>
                }
                .let {
                    Result.success(it)
                }
        } catch (e: Exception) {
            // Catches errors from the query, await, parsing or cast.
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

}
