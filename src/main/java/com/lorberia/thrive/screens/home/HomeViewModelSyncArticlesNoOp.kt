/*
 * Provides an empty, no-argument callback as a reusable singleton.
 */
package com.lorberia.thrive.screens.home

internal object HomeViewModelSyncArticlesNoOp : () -> Unit {
    override fun invoke() {

    }

}
