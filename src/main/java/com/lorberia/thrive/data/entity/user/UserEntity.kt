/*
 * Represents a user record: a map of active entries, profile strings, a start Timestamp, a
 * preferences map and a UTC offset. The record is read through Firestore mapping and carried
 * across Android parcels. writeToParcel writes each map as a size followed by key/value pairs and
 * every other field in a fixed order. CREATOR reads them back in that same order, so a field that
 * is added, removed or moved must change on both sides together.
 */
package com.lorberia.thrive.data.entity.user

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.helpers.Utils

data class UserEntity(
        var active: MutableMap<String, String> = HashMap(),
        val createdAtMs: Long = 0,
        var darkModeStatus: String? = "disabled",
        val name: String = "",
        var email: String? = "",
        var startDate: Timestamp = Timestamp(Utils.getTodaysDate()),
        override var id: String? = "",
        val userZoneId: String = "",
        val uid: String = "",
        val photoUrl: String? = "",
        val updatedAtMs: Long = 0,
        var userPreferences: MutableMap<String, String> = HashMap(),
        var utcOffset: Long = 0,
        val subscriber: String? = "") : BaseEntity() {

    /**
     * Exclude keeps this derived value out of Firestore mapping. The getter returns the value of
     * the first active entry whose key starts with "PRIMARY_HABIT", or null if no key matches. For
     * example, {"PRIMARY_HABIT_A" to "j7"} gives "j7". With a HashMap, the entry picked among
     * several matches depends on iteration order.
     */
    @get:Exclude
    val activePrimaryHabitJourney: String?
        get() = active.entries.find { it.key.startsWith("PRIMARY_HABIT") }?.value

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size comes first, so the reader knows how many key/value string pairs to consume
        // before the next field.
        dest.writeInt(active.size)
        for ((key, value) in active) {
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeLong(createdAtMs)
        dest.writeString(darkModeStatus)
        dest.writeString(name);
        dest.writeString(email);
        // The Timestamp is written as a Parcelable, so the reader needs a class loader and the !!
        // to get back the non-null startDate.
        dest.writeParcelable(startDate, flags);
        dest.writeString(id);
        dest.writeString(userZoneId);
        dest.writeString(uid);
        dest.writeString(photoUrl);
        dest.writeLong(updatedAtMs);
        dest.writeInt(userPreferences.size);
        for ((key, value) in userPreferences) {
            dest.writeString(key);
            dest.writeString(value);
        }
        dest.writeLong(utcOffset)
        dest.writeString(subscriber);
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserEntity> {
            // Map entries are kept exactly as read, including null strings
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): UserEntity {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the pairs in the order they were written, and its capacity
                // is set from the stored count.
                val active = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    active[parcel.readString()] = parcel.readString()
                }
                // Each parameter is filled by the next read. Non-null String parameters are
                // asserted with !!, and nullable ones take the string as read.
                return UserEntity(
                        active as MutableMap<String, String>,
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readParcelable(UserEntity::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readInt().let {
                            // This uses the same count-then-pairs layout as active, read here
                            // between updatedAtMs and utcOffset.
                            val preferences = LinkedHashMap<String?, String?>(it)
                            for (i in 0 until it) {
                                preferences[parcel.readString()] = parcel.readString()
                            }
                            preferences as MutableMap<String, String>
                        },
                        parcel.readLong(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<UserEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
