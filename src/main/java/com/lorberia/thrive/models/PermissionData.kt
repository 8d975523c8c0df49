/*
 * Describes one permission with its name, description, icon and grant state, and carries it
 * through Parcels and Moshi JSON. The grant flag uses the JSON key permissionGranted and travels
 * through the Parcel as an Int.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PermissionData(
    var id: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var icon: String? = null,
    @Json(name = "permissionGranted")
    @JvmField
    var isPermissionGranted: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(icon)
        // The flag is written as an Int, true as 1 and false as 0; createFromParcel reads any
        // nonzero value as true.
        parcel.writeInt(if (isPermissionGranted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionData> = object : Parcelable.Creator<PermissionData> {
            override fun createFromParcel(parcel: Parcel): PermissionData {
                return PermissionData(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PermissionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
