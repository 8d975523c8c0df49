/*
 * Turns single taps on a view into back or next navigation, based on the tap's x position compared
 * with the screen width.
 */
package com.lorberia.thrive.common.ui

import android.content.Context
import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class NavigationGestureDetector(
    val view: View,
    val onBackGesture: () -> Unit,
    val onNextGesture: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    val context: Context get() = view.context
    val resources: Resources get() = context.resources

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val screenWidth = resources.displayMetrics.widthPixels
        when {
            // The first matching branch wins. On a 1080 px screen, x below 270 goes back, x above
            // 540 goes next, and taps between them do nothing.
            e.x < screenWidth * BACK_WIDTH_FACTOR -> onBackGesture()
            e.x > screenWidth * NEXT_WIDTH_FACTOR -> onNextGesture()
        }

        // Returning false reports the tap as not consumed.
        return false
    }

    companion object {
        const val BACK_WIDTH_FACTOR = 0.25f
        const val NEXT_WIDTH_FACTOR = 0.5f
    }
}
