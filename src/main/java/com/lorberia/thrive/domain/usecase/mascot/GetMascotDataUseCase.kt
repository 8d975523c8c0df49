/*
 * Returns the list of mascot data held by the mascot config repository, wrapped in that
 * repository's own Result, with no filtering or mapping.
 */
package com.lorberia.thrive.domain.usecase.mascot

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.MascotConfigRepository
import com.lorberia.thrive.models.maff.MascotData

import javax.inject.Inject

class GetMascotDataUseCase @Inject constructor(private val mascotConfigRepository: MascotConfigRepository)
    : UseCase<List<MascotData>, BaseUseCase.Parameters>() {
    /**
     * The parameters argument is never read, so any BaseUseCase.Parameters instance can be passed.
     */
    override fun execute(parameters: BaseUseCase.Parameters): Result<List<MascotData>> {
        return mascotConfigRepository.get()
    }
}
