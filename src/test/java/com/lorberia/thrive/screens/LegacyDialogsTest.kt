/*
 * Robolectric tests that show each legacy dialog, fragment, video player or overlay the way the
 * app does, work it with clicks or listener calls, and check what it reports, stores or opens
 * next. Most tests build their world through home(), which merges extra Firestore documents into
 * the SignedInHome seed, opens the signed-in home through a Driver and keeps that Driver in the
 * driver field for the later steps and checks. The video and overlay tests seed through TestSeed
 * instead, and the video test makes its own Driver. Results are read back from Firestore,
 * SharedPrefManager, the fragment managers and Robolectric shadows.
 */
package com.lorberia.thrive.screens

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.common.ui.content.fragment.DialogPlayVideo
import com.lorberia.thrive.models.forest.ShopItem
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.account.FragmentAccountHome
import com.lorberia.thrive.screens.home.account.ViewBindingFragmentAccount
import com.lorberia.thrive.screens.home.game.nursery.INurseryCarousel
import com.lorberia.thrive.screens.home.game.nursery.NurseryCarouselDialogFragment
import com.lorberia.thrive.screens.reward.fragment.DialogLostReward
import com.lorberia.thrive.screens.reward.fragment.DialogReward
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.screens.subscription.SubscriptionActivity
import com.lorberia.thrive.screens.subscription.SubscriptionDetailFragment
import com.lorberia.thrive.service.ThriveInterventionHandlerService
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.store.SharedPrefManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The legacy dialogs and fragments, shown the way the code shows them, each doing its work. */
@RunWith(RobolectricTestRunner::class)
class LegacyDialogsTest {

    /**
     * A getter rather than a stored value, so each use asks FirebaseFirestore for its instance at
     * that moment, after the test has seeded it.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Assigned by home() or directly in the video test; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var driver: Driver

    /** The signed-in user's home screen (SignedInHome), with [docs] (path to JSON fields) added to its world. */
    private fun home(vararg docs: Pair<String, String>): HomeActivity {
        val seed = JSONObject(File(SignedInHome.SEED).readText())
        // Each pair becomes one document under the seed's firestore object and replaces a seeded
        // document at the same path. getJSONObject throws if the seed has no firestore object.
        for ((path, fields) in docs) seed.getJSONObject("firestore").put(path, JSONObject(fields))
        driver = SignedInHome.open(seed.toString())
        // Draining the collected errors here means a later takeErrors() reports only what happens
        // after startup.
        driver.takeErrors() // the start is other screens' business
        // Throws ClassCastException if the top screen after startup is not the home activity.
        return driver.top() as HomeActivity
    }

