/*
 * Holds a user's progress as an offset plus a map of tasks keyed by string, and copies it into and
 * out of an Android Parcel. writeToParcel writes the offset, the entry count, then each key
 * followed by that task's fields. Creator.createFromParcel reads them back in the same order and
 * hands each task to UserProgressTaskEntity.CREATOR, so the two methods must change together.
 */
package com.lorberia.thrive.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity

data class UserProgressEntity(
    var offset: Long = 0,
    var tasks: MutableMap<String, UserProgressTaskEntity> = HashMap()
) : BaseEntity() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(offset)
            // The count tells the reader how many pairs follow; two tasks write 2, then key, task,
            // key, task.
            writeInt(tasks.size)
            tasks.entries.forEach {
                writeString(it.key)
                it.value.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<UserProgressEntity> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserProgressEntity {
            return parcel.run {
                val offset = readLong()
                val tasksSize = readInt()
                // Keys are taken as read, a null key included
                val tasks = LinkedHashMap<String?, UserProgressTaskEntity>(tasksSize)
                for (i in 0 until tasksSize)
                    tasks[readString()] = UserProgressTaskEntity.CREATOR.createFromParcel(this)

                UserProgressEntity(offset, tasks as MutableMap<String, UserProgressTaskEntity>)
            }
        }

        override fun newArray(size: Int): Array<UserProgressEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProgressEntity> = Creator()
    }
}
