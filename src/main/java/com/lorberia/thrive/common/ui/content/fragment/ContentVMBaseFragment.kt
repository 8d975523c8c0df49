/*
 * Gives subclasses a fragment-scoped ViewModel and a view binding, both created in onCreateView
 * before the subclass's three-argument onCreate hook runs. The ViewModel is assigned first, so the
 * hook and any later code can use it. The binding's root becomes the fragment's view.
 * updateUISafely lets later code touch the binding only when its delegate already holds or can
 * supply one.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlin.reflect.jvm.isAccessible

/**
 * Base fragment that holds a [ViewModel] and a [ViewBinding]
 */
abstract class ContentVMBaseFragment<M : ViewModel, B : ViewBinding> : ContentBaseFragment() {

    /**
     * Variable to determine if ViewModel is initialized or not
     */
    val isViewModelInit: Boolean
        get() = ::viewModel.isInitialized

    /**
     * [ViewModel] instance
     */
    lateinit var viewModel: M
        private set

    /**
     * [ViewBinding] instance
     */
    val binding: B by viewBinding(inflater())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initialize ViewModel
        viewModel = ViewModelProvider(this).get(viewModelClass())
        // The subclass hook runs after the ViewModel is assigned, and it is the first place the
        // binding is read here.
        onCreate(savedInstanceState, viewModel, binding)
        return binding.root
    }

    protected abstract fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> B
    protected abstract fun viewModelClass(): Class<M>
    protected abstract fun onCreate(instance: Bundle?, viewModel: M, binding: B)

    // Workaround to update binding UI safely
    protected fun updateUISafely(block: B.() -> Unit) {
        // isAccessible is set so that getDelegate can return the delegate object behind the
        // binding property. If the FragmentViewBindingDelegate already reports a binding, that
        // binding is used. A Lazy delegate is read through value. Any other delegate gives null.
        val bindingProperty = this::binding.also { it.isAccessible = true }
        // Use the binding only if the delegate already holds one
        val safeBinding: ViewBinding? =
            if ((bindingProperty.getDelegate() as? FragmentViewBindingDelegate<*>)?.binding != null) {
                (bindingProperty.getDelegate() as? FragmentViewBindingDelegate<*>)?.binding
            } else if (bindingProperty.getDelegate() is Lazy<*>) {
                (bindingProperty.getDelegate() as Lazy<B>).value
            } else null

        // When no binding is found, block is skipped without error.
        safeBinding?.let { block.invoke(it as B) }
    }
}
