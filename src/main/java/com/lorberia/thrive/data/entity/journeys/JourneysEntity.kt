/*
 * Holds one journey as Moshi maps it from JSON and passes it between Android components as a
 * Parcel. The raw type string is the form that is stored and serialized. journeyType is a typed
 * view that is computed from that string on each read and written back to it on set. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order, because the parcel holds values in
 * sequence with no field names.
 */
package com.lorberia.thrive.data.entity.journeys

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.lorberia.thrive.data.entity.BaseEntity

data class JourneysEntity (
    var active : Boolean = false,
    var description : String = "",
    var duration : Int = 0,
    var imageId : String = "",
    var interval : String = "",
    @Json(name = "default") @JvmField var isDefault : Boolean = false,
    var sessionDuration : String = "",
    var title : String = "",
    var type : String = JourneyTypeEntity.ARTICLE().type,
    var version : String = "",
    val subscribers : List<String> = listOf<String>(),
    var availablePreferences : String = ""
) : BaseEntity(){

    /**
     * Moshi skips this property, so the JSON carries only type. Each get parses type again, so the
     * view stays current when type is assigned directly.
     */
    @Json(ignore = true)
    var journeyType: JourneyTypeEntity
        get() = JourneyTypeEntity.getType(type)
        set(journeyType) {
            // A habit journey is stored with its sub type, e.g. "PRIMARY_HABIT_MEDITATION", so getType reads it back.
            this.type = if (journeyType is JourneyTypeEntity.PrimaryHabitJourney) "${journeyType.type}_${journeyType.subType}" else journeyType.type
        }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * reader looks up.
     */
    companion object CREATOR : Parcelable.Creator<JourneysEntity> {
        override fun createFromParcel(parcel: Parcel): JourneysEntity {
            // The arguments are positional and follow writeToParcel's order exactly. The booleans
            // are rebuilt from the 0 or 1 ints written there.
            return JourneysEntity(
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
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JourneysEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A field added to the constructor must be written here and read in createFromParcel at the
     * same position, or every later value is read into the wrong field.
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


}
