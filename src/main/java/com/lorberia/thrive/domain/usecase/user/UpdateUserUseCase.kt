/*
 * Converts a domain user model back into a storage entity and hands it to the user repository,
 * returning the repository's Result as is. Active journeys are flattened into string keys: article
 * journeys use their type, and primary-habit journeys join type and subType with an underscore.
 */
package com.lorberia.thrive.domain.usecase.user

import com.google.firebase.Timestamp
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.repository.UserRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserUseCase @Inject constructor(
    private val userRepo: UserRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserEntity, UpdateUserUseCase.Params>(coroutineDispatcher) {

    data class Params(
        val userModel: UserModel,
    ) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<UserEntity> {
        /**
         * The map is rebuilt from scratch, so the saved entity holds only entries whose key is one
         * of the two journey kinds matched below. Keys of any other journey kind are not copied.
         */
        val active = hashMapOf<String, String>()
        parameters.userModel.let { user ->
            user.active.forEach { entry ->
                when (entry.key) {
                    is JourneyTypeModel.ARTICLE -> {
                        active[entry.key.type] = entry.value
                    }
                    is JourneyTypeModel.PrimaryHabitJourney -> {
                        val primaryHabit = entry.key as JourneyTypeModel.PrimaryHabitJourney
                        // For example, type "habit" with subType "run" is stored under the key
                        // "habit_run".
                        active["${primaryHabit.type}_${primaryHabit.subType}"] = entry.value
                    }
                }
            }
            // Nothing is caught here, so an exception from the repository reaches the caller. The
            // model's startDate Date is wrapped in a Firebase Timestamp for storage.
            return userRepo.updateUser(
                UserEntity(
                    active = active,
                    createdAtMs = user.createdAtMs,
                    name = user.name,
                    email = user.email,
                    startDate = Timestamp(user.startDate),
                    id = user.id,
                    userZoneId = user.userZoneId,
                    uid = user.uid,
                    updatedAtMs = user.updatedAtMs,
                    utcOffset = user.utcOffset,
                    darkModeStatus = user.darkModeStatus,
                    subscriber = user.subscriber
                )
            )
        }
    }
}
