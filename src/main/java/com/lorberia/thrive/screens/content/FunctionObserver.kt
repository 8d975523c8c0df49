/*
 * Adapts a Kotlin function to a LiveData Observer, passing each value onChanged receives to that
 * function.
 */
package com.lorberia.thrive.screens.content

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wrap a kotlin function in an observer for use with LiveData */
internal class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        // Equal when the other observer is also a FunctionAdapter with an equal function, for
        // example two wrappers of the same lambda instance.
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
