/*
 * Describes one task with journey and section ids, duration, rank, title, type and section rank.
 * These seven fields go to and from a Parcel in the order they are declared.
 */
package com.lorberia.thrive.domain.model.user

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel

data class UserProgressTaskModel(
    var journeyId: String = "",
    var journeySectionId: String = "",
    var durationMin: Int = 0,
    var rank: Int = 0,
    var title: String = "",
    var type: String = "",
    var journeySectionRank: Long = 0L
) : BaseModel() {
    /**
     * Reads each field in exactly the order writeToParcel writes it. Each string is read with !!,
     * so a null string in the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong())

    /**
     * UserProgressModel also calls this to write each nested task, so changing the order here
     * changes that parcel's layout too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(journeyId)
        parcel.writeString(journeySectionId)
        parcel.writeInt(durationMin)
        parcel.writeInt(rank)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeLong(journeySectionRank)
    }

    companion object CREATOR : Parcelable.Creator<UserProgressTaskModel> {
        override fun createFromParcel(parcel: Parcel): UserProgressTaskModel {
            return UserProgressTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<UserProgressTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
