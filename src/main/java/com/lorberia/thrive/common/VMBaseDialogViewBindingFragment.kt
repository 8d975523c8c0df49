/*
 * Dialog fragment base whose view model lives in this fragment's own store. The two-argument
 * onCreateView forwards the view model with the binding, and that first access creates the view
 * model.
 */
package com.lorberia.thrive.common

import android.os.Bundle

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class VMBaseDialogViewBindingFragment<M: ViewModel, B : ViewBinding> : BaseDialogViewBindingFragment<B>() {

    val viewModel by createViewModelLazy(this.getViewModelClass().kotlin, { viewModelStore }, { defaultViewModelCreationExtras })

    override fun onCreateView(instance: Bundle?, binding: B) {
        onCreateView(instance, viewModel, binding)
    }

    protected abstract fun getViewModelClass(): Class<M>

    protected abstract fun onCreateView(instance: Bundle?, viewModel: M, binding: B)
}
