/*
 * Holds an area's id and name as a Parcelable value; writeToParcel writes the two strings and
 * CREATOR reads them back in the same order, so any change must touch both.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable

data class Area(
        var id: String? = null,
        var name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            // Reads id first, then name, matching writeToParcel; either may come back null.
            return Area(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }
}
