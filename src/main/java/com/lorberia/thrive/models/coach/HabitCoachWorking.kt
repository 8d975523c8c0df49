/*
 * Describes one step of how coaching works as an image string and a text, both with defaults, and
 * parcels them as two strings.
 */
package com.lorberia.thrive.models.coach

import android.os.Parcel
import android.os.Parcelable

data class HabitCoachWorking(
    val image: String = "ic_green_check_done",
    val working: String = "Make your goals actionable by creating a daily schedule of habits"
) : Parcelable {
    /**
     * Reads image, then working, matching writeToParcel. HabitCoachData calls CREATOR for each
     * item after reading the count, so this must consume exactly two strings.
     */
    constructor(parcel: Parcel)
            : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(working)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HabitCoachWorking> {
        override fun createFromParcel(parcel: Parcel): HabitCoachWorking {
            return HabitCoachWorking(parcel)
        }

        override fun newArray(size: Int): Array<HabitCoachWorking?> {
            return arrayOfNulls(size)
        }
    }
}
