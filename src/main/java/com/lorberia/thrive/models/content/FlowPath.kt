/*
 * FlowPath holds a list of Path entries plus a map from node strings to integers, and flattens
 * both into a Parcel. The Parcel constructor reads back exactly what writeToParcel writes: a path
 * count, then each Path inline through its own CREATOR, then an entry count, then the key/value
 * pairs.
 */
package com.lorberia.thrive.models.content

import android.os.Parcel
import android.os.Parcelable

data class FlowPath(
    var paths: MutableList<Path> = mutableListOf(),
    var nodePathIDMap: MutableMap<String, Int> = mutableMapOf()
) : Parcelable {

    /**
     * The defaults are replaced as the parcel is read, so a parcel holding 2 paths and 1 entry is
     * read as int 2, two Path bodies, int 1, one string and one int.
     */
    constructor(parcel: Parcel) : this() {
        val pathCount = parcel.readInt()
        paths = mutableListOf()
        for (i in 0 until pathCount) {
            val path = Path.CREATOR.createFromParcel(parcel)
            paths.add(path)
        }

        val nodePathIDMapCount = parcel.readInt()
        nodePathIDMap = mutableMapOf()
        for (i in 0 until nodePathIDMapCount) {
            nodePathIDMap[parcel.readString()!!] = parcel.readInt()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paths.size)
        paths.forEach { path -> path.writeToParcel(parcel, flags) }

        parcel.writeInt(nodePathIDMap.size)
        nodePathIDMap.forEach { entry ->
            run {
                parcel.writeString(entry.key)
                parcel.writeInt(entry.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlowPath> {
        override fun createFromParcel(parcel: Parcel): FlowPath {
            return FlowPath(parcel)
        }

        override fun newArray(size: Int): Array<FlowPath?> {
            return arrayOfNulls(size)
        }
    }

}
