/*
 * An exception that carries an optional error string and can travel in a Parcel: writeToParcel
 * stores only that string, and CREATOR rebuilds the instance from it.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable

data class CustomErrorModel(private val error: String? = null) : Exception(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(error)
    }

    companion object CREATOR : Parcelable.Creator<CustomErrorModel> {
        override fun createFromParcel(parcel: Parcel) = CustomErrorModel(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<CustomErrorModel>(size)
    }
}
