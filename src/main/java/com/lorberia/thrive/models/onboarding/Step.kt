/*
 * A single onboarding step with an int id and two optional strings, written to a Parcel as int,
 * string, string.
 */
package com.lorberia.thrive.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class Step(
    var id: Int = 0,
    var title: String? = null,
    var subTitle: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(subTitle)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Step> = object : Parcelable.Creator<Step> {
            // Parcel fields carry no names, so the reads follow the write order exactly, and null
            // strings come back as null.
            override fun createFromParcel(source: Parcel): Step =
                Step(source.readInt(), source.readString(), source.readString())
            override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
        }
    }
}
