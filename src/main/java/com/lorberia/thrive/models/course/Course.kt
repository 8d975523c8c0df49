/*
 * Course carries a course's duration and eight optional text fields, and writes them to a Parcel
 * so it can travel between Android components. Reading and writing use the same fixed order: the
 * long duration first, then the strings from interval to availablePreferences.
 */
package com.lorberia.thrive.models.course

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.models.BaseModel

data class Course(
    var duration: Long = 0,
    var interval: String? = null,
    var sessionDuration: String? = null,
    var title: String? = null,
    var description: String? = null,
    var imageId: String? = null,
    var version: String? = null,
    var category: String? = null,
    var availablePreferences: String? = null,
) : BaseModel(), Parcelable {
    /**
     * readString gives back null for fields written as null, and the nullable properties accept
     * that. Adding, removing or reordering a field here without the same change in writeToParcel
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        parcel.writeString(interval)
        parcel.writeString(sessionDuration)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageId)
        parcel.writeString(version)
        parcel.writeString(category)
        parcel.writeString(availablePreferences)
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            return Course(parcel)
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }
}
