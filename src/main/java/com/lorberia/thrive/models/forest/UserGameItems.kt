/*
 * Wraps a mutable list of GameItem and parcels it as an item count followed by each item in its
 * own parcel form. createFromParcel reads the count, then rebuilds that many items through
 * GameItem.CREATOR. This relies on each GameItem reading back exactly what its writeToParcel
 * wrote.
 */
package com.lorberia.thrive.models.forest

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.models.GameItem

data class UserGameItems(
    var objects: MutableList<GameItem> = mutableListOf()
) : BaseEntity() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        val size = objects.size
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0.
        writeInt(size)
        objects.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserGameItems> {
        override fun createFromParcel(parcel: Parcel): UserGameItems {
            // Items are appended in parcel order, so the rebuilt list keeps the original order.
            val list = mutableListOf<GameItem>()
            (0 until parcel.readInt()).forEach {
                list.add(GameItem.CREATOR.createFromParcel(parcel))
            }
            return UserGameItems(list)
        }

        override fun newArray(size: Int): Array<UserGameItems?> = arrayOfNulls(size)
    }
}
