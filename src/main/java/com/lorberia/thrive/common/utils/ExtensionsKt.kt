/*
 * Android helper extensions for null checks, lazy activity view binding, running a block only when
 * a binding exists, and passing a Parcelable payload between activities. startActivityWithData and
 * getIntentData must use the same extra key. The target activity is the class that encloses the
 * payload type. The key is that class's canonical name plus "IntentKey", which is the same value
 * INTENT_KEY gives when read on the activity itself.
 */
@file:JvmName("ExtensionsKt")

package com.lorberia.thrive.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.lorberia.thrive.common.BaseActivity
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate

import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

fun <T> T?.requireNotNull(): T {
    // Throws IllegalArgumentException when the value is null, not NullPointerException.
    require(this != null) {
        "Required value was null."
    }
    return this
}


/**
 * The lazy is not synchronized, so read the binding from one thread only. The first read inflates
 * it using the activity's layoutInflater.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater(layoutInflater)
}

fun <T> List<T>.toArrayList() = ArrayList(this)

@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> KProperty0<T>.doSafely(block: (T) -> Unit) {
    // Access must be enabled before getDelegate can return the delegate of a private property.
    isAccessible = true
    // A fragment delegate whose binding is null falls through to the next check. A Lazy delegate
    // is forced with .value, which creates the binding if it does not exist yet. For any other
    // delegate the block is skipped.
    val viewBinding = when {
        (this.getDelegate() as? FragmentViewBindingDelegate<T>)?.binding != null -> (this.getDelegate() as? FragmentViewBindingDelegate<T>)?.binding
        this.getDelegate() is Lazy<*> -> (this.getDelegate() as Lazy<T>).value
        else -> null
    }
    viewBinding?.let { viewBinding ->
        block(viewBinding)
    }
}

val Any.INTENT_KEY: String get() = this.javaClass.canonicalName.toString() + "IntentKey"

fun Activity.startActivityWithData(
    intentData: BaseActivity.BaseIntentData,
    intentFlag: Int? = null
) {
    this.startActivity(
        Intent(
            this,
            (intentData as Any).javaClass.enclosingClass as Class<*>?
        ).apply {
            intentFlag?.let { flag -> flags = flag }
            // A payload class nested in FooActivity is stored under FooActivity's canonical name
            // plus "IntentKey". The cast throws if the payload is not Parcelable.
            putExtra((intentData as Any).javaClass.enclosingClass.canonicalName + "IntentKey", intentData as Parcelable)
        }
    )
}

fun <T : BaseActivity.BaseIntentData> Activity.getIntentData(): T? =
    this.intent.getParcelableExtra(this.INTENT_KEY)

/**
 * Throws IllegalArgumentException when the extra is missing or stored under a different key.
 */
fun <T : BaseActivity.BaseIntentData> Activity.requireIntentData(): T = requireNotNull(
    this.getIntentData<T>()
)

fun Context.getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
