/*
 * Pairs a calendar Date with a task State and carries the pair across Android Parcel boundaries;
 * the Parcel constructor reads exactly what writeToParcel writes, in the same order.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class CalendarTaskModel(var date: Date, var state: State) : Parcelable {
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readSerializable() as Date,
        parcel.readParcelable(CalendarTaskModel::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarTaskModel> {
            override fun createFromParcel(parcel: Parcel): CalendarTaskModel {
                return CalendarTaskModel(parcel)
            }

            override fun newArray(size: Int): Array<CalendarTaskModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
