/*
 * Holds one streak threshold and round-trips it through a Parcel as a single int, which the Parcel
 * constructor reads back when CREATOR rebuilds the object.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable

data class StreakRule(
    var threshold: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(threshold)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreakRule> {
        override fun createFromParcel(parcel: Parcel): StreakRule {
            return StreakRule(parcel)
        }

        override fun newArray(size: Int): Array<StreakRule?> {
            return arrayOfNulls(size)
        }
    }
}
