/*
 * Reads the mascot's progress as an Int and wraps it in a Result. Errors are turned into a failed
 * Result here rather than thrown.
 */
package com.lorberia.thrive.domain.usecase.mascot

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.UseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.MascotProgressRepository

import javax.inject.Inject

import timber.log.Timber

class GetMascotProgressUseCase @Inject constructor(private val mascotProgressRepoImpl: MascotProgressRepository):
    UseCase<Int, BaseUseCase.Parameters>() {

    /**
     * The repository returns a bare Int, so this method builds the Result itself. Any Exception
     * from getMascotProgress is logged through Timber and returned as Result.failed instead of
     * reaching the caller.
     */
    override fun execute (parameters: BaseUseCase.Parameters): Result<Int> {
        return try {
            Result.success(mascotProgressRepoImpl.getMascotProgress())
        } catch (e:Exception) {
            Timber.e(e,"Result Failure Catch")
            Result.failed(e)
        }
    }

}
