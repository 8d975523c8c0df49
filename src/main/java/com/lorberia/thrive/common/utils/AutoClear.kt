/*
 * Extension functions that build a lifecycle-bound property delegate from an initializer lambda,
 * for an activity or a fragment.
 */
package com.lorberia.thrive.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun <T : Any> AppCompatActivity.autoClear(initializer: () -> T): AutoClearActivity<T>{
    return AutoClearActivity(this, initializer)
}
fun <T> Fragment.autoClear(initializer: () -> T): AutoClearFragment<T> {
    return AutoClearFragment(this, initializer)
}
