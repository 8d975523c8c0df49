/*
 * Looks up one user's reminder setting in the "userReminders" Firestore collection and wraps the
 * outcome in a Result. The query filters on the uid field, suspends until the task completes, and
 * parses the snapshot into a RitualSetting. Any exception is logged and returned as a failed
 * Result, including the case where no document matches.
 */
package com.lorberia.thrive.data.repository.remote

import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.ReminderRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.models.ritual.RitualSetting
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class ReminderRepoImpl @Inject constructor() : ReminderRepo, FirebaseBaseRepository<RitualSetting> {
    override val collectionRef: String = "userReminders"

    /**
     * Lazy, so the parser is only built the first time a query result is parsed.
     */
    override val firebaseResponseParser: FirebaseResponseParser<RitualSetting> by lazy {
        FirebaseResponseParser(RitualSetting::class.java)
    }

    /**
     * The argument is matched against each document's "uid" field. With limit(1), only the first
     * match is read.
     */
    override suspend fun getReminderByUserCourseID(uid: String): Result<RitualSetting> {
        return try {
            val task = firebaseCollection
                .whereEqualTo("uid", uid)
                .limit(1)
                .get()

            val result = task.await()
            // Iterable entity types are parsed from the whole snapshot, others from its first document
            val response: RitualSetting = if (Iterable::class.java.isAssignableFrom(RitualSetting::class.java)) {
                FirebaseResponseParserDeprecated.parseResponse(result, RitualSetting::class.java)
                            as RitualSetting
            } else {
                // An empty snapshot throws NoDocumentFound. The catch below turns that into a
                // failed Result.
                FirebaseResponseParserDeprecated.parseResponse(
                    (result.documents.firstOrNull()
                        ?: throw (AtomException.NoDocumentFound(""))), RitualSetting::class.java
                ) as RitualSetting
            }

            Result.success(data = response)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
