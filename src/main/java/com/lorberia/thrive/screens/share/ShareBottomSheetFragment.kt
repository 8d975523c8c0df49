/*
 * Shows a bottom sheet that invites the user to share a store link through the system share
 * chooser. The sheet opens fully expanded once shown. Two views in the layout trigger the same
 * share action. After the chooser starts, the sheet dismisses itself and logs a share event
 * carrying the day number from its arguments bundle.
 */
package com.lorberia.thrive.screens.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorberia.thrive.R
import com.lorberia.thrive.helpers.AnalyticsManager

class ShareBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val SHARE_CLICKED = "SHARE_CLICKED"
        const val DAY_NUMBER = "dayNumber"
        const val UTM_CONSTANT = "?utm_content="

        /**
         * The bundle is stored as the fragment's arguments unchanged, and trackAnalytics later
         * reads "dayNumber" from it. A null bundle means no day number is reported.
         */
        fun getInstance(bundle: Bundle?): ShareBottomSheetFragment {
            val instance = ShareBottomSheetFragment()
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it goes here rather than in
        // onCreateDialog; otherwise the rounded-corner theme would not reach the dialog.
        setStyle(STYLE_NO_FRAME, R.style.RoundedCornersBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.referral_bottomsheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_share_icon).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both ids route to the same share call; a null view or any other id does nothing.
        when (v?.id) {
            R.id.tv_share -> {
                delegateShare()
            }
            R.id.iv_share_icon -> {
                delegateShare()
            }
        }
    }

    private fun delegateShare() {
        // Without an attached activity nothing happens at all: no chooser, no dismiss and no
        // analytics event.
        activity?.let {
            val builder: ShareCompat.IntentBuilder = ShareCompat.IntentBuilder.from(it)
            builder.setType(getString(R.string.share_mimetype))
                .setChooserTitle(R.string.invite_friend)
                .setText(
                    getString(
                        R.string.share_link
                    ) + "http://play.google.com/store/apps/details?id=com.atom.habit.fitness.workout.home"
                )
                .startChooser()

            // Dismissing with state loss allowed avoids an exception when the chooser has already
            // moved the activity past saving its state.
            dismissAllowingStateLoss()
            trackAnalytics()
        }
    }

    private fun trackAnalytics() {
        val attrs: MutableMap<String, Any?> =
            HashMap()
        // Without arguments the event is sent with an empty map. Bundle.getInt returns 0 when the
        // key is absent.
        arguments?.let {
            attrs[DAY_NUMBER] = it.getInt("dayNumber")
        }

        AnalyticsManager.track(SHARE_CLICKED, attrs)
    }

}
