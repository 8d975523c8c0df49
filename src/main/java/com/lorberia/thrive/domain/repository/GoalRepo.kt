/*
 * Suspending contract for fetching the goal entities that match one GoalType, returned as a list
 * inside a Result.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.game.GoalEntity
import com.lorberia.thrive.models.game.GoalType

interface GoalRepo {

    suspend fun getGoalByType(goalType: GoalType): Result<List<GoalEntity>>

}
