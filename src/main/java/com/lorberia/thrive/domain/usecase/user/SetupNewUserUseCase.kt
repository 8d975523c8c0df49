/*
 * Runs a caller-supplied creation callback and then turns a stored user entity into a domain user
 * model, returning it as a successful Result. Any exception from the callback or the mapping is
 * logged and returned as a failed Result rather than thrown.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

class SetupNewUserUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<UserModel, SetupNewUserUseCase.Params>(coroutineDispatcher) {

    data class Params(
        val userEntity: UserEntity,
        val scheduleCreation: () -> Unit,
    ) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<UserModel> {
        return try {
            // The callback runs before any mapping. If it throws, the mapping is skipped and the
            // failure is returned.
            parameters.scheduleCreation()
            // Each active key is resolved to a journey type by JourneyTypeModel.getType and
            // collected into a HashMap, and startDate is converted to a Date. photoUrl,
            // updatedAtMs, darkModeStatus and subscriber are not passed to the model.
            parameters.userEntity.let { entity ->
                UserModel(
                    active = entity.active.map { JourneyTypeModel.getType(it.key) to it.value }
                        .toMap(HashMap()),
                    createdAtMs = entity.createdAtMs,
                    name = entity.name,
                    email = entity.email,
                    startDate = entity.startDate.toDate(),
                    id = entity.id,
                    uid = entity.uid,
                    userZoneId = entity.userZoneId,
                    utcOffset = entity.utcOffset,
                ).let { user ->
                    Result.success(user)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
