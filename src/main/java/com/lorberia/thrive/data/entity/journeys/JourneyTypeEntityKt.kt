/*
 * Converts each entity journey type to its domain counterpart. Both when expressions must cover
 * every sealed subclass, so adding a subclass without a branch stops compilation.
 */
package com.lorberia.thrive.data.entity.journeys

import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel

fun JourneyTypeEntity.toDomain(): JourneyTypeModel {
    return when (this) {
        is JourneyTypeEntity.ARTICLE -> {
            // The entity's type string is not passed on; a new model ARTICLE is built with its own
            // defaults.
            JourneyTypeModel.ARTICLE()
        }
        is JourneyTypeEntity.PrimaryHabitJourney -> {
            when(this) {
                is JourneyTypeEntity.PrimaryHabitJourney.MEDITATION -> {
                    JourneyTypeModel.PrimaryHabitJourney.MEDITATION
                }
                is JourneyTypeEntity.PrimaryHabitJourney.FITNESS -> {
                    JourneyTypeModel.PrimaryHabitJourney.FITNESS
                }
            }
        }
    }
}
