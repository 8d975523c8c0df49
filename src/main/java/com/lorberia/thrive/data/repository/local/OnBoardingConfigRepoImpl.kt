/*
 * Looks up one onboarding entry from R.raw.onboardingdata by id. Any exception is logged and
 * returned as a failed Result instead of being thrown.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.R
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository
import com.lorberia.thrive.models.onboarding.OnBoardingData
import javax.inject.Inject
import timber.log.Timber

class OnBoardingConfigRepoImpl @Inject constructor(
) : OnBoardingConfigRepository, LocalBaseRepository<OnBoardingData> {
    override val sharedPrefKey: String
        get() = "null"
    override val baseEntityClass: Class<OnBoardingData>
        get() = OnBoardingData::class.java

    override fun getById(id: Int): Result<OnBoardingData> {
        return try {
            val getAll = getAllResData(R.raw.onboardingdata)
            // The Int id is compared as a string, so 2 matches "2". When no entry matches, first
            // throws NoSuchElementException, which the catch below turns into a failure.
            Result.success(getAll.first { it.id == id.toString() })
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
