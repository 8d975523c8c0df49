/*
 * Holds progress metadata for a user: uid, a string-to-string day completion map, a start
 * timestamp and an optional id, and copies it into and out of an Android Parcel. writeToParcel
 * writes uid, the map size, each key then its value, the Timestamp as a Parcelable, then id.
 * createFromParcel reads these in exactly that order, so any field added or moved must be changed
 * in both methods.
 */
package com.lorberia.thrive.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.helpers.Utils

data class UserProgressMetaDataEntity(
    var uid: String = "",
    var dayCompletionMap: MutableMap<String, String> = HashMap(),
    var startDate: Timestamp = Timestamp(Utils.getTodaysDate()),
    override var id: String? = ""
): BaseEntity() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(uid)
            writeInt(dayCompletionMap.size)
            dayCompletionMap.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeParcelable(startDate, flags)
            writeString(id)
        }
    }

    class Creator : Parcelable.Creator<UserProgressMetaDataEntity> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserProgressMetaDataEntity {
            return parcel.run {
                // uid is non-null when written, so !! only throws if the parcel was not produced
                // by writeToParcel.
                val uid = readString()!!
                val mapSize = readInt()
                // Keys and values are taken as read, nulls included
                val dayCompletionMap = LinkedHashMap<String?, String?>(mapSize)
                for (i in 0 until mapSize)
                    dayCompletionMap[readString()] = readString()

                // The class loader of this class is passed so the stored Timestamp can be rebuilt.
                val startDate =
                    readParcelable(UserProgressMetaDataEntity::class.java.classLoader) as Timestamp
                // id is nullable on both sides, so no !! is applied here.
                val id = readString()

                UserProgressMetaDataEntity(uid, dayCompletionMap as MutableMap<String, String>, startDate, id)
            }
        }

        override fun newArray(size: Int): Array<UserProgressMetaDataEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProgressMetaDataEntity> = Creator()
    }
}
