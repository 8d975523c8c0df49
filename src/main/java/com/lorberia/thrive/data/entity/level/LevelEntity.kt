/*
 * Holds a level's number, title, optional target reward type and URI, creation time and a min/max
 * range, and flattens them into an Android Parcel. CREATOR rebuilds an equal copy by reading the
 * values back in exactly the order writeToParcel wrote them.
 */
package com.lorberia.thrive.data.entity.level

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.game.RewardType

data class LevelEntity(
        var number: Int = 0,
        var title: String? = null,
        var targetRewardType: RewardType? = null,
        var targetRewardURI: String? = null,
        var createdAtMs: Long = 0,
        var rangeMin: Long = 0,
        var rangeMax: Long = 0
) : BaseEntity() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeString(title)
        // The nullable enum is written as a 0/1 presence flag, followed by its name only when
        // present; a null type therefore writes just the int 0, and the reader reads no name
        // string.
        if (targetRewardType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(targetRewardType?.name)
        }
        dest.writeString(targetRewardURI)
        dest.writeLong(createdAtMs)
        dest.writeLong(rangeMin)
        dest.writeLong(rangeMax)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelEntity> = object : Parcelable.Creator<LevelEntity> {
            override fun createFromParcel(parcel: Parcel): LevelEntity {
                // Kotlin evaluates the arguments left to right, which keeps these reads lined up
                // with the write order. A flag of 1 means a name string follows, and
                // RewardType.valueOf turns that name back into its constant.
                return LevelEntity(
                        parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else RewardType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<LevelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
