package com.lorberia.thrive.screens.home.game

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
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
        return SignedInHome.open(seed.toString()).also { it.takeErrors() } // the start's own belong to its tests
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
