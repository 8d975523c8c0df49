package com.lorberia.thrive.inapp.update

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lorberia.thrive.R
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.SignedInHome.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home offers a flexible update from Play, then tells while it downloads and once it is ready to install. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The snackbars on screen, latest last: their text and action views. */
    private fun snackbars(root: View): List<View> =
        if (root.id == R.id.snackbar_text && root.isShown) listOf(root)
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { snackbars(group.getChildAt(it)) } }
            ?: emptyList()

    @Test
    fun availableFlexibleUpdateShowsSnackbarThenDownloadingAndDownloaded() {
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        InAppUpdateHelperImpl.appUpdateManager = play
        val home = SignedInHome.open()
        fun snackbar() = snackbars(home.window.decorView).lastOrNull()?.let { (it as TextView).text.toString() }
        fun action() = (snackbars(home.window.decorView).last().parent as ViewGroup).findViewById<TextView>(R.id.snackbar_action)

        waitFor { snackbar() == app.getString(R.string.new_update_available) }
        assertEquals(app.getString(R.string.new_update_available), snackbar())
        assertEquals(app.getString(R.string.download), action().text.toString())
        action().performClick()
        waitFor { play.isConfirmationDialogVisible }
        assertTrue(play.isConfirmationDialogVisible)

        play.userAcceptsUpdate()
        play.downloadStarts()
        waitFor { snackbar() == app.getString(R.string.downloading_update) }
        assertEquals(app.getString(R.string.downloading_update), snackbar())

        play.downloadCompletes()
        waitFor { snackbar() == app.getString(R.string.latest_app_downloaded) }
        assertEquals(app.getString(R.string.latest_app_downloaded), snackbar())
        assertEquals(app.getString(R.string.reload), action().text.toString())
        action().performClick()
        waitFor { play.isInstallSplashScreenVisible }
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
