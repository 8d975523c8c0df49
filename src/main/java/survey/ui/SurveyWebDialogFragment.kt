package survey.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.userleap.R
import com.userleap.internal.WebViewDismissalCallback
import webview.SprigWebController

/**
 * Fragment containing a [BottomSheetDialog] which is used to display the survey web view.
 */

internal class SurveyWebDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set only through setWebController or newInstance and never saved to the Bundle, so after the
     * fragment is recreated this is null and onViewCreated dismisses the sheet.
     */
    private var webController: SprigWebController? = null
    private var dismissalCallback: WebViewDismissalCallback? = null

    fun getWebController(): SprigWebController? {
        return webController
    }

    override fun getTheme() = R.style.userleap_bottom_sheet_dialog_theme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Disable the dismiss with animation behavior
            dismissWithAnimation = false
            setupSheetExpansion(this)
        }
    }

    /**
     * Instantiates the layout for the Survey web view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with the userleap theme styles the layout the same way whatever the host
        // activity's theme is.
        val inflaterWithTheme = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.userleap_theme))
        return inflaterWithTheme.inflate(R.layout.userleap_fragment_webview, container, false)
    }

    /**
     * Destroys the Web controller used to present the web view.
     * Also removes the web view from the layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still attached here: the fragment clears its view only after onDestroyView
        // returns.
        webController?.dismiss()
        val surveyWebView = view?.findViewById<RelativeLayout>(R.id.survey_web_view)
        // Detaching the web view lets it be added again later. A view with a parent cannot be
        // added to another container.
        surveyWebView!!.removeView(webController?.getWebView())
    }

    /**
     * Presents the web view in the layout when view creation finishes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy lets the null check smart-cast, since the field is a mutable var.
        val wc = webController

        // If the web controller is null, dismiss the fragment. Otherwise, present the web view.
        if (wc == null) {
            dismiss()
        } else {
            wc.getWebView()?.visibility = View.VISIBLE

            webController?.let {
                val surveyWebView = this.view?.findViewById<RelativeLayout>(R.id.survey_web_view)
                // addView throws IllegalStateException if the web view still has a parent, which
                // is why onDestroyView removes it.
                surveyWebView?.addView(getWebController()?.getWebView())
            }
        }
    }

    fun setWebController(sprigWebController: SprigWebController?) {
        webController = sprigWebController
    }

    fun setDismissalCallback(webViewDismissalCallback: WebViewDismissalCallback?) {
        this.dismissalCallback = webViewDismissalCallback
    }

    companion object {

        fun newInstance(sprigWebController: SprigWebController): SurveyWebDialogFragment {
            return SurveyWebDialogFragment().apply {
                setWebController(sprigWebController)
            }
        }

        /**
         * Sets the OnShowListener for the sheet. Upon show, [expandBottomSheet]
         * expands the web view so that it is completely showing.
         */
        private fun setupSheetExpansion(dialog: Dialog) {
            // The sheet container exists only once the dialog is shown, so expansion waits for the
            // show callback.
            dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
        }

        private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
            val bottomSheet =
                dialog.window?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
