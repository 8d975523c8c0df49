package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.models.BaseModel

/**
 * Wrapper around an interaction that the engine wants a user to be a part of.
 *
 * @param targetID ID of the interaction being rendered.
 * @param title Title of the interaction.
 * @param subTitle Subtitle for the interaction.
 * @param eventType Type of event.
 * @param questions List of questions that need to be asked.
 * @param jumps Optional list of jumps.
 * @param type Type of interaction, "FULL_PAGE" by default.
 */
data class InteractionTemplate @JvmOverloads constructor(
        val targetID: String,
        val title: String,
        val subTitle: String,
        val eventType: String,
        val questions: List<Question>,
        val jumps: List<Jump>?,
        val type: String = "FULL_PAGE") : BaseModel() {

    /**
     * Field order here must match createFromParcel exactly, since the parcel carries no field
     * names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(targetID)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(eventType)
        // The question count comes first so the reader knows how many Question records follow
        // inline.
        out.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(out, flags)
        }
        // A presence flag keeps a null jumps list distinct from an empty one. Null writes 0; an
        // empty list writes 1 then 0.
        if (jumps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(jumps.size)
            jumps.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<InteractionTemplate> {
        override fun createFromParcel(parcel: Parcel): InteractionTemplate {
            val targetID = parcel.readString()
            val title = parcel.readString()
            val subTitle = parcel.readString()
            val eventType = parcel.readString()
            val numQuestions = parcel.readInt()
            val questions: MutableList<Question> = ArrayList(numQuestions)
            for (i in 0 until numQuestions) {
                // Each Question must read exactly what it wrote, or every later field in this
                // parcel is misread.
                val question = Question.CREATOR.createFromParcel(parcel)
                questions.add(question)
            }

            val jumpsAbsent = parcel.readInt() == 0
            val jumps: MutableList<Jump>? = if (jumpsAbsent) {
                null
            } else {
                val numJumps = parcel.readInt()
                val jumps: MutableList<Jump> = ArrayList(numJumps)
                for (i in 0 until numJumps) {
                    val jump = Jump.CREATOR.createFromParcel(parcel)
                    jumps.add(jump)
                }
                jumps
            }
            // type is written last, so it must be read last, after the optional jumps block.
            val type = parcel.readString()
            return InteractionTemplate(targetID!!, title!!, subTitle!!, eventType!!, questions, jumps, type!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<InteractionTemplate>(size)
    }
}
