/*
 * Stores a new onboarding progress value by passing an Int to the progress repository's update
 * method and returning its Result.
 */
package com.lorberia.thrive.domain.usecase.onboarding

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository

import javax.inject.Inject

class UpdateOnBoardingUserProgressUseCase @Inject constructor(
    private val onBoardingUserProgressRepository: OnBoardingUserProgressRepository
) : UseCase<Int, UpdateOnBoardingUserProgressUseCase.Params>() {

    override fun execute(parameters: Params): Result<Int> {
        return onBoardingUserProgressRepository.update(parameters.entity)
    }

    /**
     * The progress value is forwarded with no range check, so any Int, including a negative one,
     * reaches the repository.
     */
    data class Params(val entity: Int) : BaseUseCase.Parameters()
}
