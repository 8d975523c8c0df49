/*
 * Creates a user's day progress document through the repository, after stamping the entity with
 * the id supplied in Params.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressEntity
import com.lorberia.thrive.domain.repository.UserProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

@Suppress("EmptyMethod")
class CreateOffsetUserDayProgressUseCase
@Inject
constructor(
    private val repo: UserProgressRepo,
    private val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserProgressEntity, CreateOffsetUserDayProgressUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<UserProgressEntity> {
        // The entity is changed in place, so the caller's UserProgressEntity object also holds
        // this id after the call.
        parameters.userProgressEntity.id = parameters.taskId

        return repo.createOffsetDocument(parameters.uid, parameters.userProgressEntity)
    }

    // taskId becomes the day entity's id; AddTaskUserProgressUseCase fills it with a generated
    // unique string.
    data class Params(
        val uid: String,
        val userProgressEntity: UserProgressEntity,
        val taskId: String
    ) : BaseUseCase.Parameters()
}
