/*
 * Reads mascot entries from the R.raw.maffdata resource and wraps them in Result. getById builds
 * on get, so any load failure carries through as a Failure. Lookup errors are turned into failed
 * results rather than thrown.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.R
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.MascotConfigRepository
import com.lorberia.thrive.models.maff.MascotData
import com.lorberia.thrive.models.maff.MascotDataListWrapper
import javax.inject.Inject
import timber.log.Timber

class MascotConfigRepoImpl @Inject constructor(
) : MascotConfigRepository, LocalBaseRepository<MascotDataListWrapper> {
    override val sharedPrefKey: String
        get() = "null"
    override val baseEntityClass: Class<MascotDataListWrapper>
        get() = MascotDataListWrapper::class.java

    override fun get(): Result<List<MascotData>> {
        return try {
            val getAll = getAllResData(R.raw.maffdata)
            // Only the first wrapper's data list is returned. An empty resource list makes
            // getAll[0] throw, which is caught below and returned as a failure.
            Result.success(getAll[0].data)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override fun getById(id: Int): Result<MascotData> {
        val response = get()
        return try {
            when (response) {
                is Result.Success -> {
                    // Ids are stored as strings, so an Int id of 3 matches "3". When nothing
                    // matches, first throws NoSuchElementException, which the outer catch turns
                    // into a failed result.
                    Result.Success(response.data.first { it.id == id.toString() })
                }
                is Result.Failure -> Result.Failure(response.exception)
                is Result.Loading -> Result.loading()
            }
        } catch (e: Exception) {
            Result.failed(e)
        }
    }
}
