/*
 * Stores and reads the onboarding progress number through the shared-preferences manager, wrapping
 * each outcome in a Result so that callers get a failure value instead of an exception.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository
import com.lorberia.thrive.models.onboarding.OnBoardingData
import timber.log.Timber
import javax.inject.Inject

class OnBoardingUserProgressRepoImpl @Inject constructor() :
    OnBoardingUserProgressRepository, LocalBaseRepository<OnBoardingData> {
    /**
     * Returns the same integer it was given once the write completes without throwing; any
     * exception from sharedPrefManager is logged and returned as Result.failed rather than thrown.
     */
    override fun update(entity: Int): Result<Int> {
        return try {
            sharedPrefManager.setOnBoardingUserProgress(entity)
            Result.success(entity)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override fun getUserProgress(): Result<Int> {
        return try {
            Result.success(sharedPrefManager.getOnBoardingUserProgress())
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override val sharedPrefKey: String = "null"


    override val baseEntityClass: Class<OnBoardingData> = OnBoardingData::class.java
}
