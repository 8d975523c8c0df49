/*
 * Holds one selectable answer of a multi-select feedback question, with its text, a color int and
 * a selected flag. It is made Parcelable by writing these three fields in order and reading them
 * back in the same order.
 */
package com.lorberia.thrive.models.feedback

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Moshi maps isSelected to the JSON key "selected"; Java callers get overloads that leave it
 * false.
 */
data class FeedbackMultiSelectOption @JvmOverloads constructor(
        var value: String,
        var selectedColor: Int,
        @Json(name = "selected") @JvmField var isSelected:Boolean = false
) : Parcelable {
    /**
     * The boolean is stored as an int, 1 or 0, so any nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0 ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(selectedColor)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackMultiSelectOption> {
        override fun createFromParcel(parcel: Parcel): FeedbackMultiSelectOption {
            return FeedbackMultiSelectOption(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackMultiSelectOption?> {
            return arrayOfNulls(size)
        }
    }
}
