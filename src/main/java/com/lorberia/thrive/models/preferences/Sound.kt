/*
 * Holds five string fields that describe a sound, and makes them Parcelable by hand. writeToParcel
 * writes the fields in declaration order, and the nested Creator reads them back in that same
 * order. Android finds the Creator through the static CREATOR field.
 */
package com.lorberia.thrive.models.preferences

import android.os.Parcel
import android.os.Parcelable

data class Sound(
    var name: String = "",
    var type: String = "",
    var imageUri: String = "",
    var fileName: String = "",
    var subscription: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(imageUri)
        parcel.writeString(fileName)
        parcel.writeString(subscription)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Sound> {
        override fun createFromParcel(parcel: Parcel): Sound {
            // The reads must follow the write order in writeToParcel. If a null string is read,
            // `!!` throws a NullPointerException.
            return Sound(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Sound?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sound> = Creator()
    }
}
