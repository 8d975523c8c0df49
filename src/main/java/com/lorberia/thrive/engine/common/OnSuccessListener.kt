/*
 * Callback taking the result, of type T, that an operation produced.
 */
package com.lorberia.thrive.engine.common

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
