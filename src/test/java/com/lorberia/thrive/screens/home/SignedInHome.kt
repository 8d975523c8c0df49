package com.lorberia.thrive.screens.home

import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.start.Driver
import java.io.File

/**
 * The set-up user of src/test/resources/home-user.json (signed in, active journeys on day 3, two days done, a
 * ritual reminder, the habit coach content), started the way Android starts the app: the launcher activity, then
 * the home screen it opens.
 */
object SignedInHome {

    const val SEED = "src/test/resources/home-user.json"

    fun open(seed: String = File(SEED).readText()): Driver {
        TestSeed.json(seed)
        val driver = Driver()
        driver.launch()
        repeat(20) { if (driver.top() !is HomeActivity) driver.settle(1.0) }
        check(driver.top() is HomeActivity) { "the start is at ${driver.top()}, not at home" }
        driver.settle(2.0)
        return driver
    }
}
