package com.lorberia.thrive.models.game

/** Period a goal covers. Stored in Firestore by name. */
enum class GoalType {
    DAILY
}
