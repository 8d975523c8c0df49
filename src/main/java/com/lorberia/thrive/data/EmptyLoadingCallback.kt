/*
 * A do-nothing function object for places that expect a () -> Unit callback.
 */
package com.lorberia.thrive.data

object EmptyLoadingCallback : () -> Unit {
    override fun invoke() {

    }
}
