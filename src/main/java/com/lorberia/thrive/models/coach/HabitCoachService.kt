/*
 * Describes one coach service as image, title and description strings, whose defaults give a
 * sample service, and parcels them as three strings in that order.
 */
package com.lorberia.thrive.models.coach

import android.os.Parcel
import android.os.Parcelable

data class HabitCoachService(
    val image: String = "ic_unlimited_habits",
    val title: String = "Unlimited Habits",
    val description: String = "Workouts, Healthy Eating, Journaling, Meditation, Deep work & Productivity, Reducing Screentime, Yoga, Personal Finance, Better Sleep"

) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Since all three are strings, reordering
     * either side would silently swap values rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HabitCoachService> {
        override fun createFromParcel(parcel: Parcel): HabitCoachService {
            return HabitCoachService(parcel)
        }

        override fun newArray(size: Int): Array<HabitCoachService?> {
            return arrayOfNulls(size)
        }
    }
}
