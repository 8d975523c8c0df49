/*
 * Describes one progress task and copies it field by field into and out of an Android Parcel.
 * createFromParcel passes its reads to the constructor in the same order that writeToParcel
 * writes: two strings, two ints, two strings, then a long. UserProgressEntity writes and reads
 * each of its tasks through these methods.
 */
package com.lorberia.thrive.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity

data class UserProgressTaskEntity(
    var journeyId: String = "",
    var journeySectionId: String = "",
    var durationMin: Int = 0,
    var rank: Int = 0,
    var title: String = "",
    var type: String = "",
    var journeySectionRank: Long = 0,
): BaseEntity() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(journeyId)
            writeString(journeySectionId)
            writeInt(durationMin)
            writeInt(rank)
            writeString(title)
            writeString(type)
            // journeySectionRank is a Long, so it is written with writeLong and read with
            // readLong.
            writeLong(journeySectionRank)
        }
    }

    class Creator : Parcelable.Creator<UserProgressTaskEntity> {
        override fun createFromParcel(parcel: Parcel): UserProgressTaskEntity {
            return parcel.run {
                // Kotlin evaluates arguments left to right, which ties each read to its field; !!
                // throws if a string comes back null.
                UserProgressTaskEntity(
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readLong(),
                )
            }
        }

        override fun newArray(size: Int): Array<UserProgressTaskEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProgressTaskEntity> = Creator()
    }
}
