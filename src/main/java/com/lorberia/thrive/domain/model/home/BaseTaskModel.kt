/*
 * An open base type for tasks that gives every field a default and writes seven fields to a Parcel
 * in a fixed order. The CREATOR reads them back in that same order and always builds a plain
 * BaseTaskModel, never a subclass.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel

open class BaseTaskModel(
    open var durationMin: Long = 0,
    open var rank: Long = 0,
    open var title: String = "",
    open var state: State = State.LOCKED,
    open var journeyId: String = "",
    open var journeySectionId: String = "",
    open var journeySectionRank: Long = 0
) : BaseModel(), Parcelable {
    companion object CREATOR : Parcelable.Creator<BaseTaskModel> {
        override fun createFromParcel(parcel: Parcel): BaseTaskModel {
            // Arguments match the write order: durationMin, rank, title, state, journeyId,
            // journeySectionId, journeySectionRank.
            return BaseTaskModel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable(BaseTaskModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BaseTaskModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Because the properties are open, a subclass that does not override this method writes its
     * own overridden values in this layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(durationMin)
        parcel.writeLong(rank)
        parcel.writeString(title)
        parcel.writeParcelable(state, flags)
        parcel.writeString(journeyId)
        parcel.writeString(journeySectionId)
        parcel.writeLong(journeySectionRank)
    }
}
