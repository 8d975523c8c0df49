/*
 * Holds a user's profile, journey maps and time-zone data, and flattens it to an Android Parcel.
 * CREATOR rebuilds the user by reading every field in exactly the order writeToParcel wrote them.
 * The two journey maps are written as an entry count followed by key/value pairs, with keys as
 * parcelables and values as strings. Any field added to the constructor must be written and read
 * at the same position in both methods.
 */
package com.lorberia.thrive.domain.model.user

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.BaseModel
import java.util.Date

data class UserModel(
    var active: MutableMap<JourneyTypeModel, String> = HashMap(),
    val createdAtMs: Long = 0,
    var darkModeStatus: String? = "disabled",
    var name: String = "",
    var email: String? = "",
    override var id: String? = "",
    var startDate: Date = Utils.getTodaysDate(),
    val uid: String = "",
    var updatedAtMs: Long = 0,
    var userZoneId: String = "",
    var userPreferences: MutableMap<JourneyTypeModel, String> = HashMap(),
    var utcOffset: Long = 0,
    val photoUrl: String? = "",
    val subscriber: String? = ""
) : BaseModel(), Parcelable {

    /**
     * Value of an entry whose key is a PrimaryHabitJourney, or null when active holds none.
     */
    val activePrimaryHabitJourney: String? get() {
        return active.entries.find {
            it.key is JourneyTypeModel.PrimaryHabitJourney
        }?.value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many key/value pairs to read before createdAtMs.
        parcel.writeInt(active.size.toInt())
        for ((key, value) in active) {
            parcel.writeParcelable(key as JourneyTypeModel, flags)
            parcel.writeString(value)
        }
        parcel.writeLong(createdAtMs)
        parcel.writeString(darkModeStatus)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(id)
        // Date is written as a Serializable and cast back to Date on read.
        parcel.writeSerializable(startDate)
        parcel.writeString(uid)
        parcel.writeLong(updatedAtMs)
        parcel.writeString(userZoneId)
        parcel.writeInt(userPreferences.size.toInt())
        for ((key, value) in userPreferences) {
            parcel.writeParcelable(key as JourneyTypeModel, flags)
            parcel.writeString(value)
        }
        parcel.writeLong(utcOffset)
        parcel.writeString(photoUrl)
        parcel.writeString(subscriber)
    }

    companion object CREATOR : Parcelable.Creator<UserModel> {
        override fun createFromParcel(`in`: Parcel): UserModel {
            val activeJSM = mutableMapOf<JourneyTypeModel, String>()
            val activeJSM_size = `in`.readInt()
            for (i in 0 until activeJSM_size) {
                // Keys are read with UserModel's class loader. Because of the !!, a null key or
                // value in the parcel throws.
                activeJSM.put(`in`.readParcelable(UserModel::class.java.classLoader)!!, `in`.readString()!!)
            }
            val createdAtMs = `in`.readLong()
            val darkModeStatus = `in`.readString()
            val name = `in`.readString()
            val email = `in`.readString()
            val id = `in`.readString()
            val startDate = `in`.readSerializable() as Date
            val uid = `in`.readString()
            val updatedAtMs = `in`.readLong()
            val userZoneId = `in`.readString()
            val userPreferencesJSM = mutableMapOf<JourneyTypeModel, String>()
            val userPreferencesJSM_size = `in`.readInt()
            for (i in 0 until userPreferencesJSM_size) {
                userPreferencesJSM.put(`in`.readParcelable(UserModel::class.java.classLoader)!!, `in`.readString()!!)
            }
            val utcOffset = `in`.readLong()
            val photoUrl = `in`.readString()
            val subscriber = `in`.readString()
            // name, uid and userZoneId are non-null in the constructor, so a null read for any of
            // them throws. The maps come back as mutableMapOf instances, not HashMap.
            return UserModel(activeJSM, createdAtMs,  darkModeStatus, name!!, email, id, startDate, uid!!, updatedAtMs, userZoneId!!, userPreferencesJSM, utcOffset, photoUrl, subscriber)
        }

        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }
}
