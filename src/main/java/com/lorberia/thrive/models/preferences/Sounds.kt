/*
 * Bundles a storage folder reference with a list of Sound and parcels them manually. writeToParcel
 * writes the folder string, then the list size, then each Sound's fields through
 * Sound.writeToParcel. The Creator reads in the same order and uses the size to know how many
 * Sound records to rebuild through Sound.CREATOR.
 */
package com.lorberia.thrive.models.preferences

import android.os.Parcel
import android.os.Parcelable

data class Sounds(
    var storageFolderRef: String = "",
    var list: List<Sound> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storageFolderRef)
        // The count marks where the list ends. For example, two sounds produce 2 followed by ten
        // strings.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Sounds> {
        override fun createFromParcel(parcel: Parcel): Sounds {
            val storageFolderRef = parcel.readString()
            val size = parcel.readInt()
            // Presizing to the count avoids regrowth, and a count of zero yields an empty list.
            val list = ArrayList<Sound>(size)
            // Entries are written back to back without null markers
            for (i in 0 until size) {
                list.add(Sound.CREATOR.createFromParcel(parcel))
            }
            return Sounds(storageFolderRef!!, list)
        }

        override fun newArray(size: Int): Array<Sounds?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sounds> = Creator()
    }
}
