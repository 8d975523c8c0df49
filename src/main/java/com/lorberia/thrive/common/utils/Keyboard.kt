package com.lorberia.thrive.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from whichever view of the activity holds the focus.
 */
fun hideKeyboard(activity: Activity) {
    val token = (activity.currentFocus ?: activity.window.decorView).windowToken
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(token, 0)
}

/**
 * Does nothing while the fragment has no host activity.
 */
fun Fragment.hideKeyboard() {
    activity?.let { hideKeyboard(it) }
}

/**
 * For pages that take no text input: once the view is on screen, a keyboard left open by an
 * earlier page is hidden.
 */
fun Fragment.restrictKeyboard(view: View) {
    view.post { hideKeyboard() }
}
