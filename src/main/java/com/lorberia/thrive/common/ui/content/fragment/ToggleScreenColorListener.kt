/*
 * Animator listener that applies one visibility value to the audio fragment's text, layout and
 * media controls around a dim animation. When not dimming, the views change as the animation
 * starts; in every case they are set again when it ends, except that the relative layout is left
 * alone while the circular image pager is visible.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.animation.Animator
import android.view.View

class ToggleScreenColorListener(
    private val isDim: Boolean,
    private val fragment: ContentAudioFragment,
    private val visibility: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // When dimming, nothing changes here, so the views keep their state until the animation
        // ends.
        if ((!isDim)) {
            fragment.relativeLayout!!.visibility = visibility
            fragment.titleTV!!.visibility = visibility
            fragment.headerTV!!.visibility = visibility
            fragment.binding.btnMediaControl!!.visibility = visibility
            fragment.binding.btnMediaControlForward.visibility = visibility
            fragment.binding.btnMediaControlBackward.visibility = visibility
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Leaves the relative layout as it is while the image pager is visible.
        if (fragment.circularImagePager!!.visibility != View.VISIBLE) {
            fragment.relativeLayout!!.visibility = visibility
        }
        fragment.titleTV!!.visibility = visibility
        fragment.headerTV!!.visibility = visibility
        fragment.binding.btnMediaControl!!.visibility = visibility
        fragment.binding.btnMediaControlForward.visibility = visibility
        fragment.binding.btnMediaControlBackward.visibility = visibility
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
