package com.lorberia.thrive.screens.home.game.nursery

/**
 * What the host of NurseryCarouselDialogFragment hears: a tree chosen to plant next, and the
 * carousel closing.
 */
interface INurseryCarousel {
    fun onPlantNextClicked(position: Int)
    fun onDismissed()
}
