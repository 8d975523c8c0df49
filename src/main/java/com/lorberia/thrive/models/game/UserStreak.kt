/*
 * Carries a streak's start and trailing times in milliseconds, its counter and a sync flag, all
 * nullable and parcelable.
 */
package com.lorberia.thrive.models.game

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserStreak(
    var streakStartDateMs: Long? = null,
    var streakTrailingDateMs: Long? = null,
    var counter: Int? = null,
    @JvmField var isSyncToServer: Boolean? = null,
    var referenceID: String? = null,
) : Parcelable {
    fun getSyncToServer(): Boolean? {
        return isSyncToServer
    }
}
