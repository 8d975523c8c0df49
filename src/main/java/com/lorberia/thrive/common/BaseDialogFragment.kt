/*
 * DialogFragment base whose show and dismiss fall back to commits that allow state loss when the
 * fragment manager throws IllegalStateException. On attach it tracks a non-empty title with
 * analytics and keeps the host as activityListener if the host implements ActivityListener.
 */
package com.lorberia.thrive.common

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.SharedPrefManager
import javax.inject.Inject

abstract class BaseDialogFragment : DialogFragment() {
    protected var activityListener: ActivityListener? = null

    @Inject
    lateinit var mActivityHelper: ActivityHelper

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    @Inject
    lateinit var mResourceProvider: ResourceProvider

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * After the host has saved its state, the normal show throws; the fallback still shows the
     * dialog, but it may not survive a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }

    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        } catch (e: IllegalStateException) {
            transaction.add(this, tag)
            // Returns the id from whichever commit actually ran.
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * Null by default, so no screen is tracked.
     */
    open val title: String?
        get() = null

    /**
     * Returns null when detached instead of letting requireActivity throw; the ViewModel is scoped
     * to the activity and shared with it.
     */
    protected fun <T : ViewModel> getActivityViewModel(vClass: Class<T>): T? {
        return if (activity == null) {
            null
        } else ViewModelProvider(requireActivity()).get(vClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!Utils.isEmpty(title)) {
            try {
                // Analytics errors are swallowed so attachment still goes ahead.
                AnalyticsManager.trackScreen(title!!)

            } catch (e: Exception) {

            }

        }

        if (context is ActivityListener) {
            activityListener = context
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: IllegalStateException) {
            dismissAllowingStateLoss()
        }

    }
}
