/*
 * Carries a user rule id, a target id and an extras string, which it writes to and reads back from
 * an Android Parcel.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FeedbackDetail(val userRuleId: String, val targetId: String, val extras: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userRuleId)
        out.writeString(targetId)
        out.writeString(extras)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackDetail> {
        /**
         * Reads the three strings in write order; each !! throws if its string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = FeedbackDetail(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<FeedbackDetail>(size)
    }
}
