/*
 * Holds a streak's type, sync flag, rule list and description, and turns the streak into a Parcel
 * and back. Moshi maps the sync flag to the JSON key syncToServer. Each nested StreakRule is
 * written with its own writeToParcel and read back through StreakRule.CREATOR, so both sides must
 * agree on the rule layout as well as on this class's field order.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.lorberia.thrive.models.BaseModel

data class Streak(
        var streakType: StreakType? = null,
        @Json(name = "syncToServer") @JvmField var isSyncToServer: Boolean = false,
        var streakRules: MutableList<StreakRule>? = null,
        var description: String? = null
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<Streak> {
        override fun createFromParcel(parcel: Parcel): Streak {
            return Streak(
                    if (parcel.readInt() == 0) null else StreakType.valueOf(parcel.readString()!!),
                    (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else ArrayList<StreakRule>().apply {
                        // The count is read once, when the range is built and before any rule is
                        // read, matching the size written ahead of the rules.
                        for (i in 0 until parcel.readInt()) {
                            add(StreakRule.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Streak?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        streakType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isSyncToServer) 1 else 0)
        // For example, null rules write just 0, and a list of two rules writes 1, then 2, then
        // both rule payloads.
        streakRules?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { streakRule ->
                streakRule.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
    }
}
