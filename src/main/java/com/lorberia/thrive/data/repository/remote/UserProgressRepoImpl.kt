/*
 * Keeps each user's progress in Firestore: one parent document per user, found by querying its uid
 * field, with per-day documents in a subcollection beneath it. Most methods query the parent by
 * uid, take the first match, and then write to its day-completion map or to a day document found
 * by its offset field. clearUserDayProgressTaskList instead addresses the parent and day documents
 * directly by their ids. Every method catches any exception, logs it with Timber and returns
 * Result.failed, so callers get a failed Result instead of a thrown error.
 */
package com.lorberia.thrive.data.repository.remote

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressEntity
import com.lorberia.thrive.data.entity.user.UserProgressMetaDataEntity
import com.lorberia.thrive.data.entity.user.UserProgressTaskEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.domain.repository.UserProgressRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserProgressRepoImpl @Inject constructor() : UserProgressRepo,
    FirebaseBaseRepository<UserProgressMetaDataEntity> {
    private val UID: String = "uid"
    private val OFFSET: String = "offset"
    override val collectionRef: String
        get() = "userProgress"
    /**
     * Built on first access and then reused, with the same entity type as the base repository's
     * type parameter.
     */
    override val firebaseResponseParser: FirebaseResponseParser<UserProgressMetaDataEntity> by lazy {
        FirebaseResponseParser(UserProgressMetaDataEntity::class.java)
    }
    private val USER_DAY_PROGRESS_SUBCOLLECTION = "userDayProgress"
    /**
     * A dotted path reaches into the nested tasks map: journeyType "A" gives "tasks.A", so only
     * that entry is touched.
     */
    private fun journeyFieldPath(journeyType: String): String = "tasks.$journeyType"
    /**
     * Offset 3 gives "dayCompletionMap.3", so the update below sets only that key and leaves the
     * other days' entries unchanged.
     */
    private fun dayCompletionMapPath(offset: Int): String = "dayCompletionMap.$offset"

    override suspend fun createUserProgress(userProgressMetaDataEntity: UserProgressMetaDataEntity): Result<UserProgressMetaDataEntity> =
        firebaseCreate(firebaseBaseModel = userProgressMetaDataEntity)

    override suspend fun getUserProgressMetaData(uid: String): Result<UserProgressMetaDataEntity> =
        try {
            // If several parents share the uid, only the first document is used.
            val response = firebaseCollection.whereEqualTo(UID, uid).get().await()
            // Collection-typed entities are parsed from the whole snapshot, others from the first document
            val userProgressMetaDataEntity =
                if (Iterable::class.java.isAssignableFrom(UserProgressMetaDataEntity::class.java)) {
                    FirebaseResponseParserDeprecated.parseResponse(
                        response,
                        UserProgressMetaDataEntity::class.java
                    ) as UserProgressMetaDataEntity
                } else {
                    // An empty result throws NoDocumentFound, which the catch below turns into a
                    // failed Result.
                    val document = response.documents.firstOrNull()
                        ?: throw AtomException.NoDocumentFound("")

                    FirebaseResponseParserDeprecated.parseResponse(
                        document,
                        UserProgressMetaDataEntity::class.java
                    ) as UserProgressMetaDataEntity
                }
            Result.success(userProgressMetaDataEntity)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

    override suspend fun updateDayCompletionMap(
        uid: String,
        offset: Int,
        status: String
    ): Result<Unit> =
        try {
            val querySnapshot = FirebaseFirestore.getInstance()
                .collection(collectionRef).whereEqualTo(UID, uid).get().await()
            // When no parent matches, documents[0] throws, and the catch returns that as a
            // failure.
            if (querySnapshot.documents[0].exists()) {
                querySnapshot.documents[0].reference.update(dayCompletionMapPath(offset), status).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

    override suspend fun createOffsetDocument(
        uid: String,
        userProgressEntity: UserProgressEntity
    ): Result<UserProgressEntity> =
        try {
            val getParentDocument = firebaseCollection.whereEqualTo(UID, uid).get().await()
            // The day document is named after the entity's id, so a second call with the same id
            // overwrites it through set.
            if (getParentDocument.documents[0].exists()){
                 getParentDocument.documents[0].reference
                    .collection(USER_DAY_PROGRESS_SUBCOLLECTION)
                    .document("${userProgressEntity.id}")
                    .set(userProgressEntity)
                    .await()
            }
            // Returns the entity that was passed in, not a fresh read from Firestore.
            Result.success(userProgressEntity)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }


    override suspend fun getUserDayProgressSectionByOffset(
        uid: String,
        offset: Long
    ): Result<UserProgressEntity> =
        try {

            // The literal "uid" is the same field name as the UID constant.
            val getParentDocument = firebaseCollection.whereEqualTo("uid", uid).get().await()
            val getSubCollectionById =
                getParentDocument.documents[0].reference.collection(USER_DAY_PROGRESS_SUBCOLLECTION)
                    .whereEqualTo("offset", offset).get().await()
            val userProgressEntity =
                getSubCollectionById.toObjects(UserProgressEntity::class.java)[0]
            Result.success(userProgressEntity)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

    override suspend fun updateUserDayProgress(
        uid: String,
        offset: Int,
        fieldPath: String,
        task: UserProgressTaskEntity
    ): Result<UserProgressTaskEntity> =
        try {
            val getParentDocument = firebaseCollection.whereEqualTo(UID, uid).get().await()
            val getSubCollectionById =
                getParentDocument.documents[0].reference.collection(USER_DAY_PROGRESS_SUBCOLLECTION)
                    .whereEqualTo(OFFSET, offset).get().await()
            // fieldPath is a caller-supplied dotted path, and the whole value at that path is
            // replaced by task.
            getSubCollectionById.documents[0].reference.update(fieldPath, task).await()
            Result.success(task)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

    override suspend fun clearUserDayProgressTaskList(
        id: String,
        dayProgressId: String,
        journeyType: String
    ): Result<Unit> =
        try {
            // FieldValue.delete() removes the journey's key from the tasks map completely instead
            // of setting it to an empty value.
            val data = hashMapOf<String, Any>(journeyFieldPath(journeyType) to FieldValue.delete())
            // Here id names the parent document directly, so no uid query is made; update fails
            // when the day document does not exist.
            firebaseCollection.document(id)
                .collection(
                    USER_DAY_PROGRESS_SUBCOLLECTION
                )
                .document(dayProgressId).update(data).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
}
