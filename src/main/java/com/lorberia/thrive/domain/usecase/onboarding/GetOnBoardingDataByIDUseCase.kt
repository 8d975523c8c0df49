/*
 * Fetches one onboarding data entry by its Int ID from the onboarding config repository and
 * returns that repository's Result unchanged, with no caching or mapping.
 */
package com.lorberia.thrive.domain.usecase.onboarding

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository
import com.lorberia.thrive.models.onboarding.OnBoardingData

import javax.inject.Inject

class GetOnBoardingDataByIDUseCase @Inject constructor(
    private val onBoardingConfigRepository: OnBoardingConfigRepository
) : UseCase<OnBoardingData, GetOnBoardingDataByIDUseCase.Params>() {

    override fun execute(parameters: Params): Result<OnBoardingData> {
        return onBoardingConfigRepository.getById(parameters.id)
    }

    /**
     * The ID is forwarded as given, so a missing or negative ID is answered by the repository.
     */
    data class Params(val id: Int) : BaseUseCase.Parameters()
}
