package com.lorberia.thrive.screens.content

import android.animation.Animator
import com.lorberia.thrive.events.DimEvent

/**
 * Applies [visibility] to the activity's navigation header when the [Animator] ends,
 * and already at its start when the event is not a dim.
 */
internal class DimAnimatorListener(
    private val dimEvent: DimEvent,
    private val activity: ContentFlowActivity,
    private val visibility: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // When not dimming, the header changes as the animation starts; a dim waits until the end.
        if (!dimEvent.isDim) {
            activity.navigationHeader?.visibility = visibility
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Set again at the end in both cases, so the final visibility always holds.
        activity.navigationHeader?.visibility = visibility
    }

    override fun onAnimationCancel(animation: Animator) {
        // No-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // No-op
    }
}
