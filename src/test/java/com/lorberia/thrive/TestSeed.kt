package com.lorberia.thrive

import androidx.appcompat.app.AppCompatDelegate
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.lorberia.stubs.Seed
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.user.UserStore
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Starts a test afresh: the stand-ins from a seed (a file of the project, or JSON the test writes), and the app's
 * process-wide singletons for this test's Application (one JVM runs many tests; a device runs one app per process).
 */
object TestSeed {

    fun file(path: String) {
        Seed.load(File(path).absolutePath)
        freshApp()
    }

    fun json(json: String) {
        val file = File.createTempFile("seed", ".json")
        file.deleteOnExit()
        file.writeText(json)
        Seed.load(file.path)
        freshApp()
    }

    private fun freshApp() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            .set(null, SharedPrefManager(app))
        InAppUpdateHelperImpl.appUpdateManager = FakeAppUpdateManager(app)
        // No user cached, and no activities registered with AppCompat (a night-mode change recreates them all).
        UserStore.getInstance().user = null
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
    }
}
