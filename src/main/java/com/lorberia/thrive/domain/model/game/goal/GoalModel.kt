/*
 * Holds a goal's fields and writes them to an Android Parcel, and the CREATOR companion rebuilds a
 * GoalModel from one. The two nullable enums are stored as an int flag followed by the constant's
 * name only when the flag is 1. The reads in createFromParcel must match writeToParcel in order
 * and type, or every later field is misread.
 */
package com.lorberia.thrive.domain.model.game.goal

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel
import com.lorberia.thrive.models.game.GoalType
import com.lorberia.thrive.models.game.RewardType

data class GoalModel(
    var createdAtMs: Long = 0,
    var targetRewardType: RewardType? = null,
    var type: GoalType? = null,
    var title: String? = null,
    var goalURI: String? = null,
    var targetQuantity: Int = 0,
    var targetRewardURI: String? = null
) : BaseModel() {
    companion object CREATOR : Parcelable.Creator<GoalModel> {
        override fun createFromParcel(parcel: Parcel): GoalModel {
            // Arguments follow the write order: createdAtMs, reward type, goal type, title,
            // goalURI, targetQuantity, targetRewardURI.
            return GoalModel(
                parcel.readLong(),
                if (parcel.readInt() != 0) {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // RewardType constant.
                    RewardType.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    GoalType.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoalModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAtMs)
        // Writes flag 1 and the name when set; the run branch writes only 0, which
        // createFromParcel turns back into null.
        targetRewardType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // The nullable strings need no flag because writeString and readString carry null
        // themselves.
        parcel.writeString(title)
        parcel.writeString(goalURI)
        parcel.writeInt(targetQuantity)
        parcel.writeString(targetRewardURI)
    }
}
