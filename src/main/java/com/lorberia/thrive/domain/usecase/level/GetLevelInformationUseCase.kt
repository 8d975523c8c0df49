/*
 * Looks up level information by level number. The dispatcher, the MoshiConverter and
 * LevelModel::class go to the SuspendUseCaseDomain base class, and executeAsDomain forwards the
 * number to the level repository and returns its LevelEntity Result without building a LevelModel
 * here.
 */
package com.lorberia.thrive.domain.usecase.level

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCaseDomain
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.level.LevelEntity
import com.lorberia.thrive.domain.model.level.LevelModel
import com.lorberia.thrive.domain.repository.LevelRepo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetLevelInformationUseCase @Inject constructor(coroutineDispatcher: CoroutineDispatcher,
                                                     moshiConverter: MoshiConverter,
                                                     private val levelRepo:LevelRepo)
    : SuspendUseCaseDomain<LevelModel,LevelEntity,GetLevelInformationUseCase.Params>(LevelModel::class,
        coroutineDispatcher,moshiConverter) {
    /**
     * The level number is an Int that is forwarded without validation, so zero, negative or
     * out-of-range numbers are left for the repository to answer.
     */
    data class Params(val levelNumber : Int):BaseUseCase.Parameters()

    override suspend fun executeAsDomain(parameters: Params): Result<LevelEntity> {
        return levelRepo.getLevelInformation(parameters.levelNumber)
    }
}
