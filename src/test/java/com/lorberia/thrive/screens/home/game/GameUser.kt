package com.lorberia.thrive.screens.home.game

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.store.SharedPrefManager
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The set-up user of SignedInHome's seed with a forest (src/test/resources/game-user.json): level 1 with 90 XP and
 * 5 water, an oak standing, the fir queued as next tree, its sapling planted at (1, 1), the shop's trees and levels,
 * a fitness journey and a two-page article with its rewards. [change] edits the merged seed's documents first.
 */
object GameUser {

    fun home(change: (JSONObject) -> Unit = {}): Driver {
        val seed = JSONObject(File(SignedInHome.SEED).readText())
        merge(seed, JSONObject(File("src/test/resources/game-user.json").readText()))
        change(seed.getJSONObject("firestore"))
        TestSeed.json(seed.toString())
        // SharedPrefManager keeps the first Application of the JVM; an earlier test's one no longer stores anything.
        SharedPrefManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            .set(null, SharedPrefManager(RuntimeEnvironment.getApplication()))
        val driver = Driver()
        driver.launch()
        repeat(20) { if (driver.top() !is HomeActivity) driver.settle(1.0) }
        check(driver.top() is HomeActivity) { "the start ended on ${driver.top()}" }
        driver.takeErrors() // the start's own (FirstLaunchTest's job); the tests look at what follows
        return driver
    }

    /**
     * The exceptions the app threw since the last call, but for one a test JVM causes: play-core's update-listener
     * registry is process-wide and bound to the JVM's first Application, whose receivers Robolectric drops between
     * tests, so unregistering on an activity's destroy fails in every test but the first (the start has one app).
     */
    fun errors(driver: Driver) = driver.takeErrors().filterNot { error ->
        generateSequence(error) { it.cause }.any { it.message.orEmpty().startsWith("Receiver not registered: com.google.android.play.core") }
    }

    fun doc(path: String) = FirebaseFirestore.getInstance().collection(path.substringBefore('/'))
        .document(path.substringAfter('/')).get().result

    /** Adds the fields of [from] to [into], object by object. */
    private fun merge(into: JSONObject, from: JSONObject) {
        for (key in from.keys()) {
            val value = from.get(key)
            if (value is JSONObject && into.optJSONObject(key) != null) merge(into.getJSONObject(key), value)
            else into.put(key, value)
        }
    }
}
