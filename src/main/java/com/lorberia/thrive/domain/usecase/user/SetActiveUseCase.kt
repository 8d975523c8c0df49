/*
 * Marks a document as the user's active one for a journey type by saving it through the user
 * repository. On success it returns a copy of the given user model whose active map holds the new
 * entry; any exception is logged and returned as a failed result instead of being thrown.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.repository.UserRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class SetActiveUseCase @Inject constructor(
  private val userRepo: UserRepo,
  coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserModel, SetActiveUseCase.Params>(coroutineDispatcher) {

  override suspend fun execute(parameters: Params): Result<UserModel> {
    return try {
      // The save runs first, so the returned model changes only after the repository call
      // succeeds; a null user id makes !! throw, and the catch below turns that into a failed
      // result.
      userRepo.setActive(parameters.journeyTypeModel, parameters.documentId, parameters.userModel.id!!)
      val updatedUserActive = parameters.userModel.active.toMutableMap()
      updatedUserActive[parameters.journeyTypeModel] = parameters.documentId
      Result.success(parameters.userModel.copy(active = updatedUserActive))
    } catch(e: Exception) {
      Timber.e(e, "Result Failure Catch")
      Result.failed(e)
    }
  }

  data class Params(
    val documentId: String,
    val journeyTypeModel: JourneyTypeModel,
    val userModel: UserModel,
  ) : BaseUseCase.Parameters()

}
