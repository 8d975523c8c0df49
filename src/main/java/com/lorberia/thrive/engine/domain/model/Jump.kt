/*
 * Parcelable record tying a question id and a choice id to an operation and a jumpTo target, so it
 * can be written to an Android Parcel and rebuilt from one.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Jump(
    val questionId: String,
    val choiceId: String,
    val operation: String,
    val jumpTo: String
) : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Jump> = Creator()
    }

    class Creator : Parcelable.Creator<Jump> {
        override fun createFromParcel(source: Parcel): Jump {
            // Reads the four strings in the order writeToParcel writes them; because no field may
            // be null, a null string read here makes !! throw.
            return Jump(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

        }

        override fun newArray(size: Int): Array<Jump?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(questionId)
            writeString(choiceId)
            writeString(operation)
            writeString(jumpTo)
        }
    }

}
