/*
 * Reads journeys and their nested journeySections from Firestore and wraps each outcome in Result.
 * Plain list and id lookups go to the generic FirebaseBaseRepository helpers. Filtered queries
 * await the task and parse it with FirebaseResponseParserDeprecated. Every failure, including a
 * bad cast or an empty match, is logged and returned as Result.failed, not thrown.
 */
package com.lorberia.thrive.data.repository.remote

import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.JourneysEntity
import com.lorberia.thrive.data.entity.journeys.JourneysSectionEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.JourneyRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class JourneyRepoImpl @Inject constructor() : JourneyRepo, FirebaseBaseRepository<JourneysEntity> {

  /**
   * Supplied to FirebaseBaseRepository through the override, for its generic helpers used below.
   */
  override val collectionRef = "journeys"
  /**
   * Lazy, so the parser is built once per instance, on first use.
   */
  override val firebaseResponseParser: FirebaseResponseParser<JourneysEntity> by lazy {
    FirebaseResponseParser(JourneysEntity::class.java)
  }

  override suspend fun getAllActiveJourneys(): Result<List<JourneysEntity>> {
    return firebaseGetAll()
  }

  override suspend fun getJourneyById(id: String): Result<JourneysEntity> {
    return firebaseGetById(id)
  }

  override suspend fun getAllJourneysByType(type: String): Result<List<JourneysEntity>> {
    return try {
      // The return inside let leaves the function at once, so the try expression's value is unused
      // on success; a parse result that is not a List throws ClassCastException, which the catch
      // handles.
      firebaseCollection.whereEqualTo("type", type).get().await().let {
        return Result.success(
          FirebaseResponseParserDeprecated.parseResponse(
            it,
            JourneysEntity::class.java
          ) as List<JourneysEntity>
        )
      }
    } catch (ex: Exception) {
      // Query, network and cast errors all end here and become a failed Result.
      Timber.e(ex, "Result Failure Catch")
      return Result.failed(ex)
    }
  }

  override suspend fun getJourneySectionById(
    journeyId: String,
    sectionId: String
  ): Result<JourneysSectionEntity> {
    return try {
      // Sections live in the journeySections subcollection under the journey's document, so both
      // ids are needed.
      firebaseCollection.document(journeyId)
        .collection("journeySections").document(sectionId)
        .get().await()
        .let {
          return Result.success(
            FirebaseResponseParserDeprecated.parseResponse(
              it,
              JourneysSectionEntity::class.java
            ) as JourneysSectionEntity
          )
        }
    } catch (ex: Exception) {
      Timber.e(ex, "Result Failure Catch")
      return Result.failed(ex)
    }
  }

  override suspend fun getDefaultJourneyByType(type: String): Result<JourneysEntity> {
    return try {
      // With no match, firstOrNull is null and NoDocumentFound is thrown, then caught below as a
      // failed Result; limit(1) means only one of several defaults is returned.
      firebaseCollection.whereEqualTo("type", type)
        .whereEqualTo("isDefault", true).limit(1)
        .get().await()
        .documents.firstOrNull()?.let {
          return Result.success(
            FirebaseResponseParserDeprecated.parseResponse(
              it,
              JourneysEntity::class.java
            ) as JourneysEntity
          )
        } ?: throw AtomException.NoDocumentFound("")
    } catch (ex: Exception) {
      Timber.e(ex, "Result Failure Catch")
      return Result.failed(ex)
    }
  }

  override suspend fun getJourneySectionByRank(
    journeyId: String,
    rank: Int
  ): Result<JourneysSectionEntity> {
    return try {
      // No limit is set, so every section with this rank is fetched and only the first listed is
      // parsed.
      firebaseCollection.document(journeyId)
        .collection("journeySections").whereEqualTo("rank", rank)
        .get().await()
        .documents.firstOrNull()?.let {
          return Result.success(
            FirebaseResponseParserDeprecated.parseResponse(
              it,
              JourneysSectionEntity::class.java
            ) as JourneysSectionEntity
          )
        } ?: throw AtomException.NoDocumentFound("")
    } catch (ex: Exception) {
      Timber.e(ex, "Result Failure Catch")
      return Result.failed(ex)
    }
  }
}
