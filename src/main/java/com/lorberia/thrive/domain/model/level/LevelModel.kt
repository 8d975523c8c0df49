/*
 * Holds one level's title, target reward and numeric range, and flattens it to an Android Parcel
 * field by field. CREATOR reads the same fields back in the same order, so writeToParcel and
 * createFromParcel must change together.
 */
package com.lorberia.thrive.domain.model.level

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.models.BaseModel
import com.lorberia.thrive.models.game.RewardType

data class LevelModel(
    var number:Int = 0,
    var title:String? = null,
    var targetRewardType:RewardType? = null,
    var targetRewardURI:String? = null,
    var createdAtMs:Long = 0,
    var rangeMin:Long = 0,
    var rangeMax:Long = 0
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        parcel.writeString(title)
        // A 1/0 flag comes before the reward type so the reader knows whether a name string
        // follows. The type is sent as its enum constant name.
        targetRewardType?.let {
            parcel.writeInt(1)
            parcel.writeString(targetRewardType!!.name)
        } ?: kotlin.run { parcel.writeInt(0) }
        parcel.writeString(targetRewardURI)
        parcel.writeLong(createdAtMs)
        parcel.writeLong(rangeMin)
        parcel.writeLong(rangeMax)
    }

    companion object CREATOR : Parcelable.Creator<LevelModel> {
        override fun createFromParcel(parcel: Parcel): LevelModel {
            return LevelModel(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RewardType.valueOf(parcel.readString()!!)
                }, parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LevelModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The width of the level's range: rangeMin 10 and rangeMax 25 give 15. A difference beyond Int
 * range keeps only its low 32 bits.
 */
val LevelModel.targetQuantity: Int get() {
    return rangeMax.minus(rangeMin).toInt()
}
