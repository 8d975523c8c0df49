/*
 * Loads the goals of one GoalType from the repository and converts each GoalEntity into a
 * GoalModel with the shared MoshiConverter. Failure keeps its exception and Loading stays loading.
 * On Success, a conversion error for any entity replaces the whole list with a failure.
 */
package com.lorberia.thrive.domain.usecase.game.goal

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.game.GoalEntity
import com.lorberia.thrive.domain.model.game.goal.GoalModel
import com.lorberia.thrive.domain.repository.GoalRepo
import com.lorberia.thrive.models.game.GoalType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetGoalByTypeUseCase @Inject constructor(
    private val goalRepo: GoalRepo,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<GoalModel>, BaseUseCase.Parameters>(coroutineDispatcher) {

    data class Params(val goalType: GoalType) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: BaseUseCase.Parameters): Result<List<GoalModel>> {
        /**
         * The parameters must be a Params, because any other Parameters subtype makes this cast
         * throw before the try block, so that exception reaches the caller instead of becoming a
         * failed Result.
         */
        val parameters = parameters as Params
        val goalType = parameters.goalType
        return when (val goalEntityResult = goalRepo.getGoalByType(goalType)) {
            is Result.Failure -> Result.Failure(goalEntityResult.exception)
            is Result.Loading -> Result.loading()
            is Result.Success -> {
                try {
                    Result.Success(goalEntityResult.data.map { entity: GoalEntity ->
                        MoshiConverter.getInstance()
                            .convertToObj(entity, GoalModel::class) as GoalModel
                    })
                } catch (e: Exception) {
                    Result.failed(e)
                }
            }
        }
    }
}
