/*
 * Fetches journeys for several types one after another, converts every entity from successful
 * fetches into a model, and merges them into a single list. Partial failure is tolerated: any
 * loaded journey makes the result a success, otherwise the failure is logged and returned.
 */
package com.lorberia.thrive.domain.usecase.journey

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.journeys.JourneysEntity
import com.lorberia.thrive.data.exceptionOrNull
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.repository.JourneyRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class GetAllJourneysByTypesUseCase @Inject constructor(
    private val repo: JourneyRepo,
    private val moshiConverter: MoshiConverter,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<List<JourneysModel>, GetAllJourneysByTypesUseCase.Params>(coroutineDispatcher) {

    data class Params(val types: List<String>) : BaseUseCase.Parameters()

    override suspend fun execute(parameters: Params): Result<List<JourneysModel>> {
        /**
         * Sized to the number of types, so results keep the order of Params.types.
         */
        val allResultTypes = ArrayList<Result<List<JourneysEntity>>>(parameters.types.size)
        parameters.types.forEach { journeyType ->
            allResultTypes.add(repo.getAllJourneysByType(journeyType))
        }

        val allList = ArrayList<JourneysModel>()

        /**
         * Only successful results are read; e.g. types a and b where a fails and b returns two
         * entities yields two models and a success.
         */
        allResultTypes.filterIsInstance<Result.Success<List<JourneysEntity>>>()
            .mapNotNull { successTypeList ->
                successTypeList.data.forEach { entity ->
                    allList.add(moshiConverter.convertToObj(entity, JourneysModel::class))
                }
            }

        // Failed when every type failed to load or no journeys were found at all
        val isError = allResultTypes.all { it is Result.Failure } || allList.isEmpty()

        /**
         * Throwing inside try sends the error case into the catch, so the failure is logged before
         * it is returned.
         */
        return try {
            // With an empty types list, all() is true and first() throws NoSuchElementException,
            // which the catch also turns into a failed Result.
            if (isError) {
                // Takes the first failed type's exception, or UnknownException when there is none.
                throw (allResultTypes.firstOrNull { it is Result.Failure }?.exceptionOrNull()
                    ?: allResultTypes.first().exceptionOrNull() ?: AtomException.UnknownException(""))
            } else {
                Result.success(allList)
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Result Failure Catch")
            Result.failed(ex)
        }
    }
}
