/*
 * Holds one meditation task within a journey section, with the same property set and parcel layout
 * as the fitness task model. Writing and reading follow the constructor's property order exactly.
 * Any new or moved property must change writeToParcel and the Parcel constructor together, or the
 * following values are read at wrong offsets.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

data class MeditationTaskModel(
    override var id: String? = null,
    override var durationMin: Long,
    override var rank: Long,
    override var title: String,
    override var state: State = State.CURRENT,
    override var journeyId: String,
    override var journeySectionId: String,
    override var journeySectionRank: Long
) : BaseTaskModel(), Parcelable {
    /**
     * The default of CURRENT for state never applies on this path, because the parcel's state is
     * always passed; a null title or journey id throws via !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readParcelable(MeditationTaskModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(durationMin)
        parcel.writeLong(rank)
        parcel.writeString(title)
        parcel.writeParcelable(state, flags)
        parcel.writeString(journeyId)
        parcel.writeString(journeySectionId)
        parcel.writeLong(journeySectionRank)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MeditationTaskModel> {
            override fun createFromParcel(parcel: Parcel): MeditationTaskModel {
                return MeditationTaskModel(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<MeditationTaskModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
