/*
 * CourseSection holds an id, a rank and an optional map of tasks keyed by string, and parcels them
 * with a presence flag so that a null map and an empty map stay distinct. Each Task is written
 * inline through its own writeToParcel and read back through Task.CREATOR, so both sides must
 * agree on Task's layout.
 */
package com.lorberia.thrive.models.course

import android.os.Parcel
import android.os.Parcelable

data class CourseSection(
    var id: String? = null,
    var rank: Long = 0, var tasks: Map<String, Task>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        null
    ) {
        // A leading 0 marks a null task map
        if (parcel.readInt() != 0) {
            val tasksSize = parcel.readInt()
            val readTasks = mutableMapOf<String, Task>()
            // For a size of 0 the range 1..0 is empty, so an empty map written with flag 1 is read
            // back as an empty map, not null.
            for (i in 1..tasksSize) {
                readTasks[parcel.readString()!!] = Task.CREATOR.createFromParcel(parcel)
            }
            this.tasks = readTasks
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(rank)
        if (tasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasks!!.size)
            for ((id, task) in tasks!!) {
                parcel.writeString(id)
                task.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseSection> {
        override fun createFromParcel(parcel: Parcel): CourseSection {
            return CourseSection(parcel)
        }

        override fun newArray(size: Int): Array<CourseSection?> {
            return arrayOfNulls(size)
        }
    }
}
