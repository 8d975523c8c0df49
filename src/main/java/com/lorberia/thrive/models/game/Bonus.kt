/*
 * Holds a reward type string and an optional quantity, and writes both to an Android Parcel that
 * the CREATOR reads back in the same field order.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable

data class Bonus(
        var rewardType: String? = null,
        var quantity: Int? = null
) : Parcelable {
    /**
     * The condition's readInt consumes the presence flag before the value, so the parcel string,
     * 1, 5 rebuilds quantity 5.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rewardType)
        // A leading 1 marks a present quantity; a lone 0 marks null
        val quantity = quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bonus> {
        override fun createFromParcel(parcel: Parcel): Bonus {
            return Bonus(parcel)
        }

        override fun newArray(size: Int): Array<Bonus?> {
            return arrayOfNulls(size)
        }
    }
}
