/*
 * Carries a mascot entry's id, title, subtitle and optional visibility flag, and copies it to and
 * from an Android Parcel. writeToParcel and CREATOR must handle the fields in the same order, and
 * the nullable Boolean takes one or two ints.
 */
package com.lorberia.thrive.models.maff

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity

data class MascotData(
    override var id: String? = "",
    var title: String? = null,
    var subTitle: String? = null,
    var hicVisible: Boolean? = null
) : BaseEntity(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(subTitle)
        // A leading flag tells whether the optional value follows.
        val visible = hicVisible
        if (visible == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // With a value present, true is written as 1, 1 and false as 1, 0, while null is
            // written as a single 0.
            writeInt(if (visible) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MascotData> = object : Parcelable.Creator<MascotData> {
            // The ternary reads the flag int first and reads a second int only when the flag is
            // non-zero, matching the one-or-two-int layout.
            override fun createFromParcel(source: Parcel): MascotData =
                MascotData(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )

            override fun newArray(size: Int): Array<MascotData?> = arrayOfNulls(size)
        }
    }
}
