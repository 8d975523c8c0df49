/*
 * Wraps one status string and parcels it as just that string, which CREATOR reads back into a new
 * instance.
 */
package com.lorberia.thrive.data.entity.user

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.models.BaseModel

data class DayCompletionStatusEntity(val status: String) : BaseModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayCompletionStatusEntity> = object : Parcelable.Creator<DayCompletionStatusEntity> {
            override fun createFromParcel(parcel: Parcel): DayCompletionStatusEntity {
                // Status is non-nullable, so the written string is never null, and the !! matches
                // that.
                return DayCompletionStatusEntity(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DayCompletionStatusEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
