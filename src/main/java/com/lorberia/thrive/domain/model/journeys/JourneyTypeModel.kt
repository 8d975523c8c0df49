/*
 * Maps journey type strings to a sealed model: either a plain article or a primary-habit journey
 * told apart by its sub type. getType checks exact names first, then searches the nested
 * PrimaryHabitJourney objects by reflection for a prefixed name. Anything it does not recognise
 * falls back to ARTICLE.
 */
package com.lorberia.thrive.domain.model.journeys

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class JourneyTypeModel(open val type: String = "ARTICLE") : Parcelable {

    @Parcelize
    data class ARTICLE(override val type: String = "ARTICLE") : JourneyTypeModel()

    sealed class PrimaryHabitJourney(
        val subType: String,
        override val type: String = TYPE
    ) : JourneyTypeModel() {
        companion object {
            const val TYPE = "PRIMARY_HABIT"
        }

        @Parcelize
        object MEDITATION: PrimaryHabitJourney("MEDITATION")

        @Parcelize
        object FITNESS: PrimaryHabitJourney("FITNESS")
    }

    companion object {
        fun getType(type: String): JourneyTypeModel {
            return when {
                type == ARTICLE().type -> ARTICLE()
                type == PrimaryHabitJourney.MEDITATION.subType -> PrimaryHabitJourney.MEDITATION
                type == PrimaryHabitJourney.FITNESS.subType -> PrimaryHabitJourney.FITNESS
                type.startsWith(PrimaryHabitJourney.TYPE) -> {
                    // Match the part after "PRIMARY_HABIT_" against the sub type of each nested journey object
                    val journeyTypes = PrimaryHabitJourney::class.nestedClasses
                    journeyTypes.forEach {
                        val instance = it.objectInstance as? PrimaryHabitJourney
                        // The match ignores case and only needs containment. For example,
                        // "PRIMARY_HABIT_MEDITATION" leaves "MEDITATION", which contains
                        // MEDITATION's sub type, so that object is returned.
                        if(type.substringAfter("${PrimaryHabitJourney.TYPE}_").contains(
                            instance?.subType.toString(), true)) return requireNotNull(instance)
                    }
                    // A prefixed name that matches no nested object also becomes ARTICLE.
                    ARTICLE()
                }
                else -> {
                    ARTICLE()
                }
            }
        }
    }
}
