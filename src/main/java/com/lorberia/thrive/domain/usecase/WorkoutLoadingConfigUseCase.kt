/*
 * Fetches the workout loading configuration for one id by passing Params.id straight to the local
 * repository's getById and returning its Result unchanged.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.local.WorkoutLoadingConfigRepoImpl
import com.lorberia.thrive.models.WorkoutLoadingData
import javax.inject.Inject

/**
 * Usecase Class for get Workout loader configuration for any model specific like ID
 */
class WorkoutLoadingConfigUseCase @Inject constructor(
    private val workoutLoadingConfigRepoImpl: WorkoutLoadingConfigRepoImpl
) :
    UseCase<WorkoutLoadingData, WorkoutLoadingConfigUseCase.Params>() {

    override fun execute(parameters: Params): Result<WorkoutLoadingData> {
        return workoutLoadingConfigRepoImpl.getById(parameters.id)
    }

    /**
     * Wraps the single id so the use case fits the UseCase parameter contract through
     * BaseUseCase.Parameters.
     */
    data class Params(val id: Int) : BaseUseCase.Parameters()
}
