/*
 * Cycles a stored mascot progress index through the entries of the first wrapper in
 * R.raw.maffdata. Because getMascotProgress advances the index before reading it, each call
 * returns the next position rather than the current one.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.R
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.MascotProgressRepository
import com.lorberia.thrive.models.maff.MascotDataListWrapper
import javax.inject.Inject

class MascotProgressRepoImpl @Inject constructor(
) : MascotProgressRepository, LocalBaseRepository<MascotDataListWrapper> {
    override val sharedPrefKey: String
        get() = "not-used"
    override val baseEntityClass: Class<MascotDataListWrapper>
        get() = MascotDataListWrapper::class.java

    override fun getMascotProgress(): Int {
        updateMascotProgress()
        return sharedPrefManager.getMaffMascotProgress()
    }

    override fun updateMascotProgress() {
        val currentProgress = sharedPrefManager.getMaffMascotProgress()
        val getAll = getAllResData(R.raw.maffdata)
        // This wraps to 0 after the last index. For example, with 4 entries, the stored value runs
        // 1, 2, 3, 0, 1, and so on. The check is for equality only.
        if (currentProgress == getAll[0].data.size - 1) {
            sharedPrefManager.setMaffMascotProgress(0)
        } else {
            sharedPrefManager.setMaffMascotProgress(currentProgress + 1)
        }
    }
}
