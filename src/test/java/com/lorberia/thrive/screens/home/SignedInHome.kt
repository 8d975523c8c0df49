package com.lorberia.thrive.screens.home

import android.content.Intent
import android.os.Looper
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.TestSeed
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The set-up user of src/test/resources/home-user.json (signed in, active journeys on day 3, two days done, a
 * ritual reminder, the habit coach content) started the way Android starts the app: the launcher activity, then
 * the home screen it opens.
 */
object SignedInHome {

    const val SEED = "src/test/resources/home-user.json"

    fun open(seed: String = File(SEED).readText()): HomeActivity {
        TestSeed.json(seed)
        // Driver.startServers() (src/start/java): by name, as kotlinc's test sources do not include src/start/java.
        Class.forName("com.lorberia.thrive.start.Driver").getMethod("startServers").invoke(null)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        check(next?.component?.className == HomeActivity::class.java.name) { "the splash opened $next" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        waitFor(turns = 30)
        return home
    }

    /** Lets the main looper's time pass (100 ms a turn) while background work finishes, until done or out of turns. */
    fun waitFor(turns: Int = 100, done: () -> Boolean = { false }) {
        repeat(turns) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }
}
