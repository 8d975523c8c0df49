/*
 * Mutable, Parcelable question with its type, help text, an optional list of choices and a
 * required flag. Parceling writes the four strings, then the choices block, then the required
 * flag, and the Creator reads them back in that same order.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class Question @JvmOverloads constructor(
    var id: String? = null,
    var question: String? = null,
    var helpText: String? = null,
    var questionType: String? = null,
    var choices: MutableList<Choice>? = null,
    var required: Boolean = false
) :
    Parcelable {


    /**
     * Hashes only id, while the data-class equals still compares every constructor field.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(id)
    }

    /**
     * Expects id, question and questionType to be set; if one is null, !! throws instead of
     * returning false.
     */
    fun isValid(): Boolean {
        return id!!.isNotEmpty() &&
                question!!.isNotEmpty() &&
                questionType!!.isNotEmpty()
    }


    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Question> = Creator()
    }

    class Creator : Parcelable.Creator<Question> {
        override fun createFromParcel(source: Parcel): Question {
            // The first int is the presence flag for choices. Only when it is nonzero is a second
            // int read as the count, e.g. 1, 2, then two Choice records.
            return Question(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null
                else MutableList(source.readInt()) { Choice.CREATOR.createFromParcel(source) },
                source.readInt() != 0
            )

        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(question)
            writeString(helpText)
            writeString(questionType)
            // The leading 0 or 1 lets the reader tell a null list from an empty one.
            if (choices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(choices!!.size)
                choices!!.forEach {
                    it.writeToParcel(parcel, flags)
                }

            }
            if (required) writeInt(1) else writeInt(0)
        }
    }
}
