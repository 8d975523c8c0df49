/*
 * Wraps a FragmentActivity's FragmentManager for adding, replacing, re-attaching and showing
 * fragments and dialogs, plus a verbose logger. Each method that changes fragments opens its own
 * transaction, applies its operations and commits with commitAllowingStateLoss. Such calls
 * therefore do not throw after the activity's state is saved, but changes made then can be lost on
 * restore. Tags and back-stack names default to the fragment class's simple name.
 */
package com.lorberia.thrive.common.utils

import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityHelper {
    fun log(message: String) {
        // Empty messages are skipped; the rest go to Log.v under the "Thrive" tag.
        if (!TextUtils.isEmpty(message))
            Log.v(TAG, message)
    }

    fun refreshFragment(fragment: Fragment) {
        val activity = fragment.activity
        // A fragment with no activity has no manager to use, so the call does nothing.
        activity?.let {
            with(it.supportFragmentManager.beginTransaction()) {
                // Detaching and re-attaching in one transaction rebuilds the fragment's view while
                // keeping the same instance, which redraws it.
                detach(fragment)
                attach(fragment)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Returns the fragment currently in the container, or null when it is empty.
     */
    fun getTopFragment(activity: FragmentActivity, containerId: Int): Fragment? {
        return activity.supportFragmentManager.findFragmentById(containerId)
    }

    @JvmOverloads
    fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int, addToBackStack: Boolean = false, tag: String) {
        with(activity.supportFragmentManager.beginTransaction()) {
            add(containerId, fragment, tag)
            if (addToBackStack)
                // The back-stack entry carries the class name, so adding two fragments of one
                // class gives two entries with the same name.
                addToBackStack(fragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    @JvmOverloads
    fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int, addToBackStack: Boolean = false) {
        // A HomeFragment instance gets the tag "HomeFragment"; two instances of one class share
        // that tag.
        addFragment(activity, fragment, containerId, addToBackStack, fragment::class.java.simpleName)
    }

    @JvmOverloads
    fun addFragmentWithAnimation(
        activity: FragmentActivity,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean = false,
        enterAnim: Int,
        exitAnim: Int
    ) {
        with(activity.supportFragmentManager.beginTransaction()) {
            // This must come before add so the animations apply to it; enterAnim plays on the
            // added fragment.
            setCustomAnimations(enterAnim, exitAnim)
            add(containerId, fragment, fragment::class.java.simpleName)
            if (addToBackStack)
                addToBackStack(fragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    @JvmOverloads
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment?, containerId: Int, addToBackStack: Boolean = false) {
        // A null fragment makes the call a no-op.
        if (fragment == null)
            return

        with(activity.supportFragmentManager.beginTransaction()) {
            // Replace removes the fragments already in the container before adding this one.
            replace(containerId, fragment, fragment::class.java.simpleName)
            if (addToBackStack)
                addToBackStack(fragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    fun showAlertDialog(activity: FragmentActivity, alertDialogFragment: DialogFragment?, tagName: String) {
        if (alertDialogFragment == null)
            return
        // The tag lookup keeps a second dialog with the same tag from being stacked over the
        // first.
        val previousDialogFragment = activity.supportFragmentManager.findFragmentByTag(tagName)

        // return if dialog/fragment already shown
        if (previousDialogFragment != null)
            return

        with(activity.supportFragmentManager.beginTransaction()) {
            // No container id is given, so the dialog fragment appears as its own window.
            add(alertDialogFragment, tagName)
            commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "Thrive"
    }
}
