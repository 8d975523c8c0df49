package com.lorberia.thrive.models.forest

/**
 * Growth stage of a planted tree, stored by name. STAGE_1 is a sapling (drawn from its sapling
 * image and marker, and tappable); STAGE_2 is the grown tree.
 */
enum class TreeStage {
    STAGE_1,
    STAGE_2
}
