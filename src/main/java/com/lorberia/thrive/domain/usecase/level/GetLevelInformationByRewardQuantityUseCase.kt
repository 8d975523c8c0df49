/*
 * Looks up level information from a reward quantity. The dispatcher, the MoshiConverter and
 * LevelModel::class go to the SuspendUseCaseDomain base class, which pairs LevelModel with
 * LevelEntity in its type arguments. This class only asks the level repository and returns the
 * LevelEntity Result, and it builds no LevelModel itself.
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

class GetLevelInformationByRewardQuantityUseCase @Inject constructor(coroutineDispatcher: CoroutineDispatcher,
                                                                     moshiConverter: MoshiConverter,
                                                                     private val levelRepo:LevelRepo)
    : SuspendUseCaseDomain<LevelModel,LevelEntity,GetLevelInformationByRewardQuantityUseCase.Params>(LevelModel::class,
        coroutineDispatcher,moshiConverter) {
    /**
     * The quantity is a Long and is passed on as given, with no sign or range check, so zero or
     * negative values reach the repository.
     */
    data class Params(val currentRewardQuantity : Long):BaseUseCase.Parameters()

    /**
     * Returns the repository's entity Result untouched, including any failure.
     */
    override suspend fun executeAsDomain(parameters: Params): Result<LevelEntity> {
        return levelRepo.getLevelInformationByRewardQty(parameters.currentRewardQuantity)
    }
}
