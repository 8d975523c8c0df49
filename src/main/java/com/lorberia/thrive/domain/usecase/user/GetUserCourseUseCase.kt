/*
 * Fetches a user's course record from UserCourseRepo by uid and returns the repository's Result
 * directly.
 */
package com.lorberia.thrive.domain.usecase.user

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.UserCourseRepo
import com.lorberia.thrive.models.course.UserCourse

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetUserCourseUseCase @Inject constructor(
    private val userCourseRepo: UserCourseRepo,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<UserCourse, GetUserCourseUseCase.Params>(coroutineDispatcher) {

    /**
     * No mapping, null check or exception handling happens here, so whatever the repository
     * returns or throws reaches the caller unchanged.
     */
    override suspend fun execute(parameters: Params): Result<UserCourse> =
        userCourseRepo.getUserCourse(parameters.uid)

    data class Params(
        val uid: String
    ) : BaseUseCase.Parameters()
}
