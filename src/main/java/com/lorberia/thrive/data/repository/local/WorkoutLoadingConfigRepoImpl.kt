/*
 * Looks up a single workout-loading entry by its numeric id in the bundled raw resource
 * fitnessloading and returns it wrapped in a Result.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.R
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.WorkoutLoadingConfigRepository
import com.lorberia.thrive.models.WorkoutLoadingData
import timber.log.Timber
import javax.inject.Inject

class WorkoutLoadingConfigRepoImpl @Inject constructor() :
    WorkoutLoadingConfigRepository, LocalBaseRepository<WorkoutLoadingData> {
    override fun getById(id: Int): Result<WorkoutLoadingData> {
        return try {
            // Entry ids are compared as text, so the Int is converted first: getById(3) matches id
            // "3". If no entry matches, first throws NoSuchElementException, and the catch turns
            // that into Result.failed.
            val data = getAllResData(R.raw.fitnessloading).first { it.id == id.toString() }
            Result.success(data)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override val sharedPrefKey: String
        get() = "null"


    override val baseEntityClass: Class<WorkoutLoadingData>
        get() = WorkoutLoadingData::class.java
}
