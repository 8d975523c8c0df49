/*
 * Checks the forest tab and the nursery for GameUser's seeded user, comparing what the screen
 * shows with Firestore documents read back through GameUser.doc. Each test assigns the lateinit
 * driver first, so the @After check can assert the app recorded no errors. A test that fails
 * before that assignment makes the check throw instead. forest() must run before anything in the
 * game view is looked up, and shop() first taps away the walkthrough. Stored numbers come back as
 * Long, so expected positions and amounts are written as 1L, 5L and so on.
 */
package com.lorberia.thrive.screens.home.game

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.game.gamearea.GameView
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.store.SharedPrefManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home's forest tab (FragmentGame with its GameView) and its nursery (DialogViewBindingFragmentShop). */
@RunWith(RobolectricTestRunner::class)
class ForestGameTest {

    private lateinit var driver: Driver

    @After
    fun theAppThrewNothing() = assertEquals(emptyList<Throwable>(), driver.takeErrors())

    /**
     * Switches to the game tab and settles for 3.0 so the trees and the sapling are laid out
     * before game_view is read.
     */
    private fun forest(driver: Driver): GameView {
        driver.step("nav action_game")
        driver.settle(3.0)
        return driver.find("game_view") as GameView
    }

    /**
     * The stored objects array comes back as a list of maps. The default path holds the planted
     * trees, and userQueueObjects/g1 holds the planting queue.
     */
    private fun trees(path: String = "userObjects/g1") =
        (GameUser.doc(path).get("objects") as List<*>).map { it as Map<*, *> }

    private fun progress(field: String) = GameUser.doc("userGameProgress/g1").get(field)

    /**
     * The sapling is the only child with a click listener. single throws if there is no such child
     * or more than one.
     */
    private fun sapling(forest: GameView) = forest.children.single { it.hasOnClickListeners() }

    private fun onboardingDialogs(driver: Driver) = (driver.top() as HomeActivity).supportFragmentManager.run {
        // Only dialogs still added count, so a dismissed one that the manager still finds by its
        // tag is ignored.
        listOfNotNull(findFragmentByTag("sapling_info_dialog"), findFragmentByTag("oBoardingDialog")).filter { it.isAdded }
    }

    @Test
    fun theUsersTreesAndTheQueuedSaplingStandOnTheGrid() {
        driver = GameUser.home()
        val forest = forest(driver)
        // There are two children: the standing oak and the queued fir's sapling.
        assertEquals(2, forest.childCount)
        val oak = forest.children.single { !it.hasOnClickListeners() } as ImageView
        // createdFromResId tells which drawable resource the image was made from.
        assertEquals(R.drawable.ic_tree_oak, shadowOf(oak.drawable).createdFromResId)
        // the oak's tile (-1, -1) lies nearer the field's bottom than the sapling's (1, 1)
        assertTrue(oak.y > sapling(forest).y)
    }

    @Test
    fun withEnoughWaterTheQueuedTreeIsPlantedAndTheNextSaplingTakesAFreePlace() {
        // 35 water pays for the queued fir (30) when the home loads the game progress.
        driver = GameUser.home { it.getJSONObject("userGameProgress/g1").getJSONObject("rewardQty").put("WATER", 35) }
        driver.settle(2.0)
        // Once paid for, the fir is appended after the oak.
        assertEquals(listOf("oak", "fir"), trees().map { it["id"] })
        // The fir takes the sapling's tile at (1, 1).
        assertEquals(listOf(1L, 1L), trees()[1].let { listOf(it["posX"], it["posY"]) })
        // 35 water minus the fir's 30 leaves 5.
        assertEquals(5L, (progress("rewardQty") as Map<*, *>)["WATER"])

        // The home shows the grown tree; its button opens the forest.
        driver.find("You have grown a Fir tree")
        driver.step("click btn_show")
        driver.settle(3.0)
        val forest = driver.find("game_view") as GameView
        // There are now three children: the oak, the fir and the next sapling.
        assertEquals(3, forest.childCount)
        assertEquals(true, progress("saplingPlanted"))
        val place = listOf(progress("xSaplingPos"), progress("ySaplingPos"))
        // The new sapling's tile is neither the oak's (-1, -1) nor the fir's (1, 1).
        assertFalse(place in listOf(listOf(-1L, -1L), listOf(1L, 1L)))
    }

    @Test
    fun aTreeWithoutAPlaceGetsOneAndTheMoveIsSaved() {
        // The oak is seeded with no posX, posY or isPositionAllocated, so the forest must place it
        // and store that place.
        driver = GameUser.home {
            it.put("userObjects/g1", JSONObject().put("objects", JSONArray().put(
                JSONObject().put("id", "oak").put("name", "Oak").put("treeURI", "ic_tree_oak").put("treeStage", "STAGE_3"))))
        }
        forest(driver)
        val oak = trees().single()
        assertEquals(true, oak["isPositionAllocated"])
        // Both coordinates read back as Long, which shows that both were written.
        assertTrue(oak["posX"] is Long && oak["posY"] is Long)
    }

