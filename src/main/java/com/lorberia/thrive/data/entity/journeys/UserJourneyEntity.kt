/*
 * Holds one user's progress through a journey and that journey's descriptive details, and makes
 * them Parcelable so an instance can be passed between Android components. writeToParcel flattens
 * every property in one fixed order. The nested Creator, published through the static CREATOR
 * field, rebuilds an instance by reading the values back in that same order. Any property that is
 * added, removed or moved must change on both sides together.
 */
package com.lorberia.thrive.data.entity.journeys

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity

data class UserJourneyEntity(
    var activeJourneySectionId: String = "",
    var activeJourneySectionRank: Long = 0,
    var journeyId: String = "",
    var lastCompletedOnOffset: Long = 0,
    var lastVisited: Long = 0,
    var tasksCompleted: java.util.ArrayList<String> = arrayListOf(),
    var type: String = "",
    var version: String = "",

    val title: String = "",
    val description: String = "",
    val imageId: String = "",
    val duration: Int = 0,
    val interval: String = "",

    val uid: String = "",
    val subscribers: List<String> = emptyList(),

    var activePreferences: String = "") : BaseEntity() {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * A Parcel stores no field names, so these writes must match the reads in createFromParcel in
     * both order and type. A single mismatch misaligns every read that follows it. The flags value
     * is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activeJourneySectionId)
        out.writeLong(activeJourneySectionRank)
        out.writeString(journeyId)
        out.writeLong(lastCompletedOnOffset)
        out.writeLong(lastVisited)
        // writeStringList records a count followed by each string, which createStringArrayList
        // reads back as an ArrayList.
        out.writeStringList(tasksCompleted)
        out.writeString(type)
        out.writeString(version)

        out.writeString(title)
        out.writeString(description)
        out.writeString(imageId)
        out.writeInt(duration)
        out.writeString(interval)

        out.writeString(uid)
        out.writeStringList(subscribers)

        out.writeString(activePreferences)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserJourneyEntity> = Creator()
    }

    class Creator : Parcelable.Creator<UserJourneyEntity> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): UserJourneyEntity {
            // Each !! throws NullPointerException if the parcel yields null at that position.
            // Parcels written by writeToParcel from these non-null properties never do.
            return UserJourneyEntity(
                activeJourneySectionId = parcel.readString()!!,
                activeJourneySectionRank = parcel.readLong(),
                journeyId = parcel.readString()!!,
                lastCompletedOnOffset = parcel.readLong(),
                lastVisited = parcel.readLong(),
                tasksCompleted = parcel.createStringArrayList()!!,
                type = parcel.readString()!!,
                version = parcel.readString()!!,

                title = parcel.readString()!!,
                description = parcel.readString()!!,
                imageId = parcel.readString()!!,
                duration = parcel.readInt(),
                interval = parcel.readString()!!,

                uid = parcel.readString()!!,
                subscribers = parcel.createStringArrayList()!!,

                activePreferences = parcel.readString()!!)
        }

        /**
         * The array starts out holding only nulls, for the caller to fill.
         */
        override fun newArray(size: Int): Array<UserJourneyEntity?> {
            return arrayOfNulls(size)
        }
    }

}
