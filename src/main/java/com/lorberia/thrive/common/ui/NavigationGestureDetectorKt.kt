@file:JvmName("NavigationGestureDetectorKt")

package com.lorberia.thrive.common.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

fun View.setNavigationGesture(
    onBackGesture: () -> Unit,
    onNextGesture: () -> Unit
) {
    val detector = NavigationGestureDetector(this, onBackGesture, onNextGesture)
    val gestureDetector = GestureDetector(context, detector)
    // Only a completed tap reaches onSingleTapUp. The down event is claimed so the lift arrives.
    setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN }
}
