/*
 * Fetches one of a user's day-progress sections, chosen by a numeric offset. The base class
 * receives the UserProgressModel class, the dispatcher and the Moshi converter. This subclass only
 * supplies the repository call, which returns an entity-typed Result.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressEntity
import com.lorberia.thrive.domain.model.user.UserProgressModel
import com.lorberia.thrive.domain.repository.UserProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetOffsetUserDayProgressUseCase @Inject constructor(
    private val repo: UserProgressRepo,
    moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCaseDomain<UserProgressModel, UserProgressEntity, GetOffsetUserDayProgressUseCase.Params>(UserProgressModel::class,coroutineDispatcher,moshiConverter) {

    override suspend fun executeAsDomain(parameters: Params): Result<UserProgressEntity> {
        // The uid and offset are forwarded unchanged. Here the offset is a Long, while the update
        // use cases take Int offsets.
        return repo.getUserDayProgressSectionByOffset(parameters.uid, parameters.offset)
    }

    data class Params(
        val uid: String,
        val offset: Long
    ) : BaseUseCase.Parameters()
}
