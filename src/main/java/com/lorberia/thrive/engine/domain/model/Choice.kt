/*
 * Holds one selectable option with its id, label, image and selected flag, which it writes to and
 * rebuilds from an Android Parcel.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Choice @JvmOverloads constructor(var id: String? = null,
                  var label: String? = null,
                  var image: String? = null,
                  var selected: Boolean = false) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(image)
        // The flag is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Choice> {
        /**
         * Reads back in write order, so any nonzero int means selected, and null strings stay
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = Choice(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Choice>(size)
    }
}