    @Test
    fun anOldTreeAndANewTreeWithoutPlacesBothGetOneAndAreSaved() {
        // The oak lacks isPositionAllocated, while the elm has it set to false. Both cases must
        // end up with a place.
        driver = GameUser.home {
            it.put("userObjects/g1", JSONObject().put("objects", JSONArray()
                .put(JSONObject().put("id", "oak").put("name", "Oak").put("treeURI", "ic_tree_oak").put("treeStage", "STAGE_3"))
                .put(JSONObject().put("id", "elm").put("name", "Elm").put("treeURI", "ic_tree_oak").put("treeStage", "STAGE_3")
                    .put("isPositionAllocated", false))))
        }
        forest(driver)
        val places = trees().map { listOf(it["isPositionAllocated"], it["posX"], it["posY"]) }
        assertEquals(listOf(true, true), places.map { it[0] })
        // Both trees get stored coordinates, and they are not the same tile.
        assertTrue(places.all { it[1] is Long && it[2] is Long } && places[0] != places[1])
    }

    @Test
    fun tappingTheSaplingShowsItsDetailsAndMeditateOpensTheContentFlow() {
        driver = GameUser.home()
        sapling(forest(driver)).performClick()
        driver.settle(1.0)
        // The details dialog names the queued tree.
        assertEquals("Fir", (driver.find("tv_tree_name") as TextView).text.toString())
        driver.step("click btn_meditate")
        val flow = driver.top() as ContentFlowActivity
        // The content flow opens in the "meditate to grow" mode for the seeded journey jf.
        assertEquals("meditate to grow", flow.intent.getStringExtra(ContentFlowActivity.KEY_INTENT_USER_FLOW))
        assertEquals("jf", flow.intent.getStringExtra("KEY_JOURNEY"))
    }

    @Test
    fun theFirstSaplingCardAndTheWalkthroughShowOnceAndRecordTheirProgress() {
        // No tree yet: the sapling is the forest's only item.
        driver = GameUser.home { it.put("userObjects/g1", JSONObject().put("objects", JSONArray())) }
        forest(driver)
        driver.find("Your first sapling is ready!")
        driver.step("click showMe")
        driver.find("tv_onboarding_title")
        // showMe sets the stored onboarding progress to 1.
        assertEquals(1, SharedPrefManager.getInstance().getOnBoardingUserProgress())
        walkThrough(driver)
        // Finishing the walkthrough stores -1, and the sapling card is recorded as shown.
        assertEquals(-1, SharedPrefManager.getInstance().getOnBoardingUserProgress())
        assertTrue(SharedPrefManager.getInstance().isSaplingDialogShown(driver.top()!!))

        // Leaving the forest and opening it again checks that neither dialog comes back.
        driver.step("nav action_home")
        forest(driver)
        assertEquals(emptyList<Any>(), onboardingDialogs(driver))
    }

    /** Taps through the forest's walkthrough, which shows over the forest until it is done. */
    private fun walkThrough(driver: Driver) =
        repeat(10) { if (onboardingDialogs(driver).isNotEmpty()) driver.step("click onboarding_root") }

    /**
     * Opens the forest, clears the walkthrough, then opens the shop and lets it load.
     */
    private fun shop(driver: Driver) {
        forest(driver)
        walkThrough(driver)
        driver.step("click iv_button_shop")
        driver.settle(2.0)
    }

    /**
     * Gives the names of the trees in the stored planting queue, in order.
     */
    private fun queue() = trees("userQueueObjects/g1").map { it["name"] }

    @Test
    fun theShopQueuesAnUnlockedTreeAndSaysALockedOneIsLocked() {
        driver = GameUser.home()
        shop(driver)
        (driver.find("Oak").parent as View).findViewById<View>(R.id.view_tree_parent).performClick()
        driver.settle(1.0)
        // After the oak is tapped, the stored queue holds only Oak.
        assertEquals(listOf("Oak"), queue())

        // "Level 3" labels a tree still locked for this level-1 user. Its toast names the level,
        // and the queue is left unchanged.
        driver.step("click \"Level 3\"")
        val toast = ShadowToast.getLatestToast().view!!
        assertTrue(toast.findViewById<TextView>(R.id.tv_added_desc).text.toString().endsWith("level 3"))
        assertEquals(listOf("Oak"), queue())
    }

    @Test
    fun closingTheShopWithAnEmptyQueueAsksAndFallsBackToTheDefaultTree() {
        driver = GameUser.home()
        shop(driver)
        // The queued fir is tapped until its remove button shows, then removed.
        val queued = (driver.find("rv_queue") as RecyclerView).getChildAt(0)
        repeat(2) { queued.performClick() }
        queued.findViewById<View>(R.id.btn_item_remove).performClick()
        driver.settle(1.0)
        assertEquals(emptyList<Any>(), queue())

        driver.step("click close_btn")
        // Closing with an empty queue asks first, and the stored queue is already refilled with
        // Fir.
        driver.find("Your planting queue is empty")
        assertEquals(listOf("Fir"), queue())
        // Back leaves the prompt, and the second close then shuts the shop.
        driver.step("click btn_back")
        driver.step("click close_btn")
        // findFragmentByTag can still return a fragment that is being removed, so only an added
        // one counts as the shop being open.
        assertNull((driver.top() as HomeActivity).supportFragmentManager.findFragmentByTag("shopDialog")?.takeIf { it.isAdded })
    }
}
