package com.lorberia.thrive.models.game

/** Kind of reward a user collects. Stored in Firestore by name. */
enum class RewardType {
    XP, WATER, GEM
}
