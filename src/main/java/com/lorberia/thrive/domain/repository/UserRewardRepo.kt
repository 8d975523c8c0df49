/*
 * Suspending contract for querying a user's reward entities on a date. Results are filtered either
 * by reward type or by a reference ID together with reference and event types.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserRewardEntity
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import java.util.Date

interface UserRewardRepo {

    /**
     * All four filters are passed together and the result is a list, so several rewards can match
     * one query.
     */
    suspend fun getRewardByReferenceIDDateType(
        referenceID: String,
        referenceType: RewardReferenceType,
        eventType: RewardEventType,
        date: Date
    ): Result<List<UserRewardEntity>>

    suspend fun getRewardsByDateType(date: Date, rewardType: RewardType): Result<List<UserRewardEntity>>
}
