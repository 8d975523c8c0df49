/*
 * Callback taking the exception, of type E, that an operation failed with.
 */
package com.lorberia.thrive.engine.common

fun interface OnFailureListener<E : Exception> {
    fun onFailure(e: E)
}
