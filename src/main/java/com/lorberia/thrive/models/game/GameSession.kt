/*
 * Holds a session id with two string-keyed maps, one of user rewards and one of streaks, and
 * writes them to an Android Parcel. writeToParcel writes each map as its size followed by key and
 * value pairs, with the id written between the two maps. The Parcel constructor, reached through
 * CREATOR, reads in exactly that order, so both sides must change together.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GameSession(
    var userRewards: Map<String, UserReward> = LinkedHashMap(),
    var id: String? = null,
    var streakCount: Map<String, UserStreak> = LinkedHashMap()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // The size prefix presizes the map and bounds the loop; a size of 0 yields an empty
            // map and reads nothing more.
            val size = parcel.readInt()
            LinkedHashMap<String, UserReward>(size).apply {
                for (j in 0 until size) {
                    set(parcel.readString()!!, parcelableCreator<UserReward>().createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        with(parcel) {
            val size = parcel.readInt()
            LinkedHashMap<String, UserStreak>(size).apply {
                for (j in 0 until size) {
                    set(parcel.readString()!!, parcelableCreator<UserStreak>().createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userRewards.size)
        userRewards.forEach { entry ->
            parcel.writeString(entry.key)
            // Values are written inline with no presence flag, so the reader passes the same
            // parcel straight to the UserReward creator.
            entry.value.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeInt(streakCount.size)
        streakCount.forEach { entry: Map.Entry<String, UserStreak> ->
            parcel.writeString(entry.key)
            entry.value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<GameSession> {
        override fun createFromParcel(parcel: Parcel): GameSession {
            return GameSession(parcel)
        }

        override fun newArray(size: Int): Array<GameSession?> {
            return arrayOfNulls(size)
        }
    }
}
