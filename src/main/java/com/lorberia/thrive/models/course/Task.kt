/*
 * Carries one course task between Android components by flattening it into a Parcel and rebuilding
 * it from one. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order.
 * Nullable fields other than the strings get a 0/1 int flag ahead of their value. The embedded
 * section and ritual setting are written and read by their own parcel code.
 */
package com.lorberia.thrive.models.course

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.models.ritual.RitualSetting

/**
 * All fields are mutable and default to null, or 0 for rank, so a Task can be built empty and
 * filled in field by field.
 */
data class Task(
        var id: String? = null,
        var title: String? = null,
        var taskType: TaskType? = null,
        var status: Status? = null,
        var userCourseSection: UserCourseSection? = null,
        var rank: Long = 0,
        var ritualSetting: RitualSetting? = null,
        var completedAt: Long? = null,
        var durationMin: Long? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Task> = object : Parcelable.Creator<Task> {
            // Reads in exactly the write order. A flag of 1 followed by a name that is not a
            // constant of TaskType or Status makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): Task {
                // Each nullable field is preceded by an int flag: 0 = null, 1 = present
                return Task(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else TaskType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else UserCourseSection.CREATOR.createFromParcel(parcel),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else RitualSetting.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            // Lets the framework size arrays of parcelled tasks; every slot starts as null.
            override fun newArray(size: Int): Array<Task?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // writeString handles null on its own, so id and title need no flag.
            writeString(id)
            writeString(title)
            if (taskType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Enums travel by constant name and are turned back into constants with valueOf
                // when read.
                writeString(taskType!!.name)
            }
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(status!!.name)
            }
            if (userCourseSection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested section writes its fields inline at this point, and createFromParcel
                // hands the same position to UserCourseSection.CREATOR.
                userCourseSection!!.writeToParcel(this, flags)
            }
            // rank cannot be null, so it is written bare and always takes exactly one long.
            writeLong(rank)
            if (ritualSetting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ritualSetting!!.writeToParcel(this, flags)
            }
            if (completedAt == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, completedAt null and durationMin 30 write 0, then 1 and 30; the
                // reader sees 0 and skips reading a long for completedAt.
                writeLong(completedAt!!)
            }
            if (durationMin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(durationMin!!)
            }
        }
    }

    override fun describeContents(): Int = 0
}
