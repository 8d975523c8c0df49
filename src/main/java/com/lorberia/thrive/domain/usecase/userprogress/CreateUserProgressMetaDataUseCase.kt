/*
 * Saves a new user-progress metadata record. The use case first copies the caller's document id
 * onto the entity, then passes that entity to the repository's create call. It runs on the
 * dispatcher given to the base class and returns the repository's Result unchanged.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressMetaDataEntity
import com.lorberia.thrive.domain.repository.UserProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class CreateUserProgressMetaDataUseCase @Inject constructor( private val repo: UserProgressRepo,coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserProgressMetaDataEntity, CreateUserProgressMetaDataUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<UserProgressMetaDataEntity>
    {
        // This changes the entity object held in Params, so the caller's own instance also has the
        // new id afterwards. It must be set before the create call, because the repository
        // receives this same object.
        parameters.userProgressMetaDataEntity.id = parameters.documentId
        return repo.createUserProgress(parameters.userProgressMetaDataEntity)
    }

    data class Params(
        val documentId: String,
        val userProgressMetaDataEntity: UserProgressMetaDataEntity
    ) : BaseUseCase.Parameters()
}
