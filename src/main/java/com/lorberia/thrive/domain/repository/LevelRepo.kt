/*
 * Suspending contract for resolving a level entity either from its level number or from a user's
 * current Long reward quantity.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.level.LevelEntity

interface LevelRepo {
    suspend fun getLevelInformation(levelNumber: Int) : Result<LevelEntity>
    suspend fun getLevelInformationByRewardQty(currentRewardQty: Long): Result<LevelEntity>
}
