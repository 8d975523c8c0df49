/*
 * Adapts a plain (Any?) -> Unit function into a LiveData Observer that forwards each changed value
 * to it unchanged.
 */
package com.lorberia.thrive.screens.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes by the wrapped function so that two equal wrappers also produce equal hash codes.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
