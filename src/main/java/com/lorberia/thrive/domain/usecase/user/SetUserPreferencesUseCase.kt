/*
 * Saves a document as the user's preference for a journey type through the user repository. On
 * success it returns a copy of the user model with that preference recorded; any exception,
 * including one from a missing id, is logged and returned as a failed result.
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

class SetUserPreferencesUseCase @Inject constructor(
  private val userRepo: UserRepo,
  coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserModel, SetUserPreferencesUseCase.Params>(coroutineDispatcher) {

  override suspend fun execute(parameters: Params): Result<UserModel> {
    return try {
      // Saving comes before building the returned model, so a repository failure skips the map
      // update entirely; a null id throws here and is caught below.
      userRepo.setUserPreference(parameters.journeyTypeModel, parameters.documentId, parameters.userModel.id!!)
      // The returned model records the document in its userPreferences map under the journey
      // type, replacing any existing entry. The input model keeps its old map.
      val updatedUserPreferences = parameters.userModel.userPreferences.toMutableMap()
      updatedUserPreferences[parameters.journeyTypeModel] = parameters.documentId
      Result.success(parameters.userModel.copy(userPreferences = updatedUserPreferences))
    } catch(e: Exception) {
      Timber.e(e, "Result Failure Catch")
      Result.failed(e)
    }
  }

  /**
   * The service saves documentId under journeyTypeModel for the user whose id comes from
   * userModel, and that id must be non-null.
   */
  data class Params(
    val documentId: String,
    val journeyTypeModel: JourneyTypeModel,
    val userModel: UserModel,
  ) : BaseUseCase.Parameters()

}
