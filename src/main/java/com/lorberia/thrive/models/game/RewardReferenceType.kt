package com.lorberia.thrive.models.game

/** What a reward refers to. Stored in Firestore by name. */
enum class RewardReferenceType {
    TASK, STREAK, COURSE, RITUAL
}
