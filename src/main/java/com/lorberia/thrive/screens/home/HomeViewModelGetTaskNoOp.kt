package com.lorberia.thrive.screens.home

/**
 * Does nothing when invoked, for calls that need no reaction.
 */
private object HomeViewModelGetTaskNoOp : () -> Unit {
    override fun invoke() {
    }

}
