/*
 * Wraps a single nullable id as an open Parcelable base class, whose parcel holds just that one
 * string.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable

open class BaseModel(
        open var id: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseModel> {
        override fun createFromParcel(parcel: Parcel): BaseModel {
            // Returns a plain BaseModel built only from the id string.
            return BaseModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
