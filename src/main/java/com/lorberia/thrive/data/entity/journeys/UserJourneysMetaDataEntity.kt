/*
 * Carries a creation time in milliseconds and a uid as a Parcelable. writeToParcel writes the long
 * and then the string. The nested Creator, exposed through the static CREATOR field, reads them
 * back in that same order.
 */
package com.lorberia.thrive.data.entity.journeys

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel

data class UserJourneysMetaDataEntity(
    var createdAtMs: Long = 0,
    var uid: String = "") : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(createdAtMs)
        out.writeString(uid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserJourneysMetaDataEntity> = Creator()
    }

    class Creator : Parcelable.Creator<UserJourneysMetaDataEntity> {
        /**
         * The !! throws if the string slot holds null. This cannot happen for parcels written by
         * writeToParcel, because it writes the non-null uid.
         */
        override fun createFromParcel(parcel: Parcel): UserJourneysMetaDataEntity {
            return UserJourneysMetaDataEntity(
                createdAtMs = parcel.readLong(),
                uid = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserJourneysMetaDataEntity?> {
            return arrayOfNulls(size)
        }
    }

}
