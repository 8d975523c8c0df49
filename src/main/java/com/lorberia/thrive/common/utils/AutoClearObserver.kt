/*
 * Holds a value tied to a lifecycle. The initializer fills it at ON_CREATE; it is nulled at
 * ON_DESTROY, when the observer also unregisters itself.
 */
package com.lorberia.thrive.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AutoClearObserver<T>(
    private val lifecycle: Lifecycle,
    private val initializer: (() -> T)?
) :
    LifecycleObserver {


    var value: T? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateListener() {
        // Overwrites any value set before onCreate; with no initializer it stores null.
        value = initializer?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyListener() {
        value = null
        lifecycle.removeObserver(this)
    }
}
