/*
 * Holds one game goal's fields and lets it travel through an Android Parcel. writeToParcel emits
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so
 * the two must always change together.
 */
package com.lorberia.thrive.data.entity.game

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.game.GoalType
import com.lorberia.thrive.models.game.RewardType

data class GoalEntity(
    var createdAtMs: Long = 0L,
    var targetRewardType: RewardType? = null,
    var type: GoalType? = null,
    var title: String? = null,
    var goalURI: String? = null,
    var targetQuantity: Int = 0,
    var targetRewardURI: String? = null
): BaseEntity(), Parcelable {
    companion object CREATOR : Parcelable.Creator<GoalEntity> {
        override fun createFromParcel(parcel: Parcel): GoalEntity {
            // Arguments are read in exactly the order writeToParcel wrote them. For each enum, a 0
            // flag means null and no name follows; a 1 flag means a name follows, and valueOf
            // throws if that name is no longer a constant.
            return GoalEntity(
                parcel.readLong(),
                if(parcel.readInt() == 0) null else RewardType.valueOf(parcel.readString()!!),
                if(parcel.readInt() == 0) null else GoalType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoalEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any new or reordered field must be mirrored in createFromParcel, or every later read
        // picks up the wrong value.
        parcel.writeLong(createdAtMs)
        // Nullable enums are written as a presence flag followed by the constant name
        targetRewardType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        // The strings may be null; writeString and readString carry null through unchanged.
        parcel.writeString(title)
        parcel.writeString(goalURI)
        parcel.writeInt(targetQuantity)
        parcel.writeString(targetRewardURI)
    }
}
