/*
 * An article task that overrides the BaseTaskModel properties and writes its own Parcel layout,
 * starting with id and then state. Its field order differs from BaseTaskModel's, so each class's
 * parcel must be read by that same class's CREATOR.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id and state have defaults, so every caller must pass the title, duration, rank and journey
 * fields.
 */
data class ArticleTaskModel(
    override var id: String ?= null,
    override var state: State = State.LOCKED,
    override var title: String,
    override var durationMin: Long,
    override var rank: Long,
    override var journeyId: String,
    override var journeySectionId: String,
    override var journeySectionRank: Long
) : BaseTaskModel(), Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writes state through its own Parcelable code, so State must implement Parcelable.
        parcel.writeParcelable(state, flags)
        parcel.writeString(title)
        parcel.writeLong(durationMin)
        parcel.writeLong(rank)
        parcel.writeString(journeyId)
        parcel.writeString(journeySectionId)
        parcel.writeLong(journeySectionRank)
    }

    companion object CREATOR : Parcelable.Creator<ArticleTaskModel> {
        override fun createFromParcel(parcel: Parcel): ArticleTaskModel {
            // Reads fields in exactly the writeToParcel order, beginning with the nullable id.
            return ArticleTaskModel(
                parcel.readString(),
                parcel.readParcelable(ArticleTaskModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ArticleTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
