/*
 * Runs ShopService.processQueueTree for game progress gp1 against a Firestore seeded by each test
 * with its own water, queued object and queue count. Each test then checks the trees returned, the
 * water left in rewardQty, the planted objects list and the queue. The service is built once per
 * test instance from fresh repositories and the app's Moshi converter.
 */
package com.lorberia.thrive.domain.usecase

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.common.hilt.CoreModule
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.remote.GameItemRepoImpl
import com.lorberia.thrive.data.repository.remote.UserGameItemRepoImpl
import com.lorberia.thrive.data.repository.remote.UserGameProgressRepoImpl
import com.lorberia.thrive.data.repository.remote.UserQueueObjectsRepoImpl
import com.lorberia.thrive.models.forest.Tree
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nursery queue: queued trees are planted while the user's water pays for them. */
@RunWith(RobolectricTestRunner::class)
class ShopServiceTest {

    // as DaggerThriveApplication_HiltComponents_SingletonC builds it
    private val shop = ShopService(GameItemRepoImpl(), UserGameItemRepoImpl(), UserQueueObjectsRepoImpl(),
        UserGameProgressRepoImpl(), MoshiConverter(CoreModule.provideMoshi()))

    /**
     * The queued object uses its id as its name and costs 20 WATER. Only oak exists in objects, so
     * queuing "elm" refers to nothing in the shop. The sapling position is (4, 7), and userObjects
     * already holds one planted object, "old".
     */
    private fun seed(water: Int, queuedTree: String, count: Int = 3) = TestSeed.json("""{"auth": {"currentUser": {"uid": "u1"}}, "firestore": {
      "userGameProgress/gp1": {"uid": "u1", "rewardQty": {"WATER": $water, "XP": 3}, "xSaplingPos": 4, "ySaplingPos": 7},
      "userQueueObjects/gp1": {"objects": [{"id": "$queuedTree", "name": "$queuedTree", "count": $count, "cost": {"WATER": 20}}]},
      "userObjects/gp1": {"objects": [{"id": "old", "name": "old"}]},
      "objects/oak": {"name": "oak", "cost": {"WATER": 20}, "treeURI": "oak.png"}
    }}""")

    /**
     * Reads the task's result right after get(), without waiting on it.
     */
    private fun doc(path: String) =
        FirebaseFirestore.getInstance().collection(path.substringBefore('/')).document(path.substringAfter('/')).get().result

    /** Runs the queue on its own thread so that a queue that never ends fails the test instead of hanging it. */
    private fun processQueue(): List<Tree> = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
        .submit(Callable { runBlocking { shop.processQueueTree("gp1") } }).get(30, TimeUnit.SECONDS)
        .let { (it as Result.Success).data }

    /**
     * Firestore returns the number as a Long, hence the 10L, 30L and 50L comparisons.
     */
    private fun water() = (doc("userGameProgress/gp1").get("rewardQty") as Map<*, *>)["WATER"]

    @Test
    fun queuedTreesArePlantedWhileTheWaterLasts() {
        seed(water = 50, queuedTree = "oak")
        val trees = processQueue()
        // 50 water at 20 each buys two of the three queued oaks: 50 → 30 → 10, and 10 is too
        // little for the third.
        assertEquals(listOf("oak", "oak"), trees.map { it.id })
        // Each planted tree takes the sapling position from game progress and is marked as
        // allocated.
        assertEquals(listOf(4L, 7L, true), trees[0].run { listOf(posX, posY, isPositionAllocated) })
        assertEquals(10L, water())
        // New trees are appended after the existing object.
        assertEquals(listOf("old", "oak", "oak"), (doc("userObjects/gp1").get("objects") as List<*>).map { (it as Map<*, *>)["id"] })
        // One of the three queued oaks is left.
        assertEquals(1L, ((doc("userQueueObjects/gp1").get("objects") as List<*>)[0] as Map<*, *>)["count"])
    }

    @Test
    fun aTreeQueuedOnceIsPlantedOnceAndLeavesTheQueue() {
        seed(water = 50, queuedTree = "oak", count = 1)
        assertEquals(listOf("oak"), processQueue().map { it.id })
        // Only one oak is paid for, 50 → 30, though more water is left.
        assertEquals(30L, water())
        // The queue entry used up at count 1 is expected not to be the last entry left.
        assertNotEquals("oak", ((doc("userQueueObjects/gp1").get("objects") as List<*>).last() as Map<*, *>)["id"])
    }

    @Test
    fun tooLittleWaterPlantsNothing() {
        seed(water = 10, queuedTree = "oak")
        // 10 water is under the 20 cost, so nothing is planted.
        assertEquals(emptyList<Tree>(), processQueue())
        assertEquals(10L, water())
    }

    @Test
    fun aQueuedTreeMissingFromTheShopPlantsNothingAndEnds() {
        seed(water = 50, queuedTree = "elm")
        // Without an objects/elm document nothing is planted, and the run still has to finish
        // within processQueue's 30-second limit.
        assertEquals(emptyList<Tree>(), processQueue())
        // Water stays at the seeded 50.
        assertEquals(50L, water())
    }
}
