/*
 * Activity base that adds view binding. setChildContentView inflates the binding into the main
 * container, and onCreate forwards the binding along with the view model to the subclass.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

abstract class VMBaseActivity<M : BaseViewModel, B: ViewBinding> : VMActivity<M>() {

    lateinit var binding: B
        protected set

    protected abstract fun getViewModelBaseClass(): Class<M>

    protected override fun getViewModelClass(): Class<M> =
        getViewModelBaseClass()

    override fun setChildContentView(savedInstanceState: Bundle?, mainContainer: LinearLayout, addToParent: Boolean) {
        binding = inflater().invoke(layoutInflater, mainContainer, addToParent)
    }

    override fun onCreate(savedInstanceState: Bundle?, viewModel: M) {
        // binding is lateinit, so setChildContentView must already have run, or reading it throws.
        onCreate(savedInstanceState, viewModel, binding)
    }

    abstract fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> B

    protected abstract fun onCreate(savedInstanceState: Bundle?, viewModel: M, binding: B)
}
