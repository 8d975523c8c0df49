/*
 * Activity base that lazily resolves a view model of the class given by the subclass from this
 * activity's store, then passes it to the subclass's onCreate from the final create override.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.widget.LinearLayout

abstract class VMActivity<M : BaseViewModel> : BaseActivity() {

    open val viewModel by viewModels(getViewModelClass())

    protected abstract fun getViewModelClass(): Class<M>

    override fun setChildContentView(savedInstanceState: Bundle?, mainContainer: LinearLayout, addToParent: Boolean) {
        // not required
    }

    final override fun create(savedInstanceState: Bundle?) {
        onCreate(savedInstanceState, viewModel)
    }

    protected abstract fun onCreate(instance: Bundle?, viewModel: M)

}
