/*
 * RitualSetting holds one user's reminder settings for a ritual: the time of day, the anchor
 * habit, the location, the time zone, the reminder history and the notification flags. save copies
 * the settings into a map and writes it to the Firestore "userReminders" collection, in the
 * document whose id is this.id. notificationStatus derives a single status from the two
 * notification flags. writeToParcel and Creator.createFromParcel must read and write the fields in
 * exactly the same order, or unparcelled objects get shifted values.
 */
package com.lorberia.thrive.models.ritual

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.entity.BaseEntity

data class RitualSetting(
    override var id: String?= null,
    var hour: Int = 0,
    var min: Int = 0,
    var anchorHabit: String? = null,
    var habitName: String? = null,
    var location: String? = null,
    var userZoneId: String? = null,
    var lastReminded: Map<String, Long>? = null,
    var durationMin: Long = 0,
    var minuteOffsetUTC: Long = 0,
    var isNotificationOff: Boolean = false,
    var isNotificationDisabledTemp: Boolean = false,
    var lastToggleOffset: Long = 0,
    var notificationReason: String? = null,
    var subscriber: String = "") : BaseEntity() {

    /**
     * Needs a non-null id and a signed-in user, since both are dereferenced with !! and would
     * throw otherwise. set replaces the whole stored document, so any field missing from the map
     * is dropped from it.
     */
    fun save(successListener: OnSuccessListener<Void?>, failureListener: OnFailureListener) {
        val map = HashMap<String, Any?>()
        // The document also records the owner's uid and display name, which are not fields of this
        // object.
        map["uid"] = FirebaseAuth.getInstance().uid
        map["uName"] = FirebaseAuth.getInstance().currentUser!!.displayName
        map["hour"] = this.hour
        map["min"] = this.min
        map["anchorHabit"] = this.anchorHabit
        map["habitName"] = this.habitName
        map["location"] = this.location
        map["userZoneId"] = this.userZoneId
        map["id"] = this.id
        map["subscriber"] = "FITNESS"
        map["lastReminded"] = this.lastReminded
        map["durationMin"] = this.durationMin
        map["minuteOffsetUTC"] = minuteOffsetUTC
        // The stored keys drop the "is" prefix of the Kotlin property names.
        map["notificationOff"] = this.isNotificationOff
        map["notificationDisabledTemp"] = this.isNotificationDisabledTemp
        map["lastToggleOffset"] = this.lastToggleOffset
        map["notificationReason"] = this.notificationReason
        val userRemindersRef = FirebaseFirestore.getInstance().collection("userReminders")
        userRemindersRef.document(this.id!!)
            .set(map)
            .addOnSuccessListener(successListener)
            .addOnFailureListener(failureListener)
    }

    /**
     * isNotificationOff is checked last, so it overrides the inactivity flag. For example, if both
     * flags are true, the result is ManuallyDisabled. This getter never yields
     * EnabledDueToActivity.
     */
    val notificationStatus: NotificationStatus
        get() {
            var status: NotificationStatus = NotificationStatus.ManuallyEnabled
            if (this.isNotificationDisabledTemp) {
                status = NotificationStatus.DisabledDueToInactivity
            }
            if (this.isNotificationOff) {
                status = NotificationStatus.ManuallyDisabled
            }
            return status
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(hour)
        parcel.writeInt(min)
        parcel.writeString(anchorHabit)
        parcel.writeString(habitName)
        parcel.writeString(location)
        parcel.writeString(userZoneId)

        // A 0 or 1 marker keeps a null map distinct from an empty one. After a 1 come the map's
        // size and then each key/value pair.
        if (lastReminded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastReminded!!.size)
            for ((key, value) in lastReminded!!) {
                parcel.writeString(key)
                parcel.writeLong(value)
            }
        }

        parcel.writeLong(durationMin)
        parcel.writeLong(minuteOffsetUTC)
        // Booleans are written as ints, and createFromParcel reads any non-zero value as true.
        parcel.writeInt(if (isNotificationOff) 1 else 0)
        parcel.writeInt(if (isNotificationDisabledTemp) 1 else 0)
        parcel.writeLong(lastToggleOffset)
        parcel.writeString(notificationReason)
        parcel.writeString(subscriber)
    }

    /**
     * toString returns the camelCase strings instead of the constant names.
     */
    enum class NotificationStatus {
        ManuallyDisabled {
            override fun toString(): String {
                return "manuallyDisabled"
            }
        },
        ManuallyEnabled {
            override fun toString(): String {
                return "manuallyEnabled"
            }
        },
        DisabledDueToInactivity {
            override fun toString(): String {
                return "disabledDueToInactivity"
            }
        },
        EnabledDueToActivity {
            override fun toString(): String {
                return "enabledDueToActivity"
            }
        }
    }

    class Creator : Parcelable.Creator<RitualSetting> {
        override fun createFromParcel(parcel: Parcel): RitualSetting {
            return RitualSetting(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run {
                    // A marker of 0 restores null and reads nothing more for this field.
                    if (parcel.readInt() == 0) return@run null
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the pairs in their parcel order. Its keys are typed
                    // nullable because readString may return null, and the map is cast back to the
                    // declared type when returned.
                    val newMap = LinkedHashMap<String?, Long>(size)
                    for (i in 0 until size) {
                        newMap[parcel.readString()] = parcel.readLong()
                    }
                    @Suppress("UNCHECKED_CAST")
                    return@run newMap as Map<String, Long>
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!)
        }

        /**
         * Part of the Parcelable.Creator contract, used when the platform unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<RitualSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RitualSetting> = Creator()
    }
}
