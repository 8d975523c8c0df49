/*
 * Returns every onboarding tree the repository's get call yields, as a List wrapped in the
 * repository's Result, with no filtering.
 */
package com.lorberia.thrive.domain.usecase.onboarding

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.models.forest.Tree

import javax.inject.Inject

class GetOnBoardingTreeUseCase @Inject constructor(
    private val onBoardingTreeRepository: OnBoardingTreeRepository
) : UseCase<List<Tree>, BaseUseCase.Parameters>() {

    /**
     * The parameters argument is never read, so any BaseUseCase.Parameters instance works.
     */
    override fun execute(parameters: BaseUseCase.Parameters): Result<List<Tree>> {
        return onBoardingTreeRepository.get()
    }
}
