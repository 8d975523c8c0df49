/*
 * Stores user records in the Firestore "users" collection and keeps one copy in a local cache
 * under USER_LOCAL_KEY. createUser and updateUser write through the Firebase base repository and
 * replace the cached copy only when the write succeeds. getUser reads the cache first and queries
 * Firestore by uid only when the cache fails or holds another user, caching whatever the query
 * returns. setActive and setUserPreference update one entry of a nested map remotely, then patch
 * the cached copy the same way if it holds the same document id.
 */
package com.lorberia.thrive.data.repository.remote

import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.data.repository.FirebaseBaseRepository
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.repository.UserRepo
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserRepoImpl @Inject constructor() :
    UserRepo,
    FirebaseBaseRepository<UserEntity>,
    LocalBaseRepository<UserEntity> {

    companion object {
        const val USERS = "users"

        /**
         * Field that getUser filters on; it is matched against the uid argument, while the map
         * setters address documents by id.
         */
        const val UID = "uid"

        const val USER_LOCAL_KEY = "USER_LOCAL_KEY"

        /**
         * Names of the two map fields; the setters add ".key" to target one entry, so the other
         * entries stay untouched.
         */
        const val ACTIVE = "active"

        const val USER_PREFERENCES = "userPreferences"
    }

    override val collectionRef: String
        get() = USERS

    override val sharedPrefKey: String
        get() = USER_LOCAL_KEY

    /**
     * Built on first access and reused for the life of this repository.
     */
    override val firebaseResponseParser by lazy<FirebaseResponseParser<UserEntity>> {
        FirebaseResponseParser(
            UserEntity::class.java,
        )
    }

    override val baseEntityClass: Class<UserEntity>
        get() = UserEntity::class.java

    /**
     * Key of a journey type in the user's maps, as UpdateUserUseCase writes it and
     * JourneyTypeModel.getType reads it: "ARTICLE", "PRIMARY_HABIT_MEDITATION", ...
     */
    private val JourneyTypeModel.key: String
        get() = if (this is JourneyTypeModel.PrimaryHabitJourney) "${type}_$subType" else type

    /**
     * The cache is written only after a successful remote create, so a failed write leaves the
     * previous local copy in place.
     */
    override suspend fun createUser(userEntity: UserEntity): Result<UserEntity> {
        return when (val result = firebaseCreate(userEntity)) {
            is Result.Success -> {
                setInLocal(result.data)
                result
            }

            is Result.Failure -> result
            is Result.Loading -> Result.loading()
        }
    }

    override suspend fun updateUser(userEntity: UserEntity): Result<UserEntity> {
        return when (val result = firebaseUpdate(userEntity)) {
            is Result.Success -> {
                setInLocal(result.data)
                result
            }

            is Result.Failure -> result
            is Result.Loading -> Result.loading()
        }
    }

    // The cached user is used only when it belongs to the requested uid; otherwise
    // the user is fetched from Firestore and cached locally.
    override suspend fun getUser(uid: String): Result<UserEntity> {
        // A cached user whose uid differs from the request throws StaleDataFound, which the catch
        // turns into a Failure. For example, a cached uid "a" with a request for "b" falls through
        // to the Firestore query.
        val localResult: Result<UserEntity> = try {
            when (val local = getFromLocal()) {
                is Result.Success -> {
                    val user = local.data
                    if (user.uid != uid) {
                        throw AtomException.StaleDataFound(message = "Stale Data Found")
                    }
                    Result.Success(user)
                }

                is Result.Failure -> Result.Failure(local.exception)
                is Result.Loading -> Result.loading()
            }
        } catch (e: Exception) {
            Result.failed(e)
        }

        // A local Success or Loading returns at once; only a Failure goes on to the network.
        when (localResult) {
            is Result.Success -> return Result.Success(localResult.data)
            is Result.Loading -> return Result.loading()
            is Result.Failure -> Unit
        }

        val result: Result<UserEntity> = try {
            val snapshot = firebaseCollection.whereEqualTo(UID, uid).get().await()
            // The whole snapshot is parsed only if UserEntity is Iterable. Otherwise only the
            // first matching document is used, and an empty query throws NoDocumentFound, which is
            // returned as a Failure.
            val user = if (Iterable::class.java.isAssignableFrom(UserEntity::class.java)) {
                FirebaseResponseParserDeprecated.parseResponse(snapshot, UserEntity::class.java) as UserEntity
            } else {
                val document = snapshot.documents.firstOrNull()
                    ?: throw AtomException.NoDocumentFound("")
                FirebaseResponseParserDeprecated.parseResponse(document, UserEntity::class.java) as UserEntity
            }
            Result.success(user)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

        // A fetched user replaces the cache, so the next call for the same uid is served locally.
        when (result) {
            is Result.Success -> setInLocal(result.data)
            is Result.Failure -> Unit
            is Result.Loading -> Unit
        }

        return result
    }

    override suspend fun setActive(
        journeyTypeModel: JourneyTypeModel,
        documentId: String,
        id: String,
    ): Result<Unit> {
        // Uses a dotted path into the map, for example "active.PRIMARY_HABIT_MEDITATION" for a
        // PrimaryHabitJourney with type PRIMARY_HABIT and subType MEDITATION.
        val fieldName = "$ACTIVE.${journeyTypeModel.key}"
        val result: Result<Unit> = try {
            // id is the Firestore document id, not the uid field; a missing document makes update
            // fail, and that becomes a Failure.
            firebaseCollection.document(id).update(fieldName, documentId).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

        when (result) {
            is Result.Success -> {
                // The cache is patched only when it holds the same document id; a missing or
                // different cached user is left alone.
                getFromLocal().dataOrNull()?.let { user ->
                    if (user.id == id) {
                        val activeMap = user.active.toMutableMap()
                        // An existing entry for the same key is overwritten, matching the remote
                        // update.
                        activeMap[journeyTypeModel.key] = documentId

                        setInLocal(
                            newValue = user.copy(
                                active = activeMap,
                            ),
                        )
                    }
                }
            }

            is Result.Failure -> Unit
            is Result.Loading -> return Result.loading()
        }

        return result
    }

    override suspend fun setUserPreference(
        userPreference: JourneyTypeModel,
        documentId: String,
        id: String,
    ): Result<Unit> {
        // The same path scheme as setActive, applied to the userPreferences map.
        val fieldName = "$USER_PREFERENCES.${userPreference.key}"
        val result: Result<Unit> = try {
            firebaseCollection.document(id).update(fieldName, documentId).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }

        when (result) {
            is Result.Success -> {
                // The cached copy is kept in line only for the matching id, and only after the
                // remote update succeeds.
                getFromLocal().dataOrNull()?.let { user ->
                    if (user.id == id) {
                        val userPreferenceMap = user.userPreferences.toMutableMap()
                        userPreferenceMap[userPreference.key] = documentId

                        setInLocal(
                            newValue = user.copy(
                                userPreferences = userPreferenceMap,
                            ),
                        )
                    }
                }
            }

            is Result.Failure -> Unit
            is Result.Loading -> return Result.loading()
        }

        return result
    }
}
