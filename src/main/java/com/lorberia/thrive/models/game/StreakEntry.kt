/*
 * Holds one streak log entry and turns it into a Parcel and back, field by field in a fixed order.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable

data class StreakEntry(
        var id: String? = null,
        var scope: String? = null,
        var action: String? = null,
        var timestamp: Long? = null,
        var tombstone: Boolean? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<StreakEntry> {
        override fun createFromParcel(parcel: Parcel): StreakEntry {
            // The three strings go through readString because they may be null, while the
            // timestamp and the tombstone each read a presence int first.
            return StreakEntry(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<StreakEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(scope)
        parcel.writeString(action)
        timestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // A set tombstone takes two ints: true writes 1, 1 and false writes 1, 0. A null tombstone
        // writes a single 0, which keeps null distinct from false.
        tombstone?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
