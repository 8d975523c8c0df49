/*
 * Records one timed session of a habit, with its duration and start time in milliseconds and a
 * date string, and passes it between Android components as a Parcelable. The two Long values sit
 * between the Strings, so writeToParcel and createFromParcel must keep the same order.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable

data class Session(
        var sessionId: String? = null,
        var habitId: String? = null,
        var sessionDurationMs: Long = 0,
        var startTimeMs: Long = 0,
        var date: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(habitId)
        parcel.writeLong(sessionDurationMs)
        parcel.writeLong(startTimeMs)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Session> {
            override fun createFromParcel(parcel: Parcel): Session {
                // The arguments follow constructor order: the first Long is sessionDurationMs, the
                // second startTimeMs.
                return Session(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Session?> {
                return arrayOfNulls(size)
            }
        }
    }


}
