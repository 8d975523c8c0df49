/*
 * Loads a user's reward records that match a reference id, reference type, event type and date
 * from UserRewardRepo. Each raw item is then converted into a UserReward with MoshiConverter.
 * Repository failure and loading states are passed through, and conversion errors become a failed
 * Result.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.UserRewardRepo
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.UserReward

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetRewardByReferenceIDDateTypeUseCase @Inject constructor(
    private val userRewardRepo: UserRewardRepo,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<Any, GetRewardByReferenceIDDateTypeUseCase.Params>(coroutineDispatcher) {

    override suspend fun execute(parameters: Params): Result<List<UserReward>> {
        // The !! checks and the repository call both sit outside the try below. A null Params
        // field or an exception thrown by the repository therefore propagates out of execute as an
        // exception instead of coming back as Result.failed.
        val resultData =
            userRewardRepo.getRewardByReferenceIDDateType(
                parameters.referenceID!!,
                parameters.referenceType!!,
                parameters.eventType!!,
                parameters.date!!
            )
        // The try guards only the mapping step. If any one item fails to convert, the whole call
        // returns a failure and the items already converted are dropped.
        return try {
            when (resultData) {
                is Result.Success -> {
                    val data = resultData.data
                    // Each item becomes one UserReward, in the order the repository returned them.
                    // An empty data list yields Success with an empty list.
                    val list = data.map {
                        val model =
                            MoshiConverter.getInstance().convertToObj(it, UserReward::class)
                        model
                    }
                    Result.Success(list)
                }
                is Result.Failure -> Result.Failure(resultData.exception)
                is Result.Loading -> Result.loading()
            }
        } catch (e: Exception) {
            // Conversion exceptions are wrapped through Result.failed rather than thrown.
            Result.failed(e)
        }
    }

    /**
     * Every field must be set by the time the use case runs; a null one fails the call.
     */
    data class Params(
        var referenceID: String?,
        var referenceType: RewardReferenceType?,
        var eventType: RewardEventType?,
        var date: Date?
    ) : BaseUseCase.Parameters()
}
