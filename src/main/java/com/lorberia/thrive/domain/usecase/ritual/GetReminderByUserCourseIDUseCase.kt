/*
 * Fetches the ritual reminder setting for a user by passing a uid from Params straight to
 * ReminderRepo and returning the repository's Result unchanged. The coroutine dispatcher is only
 * handed on to SuspendUseCase.
 */
package com.lorberia.thrive.domain.usecase.ritual

import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.ReminderRepo
import com.lorberia.thrive.models.ritual.RitualSetting

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetReminderByUserCourseIDUseCase @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher,
    private val reminderRepo: ReminderRepo
) :
    SuspendUseCase<RitualSetting, GetReminderByUserCourseIDUseCase.Params>(coroutineDispatcher) {

    /**
     * Calling Params() with no argument reads the signed-in uid as it is built, and requireNotNull
     * throws IllegalArgumentException there if nobody is signed in. That happens before execute is
     * ever reached.
     */
    override suspend fun execute(parameters: Params): Result<RitualSetting> {
        return reminderRepo.getReminderByUserCourseID(parameters.uid)
    }

    // Defaults to the currently signed-in user
    data class Params(val uid: String = requireNotNull(FirebaseAuth.getInstance().uid)) : BaseUseCase.Parameters()
}
