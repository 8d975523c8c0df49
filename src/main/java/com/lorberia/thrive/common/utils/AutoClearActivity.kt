/*
 * Acts as a property delegate whose value lives in an AutoClearObserver registered on the
 * activity's lifecycle. The value is built at ON_CREATE and dropped at ON_DESTROY. Reads fall back
 * to the initializer when nothing is stored.
 */
package com.lorberia.thrive.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearActivity<T : Any>(
    activity: AppCompatActivity,
    private val initializer: (() -> T)?,
    private val observer:AutoClearObserver<T> = AutoClearObserver(activity.lifecycle, initializer)
) : ReadWriteProperty<AppCompatActivity, T> {

    init {
        // Runs when the delegate is created, which for a property declared in the activity is
        // before onCreate, so the observer receives ON_CREATE.
        activity.lifecycle.addObserver(observer)
    }

    private fun readValue() = observer.value
    private fun writeValue(value: T?) {
        observer.value = value
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
        readValue()
            ?: if (thisRef.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
                /**
                 * A non-null result is cached; a missing initializer leads to the first exception.
                 */
                initializer?.invoke().also { writeValue(it) }
                    ?: throw IllegalStateException("The value has not yet been set or no default initializer provided")
            else
                throw IllegalStateException("Activity might have been destroyed or not initialized yet")


    override fun setValue(thisRef: AppCompatActivity, property: KProperty<*>, value: T) {
        writeValue(value)
    }

}
