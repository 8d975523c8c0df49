/*
 * Property delegate for fragments that keeps its value in an AutoClearObserver registered on the
 * fragment's lifecycle. Every read and write goes to observer.value, and the delegate holds no
 * copy of its own.
 */
package com.lorberia.thrive.common.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearFragment<T>(
    fragment: Fragment,
    private val initializer: (() -> T)?,
    private val observer: AutoClearObserver<T> = AutoClearObserver(fragment.lifecycle, initializer)
) : ReadWriteProperty<Fragment, T> {

    init {
        // The observer is added once, when the delegate is built, and stays tied to that
        // fragment's lifecycle.
        fragment.lifecycle.addObserver(observer)
    }

    private fun readValue() = observer.value
    private fun writeValue(value: T?) {
        observer.value = value
    }

    /**
     * A missing value falls back to the initializer. Every lifecycle state except DESTROYED is at
     * least INITIALIZED, so the "destroyed" exception appears only for a destroyed fragment. A
     * null initializer, or one that returns null, ends in the other exception.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        readValue()
            ?: if (thisRef.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
                /**
                 * A read before ON_CREATE runs the initializer here and caches its result.
                 */
                initializer?.invoke().also { writeValue(it) }
                    ?: throw IllegalStateException("The value has not yet been set or no default initializer provided")
            else
                throw IllegalStateException("Fragment might have been destroyed or not initialized yet")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        writeValue(value)
    }

}
