/*
 * Stores in shared preferences whether the first meditation is done, judging from the first task
 * of each emitted list.
 */
package com.lorberia.thrive.screens.home

import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.store.SharedPrefManager

internal object M1DoneTaskListener : (List<MeditationTaskModel>?) -> Unit {
    override fun invoke(meditationTasks: List<MeditationTaskModel>?) {
        if (!meditationTasks.isNullOrEmpty()) {
            val meditation = meditationTasks.first()
            // Rank 1 copies that task's completion state. Any higher rank forces the flag to true.
            // A null list, an empty list or a rank below 1 leaves the flag untouched.
            if (meditation.journeySectionRank == 1L) {
                SharedPrefManager.getInstance().isM1Done = meditation.state is State.COMPLETE
            } else if (meditation.journeySectionRank > 1L) {
                SharedPrefManager.getInstance().isM1Done = true
            }
        }
    }

}
