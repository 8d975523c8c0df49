/*
 * Keeps each user's journey progress as documents in the Firestore collection named by
 * collectionRef, reached through firebaseCollection inherited from FirebaseBaseRepository. Reads
 * filter on uid plus either the stored id field or journeyId, keep the first match and convert it
 * with FirebaseResponseParserDeprecated. Writes either replace a whole document addressed by the
 * entity's id or patch selected fields of the first document matching uid and journeyId. Every
 * Firebase call is awaited inside try/catch, so any exception, including an empty match, is logged
 * through Timber and returned as Result.failed instead of thrown.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.UserJourneyEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import javax.inject.Inject

/**
 * Takes no injected dependencies; the signed-in user is read from FirebaseAuth.getInstance()
 * inside getJourneyById.
 */
class UserJourneysRepoImpl @Inject constructor(
) : UserJourneysRepo, FirebaseBaseRepository<UserJourneyEntity> {

    companion object {
        private const val USER_JOURNEYS = "userJourneys"
    }

    override val collectionRef: String = USER_JOURNEYS

    /**
     * Built on first access and reused afterwards.
     */
    override val firebaseResponseParser: FirebaseResponseParser<UserJourneyEntity> by lazy {
        FirebaseResponseParser(UserJourneyEntity::class.java)
    }

    /**
     * These strings are Firestore field names, so the ones used in the queries and updates below
     * must equal the keys in the stored documents or the filters match nothing.
     */
    override val FIELD_RANK: String = "activeJourneySectionRank"
    override val FIELD_ID: String = "id"
    override val FIELD_TASKSCOMPLETED: String = "tasksCompleted"
    override val FIELD_USERID: String = "uid"
    override val FIELD_JOURNEYID: String = "journeyId"
    override val FIELD_ACTIVEJOURNEYSECTIONID: String = "activeJourneySectionId"
    override val FIELD_ACTIVEJOURNEYLASTVISITED: String = "lastVisited"
    override val FIELD_ACTIVEJOURNEYLASTCOMPLETEDONOFFSET: String = "lastCompletedOnOffset"

    override suspend fun createUserJourney(userJourney: UserJourneyEntity): Result<Unit> {
        return try {
            // set replaces any existing document with this id in full, so createUserJourney and
            // updateJourney write the same way.
            firebaseCollection
                .document(userJourney.id ?: "")
                .set(userJourney)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override suspend fun getJourneyById(id: String): Result<UserJourneyEntity> {
        return try {
            // When nobody is signed in, mUser is null and the uid filter is given null.
            val mAuth = FirebaseAuth.getInstance()
            val mUser = mAuth.currentUser
            // limit(1) means at most one document comes back even if several share the same uid
            // and id.
            val doesUserExistResult: QuerySnapshot = firebaseCollection
                .whereEqualTo(FIELD_USERID, mUser?.uid)
                .whereEqualTo(FIELD_ID, id)
                .limit(1)
                .get().await()

            val targetType = UserJourneyEntity::class.java
            // The branch depends only on whether UserJourneyEntity implements Iterable: if so the
            // whole snapshot is parsed, otherwise just the first document.
            val isCollection = Iterable::class.java.isAssignableFrom(targetType)

            val result: UserJourneyEntity

            if (isCollection) {
                result = FirebaseResponseParserDeprecated.parseResponse(
                    doesUserExistResult,
                    targetType
                ) as UserJourneyEntity
            } else {
                // An empty snapshot throws NoDocumentFound here, which the catch below turns into
                // Result.failed.
                val document =
                    doesUserExistResult.documents.firstOrNull() ?: throw AtomException.NoDocumentFound("")
                result = FirebaseResponseParserDeprecated.parseResponse(
                    document,
                    UserJourneyEntity::class.java
                ) as UserJourneyEntity
            }
            Result.success(result)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    /**
     * Same lookup as getJourneyById, but it matches on journeyId and uses the uid the caller
     * passes instead of the signed-in user.
     */
    override suspend fun getUserJourneyByJourneyId(
        journeyId: String,
        uid: String
    ): Result<UserJourneyEntity> {
        return try {
            val doesUserExistResult: QuerySnapshot = firebaseCollection
                .whereEqualTo(FIELD_USERID, uid)
                .whereEqualTo(FIELD_JOURNEYID, journeyId)
                .limit(1)
                .get().await()

            val targetType = UserJourneyEntity::class.java
            val isCollection = Iterable::class.java.isAssignableFrom(targetType)

            val result: UserJourneyEntity

            if (isCollection) {
                result = FirebaseResponseParserDeprecated.parseResponse(
                    doesUserExistResult,
                    targetType
                ) as UserJourneyEntity
            } else {
                val document =
                    doesUserExistResult.documents.firstOrNull() ?: throw AtomException.NoDocumentFound("")
                result = FirebaseResponseParserDeprecated.parseResponse(
                    document,
                    UserJourneyEntity::class.java
                ) as UserJourneyEntity
            }
            Result.success(result)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    /**
     * Same write path as createUserJourney: the whole entity overwrites the document with its id.
     */
    override suspend fun updateJourney(userJourney: UserJourneyEntity): Result<Unit> {
        return try {
            firebaseCollection
                .document(userJourney.id ?: "")
                .set(userJourney)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override suspend fun updateJourneyWithMap(
        journeyId: String,
        uid: String,
        updates: Map<String, Any>
    ): Result<Unit> {
        return try {
            // No limit is set, so every match is fetched, but only the first is updated.
            val doesUserExistResult = firebaseCollection
                .whereEqualTo(FIELD_USERID, uid)
                .whereEqualTo(FIELD_JOURNEYID, journeyId)
                .get()
                .await()
            // With no match, documents[0] throws IndexOutOfBoundsException, which is caught and
            // returned as Result.failed.
            val docRef = doesUserExistResult.documents[0].reference
            // update changes only the keys in updates and leaves the other fields as stored.
            docRef
                .update(updates)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override suspend fun addJourneyTask(
        journeyId: String,
        task: String,
        uid: String,
        lastCompletedOnOffset: Int
    ): Result<Unit> {
        return try {
            val correctJourneyUpdate: MutableMap<String, Any> = HashMap()
            // arrayUnion appends task only when the array lacks it, so completing the same task
            // twice leaves one entry; for example ["a"] plus "a" stays ["a"].
            correctJourneyUpdate[FIELD_TASKSCOMPLETED] = FieldValue.arrayUnion(task)
            // The offset is overwritten on every call rather than merged.
            correctJourneyUpdate[FIELD_ACTIVEJOURNEYLASTCOMPLETEDONOFFSET] = lastCompletedOnOffset
            // Same uid and journeyId match as updateJourneyWithMap, again without a limit.
            val doesUserExistResult = firebaseCollection
                .whereEqualTo(FIELD_USERID, uid)
                .whereEqualTo(FIELD_JOURNEYID, journeyId)
                .get()
                .await()
            // An empty result fails on documents[0] before this check runs and ends in the catch.
            if (doesUserExistResult.documents[0].exists()) {
                val docRef = doesUserExistResult.documents[0].reference
                docRef.update(correctJourneyUpdate).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
