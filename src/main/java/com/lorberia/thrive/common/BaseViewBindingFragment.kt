/*
 * Adds view binding to the base fragment. The binding comes from a delegate built from the
 * subclass's inflater function, and onCreateView passes it to the subclass before returning its
 * root. The action bar is then titled from the fragment's title when one is set.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlin.reflect.jvm.isAccessible

abstract class BaseViewBindingFragment<B : ViewBinding> : BaseFragment() {

    @Suppress("UNCHECKED_CAST")
    val binding by viewBinding(inflater(), destroyBinding = false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activityListener?.handleActionBar()
        onCreateView(savedInstanceState, binding)
        activity?.also {
            if (it is AppCompatActivity) {
                it.supportActionBar?.also { bar ->
                    if (!TextUtils.isEmpty(title)) {
                        bar.title = title
                    }
                }
            }
        }

        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    protected fun updateUISafely(block: (B) -> Unit) {
        val property = this::binding
        property.isAccessible = true
        val delegate = property.getDelegate()
        // Reads the binding through reflection on the property's delegate rather than through the
        // property itself. The block runs only when a binding object already exists and is skipped
        // silently otherwise.
        val localBinding: B? = when (delegate) {
            is FragmentViewBindingDelegate<*> -> delegate.binding as? B
            is Lazy<*> -> delegate.value as? B
            else -> null
        }
        localBinding?.run(block)
    }

    protected abstract fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> B

    protected abstract fun onCreateView(instance: Bundle?, binding: B)


}
