/*
 * Looks up level records in the Firestore collection "levels", either by exact level number or by
 * the highest "rangeMin" at or below a reward quantity. Both lookups fetch at most one document
 * and await the query in a coroutine. The document is parsed into a LevelEntity and wrapped in
 * Result, and any exception is logged and returned as a failed Result.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.firestore.Query
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.level.LevelEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.LevelRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class LevelRepoImpl @Inject constructor() : LevelRepo, FirebaseBaseRepository<LevelEntity> {

    override val collectionRef: String = "levels"
    override val firebaseResponseParser: FirebaseResponseParser<LevelEntity> by lazy {
        FirebaseResponseParser(LevelEntity::class.java)
    }

    /**
     * Matches documents whose "number" field equals levelNumber; with limit(1), only the first
     * returned document is used if several share a number.
     */
    override suspend fun getLevelInformation(levelNumber: Int): Result<LevelEntity> =
        try {
            val entityClass = LevelEntity::class.java
            val result = firebaseCollection
                .whereEqualTo("number", levelNumber)
                .limit(1)
                .get()
                .await()
            // Collection types are parsed from the whole snapshot, others from the first document
            if (Iterable::class.java.isAssignableFrom(LevelEntity::class.java)) {
                Result.success(
                    FirebaseResponseParserDeprecated.parseResponse(result, entityClass) as LevelEntity
                )
            } else {
                // An empty snapshot throws NoDocumentFound, which the catch below turns into a
                // failed Result rather than letting it escape.
                val data = result.documents.firstOrNull()
                    ?: throw AtomException.NoDocumentFound("")
                Result.success(
                    FirebaseResponseParserDeprecated.parseResponse(data, entityClass) as LevelEntity
                )
            }
        } catch (e: Exception) {
            // Catches every exception from the query, the missing-document case and the cast, so
            // callers only ever receive a Result.
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

    /**
     * Descending order plus the <= filter picks the level with the largest rangeMin not above the
     * quantity: with rangeMin values 0, 100 and 250, a quantity of 180 returns the 100 level.
     */
    override suspend fun getLevelInformationByRewardQty(currentRewardQty: Long): Result<LevelEntity> =
        try {
            val entityClass = LevelEntity::class.java
            val result = firebaseCollection
                .orderBy("rangeMin", Query.Direction.DESCENDING)
                .whereLessThanOrEqualTo("rangeMin", currentRewardQty)
                .limit(1)
                .get()
                .await()
            // Collection types are parsed from the whole snapshot, others from the first document
            if (Iterable::class.java.isAssignableFrom(LevelEntity::class.java)) {
                Result.success(
                    FirebaseResponseParserDeprecated.parseResponse(result, entityClass) as LevelEntity
                )
            } else {
                // A quantity below every rangeMin matches nothing and ends here as
                // NoDocumentFound.
                val data = result.documents.firstOrNull()
                    ?: throw AtomException.NoDocumentFound("")
                Result.success(
                    FirebaseResponseParserDeprecated.parseResponse(data, entityClass) as LevelEntity
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
}
