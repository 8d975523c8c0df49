/*
 * Suspending contract for user records: fetch by uid, create or update from an entity, and set a
 * journey type as active or as a preference.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel

interface UserRepo: BaseRepo  {

    suspend fun getUser(uid: String): Result<UserEntity>
    suspend fun createUser(userEntity: UserEntity): Result<UserEntity>
    suspend fun updateUser(userEntity: UserEntity): Result<UserEntity>
    /**
     * setActive and setUserPreference share a signature, a JourneyTypeModel with a document ID and
     * an ID, and both yield Result<Unit>.
     */
    suspend fun setActive(journeyTypeModel: JourneyTypeModel, documentId: String, id: String): Result<Unit>
    suspend fun setUserPreference(userPreference: JourneyTypeModel, documentId: String, id: String): Result<Unit>
}
