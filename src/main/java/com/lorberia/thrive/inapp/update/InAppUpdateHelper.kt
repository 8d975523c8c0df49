package com.lorberia.thrive.inapp.update

import android.app.Activity
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * What a screen gives the in-app update helper: its lifecycle, itself, and whether it wants the
 * update snackbar.
 */
interface InAppUpdateHelper {
    fun attachLifeCycleOwner(lifecycle: Lifecycle)

    fun attachActivity(activity: WeakReference<Activity>)

    fun shouldShowInAppUpdateSnackBar(shouldShowSnackBar: Boolean)
}
