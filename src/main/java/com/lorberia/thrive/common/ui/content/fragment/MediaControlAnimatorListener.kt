/*
 * Shows the fragment's media control button during an animation: at start only when the fragment
 * is dim, and at end in every case. Cancel and repeat do nothing.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.animation.Animator
import android.view.View

class MediaControlAnimatorListener(private val fragment: ContentAudioFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
        if (fragment.isDim) {
            fragment.binding?.btnMediaControl?.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(p0: Animator) {
        // When binding is null, this does nothing.
        fragment.binding?.btnMediaControl?.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
