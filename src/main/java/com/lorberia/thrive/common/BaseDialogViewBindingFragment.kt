/*
 * Adds view binding to the dialog base. The delegate builds B with the subclass's inflater
 * function, and onCreateView passes it to the subclass hook, sets a non-empty title on the host's
 * action bar, and returns the binding root.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

abstract class BaseDialogViewBindingFragment<B : ViewBinding> :
    BaseDialogFragment() {

    protected open val binding: B by viewBinding(inflater())

    protected abstract fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> B

    protected abstract fun onCreateView(instance: Bundle?, binding: B)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subclass hook runs first, so it fills in its views before the title is set and the
        // root is returned.
        onCreateView(savedInstanceState, binding)

        if (activity != null && activity is AppCompatActivity) {
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            if (supportActionBar != null && !TextUtils.isEmpty(title)) {
                if (supportActionBar != null)
                    supportActionBar.title = title
            }
        }

        return binding.root
    }

}
