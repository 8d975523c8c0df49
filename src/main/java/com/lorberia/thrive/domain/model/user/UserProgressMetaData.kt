/*
 * Holds a completion map of string keys to nullable strings plus a uid, and converts both to and
 * from an Android Parcel. writeToParcel writes the map size, then each key and value pair in
 * iteration order, then uid. The Parcel constructor reads the same fields back in the same order,
 * so the two must always change together.
 */
package com.lorberia.thrive.domain.model.user

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel

import java.util.HashMap
import java.util.LinkedHashMap

data class UserProgressMetaData(
    var dayCompletionMap: Map<String, String?> = HashMap(),
    var uid: String = ""
): BaseModel(){
    constructor(parcel: Parcel) : this(
        LinkedHashMap<String, String?>().apply {
            repeat(parcel.readInt()) {
                // A null key is stored as an empty string, while the value stays nullable.
                put(parcel.readString() ?: "", parcel.readString())
            }
        },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dayCompletionMap.size)
        dayCompletionMap.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(uid)
    }

    companion object CREATOR : Parcelable.Creator<UserProgressMetaData> {
        override fun createFromParcel(parcel: Parcel): UserProgressMetaData {
            return UserProgressMetaData(parcel)
        }

        override fun newArray(size: Int): Array<UserProgressMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
