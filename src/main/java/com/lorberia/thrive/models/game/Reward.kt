/*
 * Holds one reward record and turns it into an Android Parcel and back. A Parcel carries no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * with the same encodings. Enums travel as their name strings, and the nullable type is preceded
 * by a presence int.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable

data class Reward(
        var referenceType: RewardReferenceType = RewardReferenceType.TASK,
        var id: String? = null,
        var type: RewardType? = null,
        var quantity: Int = 0,
        var rewardTypeURI: String = "",
        var rewardURI: String = "",
        var description: String = "",
        var eventType: RewardEventType = RewardEventType.NEXT_TASK,
        var referenceID: String = "",
        var referenceIDType: String? = null,
        var createdAtMs: Long = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            // The arguments are read by position, in the exact order writeToParcel writes them.
            // The !! reads hold because writeToParcel writes those strings from non-null
            // properties. valueOf throws if a stored enum name no longer exists.
            return Reward(
                    RewardReferenceType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RewardType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    RewardEventType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceType.name)
        parcel.writeString(id)
        // A null type writes only 0, while a set type writes 1 and then its name, so
        // createFromParcel reads a name only after it sees 1.
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(quantity)
        parcel.writeString(rewardTypeURI)
        parcel.writeString(rewardURI)
        parcel.writeString(description)
        parcel.writeString(eventType.name)
        parcel.writeString(referenceID)
        parcel.writeString(referenceIDType)
        parcel.writeLong(createdAtMs)
    }
}
