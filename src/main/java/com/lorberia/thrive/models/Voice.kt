/*
 * Describes a voice option with an image, a name, a storage folder reference and two lists of
 * integer offsets, and makes it Parcelable. writeToParcel writes the three strings and then each
 * list as a count followed by its items, and CREATOR reads them back in the same order.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable

data class Voice(
    var imageUri: String = "",
    var name: String = "",
    var storageFolderRef: String = "",
    var offsetAvailability: MutableList<Int> = arrayListOf(),
    var excludedOffset: MutableList<Int> = arrayListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Voice> {
        override fun createFromParcel(parcel: Parcel): Voice {
            // These !! reads rely on writeToParcel having written non-null strings, which holds
            // because the fields are non-nullable.
            val imageUri = parcel.readString()!!
            val name = parcel.readString()!!
            val storageFolderRef = parcel.readString()!!
            var offsets: MutableList<Int> = arrayListOf()
            // Each list is length-prefixed: offsetAvailability [0, 30] is written as 2, 0, 30, so
            // this loop reads exactly two ints before the next count.
            var count = parcel.readInt()
            for (i in 0 until count) {
                offsets.add(parcel.readInt())
            }
            var excludedOffset: MutableList<Int> = arrayListOf()
            count = parcel.readInt()
            for (i in 0 until count) {
                excludedOffset.add(parcel.readInt())
            }
            return Voice(imageUri, name, storageFolderRef, offsets, excludedOffset)
        }

        override fun newArray(size: Int): Array<Voice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUri)
        parcel.writeString(name)
        parcel.writeString(storageFolderRef)
        parcel.writeInt(offsetAvailability.size)
        for (i in offsetAvailability) {
            parcel.writeInt(i)
        }
        parcel.writeInt(excludedOffset.size)
        for (i in excludedOffset) {
            parcel.writeInt(i)
        }
    }
}
