/*
 * Suspending contract to fetch the RitualSetting tied to a user course ID.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.ritual.RitualSetting

interface ReminderRepo {

    suspend fun getReminderByUserCourseID(uid: String): Result<RitualSetting>

}
