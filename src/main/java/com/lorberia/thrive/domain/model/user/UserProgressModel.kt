/*
 * Holds an offset and a map of task models keyed by string, and writes them to a Parcel as the
 * offset, the entry count, and then each key followed by that task's fields. Reading does the same
 * steps in the same order. Each task is read through UserProgressTaskModel.CREATOR, so the task
 * model's field order sets the layout inside each entry.
 */
package com.lorberia.thrive.domain.model.user

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Data class for user progress
 * */
data class UserProgressModel(
    var offset: Long = 0L,
    var tasks: Map<String, UserProgressTaskModel> = HashMap()
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        LinkedHashMap<String, UserProgressTaskModel>().apply {
            repeat(parcel.readInt()) {
                // No length marker is written for a task, so if the task's read and write orders
                // ever differ, every later entry is read from the wrong place.
                put(parcel.readString() ?: "", UserProgressTaskModel.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(offset)
        parcel.writeInt(tasks.size)
        tasks.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserProgressModel> {
        override fun createFromParcel(parcel: Parcel): UserProgressModel {
            return UserProgressModel(parcel)
        }

        override fun newArray(size: Int): Array<UserProgressModel?> {
            return arrayOfNulls(size)
        }
    }
}
