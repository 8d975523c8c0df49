/*
 * Synchronous contract to read and update the user's onboarding progress, held as an Int.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result

interface OnBoardingUserProgressRepository {
    fun getUserProgress(): Result<Int>
    fun update(entity: Int): Result<Int>
}
