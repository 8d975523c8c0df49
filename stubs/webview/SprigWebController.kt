/*
 * Stand-in for the Sprig (UserLeap) SDK's web controller (com.userleap:userleap-android-sdk), which is not served
 * here. Holds the survey web view that survey/ui/SurveyWebDialogFragment shows and stops it on dismissal.
 */
package webview

import android.view.View
import android.webkit.WebView

class SprigWebController(private val webView: WebView?) {

    fun getWebView(): WebView? = webView

    fun dismiss() {
        webView?.stopLoading()
        webView?.visibility = View.GONE
    }
}
