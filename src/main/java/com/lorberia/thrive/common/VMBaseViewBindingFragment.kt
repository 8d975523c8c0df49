/*
 * Fragment base whose view model lives either in this fragment's store or, when
 * isActivityViewModel is true, in the host activity's store, so other fragments can share it.
 */
package com.lorberia.thrive.common

import android.os.Bundle

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding

abstract class VMBaseViewBindingFragment<M: ViewModel, B : ViewBinding> : BaseViewBindingFragment<B>() {

    /**
     * buildViewModelStore runs only on first access, so the isActivityViewModel override is read
     * at that point, and requireActivity throws if the fragment is not attached.
     */
    val viewModel by createViewModelLazy(this.getViewModelClass().kotlin, { buildViewModelStore() }, { defaultViewModelCreationExtras })
    open val isActivityViewModel = false

    protected abstract fun getViewModelClass(): Class<M>

    /**
     * A null title skips screen tracking and the action bar title unless a subclass overrides it
     * again.
     */
    override val title: String?
        get() = null

    override fun onCreateView(instance: Bundle?, binding: B) {
        onCreate(instance, viewModel, binding)
    }

    protected open fun onCreate(instance: Bundle?, viewModel: M, binding: B) {

    }

    private fun buildViewModelStore(): ViewModelStore {
        return if (isActivityViewModel) {
            requireActivity().viewModelStore
        } else {
            viewModelStore
        }
    }
}
