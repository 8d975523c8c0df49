/*
 * Defines the four task states as singleton objects under a sealed class that is both
 * Moshi-serializable and Parcelable. For JSON, the moshi-sealed generator chooses a subtype from
 * the label in the "state" key, and LOCKED, marked @DefaultObject, is returned for labels it does
 * not recognize. For parcels, writeParcelable in the task models stores the object's class name,
 * which selects the matching CREATOR. Each object then writes one int that its CREATOR reads and
 * discards.
 */
package com.lorberia.thrive.domain.model.home

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import dev.zacsweers.moshix.sealed.annotations.DefaultObject
import dev.zacsweers.moshix.sealed.annotations.TypeLabel

@JsonClass(generateAdapter = true, generator = "sealed:state")
sealed class State : Parcelable {
    @DefaultObject
    object LOCKED : State() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value is never inspected; it is written only because createFromParcel reads one
            // int. Dropping one side without the other shifts every later field in the enclosing
            // parcel.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<LOCKED> {
            override fun createFromParcel(parcel: Parcel): LOCKED {
                parcel.readInt()
                // Returning the existing object instead of a new instance keeps equality checks
                // against LOCKED working after unparceling.
                return LOCKED
            }

            override fun newArray(size: Int): Array<LOCKED?> {
                return arrayOfNulls(size)
            }
        }
    }

    @TypeLabel("complete")
    object COMPLETE : State() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<COMPLETE> {
            override fun createFromParcel(parcel: Parcel): COMPLETE {
                parcel.readInt()
                return COMPLETE
            }

            override fun newArray(size: Int): Array<COMPLETE?> {
                return arrayOfNulls(size)
            }
        }
    }

    @TypeLabel("current")
    object CURRENT : State() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<CURRENT> {
            override fun createFromParcel(parcel: Parcel): CURRENT {
                parcel.readInt()
                return CURRENT
            }

            override fun newArray(size: Int): Array<CURRENT?> {
                return arrayOfNulls(size)
            }
        }
    }

    @TypeLabel("partial")
    object PARTIAL : State() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PARTIAL> {
            override fun createFromParcel(parcel: Parcel): PARTIAL{
                parcel.readInt()
                return PARTIAL
            }

            override fun newArray(size: Int): Array<PARTIAL?> {
                return arrayOfNulls(size)
            }
        }
    }
}
