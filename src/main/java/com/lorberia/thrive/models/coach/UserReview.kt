/*
 * Holds one user review with a title, description, user and star count, whose defaults give sample
 * text and five stars. It parcels three strings and then an int.
 */
package com.lorberia.thrive.models.coach

import android.os.Parcel
import android.os.Parcelable

data class UserReview(
    val title: String = "Changed my mind",
    val description: String = "This is a user review which will talk about a lot of different things that will be spoken in detail about stuff that written here, especially things, and other things",
    val user: String = "YelloThere, US",
    val starCount: Int = 5
) : Parcelable {
    /**
     * Mirrors the order of writeToParcel, ending with readInt for starCount. HabitCoachData reads
     * reviews back-to-back, so an extra or missing field here would shift every later item.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(user)
        parcel.writeInt(starCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserReview> {
        override fun createFromParcel(parcel: Parcel): UserReview {
            return UserReview(parcel)
        }

        override fun newArray(size: Int): Array<UserReview?> {
            return arrayOfNulls(size)
        }
    }
}
