/*
 * Carries one meditation task of a journey section, with its rank and two flags, between Android
 * components as a Parcelable. The secondary constructor rebuilds it by reading the fields in
 * exactly the order writeToParcel wrote them.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

class TaskMeditation(
    val journeyId: String,
    val journeysSectionId: String,
    val rank: Int,
    val listMeditationTaskModel: MeditationTaskModel,
    val state: Boolean,
    val isToday : Boolean
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, because reordering either side shifts every
     * later value; a null string read here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        MeditationTaskModel.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(journeyId)
        parcel.writeString(journeysSectionId)
        parcel.writeInt(rank)
        // The nested model is written inline with no class marker, so the constructor reads it
        // back through MeditationTaskModel.CREATOR directly.
        listMeditationTaskModel.writeToParcel(parcel, flags)
        parcel.writeInt(if (state) 1 else 0)
        parcel.writeInt(if (isToday) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskMeditation> = object : Parcelable.Creator<TaskMeditation> {
            override fun createFromParcel(parcel: Parcel): TaskMeditation {
                return TaskMeditation(parcel)
            }

            override fun newArray(size: Int): Array<TaskMeditation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
