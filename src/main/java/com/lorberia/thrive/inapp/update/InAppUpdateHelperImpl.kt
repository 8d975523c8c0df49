package com.lorberia.thrive.inapp.update

import android.app.Activity
import android.graphics.Paint
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.lorberia.commons.logging.Logger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseActivity
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.screens.home.HomeActivity
import java.lang.ref.WeakReference

/**
 * Class which handles all in app updates from play store.
 * Has a weak reference to activity on which its invoked.
 */
object InAppUpdateHelperImpl : InAppUpdateHelper, InstallStateUpdatedListener, LifecycleObserver {

    /**
     * This object is a singleton, so its state outlives any one screen. The activity is held
     * weakly so this object does not keep a destroyed activity alive.
     */
    var appUpdateManager: AppUpdateManager? = null
    private var activity: WeakReference<Activity>? = null
    private var isUpdateDownloaded = false
    private var isUpdateDownloading = false
    /**
     * getActiveSnackBar throws until one of the show methods has built a snack bar with a live
     * activity.
     */
    private lateinit var snackbar: Snackbar
    private var shouldShowSnackBar = true

    private const val REQUEST_CODE_FLEXIBLE_UPDATE = 17363

    interface InAppUpdateCallback {
        fun onResponse(status: Boolean)
    }

    override fun attachLifeCycleOwner(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun attachActivity(activity: WeakReference<Activity>) {
        this.activity = activity
        // Created only once, from the application context, so the manager stays usable after the
        // first attached activity is gone.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(requireNotNull(activity.get()?.applicationContext))
        }
        // Registers on every attach. doOnDestroy and completeInAppUpdate unregister.
        appUpdateManager?.registerListener(this)
    }

    override fun shouldShowInAppUpdateSnackBar(shouldShowSnackBar: Boolean) {
        this.shouldShowSnackBar = shouldShowSnackBar
    }

    /**
     * Shows the banner that matches the current download state again. A finished download takes
     * precedence over one still in progress.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun doOnResume() {
        //check if update autoDownloaded & not completed
        if (isUpdateDownloaded) showInAppSuccessSnackBar()
        //check if update is still downloading in current session
        else if (isUpdateDownloading) showInAppDownloadingSnackBar()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun doOnDestroy() {
        appUpdateManager?.unregisterListener(this)
    }

    /**
     * Method which returns safe instance of current activity
     *
     * @return Activity
     */
    private fun getActivity(): Activity? {
        return activity?.get()
    }

    /**
     * Public method to start a flexible update of the current app to latest version
     */
    fun triggerInAppUpdate() {
        AnalyticsManager.track("uC_homeScreen_downloadInAppUpdate")
        // appUpdateInfo is an asynchronous Play Core task. If attachActivity was never called the
        // manager is null and nothing happens.
        val info = appUpdateManager?.appUpdateInfo
        info?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo != null &&
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            )
                requestUpdate(appUpdateInfo)
        }?.addOnFailureListener { exception ->
            Logger.log(exception)
        }
    }

    /**
     * Public method to check if update is available to download on playStore
     */
    fun isUpdateAvailable(callback: InAppUpdateCallback) {
        val info = appUpdateManager?.appUpdateInfo
        info?.addOnSuccessListener { appUpdateInfo ->
            when {
                // Only flexible updates are offered. If no branch matches, the callback is never
                // invoked; only a failed task reports false.
                appUpdateInfo != null &&
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                    callback.onResponse(true)
                }
                // An update already started by the app is treated as downloaded, so the install
                // prompt appears again.
                appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    isUpdateDownloaded = true
                    showInAppSuccessSnackBar()
                }
            }
        }?.addOnFailureListener { exception ->
            Logger.log(exception)
            callback.onResponse(false)
        }
    }

    /**
     * Private method to invoke play service update flow intent
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            getActivity()?.let {
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    it,
                    REQUEST_CODE_FLEXIBLE_UPDATE
                )
            }
            (getActivity() as? BaseActivity)?.mPreferenceUtils?.setNoThanksClicked(true)
            (getActivity() as? HomeActivity)?.isInAppUpdateSnackShown = false
        } catch (exception: Exception) {
            Logger.log(exception)
        }

    }

    /**
     * PlayService callback when the install state of an update changes
     */
    override fun onStateUpdate(installState: InstallState) {
        (getActivity() as? BaseActivity)?.mPreferenceUtils?.setNoThanksClicked(false)
        (getActivity() as? HomeActivity)?.isInAppUpdateSnackShown = true
        when {
            // Other statuses (pending, installing) leave both flags unchanged.
            installState.installStatus() == InstallStatus.DOWNLOADED -> {
                isUpdateDownloaded = true
                showInAppSuccessSnackBar()
            }
            // The flag stops the downloading banner from being rebuilt on every progress update.
            installState.installStatus() == InstallStatus.DOWNLOADING && !isUpdateDownloading -> {
                isUpdateDownloading = true
                showInAppDownloadingSnackBar()
            }
            // A failed or cancelled download is over: its banner goes and does not come back on resume.
            installState.installStatus() == InstallStatus.FAILED || installState.installStatus() == InstallStatus.CANCELED -> {
                isUpdateDownloading = false
                if (::snackbar.isInitialized) snackbar.dismiss()
            }
        }
    }

    /**
     * Method which invokes a snack bar for success download context
     */
    fun showInAppSuccessSnackBar() {

        // When banners are suppressed, the download flags remain set, so the next resume can show
        // the banner once it is allowed.
        if (!shouldShowSnackBar)
            return
        getActivity()?.let {
            AnalyticsManager.track("sR_homeScreen_inAppUpdateInstallPrompt")
            snackbar = Snackbar.make(
                it.findViewById(android.R.id.content),
                it.getString(R.string.latest_app_downloaded),
                Snackbar.LENGTH_INDEFINITE
            ).setAction(it.getString(R.string.reload)) {
                completeInAppUpdate()
            }.setActionTextColor(
                ContextCompat.getColor(
                    it.baseContext,
                    R.color.white_80
                )
            )
            (snackbar.view as Snackbar.SnackbarLayout).getChildAt(0).findViewById<Button>(R.id.snackbar_action)
                .apply {
                    // Underlines the action text on the reload button.
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            snackbar.show()
        }
    }

    /**
     * Method which invokes a snack bar for ongoing download context
     */
    fun showInAppDownloadingSnackBar() {
        if (!shouldShowSnackBar)
            return

        getActivity()?.let {
            snackbar = Snackbar.make(
                it.findViewById(android.R.id.content),
                it.getString(R.string.downloading_update),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.show()
        }

    }

    /**
     * Method which invokes when update CTA is clicked
     */
    private fun completeInAppUpdate() {
        AnalyticsManager.track("uC_homeScreen_installInAppUpdate")
        // The flags are cleared before completeUpdate, which restarts the app to install the
        // downloaded update.
        isUpdateDownloaded = false
        isUpdateDownloading = false
        appUpdateManager?.completeUpdate()
        // Unregistering stops later install-state callbacks from reopening the banners.
        appUpdateManager?.unregisterListener(this)
        AnalyticsManager.track("uC_homeScreen_installInAppUpdate")
    }

    /**
     * Return instance variable indicating if downloaded
     */
    fun isUpdateDownloaded() = isUpdateDownloaded

    /**
     * Return instance variable indicating is downloading is in progress
     */
    fun isUpdateDownloading() = isUpdateDownloading

    /**
     * return currently active snack object
     */
    fun getActiveSnackBar() = snackbar

}
