/*
 * Responds to the in-app update check by showing an indefinite snackbar that offers the download,
 * and its action calls InAppUpdateHelperImpl.triggerInAppUpdate. The prompt is skipped when no
 * update is reported, when the activity is finishing or destroyed, when the game tab is selected,
 * or when the activity's shown flag is already set.
 */
package com.lorberia.thrive.screens.home

import android.graphics.Paint
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lorberia.thrive.R
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl

class InAppUpdateResponseCallback(private val activity: HomeActivity) : InAppUpdateHelperImpl.InAppUpdateCallback {
    override fun onResponse(status: Boolean) {
        if (status
            && !activity.isFinishing
            && !activity.isDestroyed
            && !activity.isInAppUpdateSnackBarShown
            && (activity.viewModel.currentSelectedTab != R.id.action_game)
        ) {
            AnalyticsManager.track("sR_homeScreen_inAppUpdateDownloadPrompt")
            // The flag is set before the snackbar is built, so a later positive response passes
            // the check above no more and adds no second prompt.
            activity.isInAppUpdateSnackBarShown = true
            activity.bar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                activity.getString(R.string.new_update_available),
                Snackbar.LENGTH_INDEFINITE
            )
            activity.bar!!.setAction(activity.getString(R.string.download)) {
                InAppUpdateHelperImpl.triggerInAppUpdate()
            }
            // Reaches into the snackbar's layout to find its action button and underline its text.
            val snackBarView: Snackbar.SnackbarLayout =
                activity.bar!!.view as Snackbar.SnackbarLayout
            val textView: Button =
                snackBarView.getChildAt(0).findViewById(R.id.snackbar_action)
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            activity.bar!!.setActionTextColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.white_80
                )
            )
            activity.bar!!.show()
        }
    }
}
