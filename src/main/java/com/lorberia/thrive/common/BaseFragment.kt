/*
 * Base for Hilt-injected fragments that provides shared helpers, view model lookup, screen
 * tracking and back-press hooks. On attach it logs the title to analytics and keeps the host as an
 * ActivityListener if the host implements that interface. View models come either from the host
 * activity's store, where fragments of that activity share them, or from this fragment's own
 * store.
 */
package com.lorberia.thrive.common

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.SharedPrefManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment() {

    /**
     * Stays null when the host does not implement ActivityListener, so callers must use safe
     * calls.
     */
    protected var activityListener: ActivityListener? = null

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    @Inject
    lateinit var mActivityHelper: ActivityHelper

    @Inject
    lateinit var mResourceProvider: ResourceProvider


    protected fun <T : ViewModel> getActivityViewModel(vClass: Class<T>): T? {
        // Yields null while the fragment is detached, because activity is then null.
        return activity?.run {
            ViewModelProvider(activity as ViewModelStoreOwner)[vClass]
        }
    }

    protected fun <T : BaseViewModel> getFragmentViewModel(vClass: Class<T>): T {
        return ViewModelProvider(this)[vClass]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracking runs only for a non-empty title, and any exception it throws is swallowed so
        // attaching never fails because of analytics.
        if (!Utils.isEmpty(title)) {
            try {
                AnalyticsManager.trackScreen(title)
            } catch (e: Exception) {
            }
        }
        if (context is ActivityListener) {
            activityListener = context
        }
    }

    /**
     * You must override this function in child, to intercept the onBackPressed
     */
    open fun onBackPress(): Boolean {
        return false
    }

    /**
     * Returns the fragment title
     */
    open val title: String?
        get() = null

    /**
     * Handles onBackpress events and delegates the Backpress to its child.
     *
     * @return true, if a child back stack entry was popped
     */
    fun handleChildOnBackPress(): Boolean {
        // Pops only one entry per call, so each back press unwinds nested stacks by a single step.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

}
