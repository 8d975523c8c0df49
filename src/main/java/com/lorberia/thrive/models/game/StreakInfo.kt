/*
 * Holds a streak count and a flag for syncing to the server, and flattens both into a Parcel as
 * two ints so Android can pass the object between components and rebuild it through CREATOR.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable

data class StreakInfo(
    var count: Int = 0,
    var syncToServer: Boolean = false
): Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them, and any nonzero int becomes true
     * for syncToServer.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(if (syncToServer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreakInfo> {
        override fun createFromParcel(parcel: Parcel): StreakInfo {
            return StreakInfo(parcel)
        }

        override fun newArray(size: Int): Array<StreakInfo?> {
            return arrayOfNulls(size)
        }
    }

}
