/*
 * Content pairs a content string with a reference id and packs both into a Parcel so it can be
 * passed between Android components.
 */
package com.lorberia.thrive.models.content

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity

data class Content(
    var content: String = "",
    var referenceId: String = ""
) : BaseEntity(), Parcelable {

    /**
     * Both fields are non-null and written content first, so the reads follow that order and the
     * non-null assertions hold for any parcel made by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(referenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
