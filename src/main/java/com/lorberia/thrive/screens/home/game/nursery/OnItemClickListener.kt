package com.lorberia.thrive.screens.home.game.nursery

/**
 * Clicks on a nursery carousel card.
 */
interface OnItemClickListener {
    fun onItemClicked(position: Int)
    fun onCancelClicked()
}
