/*
 * Holds one fitness task within a journey section and makes it Parcelable. writeToParcel emits the
 * eight properties in constructor order, and the Parcel constructor reads them back in that same
 * order. Adding or reordering a field therefore means changing both places together; otherwise
 * every later field is read from the wrong position.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

data class FitnessTaskModel(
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
     * Only id may come back null here; title, journeyId and journeySectionId use !! and throw if
     * the parcel held null for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readParcelable(FitnessTaskModel::class.java.classLoader)!!,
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
        // State sits fifth on both sides, between title and journeyId.
        parcel.writeParcelable(state, flags)
        parcel.writeString(journeyId)
        parcel.writeString(journeySectionId)
        parcel.writeLong(journeySectionRank)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FitnessTaskModel> {
            override fun createFromParcel(parcel: Parcel): FitnessTaskModel {
                return FitnessTaskModel(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<FitnessTaskModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
