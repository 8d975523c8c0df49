/*
 * Synchronous lookup of workout loading data by Int ID; the Result may hold null.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.WorkoutLoadingData

interface WorkoutLoadingConfigRepository {
    fun getById(id: Int): Result<WorkoutLoadingData?>
}
