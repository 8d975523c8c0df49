/*
 * Binds the UserRepo contract to LocalBaseRepository for UserEntity, supplying the two values the
 * base type requires: the preference key "USER_LOCAL_KEY" and the UserEntity class token.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.repository.UserRepo
import javax.inject.Inject

class UserRepoLocalImpl @Inject constructor() :
    UserRepo, LocalBaseRepository<UserEntity> {
    override suspend fun createUser(userEntity: UserEntity): Result<UserEntity> {
        TODO("Not yet implemented")
    }

    override suspend fun updateUser(userEntity: UserEntity): Result<UserEntity> {
        TODO("Not yet implemented")
    }

    override suspend fun getUser(uid: String): Result<UserEntity> {
        TODO("Not yet implemented")
    }

    override suspend fun setActive(
        journeyTypeModel: JourneyTypeModel,
        documentId: String,
        id: String,
    ): Result<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun setUserPreference(
        userPreference: JourneyTypeModel,
        documentId: String,
        id: String,
    ): Result<Unit> {
        TODO("Not yet implemented")
    }

    override val sharedPrefKey: String = "USER_LOCAL_KEY"
    override val baseEntityClass: Class<UserEntity> = UserEntity::class.java

}
