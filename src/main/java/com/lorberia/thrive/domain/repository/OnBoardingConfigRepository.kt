/*
 * Contract for fetching one onboarding configuration entry by its Int ID, returned in a Result
 * whose value is non-null.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.onboarding.OnBoardingData

interface OnBoardingConfigRepository {
    /**
     * Synchronous lookup.
     */
    fun getById(id: Int): Result<OnBoardingData>
}
