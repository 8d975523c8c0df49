/*
 * Looks up one Content document in firebaseCollection, inherited from FirebaseBaseRepository, by
 * matching a reference field. It parses that document with the deprecated parser helper and wraps
 * the outcome in a Result, so callers get failures as values rather than exceptions.
 */
package com.lorberia.thrive.data.repository.remote

import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.ContentRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.models.content.Content
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class ContentRepoImpl @Inject constructor() : ContentRepo, FirebaseBaseRepository<Content> {

  override val firebaseResponseParser by lazy {
    FirebaseResponseParser(Content::class.java)
  }

  override val collectionRef get() = "tasks"
  /**
   * Despite its name, this holds the document field compared against referenceID, not a collection
   * name.
   */
  override val COLLECTION = "referenceId"

  override suspend fun getContentByReferenceID(referenceID: String):
    Result<Content> {
    return try {
      val snapShot = firebaseCollection
        .whereEqualTo(
          COLLECTION,
          referenceID
        )
        .limit(1)
        .get()
        .await()

      val snap = snapShot.documents.firstOrNull()
        ?: throw AtomException.NoDocumentFound("")

      val successResponse = FirebaseResponseParserDeprecated.parseResponse(
        snap,
        Content::class.java
      ) as Content

      Result.success(successResponse)
    } catch (e: Exception) {
      // Any exception from the query, the lookup or the cast is logged and returned as
      // Result.failed.
      Timber.e(e, "Result Failure Catch")
      Result.failed(e)
    }
  }
}
