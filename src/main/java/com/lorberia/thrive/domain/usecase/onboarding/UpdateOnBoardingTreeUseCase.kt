/*
 * Updates an onboarding tree by passing the given Tree to the onboarding tree repository's update
 * method and returning its Result, whose Tree is nullable.
 */
package com.lorberia.thrive.domain.usecase.onboarding

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.models.forest.Tree

import javax.inject.Inject

class UpdateOnBoardingTreeUseCase @Inject constructor(
    private val onBoardingTreeRepository: OnBoardingTreeRepository
) : UseCase<Tree?, UpdateOnBoardingTreeUseCase.Params>() {

    override fun execute(parameters: Params): Result<Tree?> {
        return onBoardingTreeRepository.update(parameters.entity)
    }

    /**
     * The Tree is nullable, and a null is handed to update unchecked.
     */
    data class Params(val entity: Tree?) : BaseUseCase.Parameters()
}
