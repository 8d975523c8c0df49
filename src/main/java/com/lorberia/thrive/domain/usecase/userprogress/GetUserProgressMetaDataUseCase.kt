/*
 * Reads the progress metadata of a single user by uid. The repository returns an entity-typed
 * Result. The base class is given the UserProgressMetaData class and the Moshi converter along
 * with the dispatcher.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressMetaDataEntity
import com.lorberia.thrive.domain.model.user.UserProgressMetaData
import com.lorberia.thrive.domain.repository.UserProgressRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetUserProgressMetaDataUseCase @Inject constructor(
    private val repo: UserProgressRepo, moshiConverter: MoshiConverter, val coroutineDispatcher: CoroutineDispatcher,

) : SuspendUseCaseDomain<UserProgressMetaData, UserProgressMetaDataEntity, GetUserProgressMetaDataUseCase.Params>(UserProgressMetaData::class,coroutineDispatcher,moshiConverter) {

    override suspend fun executeAsDomain(parameters: Params): Result<UserProgressMetaDataEntity>
    {
        return repo.getUserProgressMetaData(parameters.uid)
    }

    data class Params(
        val uid: String
    ) : BaseUseCase.Parameters()
}
