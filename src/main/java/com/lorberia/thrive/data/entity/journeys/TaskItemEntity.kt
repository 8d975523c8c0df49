/*
 * Holds one task's minutes, rank and title, and parcels them as a long, an int and a string in
 * that order.
 */
package com.lorberia.thrive.data.entity.journeys

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity

data class TaskItemEntity (
    var durationMin : Long = 0,
    var rank: Int = 0,
    var title : String = ""
) : BaseEntity() {

    companion object CREATOR : Parcelable.Creator<TaskItemEntity>{
        override fun newArray(size: Int): Array<TaskItemEntity?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TaskItemEntity {
            return TaskItemEntity(parcel.readLong(),parcel.readInt(),parcel.readString()!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These fields are written inline inside a section's parcel. Any change here must be matched
     * in createFromParcel, or the section entries after this one are read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeLong(durationMin)
        dest?.writeInt(rank)
        dest?.writeString(title)
    }
}
