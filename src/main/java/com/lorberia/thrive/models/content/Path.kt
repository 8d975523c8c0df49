/*
 * Path is an integer id with an ordered list of node strings, and it is parcelled as the id
 * followed by the string list.
 */
package com.lorberia.thrive.models.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Path is a plain class rather than a data class, so it compares by reference, and that carries
 * into equality of any FlowPath that holds it.
 */
class Path(
    var id: Int = 0,
    var nodes: MutableList<String> = mutableListOf()
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        nodes = parcel.createStringArrayList()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeStringList(nodes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Path> {
        override fun createFromParcel(parcel: Parcel): Path {
            return Path(parcel)
        }

        override fun newArray(size: Int): Array<Path?> {
            return arrayOfNulls(size)
        }
    }

}
