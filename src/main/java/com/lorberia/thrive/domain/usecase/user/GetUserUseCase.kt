/*
 * Loads a user record by uid from UserRepo and turns it into a domain UserModel. Repository
 * failures other than a missing document are returned unchanged. A missing user raises
 * NoDocumentFound with the uid in its message. Otherwise the journey map's keys are converted to
 * JourneyTypeModel, and every field is then copied into the model.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.repository.UserRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

/**
 * Callers supply the uid in Params, and the dispatcher is only handed on to SuspendUseCase.
 */
class GetUserUseCase @Inject constructor(
    private val userRepo: UserRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserModel, GetUserUseCase.Params>(coroutineDispatcher) {

    data class Params(
        val uid: String
    ) : BaseUseCase.Parameters()

    /**
     * Main operation of this use case.
     */
    override suspend fun execute(parameters: Params): Result<UserModel> {

        /**
         * A failed read is passed on as it is, so callers can tell it apart from a missing user,
         * for which dataOrNull gives null and NoDocumentFound is thrown.
         */
        val userResult = userRepo.getUser(parameters.uid)
        /**
         * A NoDocumentFound failure falls through here, so the next line throws a new
         * NoDocumentFound that names the uid.
         */
        if (userResult is Result.Failure && userResult.exception !is AtomException.NoDocumentFound) return userResult
        val firestoreUser = userResult.dataOrNull()
            ?: throw AtomException.NoDocumentFound("user with uid ${parameters.uid} not found in firestore")

        /**
         * Each raw key becomes its JourneyTypeModel through getType while the values are kept; if
         * two raw keys give the same type, the later entry overwrites the earlier one.
         */
        val transformedJourneys = firestoreUser.active.mapKeysTo(HashMap()) {
            JourneyTypeModel.getType(it.key)
        }

        /**
         * The empty map is passed positionally after userZoneId, so it binds by parameter order in
         * UserModel.
         */
        val userModel = UserModel(
            active = transformedJourneys,
            createdAtMs = firestoreUser.createdAtMs,
            darkModeStatus = firestoreUser.darkModeStatus,
            name = firestoreUser.name,
            email = firestoreUser.email,
            id = firestoreUser.id,
            startDate = firestoreUser.startDate.toDate(),
            uid = firestoreUser.uid,
            updatedAtMs = firestoreUser.updatedAtMs,
            userZoneId = firestoreUser.userZoneId,
            hashMapOf<JourneyTypeModel, String>(),
            utcOffset = firestoreUser.utcOffset,
            photoUrl = firestoreUser.photoUrl,
            subscriber = firestoreUser.subscriber
        )

        return try {
            Result.success(userModel)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
