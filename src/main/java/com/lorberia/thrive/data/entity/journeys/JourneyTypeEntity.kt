/*
 * Maps a journey type string to a parcelable sealed hierarchy: an ARTICLE data class plus
 * PrimaryHabitJourney singleton objects, each with a subType. getType first tries exact string
 * matches, then looks through PrimaryHabitJourney's nested objects by reflection for prefixed
 * strings, and falls back to ARTICLE for anything unmatched.
 */
package com.lorberia.thrive.data.entity.journeys

import android.os.Parcelable

import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel

import kotlinx.parcelize.Parcelize

sealed class JourneyTypeEntity(open val type: String = "ARTICLE"): Parcelable {

    @Parcelize
    data class ARTICLE(
        override val type: String = "ARTICLE"
    ) : JourneyTypeEntity()

    /**
     * Every subclass reports the type "PRIMARY_HABIT", so only subType tells them apart.
     */
    sealed class PrimaryHabitJourney(
        override val type: String = TYPE,
        val subType: String
    ) : JourneyTypeEntity() {

        @Parcelize
        object MEDITATION : PrimaryHabitJourney(subType = "MEDITATION")

        @Parcelize
        object FITNESS : PrimaryHabitJourney(subType = "FITNESS")

        companion object {
            const val TYPE = "PRIMARY_HABIT"
        }
    }

    companion object {
        fun getType(type: String): JourneyTypeEntity {
            return when (type) {
                // ARTICLE().type is its default "ARTICLE", so this branch matches only that exact
                // string.
                ARTICLE().type -> {
                    ARTICLE()
                }
                JourneyTypeModel.PrimaryHabitJourney.MEDITATION.subType -> {
                    PrimaryHabitJourney.MEDITATION
                }
                PrimaryHabitJourney.FITNESS.subType -> {
                    PrimaryHabitJourney.FITNESS
                }
                else -> {
                    when {
                        // For example, "PRIMARY_HABIT_FITNESS" is not an exact match but has the
                        // prefix, so it is resolved here.
                        type.startsWith(PrimaryHabitJourney.TYPE) -> {
                            // Match the suffix after "PRIMARY_HABIT_" against each nested object's subType
                            for (nestedClass in PrimaryHabitJourney::class.nestedClasses) {
                                // The as? cast turns nested classes that are not
                                // PrimaryHabitJourney objects, such as the companion, into null.
                                val journey = nestedClass.objectInstance as? PrimaryHabitJourney
                                // The match is a case-insensitive substring test, so
                                // "PRIMARY_HABIT_fitness_daily" becomes "fitness_daily", which
                                // contains "FITNESS"; the first nested object that matches wins.
                                if (type.substringAfter("${PrimaryHabitJourney.TYPE}_")
                                        .contains(journey?.subType.toString(), ignoreCase = true)
                                ) {
                                    return requireNotNull(journey)
                                }
                            }
                            // The prefix was present, but no subType matched.
                            ARTICLE()
                        }
                        else -> ARTICLE()
                    }
                }
            }
        }
    }
}
