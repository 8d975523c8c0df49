/*
 * Holds one journey's fields, mapped by Moshi and Firestore, and passes them between Android
 * components as a Parcelable. The preferences string is parsed lazily into a meditation
 * preferences object. The type string is converted to and from a JourneyTypeEntity on every
 * access. writeToParcel and Creator.createFromParcel must keep the same field order, because the
 * parcel holds values with no names.
 */
package com.lorberia.thrive.domain.model.journeys

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.squareup.moshi.Json
import com.lorberia.thrive.data.entity.journeys.JourneyTypeEntity
import com.lorberia.thrive.models.BaseModel
import com.lorberia.thrive.models.preferences.JourneyPreferences

data class JourneysModel(
        var active: Boolean = false,
        var description: String = "",
        var duration: Int = 0,
        var imageId: String = "",
        var interval: String = "",
        @Json(name = "default") var isDefault: Boolean = false,
        var sessionDuration: String = "",
        var title: String = "",
        var type: String = JourneyTypeModel.ARTICLE().type,
        var version: String = "",
        val subscribers: List<String> = emptyList(),
        val availablePreferences: String = ""
) : BaseModel() {

    /**
     * Parsed once, on first access, from availablePreferences. It is excluded from Firestore so it
     * is not written back as a separate field.
     */
    @get:Exclude
    val availablePreferencesModel: JourneyPreferences.MeditationJourneyPreferences by lazy {
        JourneyPreferences.MeditationJourneyPreferences.createFromJson(availablePreferences)
    }

    /**
     * Not stored itself: each get parses type and each set rewrites type, so the two cannot drift
     * apart. Moshi skips it.
     */
    @Json(ignore = true)
    var journeyType: JourneyTypeEntity
        get() = JourneyTypeEntity.getType(type)
        set(journeyType) {
            // A habit journey is stored with its sub type, e.g. "PRIMARY_HABIT_MEDITATION", so getType reads it back.
            type = if (journeyType is JourneyTypeEntity.PrimaryHabitJourney) "${journeyType.type}_${journeyType.subType}" else journeyType.type
        }

    /**
     * Booleans are written as ints, 1 for true and 0 for false. Creator reads these twelve writes
     * back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(duration)
        parcel.writeString(imageId)
        parcel.writeString(interval)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(sessionDuration)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(version)
        parcel.writeStringList(subscribers)
        parcel.writeString(availablePreferences)
    }

    class Creator : Parcelable.Creator<JourneysModel> {

        /**
         * The arguments follow the constructor's positional order, which matches the write order.
         * Any non-zero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = JourneysModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList() as List<String>,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<JourneysModel?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneysModel> = Creator()
    }

}
