/*
 * Loads a user's rewards for a date and reward type from UserRewardRepo. Each raw item is mapped
 * into a UserRewardModel through MoshiConverter. Failure and loading Results pass through, and
 * conversion errors turn into a failed Result.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.user.UserRewardModel
import com.lorberia.thrive.domain.repository.UserRewardRepo
import com.lorberia.thrive.models.game.RewardType

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetRewardsByDateTypeUseCase @Inject constructor(
    private val userRewardRepo: UserRewardRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Any, GetRewardsByDateTypeUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<List<UserRewardModel>> {
        // Because the !! on date and rewardType runs before the try, a missing filter throws
        // NullPointerException out of execute. An exception from the repository call is not caught
        // either.
        val resultData = userRewardRepo.getRewardsByDateType(
            parameters.date!!, parameters.rewardType!!
        )
        return try {
            when (resultData) {
                is Result.Success -> {
                    val data = resultData.data
                    // The mapping is one-to-one and keeps the repository's order. If the data list
                    // is empty, the result is an empty Success.
                    val list = data.map {
                        val model =
                            MoshiConverter.getInstance().convertToObj(it, UserRewardModel::class)
                        model
                    }
                    Result.Success(list)
                }
                is Result.Failure -> Result.Failure(resultData.exception)
                is Result.Loading -> Result.loading()
            }

        } catch (e: Exception) {
            // A single item that fails conversion makes the whole call fail, and no partial list
            // is returned.
            Result.failed(e)
        }
    }

    /**
     * Both filters must be set by the time the use case runs; a null one fails the call.
     */
    data class Params(
        var date: Date?,
        var rewardType: RewardType?
    ) : BaseUseCase.Parameters()
}
