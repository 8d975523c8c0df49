package com.lorberia.thrive.models.game

/** Event that earns a reward. Stored in Firestore by name. */
enum class RewardEventType {
    PAGE_READ, QUIZ_ANSWERED, COMPLETION, MEDITATION_COMPLETION, COURSE_CREATION, RITUAL_COMPLETION, MEDITATION, NEXT_TASK
}
