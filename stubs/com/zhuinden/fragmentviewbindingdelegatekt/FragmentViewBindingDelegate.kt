/*
 * Stand-in for Zhuinden's fragment view binding delegate (com.github.Zhuinden:fragmentviewbindingdelegate-kt), which
 * is not served here. This code calls it with an inflate function, viewBinding(XBinding::inflate), so the delegate
 * inflates the binding itself on first read (inside onCreateView) and, unless destroyBinding is false, drops it when
 * the fragment's view is destroyed. binding is null while none is held.
 */
package com.zhuinden.fragmentviewbindingdelegatekt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> T,
    private val destroyBinding: Boolean
) : ReadOnlyProperty<Fragment, T> {

    var binding: T? = null
        private set

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            if (destroyBinding) binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Inflated against a detached FrameLayout so the root keeps the layout parameters its XML gives it.
        return binding ?: inflate(thisRef.layoutInflater, FrameLayout(thisRef.requireContext()), false)
            .also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> T,
    destroyBinding: Boolean = true
) = FragmentViewBindingDelegate(this, inflate, destroyBinding)
