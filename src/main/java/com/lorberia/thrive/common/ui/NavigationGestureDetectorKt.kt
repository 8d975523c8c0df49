@file:JvmName("NavigationGestureDetectorKt")

package com.lorberia.thrive.common.ui

import android.view.View

fun View.setNavigationGesture(
    onBackGesture: () -> Unit,
    onNextGesture: () -> Unit
) {
    val detector = NavigationGestureDetector(this, onBackGesture, onNextGesture)
    // Every raw touch event, not only a lift, is passed as a tap.
    setOnTouchListener { _, event -> detector.onSingleTapUp(event) }
}
