package com.lorberia.thrive.screens.content

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wrap a kotlin function in an observer for use with LiveData */
private class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equal to any observer adapting the same function, so a new wrapper can match an earlier one
     * when LiveData removes observers.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    /**
     * Follows the delegate so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
