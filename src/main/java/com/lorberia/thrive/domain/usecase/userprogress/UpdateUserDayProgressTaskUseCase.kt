/*
 * Updates one task inside a user's day progress. The caller's domain model is converted into its
 * entity form, then written by the repository at the given uid, day offset and field path. The
 * converter is kept as a private property because this use case calls it directly as well as
 * passing it to the base class.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressTaskEntity
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.domain.repository.UserProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserDayProgressTaskUseCase @Inject constructor(
    private val repo: UserProgressRepo,
    private val moshiConverter: MoshiConverter, coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCaseDomain<UserProgressTaskModel, UserProgressTaskEntity, UpdateUserDayProgressTaskUseCase.Params>(
    UserProgressTaskModel::class,coroutineDispatcher,moshiConverter
) {

    override suspend fun executeAsDomain(parameters: Params): Result<UserProgressTaskEntity> {
        // Conversion has to happen first because the repository's update takes the entity type,
        // not the domain model.
        val entity = moshiConverter.convertToObj(parameters.userProgressTaskModel, UserProgressTaskEntity::class)
        // The fieldPath string is passed through untouched and selects which part of the day's
        // progress receives the entity.
        return repo.updateUserDayProgress(parameters.uid, parameters.offset, parameters.fieldPath,entity)
    }

    data class Params(
        val uid: String,
        val offset: Int,
        val fieldPath: String,
        val userProgressTaskModel: UserProgressTaskModel
    ) : BaseUseCase.Parameters()
}
