/*
 * Creates a user record by stamping the given document id onto the UserEntity and handing it to
 * UserRepo. The repository's Result is returned as is.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.repository.UserRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class CreateUserUseCase @Inject constructor(
    private val userRepo: UserRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<UserEntity, CreateUserUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<UserEntity> {
        // This changes the caller's UserEntity object in place, so the caller sees the new id
        // afterwards. The documentId replaces any id the entity already had.
        parameters.userEntity.id = parameters.documentId
        return userRepo.createUser(parameters.userEntity)
    }

    data class Params(val documentId: String, val userEntity: UserEntity) : BaseUseCase.Parameters()
}
