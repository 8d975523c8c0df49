/*
 * Calls two callable cloud functions, one that sets up a new user and one that migrates a user's
 * course, and publishes each call's progress through its own LiveData. Each method builds a
 * string-keyed argument map, posts a loading state, and then invokes the function with a 30 second
 * timeout. Asynchronous listeners post the final success or failure, while an exception thrown
 * while starting the call is wrapped and posted as a failure. The methods return nothing, so
 * callers learn the outcome only by observing the LiveData, which postValue lets any thread
 * update.
 */
package com.lorberia.thrive.domain.usecase.user

import androidx.lifecycle.MutableLiveData

import com.google.firebase.functions.FirebaseFunctions
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserEntity
import com.lorberia.thrive.domain.repository.UserSetupCloudFunctionRepo

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class UserSetupCloudFunctionUseCase @Inject constructor() : UserSetupCloudFunctionRepo {

    /**
     * This holds the loading, success or failure state of setupNewUser. A later call overwrites
     * the state of an earlier one.
     */
    override val userCreationStatus: MutableLiveData<Result<Unit>> = MutableLiveData()

    /**
     * On success, this holds the UTC offset that migrateUser reads from the function's response.
     */
    override val userMigrationStatus: MutableLiveData<Result<Long>> = MutableLiveData()

    override fun setupNewUser(
        user: UserEntity,
    ) {
        val newUserUtil = hashMapOf<String, Any?>()
        newUserUtil["uid"] = user.uid
        newUserUtil["createdAtMs"] = user.createdAtMs
        newUserUtil["name"] = user.name
        newUserUtil["userZoneId"] = user.userZoneId
        newUserUtil["utcOffset"] = user.utcOffset
        // A missing email or photoUrl is sent as an empty string, not null.
        newUserUtil["email"] = user.email ?: ""
        newUserUtil["photoUrl"] = user.photoUrl ?: ""
        // If id is null, this throws before loading is posted, so the exception escapes to the
        // caller and observers see no status change.
        newUserUtil["id"] = requireNotNull(user.id)
        // The subscriber value and the supportsPrimaryHabit flag are fixed and do not depend on
        // the user.
        newUserUtil["subscriber"] = "FITNESS"
        newUserUtil["supportsPrimaryHabit"] = true

        userCreationStatus.postValue(Result.loading())

        // runCatching covers only exceptions thrown synchronously while building and starting the
        // call. Errors from the running call arrive through the failure listener.
        runCatching {
            FirebaseFunctions.getInstance()
                .getHttpsCallable("newUserSetup")
                .apply {
                    setTimeout(30L, TimeUnit.SECONDS)
                }
                .call(newUserUtil)
                .addOnSuccessListener {
                    // Any data returned by the function is ignored, and only completion is
                    // reported.
                    userCreationStatus.postValue(Result.success(Unit))
                }
                .addOnFailureListener { e ->
                    userCreationStatus.postValue(Result.failed(e))
                }
        }.onFailure { error ->
            userCreationStatus.postValue(Result.failed(Exception(error)))
        }
    }

    override fun migrateUser(
        userCourseID: String,
        activeRankOffset: String,
        rank: String,
        offset: String,
    ) {
        val migrationUtil = hashMapOf<String, Any?>()
        migrationUtil["userCourseID"] = userCourseID
        // The "sub" and "supportsPrimaryHabit" arguments are fixed for every migration.
        migrationUtil["sub"] = "FITNESS"
        migrationUtil["activeRankOffset"] = activeRankOffset
        migrationUtil["todayRank"] = rank
        migrationUtil["todayOffset"] = offset
        migrationUtil["supportsPrimaryHabit"] = true

        userMigrationStatus.postValue(Result.loading())

        runCatching {
            FirebaseFunctions.getInstance()
                .getHttpsCallable("userCourseMigration")
                .apply {
                    setTimeout(30L, TimeUnit.SECONDS)
                }
                .call(migrationUtil)
                .addOnCompleteListener {
                    // Failures are reported by the failure listener below
                    if (!it.isSuccessful) return@addOnCompleteListener
                    val result = it.result.data as Map<*, *>
                    // Falls back to the device's current UTC offset in minutes
                    val resultString = result["utcOffset"]
                        ?: (TimeZone.getDefault().getOffset(Date().time) / 1000 / 60L)
                    // The offset is converted to a Long through its string form, so a returned 120
                    // and a returned "120" both post 120. The fallback for UTC+2 is 7200000 ms /
                    // 1000 / 60 = 120 minutes.
                    userMigrationStatus.postValue(Result.success(resultString.toString().toLong()))
                }
                .addOnFailureListener { e ->
                    userMigrationStatus.postValue(Result.failed(e))
                }
        }.onFailure { error ->
            userMigrationStatus.postValue(Result.failed(Exception(error)))
        }
    }
}
