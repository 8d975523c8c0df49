/*
 * Bundles reviews, benefit strings, steps and services into one Parcelable. Each object list is
 * written as a count followed by its items, and each item writes its own fields. The secondary
 * constructor reads the same sequence back in order: reviews, benefits, steps, services.
 */
package com.lorberia.thrive.models.coach

import android.os.Parcel
import android.os.Parcelable

data class HabitCoachData(
    val userReviews: List<UserReview> = listOf(),
    val habitCoachBenefits: List<String> = listOf(),
    val habitCoachWorks: List<HabitCoachWorking> = listOf(),
    val habitCoachServices: List<HabitCoachService> = listOf()
) : Parcelable {
    /**
     * Each repeat reads one count and then that many items, so the parcel position must land
     * exactly at the next section. For example, a count of 2 reads two UserReview records of three
     * strings and an int each.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<UserReview>().apply {
            repeat(parcel.readInt()) {
                add(UserReview.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
        mutableListOf<HabitCoachWorking>().apply {
            repeat(parcel.readInt()) {
                add(HabitCoachWorking.createFromParcel(parcel))
            }
        },
        mutableListOf<HabitCoachService>().apply {
            repeat(parcel.readInt()) {
                add(HabitCoachService.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userReviews.size)
        userReviews.forEach {
            it.writeToParcel(parcel, flags)
        }

        // Benefits use the platform string-list format, which carries its own length, so no
        // separate count is written.
        parcel.writeStringList(habitCoachBenefits)

        parcel.writeInt(habitCoachWorks.size)
        habitCoachWorks.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(habitCoachServices.size)
        habitCoachServices.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HabitCoachData> {
        override fun createFromParcel(parcel: Parcel): HabitCoachData {
            return HabitCoachData(parcel)
        }

        override fun newArray(size: Int): Array<HabitCoachData?> {
            return arrayOfNulls(size)
        }
    }
}
