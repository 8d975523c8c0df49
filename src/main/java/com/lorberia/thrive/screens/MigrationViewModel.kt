/*
 * Loads the signed-in user's course and runs the user migration. Each runs in its own coroutine on
 * viewModelScope, so the work stops when the view model is cleared. Both take a Result from their
 * use case. A loaded course is published through userCourse. A successful migration is reported by
 * invoking the caller's onSuccess lambda instead of through LiveData. Course-load failures reach
 * the inherited errorLiveData, while migration failures are only written to the log.
 */
package com.lorberia.thrive.screens

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.auth.FirebaseAuth
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.usecase.user.GetUserCourseUseCase
import com.lorberia.thrive.domain.usecase.user.MigrateUserUseCase
import com.lorberia.thrive.models.course.UserCourse

import javax.inject.Inject

import kotlinx.coroutines.launch

class MigrationViewModel @Inject constructor(
    private val getUserCourseUseCase: GetUserCourseUseCase,
    private val migrateUserUseCase: MigrateUserUseCase
) : BaseViewModel() {

    /**
     * Written only by getUserCourse; observers read it through the read-only userCourse.
     */
    private var _userCourse = MutableLiveData<UserCourse>()
    val userCourse: LiveData<UserCourse> = _userCourse

    fun getUserCourse() {
        viewModelScope.launch {
            // The uid is read from FirebaseAuth each time this runs, not once at construction.
            val params = GetUserCourseUseCase.Params(FirebaseAuth.getInstance().currentUser?.uid.toString())
            // Loading is ignored. On failure the exception is logged and posted to errorLiveData;
            // userCourse keeps its previous value.
            when (val result = getUserCourseUseCase(params)) {
                is Result.Loading -> {
                    //do nothing
                }
                is Result.Success -> {
                    _userCourse.postValue(result.data)
                }
                is Result.Failure -> {
                    CrashLogger.logAndPrintException(result.exception)
                    // Assigned directly rather than posted, which relies on viewModelScope
                    // resuming on the main thread.
                    errorLiveData.value = result.exception
                }
            }
        }
    }

    /**
     * callback travels to the use case inside its Params, while onSuccess is called here only on
     * Success and never on Failure.
     */
    fun migrateUser(callback :() -> Unit, onSuccess :() -> Unit) {
        viewModelScope.launch {
            val params = MigrateUserUseCase.Params(callback)
            when (val result = migrateUserUseCase(params)) {
                is Result.Loading -> {
                    //do nothing
                }
                is Result.Success -> {
                    onSuccess()
                }
                is Result.Failure -> Log.e("Migration", result.exception.message.toString())
            }
        }
    }

}
