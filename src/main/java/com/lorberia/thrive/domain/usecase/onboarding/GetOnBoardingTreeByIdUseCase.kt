/*
 * Fetches a single onboarding tree by ID from the onboarding tree repository and returns its
 * Result, whose Tree may be null, unchanged.
 */
package com.lorberia.thrive.domain.usecase.onboarding

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.models.forest.Tree

import javax.inject.Inject

class GetOnBoardingTreeByIdUseCase @Inject constructor(
    private val onBoardingTreeRepository: OnBoardingTreeRepository
) : UseCase<Tree?, GetOnBoardingTreeByIdUseCase.Params>() {

    override fun execute(parameters: Params): Result<Tree?> {
        return onBoardingTreeRepository.getById(parameters.entity)
    }

    /**
     * The entity field holds the nullable Int ID that goes to getById, and null is forwarded
     * without a check.
     */
    data class Params(val entity: Int?) : BaseUseCase.Parameters()
}
