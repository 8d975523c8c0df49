package com.lorberia.thrive.inapp.update

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lorberia.thrive.R
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.start.Driver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Home offers a flexible update from Play, then tells while it downloads and once it is ready to install. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetFakePlay() {
        InAppUpdateHelperImpl.appUpdateManager = null
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The text views of the snackbars on screen, latest last. */
    private fun snackbars(view: View): List<TextView> =
        if (view.id == R.id.snackbar_text && view.isShown) listOf(view as TextView)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { snackbars(group.getChildAt(it)) } }
            ?: emptyList()

    private fun Activity.snackbar() = snackbars(window.decorView).lastOrNull()?.text?.toString()

    private fun Activity.snackbarAction() =
        (snackbars(window.decorView).last().parent as ViewGroup).findViewById<TextView>(R.id.snackbar_action)

    /** Home opened with [play] offering an update, which the user downloads: home shows that it is downloading. */
    private fun startDownload(play: FakeAppUpdateManager): ActivityController<HomeActivity> {
        TestSeed.json(File(SignedInHome.SEED).readText())
        InAppUpdateHelperImpl.appUpdateManager = play
        Driver.startServers()
        // As Android runs the start: the splash opens home, which shows before the splash is ended.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var opened: Intent? = null
        waitFor { shadowOf(splash.get()).nextStartedActivity?.also { opened = it } != null }
        splash.pause()
        val home = Robolectric.buildActivity(HomeActivity::class.java, opened).setup()
        splash.stop().destroy()

        waitFor { home.get().snackbar() == app.getString(R.string.new_update_available) }
        assertEquals(app.getString(R.string.new_update_available), home.get().snackbar())
        assertEquals(app.getString(R.string.download), home.get().snackbarAction().text.toString())
        // The user answers once home has loaded its tab (the ritual setting selects it; a tab chosen after
        // "download" checks Play again).
        waitFor { home.get().supportFragmentManager.findFragmentById(R.id.fl_home) != null }
        home.get().snackbarAction().performClick()
        waitFor { play.isConfirmationDialogVisible }
        assertTrue(play.isConfirmationDialogVisible)
        // Play's confirmation is a screen over home: home pauses, and resumes once the user accepts.
        home.pause()
        play.userAcceptsUpdate()
        home.resume()
        // Resumed after "download", home asks Play again, and Play reports the update as in progress.
        waitFor { home.get().snackbar() == app.getString(R.string.latest_app_downloaded) }

        play.downloadStarts()
        waitFor { home.get().snackbar() == app.getString(R.string.downloading_update) }
        assertEquals(app.getString(R.string.downloading_update), home.get().snackbar())
        return home
    }

    @Test
    fun availableFlexibleUpdateShowsSnackbarThenDownloadingAndDownloaded() {
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        val home = startDownload(play)
        play.downloadCompletes()
        waitFor { home.get().snackbar() == app.getString(R.string.latest_app_downloaded) }
        assertEquals(app.getString(R.string.latest_app_downloaded), home.get().snackbar())
        assertEquals(app.getString(R.string.reload), home.get().snackbarAction().text.toString())
        home.get().snackbarAction().performClick()
        waitFor { play.isInstallSplashScreenVisible }
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun aFailedDownloadTakesItsSnackbarAwayForGood() {
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        val home = startDownload(play)
        play.downloadFails()
        waitFor { home.get().snackbar() == null }
        assertNull(home.get().snackbar())
        // Nor does resuming home bring it back.
        home.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(app.getString(R.string.downloading_update), home.get().snackbar())
    }
}
