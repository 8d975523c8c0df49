package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.onboarding.OnBoardingData

interface OnBoardingConfigRepository {
    /**
     * Synchronous lookup whose Result payload type is nullable.
     */
    fun getById(id: Int): Result<OnBoardingData?>
}
