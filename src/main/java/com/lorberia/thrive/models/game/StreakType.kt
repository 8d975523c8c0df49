package com.lorberia.thrive.models.game

/** Activity a streak counts. Stored in Firestore by name. */
enum class StreakType {
    PAGE_READ, MEDITATION, TASK, QUIZ_ANSWERED, DAILY_GOAL
}