    /**
     * Collects the text of every TextView in the tree, depth-first in child order. Buttons count
     * too, since they are TextViews. Other leaf views add nothing, and an empty group gives an
     * empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rewardDialogShowsTheCourseRewardAndClaimsIt() {
        val home = home(
            "rewards/r_course" to """{"id": "r_course", "referenceID": "jm", "referenceType": "COURSE", "eventType": "COURSE_CREATION",
                "type": "XP", "quantity": 5, "description": "Journey restarted", "rewardTypeURI": "ic_xp", "rewardURI": "ic_chest"}"""
        )
        // Set by the dialog's claim callback; if the callback never runs it stays null, and the !!
        // below fails the test.
        var claimed: UserReward? = null
        // As HomeActivity shows it after a course restart.
        DialogReward.getInstance("jm", RewardReferenceType.COURSE, RewardEventType.COURSE_CREATION) { claimed = it }
            .show(home.supportFragmentManager, "COURSE_RESTART_REWARD_DIALOG")
        driver.settle(1.0)
        val title = driver.find("tv_title") as TextView
        // The pattern accepts any amount from 1 to 5, not only the seeded quantity 5; the exact
        // amount is checked later against the stored record. The first argument is the failure
        // message, so a mismatch shows the actual title.
        assertTrue(title.text.toString(), title.text.matches(Regex("Journey restarted [1-5] Xps")))
        // XP total before the claim, taken as 0 when the progress has no XP entry yet; the !!
        // fails if there is no game progress at all.
        val xpBefore = SharedPrefManager.getInstance().getUserGameProgress()!!.rewardQty?.get("XP") ?: 0L

        driver.step("click btn_claim")

        // single() requires exactly one userRewards record for r_course, so a claim that writes
        // none, or writes twice, fails here. Reading result directly relies on the query task
        // being complete already.
        val stored = db.collection("userRewards").whereEqualTo("rewardID", "r_course").get().result.documents.single()
        val quantity = (stored.get("quantity") as Number).toLong()
        assertEquals(quantity, claimed!!.quantity.toLong())
        // The claimed quantity must be added to the XP total: with 10 XP before and a stored
        // quantity of 3, the total must read 13.
        assertEquals(xpBefore + quantity, SharedPrefManager.getInstance().getUserGameProgress()!!.rewardQty!!["XP"])
        // Claiming also dismisses the dialog, so no fragment remains under its tag.
        assertNull(home.supportFragmentManager.findFragmentByTag("COURSE_RESTART_REWARD_DIALOG"))
        assertTrue(driver.takeErrors().isEmpty())
    }

    @Test
    fun lostRewardDialogReportsQuitOrContinue() {
        val home = home()
        // Holds the name of the listener method that ran last: btn_yes must give quit and
        // btn_cancel must give continue.
        var answer = ""
        val listener = object : DialogLostReward.OnClickListener {
            override fun onContinue() { answer = "continue" }
            override fun onQuit() { answer = "quit" }
        }
        DialogLostReward.getInstance(listener).show(home.supportFragmentManager, "lost")
        driver.settle(1.0)
        driver.step("click btn_yes")
        assertEquals("quit", answer)
        assertNull(home.supportFragmentManager.findFragmentByTag("lost"))

        // A fresh instance under the same tag; the first one was removed, as asserted just above.
        DialogLostReward.getInstance(listener).show(home.supportFragmentManager, "lost")
        driver.settle(1.0)
        driver.step("click btn_cancel")
        assertEquals("continue", answer)
        assertTrue(driver.takeErrors().isEmpty())
    }

    @Test
    fun nurseryCarouselShowsTreesAndPicksTheNextOne() {
        // Common prefix of the three tree documents, left open after a trailing comma; each
        // document string below closes it with its own id, name and unlockLevel.
        val tree = """{"type": "TREE", "desc": "A tree", "treeURI": "ic_tree_oak", "largeSaplingURI": "ic_tree_oak", "backgroundURI": "bg_plum_tree","""
        val home = home(
            "objects/oak" to """$tree "id": "oak", "name": "Oak", "unlockLevel": 1}""",
            "objects/fir" to """$tree "id": "fir", "name": "Fir", "unlockLevel": 1}""",
            "objects/maple" to """$tree "id": "maple", "name": "Maple", "unlockLevel": 9}"""
        )
        // indexOfFirst finds fir by id, so the test does not depend on the order in which the
        // query returns the trees.
        val trees = ArrayList(db.collection("objects").whereEqualTo("type", "TREE").get().result.toObjects(ShopItem::class.java))
        val index = trees.indexOfFirst { it.id == "fir" }
        val chosen = trees[index]
        // -1 means no plant-next callback yet, since any real position is 0 or more.
        var planted = -1
        var dismissed = false
        // Gets the full list, the chosen tree and its id, and must open on that tree's page.
        val carousel = NurseryCarouselDialogFragment.getInstance(trees, chosen, chosen.id!!)
        carousel.setOnCarouselItemClickListener(object : INurseryCarousel {
            override fun onPlantNextClicked(position: Int) { planted = position }
            override fun onDismissed() { dismissed = true }
        })
        carousel.show(home.supportFragmentManager, "nursery")
        driver.settle(1.0)

        val pager = carousel.requireView().findViewById<ViewPager2>(R.id.pager)
        assertEquals(index, pager.currentItem)
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The holder
        // lookup gives null for a page that is not laid out, and !! then fails.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView
        // The page must show the tree's name and the planting-next label; the failure message
        // lists every text found.
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf(chosen.name, home.getString(R.string.planting_next))))
        // Tapping container_2 must report this page's position through onPlantNextClicked.
        page.findViewById<View>(R.id.container_2).performClick()
        assertEquals(index, planted)

        // The cross must call onDismissed and remove the carousel fragment.
        page.findViewById<View>(R.id.cross).performClick()
        driver.settle(1.0)
        assertTrue(dismissed)
        assertFalse(carousel.isAdded)
    }

    @Test
    fun subscriptionDetailShowsThePlanAndOpensSubscription() {
        val home = home()
        home.replaceFragment(SubscriptionDetailFragment(), R.id.fl_home, false, SubscriptionDetailFragment.TAG)
        driver.settle(1.0)
        // The plan status and the renew label must both be on screen.
        driver.find("Expired")
        driver.find(home.getString(R.string.subscription_detail_renew_subscription))
        // Back from the detail must leave the account home fragment in the container.
        driver.step("click iv_back_button")
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_home) is FragmentAccountHome)

        // Added again, because the back step replaced it.
        home.replaceFragment(SubscriptionDetailFragment(), R.id.fl_home, false, SubscriptionDetailFragment.TAG)
        driver.settle(1.0)
        // Cancel-renewal must open SubscriptionActivity with launchSource set to myAccountScreen.
        driver.step("click btn_cancel_renewal")
        val subscription = driver.top()
        assertTrue(subscription is SubscriptionActivity)
        assertEquals("myAccountScreen", subscription!!.intent.getStringExtra("launchSource"))
    }

    @Test
    fun accountFragmentShowsTheAccountAndLogsOut() {
        val home = home()
        home.replaceFragment(ViewBindingFragmentAccount(), R.id.fl_home, false, ViewBindingFragmentAccount.TAG)
        driver.settle(1.0)
        // The account's email and its sign-in provider label must be shown.
        driver.find("ann@example.com")
        driver.find("Google")

        // Logging out must open sign-in, end the home activity and clear the Firebase user.
        driver.step("click tv_logout")
        assertTrue(driver.top() is SignInActivity)
        // Either state is accepted, because the activity may not be destroyed yet when the check
        // runs.
        assertTrue(home.isFinishing || home.isDestroyed)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun videoPageOpensThePlayerAndMovesOnOnceWatched() {
        // In a raw string, "${'$'}" yields a literal dollar sign, so the flow gets its $start and
        // $finish node names without starting a template. The start node is a video page whose
        // action leads to $finish.
        val flow = """{"flow": {"${'$'}start": {"type": "video", "data": {"title": "Why breathing helps", "imageDescription": "Two minutes on the breath",
            "videoUri": "breathing_intro", "action": {"label": "Continue", "next": "${'$'}finish"}}}}}"""
        // This test has its own Driver because it opens the milestone screen without the signed-in
        // home.
        driver = Driver()
        // JSONObject.quote turns the flow into a JSON string, so the task's content field holds
        // the flow as text, not as a nested object.
        TestSeed.json("""{"firestore": {"tasks/v1": {"referenceId": "milestone_video", "content": ${JSONObject.quote(flow)}}}}""")
        val context = RuntimeEnvironment.getApplication()
        // The player plays the raw resource the page names; its length comes from the media metadata.
        val video = context.resources.getIdentifier("breathing_intro", "raw", context.packageName)
        val uri = Uri.parse("android.resource://${context.packageName}/$video")
        // Registers a duration of 3000 ms for that data source, so a MediaMetadataRetriever given
        // this URI reads it back.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000"
        )
        // The extra matches the seeded task's referenceId, while the document id is v1, so the
        // task is found by referenceId.
        driver.step("open com.lorberia.thrive.screens.MilestoneDescriptionActivity INTENT_MILESTONE_ID=milestone_video")
        val activity = driver.top() as MilestoneDescriptionActivity
        driver.find("Why breathing helps")
        driver.find("Two minutes on the breath")

        driver.step("click \"Watch Video\"")
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
        // The player is a child fragment of the page in R.id.fragment, tagged with its class's
        // simple name.
        val player = page.childFragmentManager.findFragmentByTag(DialogPlayVideo::class.java.simpleName) as DialogPlayVideo
        val shadow = Shadow.extract<ShadowVideoView>(player.requireView().findViewById<VideoView>(R.id.video_container))
        // The player must point the VideoView at the same android.resource URI built above.
        assertEquals(uri.toString(), shadow.videoURIString)
        // Robolectric's VideoView does not play, so the test calls the prepared listener by hand;
        // the player must then have started the view.
        shadow.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)
        // Calling the completion listener stands in for the end of the video; after settling, the
        // player must have removed itself.
        shadow.onCompletionListener.onCompletion(null)
        driver.settle(1.0)
        assertFalse(player.isAdded)

        // Continue leads to $finish, which must finish the milestone activity.
        driver.step("click Continue")
        assertTrue(activity.isFinishing)
        assertTrue(driver.takeErrors().isEmpty())
    }

    @Test
    fun interventionOverlayShowsTheConfiguredInterventionAndCountsDown() {
        TestSeed.json("{}")
        val context = RuntimeEnvironment.getApplication()
        // Builds the service with the intent that executeIntervention makes for the given package,
        // then runs onCreate and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(
            ThriveInterventionHandlerService::class.java,
            ThriveInterventionHandlerService.executeIntervention(context, "com.example.game")
        ).create().startCommand(0, 1)
        // Runs the work posted to the main looper, so the overlay has been added before the
        // windows are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The window manager's shadow lists the views added to it; single() requires exactly one
        // overlay.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val overlay = windows.views.single()
        assertTrue(texts(overlay).containsAll(listOf("Mindful pause", "Take three slow breaths before you open a distracting app.")))

        // Start must replace the overlay with a countdown view, which is then the only window.
        overlay.findViewById<View>(R.id.text_start_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val countdown = windows.views.single()
        assertTrue(countdown.findViewById<View>(R.id.tv_timer) != null)
        // Advancing the main looper clock by 61 seconds must let the countdown end and remove its
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(windows.views.isEmpty())
    }
}
