/*
 * Pairs a calendar Date with an optional image status and passes them through a Parcel, with the
 * date serialized and the status behind a presence flag.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CustomCalendarDate(
        var date: Date,
        var imageStatus: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        val imageStatus = imageStatus
        if (imageStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageStatus)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomCalendarDate> {
        override fun createFromParcel(parcel: Parcel): CustomCalendarDate {
            return CustomCalendarDate(
                    parcel.readSerializable() as Date,
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomCalendarDate?> {
            return arrayOfNulls(size)
        }
    }
}
