/*
 * Holds an id and a list of onboarding steps and parcels them as the id, the step count, then each
 * Step's fields back to back. createFromParcel reverses that order and uses the count to decide
 * how many Steps to decode.
 */
package com.lorberia.thrive.models.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity

import java.util.ArrayList

class OnBoardingData(
    override var id: String? = "0",
    var steps: List<Step> = listOf()
) : BaseEntity(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(steps.size)
        // Every Step writes an int and two strings, so three steps follow the count as nine
        // consecutive values.
        steps.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingData> =
            object : Parcelable.Creator<OnBoardingData> {
                override fun createFromParcel(source: Parcel): OnBoardingData =
                    OnBoardingData(
                        source.readString(),
                        ArrayList<Step>().apply {
                            // The count must be read before any Step, because the loop bound comes
                            // from the stream itself.
                            repeat(source.readInt()) {
                                add(Step.CREATOR.createFromParcel(source))
                            }
                        }
                    )

                override fun newArray(size: Int): Array<OnBoardingData?> = arrayOfNulls(size)
            }
    }
}
