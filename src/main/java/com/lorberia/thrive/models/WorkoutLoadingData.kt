/*
 * Carries an id and a quote across a Parcel, and writeToParcel and CREATOR must keep the same
 * field order: id, then quote.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity

class WorkoutLoadingData(
    override var id : String? = "0",
    var quote: String = ""
): BaseEntity() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(quote)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutLoadingData>{
            // Reads the fields in the order they were written. The id may come back null, but
            // quote never does because its property is non-null.
            override fun createFromParcel(source: Parcel) = WorkoutLoadingData(
               source.readString(),
               source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkoutLoadingData>(size)
        }
    }

}
