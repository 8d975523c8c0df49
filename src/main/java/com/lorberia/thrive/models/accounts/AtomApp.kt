/*
 * Holds a name, a package name and a hex code, and flattens them into a Parcel as three strings.
 * The secondary constructor reads them back in the order writeToParcel writes them.
 */
package com.lorberia.thrive.models.accounts

import android.os.Parcel
import android.os.Parcelable

data class AtomApp(
    val name: String,
    val packageName: String,
    val hexCode: String
) : Parcelable {
    /**
     * This depends on the parcel having been filled by writeToParcel, so none of the three strings
     * is null.
     */
    constructor(parcel: Parcel)
            : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(packageName)
        parcel.writeString(hexCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomApp> {
        override fun createFromParcel(parcel: Parcel): AtomApp {
            return AtomApp(parcel)
        }

        override fun newArray(size: Int): Array<AtomApp?> {
            return arrayOfNulls(size)
        }
    }
}
