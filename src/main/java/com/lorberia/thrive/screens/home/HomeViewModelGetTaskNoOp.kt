/*
 * Provides a do-nothing, no-argument callback as a reusable singleton.
 */
package com.lorberia.thrive.screens.home

internal object HomeViewModelGetTaskNoOp : () -> Unit {
    override fun invoke() {
    }

}
