/*
 * Scans tasks in list order and returns the first whose state is CURRENT, throwing when none is
 * current or the list is empty.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.State

object JourneyManager {
    @Throws(Exception::class)
    private fun getNextTask(tasks: List<BaseTaskModel>): BaseTaskModel {
        for (t in tasks) {
            if (t.state is State.CURRENT) {
                return t
            }
        }
        throw Exception("All tasks Done")
    }
}
