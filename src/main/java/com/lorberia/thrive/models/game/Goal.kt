/*
 * Holds a goal's creation time, reward and goal types, title, URIs and target quantity, extends
 * BaseEntity, and writes these fields to an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field sequence. Each enum is sent as a 0 or 1 presence flag
 * followed, only when present, by its name, and is rebuilt with valueOf.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity

data class Goal(
        var createdAtMs: Long = 0,
        var targetRewardType: RewardType? = null,
        var type: GoalType? = null,
        var title: String? = null,
        var goalURI: String? = null,
        var targetQuantity: Int = 0,
        var targetRewardURI: String? = null
) : BaseEntity(), Parcelable
{
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            if (parcel.readInt() == 0) null else RewardType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else GoalType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAtMs)
        if (targetRewardType == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            // Enums travel by name, so a renamed constant cannot be read from a parcel written
            // before the rename.
            parcel.writeString(targetRewardType?.name!!)
        }

        if (type == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeString(type?.name!!)
        }

        parcel.writeString(title)
        parcel.writeString(goalURI)
        parcel.writeInt(targetQuantity)
        parcel.writeString(targetRewardURI)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Goal> {
        override fun createFromParcel(parcel: Parcel): Goal {
            return Goal(parcel)
        }

        override fun newArray(size: Int): Array<Goal?> {
            return arrayOfNulls(size)
        }
    }
}
