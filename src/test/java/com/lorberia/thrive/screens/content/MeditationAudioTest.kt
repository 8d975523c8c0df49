/*
 * Runs today's meditation as an audio flow under Robolectric and checks it end to end. Each test
 * seeds the home screen from SignedInHome's seed file, with the task, reward, tree and queue
 * documents below added, and opens the flow through Driver steps. It then checks the player state
 * published by MusicServiceConnection, the downloaded files, the saved preferences and the
 * Firestore documents. The @Before hook resets three static singletons by reflection, so no test
 * sees another's state, and openMeditation must run before any Driver step. The audio is small
 * generated WAV files in a temporary directory, which the seed names as the storage root, so the
 * app's downloads find real bytes.
 */
package com.lorberia.thrive.screens.content

import android.app.NotificationManager
import android.content.ComponentName
import android.os.Looper
import android.os.Process
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioCircularAdapter
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment
import com.lorberia.thrive.common.ui.content.fragment.PreferencesMusicSoundFragment
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.listeners.ActivityLifecycleCallback
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.await
import com.lorberia.thrive.screens.home.game.shop.DialogViewBindingFragmentShop
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.screens.subscription.SubscriptionActivity
import com.lorberia.thrive.service.MediaPlaybackService
import com.lorberia.thrive.service.PlayerService
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.store.SharedPrefManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.time.Duration

/**
 * Today's meditation of SignedInHome's user ("Breathe", m3) as an audio flow: the tree page, the audio page
 * playing the file the Storage stand-in serves through MediaPlaybackService, the voice and music & sounds
 * pages, and what the end of the meditation gives and stores.
 */
@RunWith(RobolectricTestRunner::class)
class MeditationAudioTest {

    /**
     * The preferences singleton is rebuilt around this Application in freshSingletons, and the
     * tests check files under its cacheDir and dataDir.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * doc and dayProgress read back through this instance; they take .result at once, so the write
     * must have landed by then.
     */
    private val db = FirebaseFirestore.getInstance()
    /**
     * openMeditation writes this path into the seed as "storage"; files created under it are what
     * the flow downloads.
     */
    private val media: File = Files.createTempDirectory("media").toFile().apply { deleteOnExit() }
    /**
     * A getter rather than a stored value, so it always returns the instance that freshSingletons
     * installed.
     */
    private val prefs get() = SharedPrefManager.getInstance()

    /**
     * App singletons outlive a test: the preferences keep the JVM's first Application, the service connection an
     * earlier test's service, the foreground count an earlier test's activities.
     */
    @Before
    fun freshSingletons() {
        // Replaces the static INSTANCE with one built on this test's Application before any screen
        // reads preferences.
        SharedPrefManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            .set(null, SharedPrefManager(app))
        // With the instance cleared, the next getInstance call builds a connection to this test's
        // MediaPlaybackService.
        MusicServiceConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The background-notification test needs the count to reach zero when its one activity
        // stops, so it starts from zero here.
        ActivityLifecycleCallback::class.java.getDeclaredField("startedActivities").apply { isAccessible = true }.set(null, 0)
    }

    /** The meditation, [audioMs] of audio, opened from the home calendar at its tree page. */
    private fun openMeditation(audioMs: Int = 300, audio: Boolean = true): Driver {
        // With audio false the file is never written, so the download from storage fails;
        // failedDownloadIsShownAndATapDownloadsAgain relies on this.
        if (audio) wav(File(media, "meditations/sam/m3.wav"), audioMs)
        // These are the rain.wav and piano.wav files named in PREFERENCES, 100 ms each.
        for (sound in listOf("rain", "piano")) wav(File(media, "sounds/$sound.wav"), 100)
        val seed = JSONObject(File(SignedInHome.SEED).readText()).put("storage", media.path)
        val firestore = seed.getJSONObject("firestore")
        val added = JSONObject(DOCS)
        // A DOCS key that the seed already has replaces the seed's document at that path.
        for (key in added.keys()) firestore.put(key, added.get(key))
        // Gives journey jm the voice and sound lists that the voice and music pages show;
        // getJSONObject throws if the seed has no such document.
        firestore.getJSONObject("journeys/jm").put("availablePreferences", PREFERENCES)
        val driver = SignedInHome.open(seed.toString())
        // Drops errors raised while opening home, so the first test's final takeErrors check sees
        // only errors from the flow.
        driver.takeErrors()
        driver.step("click \"Start meditating\"")
        assertTrue(driver.top() is ContentFlowActivity)
        // find serves as the assertion: as the runCatching check on "Ocean" shows, it fails when
        // nothing matches.
        driver.find("Choose a tree to grow")
        return driver
    }

    /**
     * Read through getInstance on each use, so after freshSingletons it is the connection to this
     * test's service.
     */
    private val connection
        get() = MusicServiceConnection.getInstance(app, ComponentName(app, MediaPlaybackService::class.java))

    /**
     * The !! fails the test if no playback state has been published yet.
     */
    private fun state() = connection.playbackState.value!!

    /**
     * Taps a view and waits until the player has taken the command, letting next to no time pass (while it buffers,
     * a few ms), so it stays where the tap left it.
     */
    private fun Driver.tap(id: String) {
        // The state and position pair, or null before the connection has any playback state.
        fun now() = connection.playbackState.value?.let { it.state to it.position }
        val before = now()
        find(id).performClick()
        for (i in 0 until 400) {
            val state = now()
            // Stops as soon as the pair differs from before the click and the player is not
            // buffering, e.g. PAUSED at 0 becoming PLAYING at 0.
            if (state != before && state?.first != PlaybackStateCompat.STATE_BUFFERING) break
            // The clock moves only while buffering, 2 ms per round; over at most 400 rounds that
            // is at most 800 ms before the loop gives up.
            if (state?.first == PlaybackStateCompat.STATE_BUFFERING) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2))
            settle(0.0)
        }
        settle(0.0)
    }

    /**
     * A 50 ms tolerance, so an expected 10_000 accepts any position from 9_950 to 10_050.
     */
    private fun assertPosition(ms: Long) = assertEquals(ms.toDouble(), state().position.toDouble(), 50.0)

    /**
     * Splits at the first slash: "userGameProgress/g1" gives collection "userGameProgress" and
     * document "g1".
     */
    private fun doc(path: String) = db.collection(path.substringBefore('/')).document(path.substringAfter('/')).get().result

    /**
     * All day-progress documents of user u1; the first test expects exactly one.
     */
    private fun dayProgress() = db.collection("userProgress").document("u1").collection("userDayProgress").get().result.documents

    @Test
    fun meditationPlaysThroughTheServiceThenGivesTheRewardAndSavesProgress() {
        val driver = openMeditation()
        // The tree page offers the next sapling of the queue; the shop opens from it.
        val pager = driver.find("circular_image_pager") as ViewPager2
        // The queue in userQueueObjects/g1 holds only fir, so the current page shows Fir.
        assertEquals("Fir", (pager.adapter as ContentAudioCircularAdapter).getItem(pager.currentItem).name)

        driver.step("click btn_next")
        // Entering the audio page downloads audioUri into cacheDir under the last segment of its
        // path.
        assertTrue(File(app.cacheDir, "m3.wav").exists())
        driver.step("click btn_media_control")
        // The 300 ms audio ends within this wait, and the page's onComplete moves the flow to
        // audio_done.
        driver.step("wait 2")
        driver.find("You have grown a new Fir tree!")
        // Once the audio has ended, the reported state is NONE, not PAUSED or STOPPED.
        assertEquals(PlaybackStateCompat.STATE_NONE, state().state)

        driver.step("click btn_next")
        // The rewards screen opens; with water not shown by the app's reward config, it closes again at once.
        val opened = { d: Driver -> d.started.lastOrNull { it.component?.className == RewardActivity::class.java.name } }
        driver.await { opened(it) != null }
        val given = opened(driver)!!.getParcelableArrayListExtra<UserReward>(RewardActivity.KEY_INTENT_USER_REWARDS)!!
        // Only r_m3 is in DOCS; it matches the MEDITATION_COMPLETION event the done page raises,
        // with quantity 20.
        assertEquals(mapOf("r_m3" to 20), given.associate { it.rewardID to it.quantity })
        assertEquals(20L, (doc("userGameProgress/g1").get("rewardQty") as Map<*, *>)["WATER"])
        // Stored once: nothing is left in the session for the next task to store again.
        assertEquals(emptyMap<String, Any>(), SharedPrefManager.getInstance().getGameSession()!!.userRewards)
        assertEquals(listOf("m3"), doc("userJourneys/ujm").get("tasksCompleted"))
        assertEquals(setOf("m3"), (dayProgress().single().get("tasks") as Map<*, *>).keys)
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun playPauseAndTenSecondStepsMoveTheServicePlayerWithTheSavedSounds() {
        // Set before the flow opens, so the audio page starts the saved sounds with the
        // meditation.
        prefs.soundsEnable = true
        prefs.soundsOptions = setOf("Rain")
        prefs.music = "Piano"
        // Saved sounds are played from dataDir as "<name>.ogg"; these files hold the WAV bytes
        // that wav writes.
        for (sound in listOf("Rain", "Piano")) wav(File(app.dataDir, "$sound.ogg"), 100)
        // 60 seconds of audio leaves room for 10-second steps without reaching the end.
        val driver = openMeditation(audioMs = 60_000)
        driver.step("click btn_next")
        // The control takes taps once the audio is downloaded.
        driver.await { it.find("btn_media_control").hasOnClickListeners() }

        driver.tap("btn_media_control")
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state().state)
        // From about 0 ms, a step forward gives about 10_000 and the step back returns to 0.
        driver.tap("btn_media_control_forward")
        assertPosition(10_000)
        driver.tap("btn_media_control_backward")
        assertPosition(0)
        driver.tap("btn_media_control_forward")
        // Takes the first fragment of the top activity as the audio page and reads its private
        // playerService field.
        val sounds = (driver.top() as FragmentActivity).supportFragmentManager.fragments.first()
            .let { it.javaClass.getDeclaredField("playerService").apply { isAccessible = true }.get(it) as PlayerService }
        // exoPlayers holds one player per nature sound, keyed by name; exoPlayer is the music
        // player.
        assertTrue(sounds.exoPlayers.getValue("Rain").playWhenReady)
        assertTrue(sounds.exoPlayer.playWhenReady)

        driver.tap("btn_media_control")
        driver.settle(0.5)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state().state)
        // Pausing keeps the position the last forward step left, because tap lets next to no time
        // pass.
        assertPosition(10_000)
        assertFalse(sounds.isPlaying())
    }

    @Test
    fun theSoundsFadeOutAndStopAtTheEndEvenWithoutTheMeditationsSoundList() {
        // setupService runs the service's creation callbacks; Rain is played with no meditation
        // sound list ever given.
        val sounds = Robolectric.setupService(PlayerService::class.java)
        sounds.play("Rain")
        sounds.fadeOut()
        // Two seconds of main-looper time give the fade-out time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(sounds.isPlaying())
    }

    @Test
    fun quittingAsksFirstThenLeavesWithoutReward() {
        val driver = openMeditation()
        driver.step("click btn_next")
        // The back key reaches the activity's onBackPressed (the start's "back" step goes to the dispatcher).
        driver.top()!!.onBackPressed()
        driver.find("Leave this session?")
        driver.step("click \"Keep going\"")
        assertTrue(driver.top() is ContentFlowActivity)

        driver.top()!!.onBackPressed()
        driver.step("click Quit")
        assertTrue(driver.top() is HomeActivity)
        // No reward document is written when the user quits.
        assertTrue(db.collection("userRewards").get().result.isEmpty)
        // The audio page let go of the sounds service.
        driver.settle(0.5)
        // ContentAudioFragment is itself the ServiceConnection, so finding it among the unbound
        // connections shows the audio page unbound from the sounds service.
        assertTrue(shadowOf(app).unboundServiceConnections.any { it is ContentAudioFragment })
    }

    @Test
    fun onlyAllowedAppsConnectToThePlayer() {
        val service = Robolectric.setupService(MediaPlaybackService::class.java)
        // This app's own package and uid get a browser root.
        assertNotNull(service.onGetRoot(app.packageName, Process.myUid(), null))
        // Another package with another uid gets null, so it cannot browse the player.
        assertNull(service.onGetRoot("com.example.other", Process.myUid() + 1, null))
    }

    @Test
    fun meditationEndingInTheBackgroundPostsTheGrownTreeNotification() {
        val driver = openMeditation()
        driver.step("click btn_next")
        driver.find("btn_media_control").performClick()
        // The user leaves the app (the Driver has no home key): its one started activity stops.
        val stack = Driver::class.java.getDeclaredField("stack").apply { isAccessible = true }.get(driver) as List<*>
        (stack.last()!!.javaClass.getDeclaredField("controller").apply { isAccessible = true }
            .get(stack.last()) as ActivityController<*>).pause().stop()
        // The 300 ms audio ends during this settle while no activity is started.
        driver.settle(2.0)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification, the audio-complete one, is posted.
        assertEquals(1, notifications.size)
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(AtomNotificationManager.NOTIFICATION_ID_AUDIO_COMPLETE))
    }

    @Test
    fun failedDownloadIsShownAndATapDownloadsAgain() {
        val driver = openMeditation(audio = false)
        driver.step("click btn_next")
        driver.find("Could not download the audio. Tap to try again.")

        // The file now exists, so the retry finds it.
        wav(File(media, "meditations/sam/m3.wav"), 300)
        // The first tap downloads again; only the second plays.
        driver.step("click btn_media_control")
        assertTrue(File(app.cacheDir, "m3.wav").exists())
        driver.step("click btn_media_control")
        driver.step("wait 2")
        driver.find("You have grown a new Fir tree!")
    }

    @Test
    fun voicePageSavesTheChosenVoiceOnlyOnSave() {
        val driver = openMeditation()
        driver.step("click preferences_voice")
        driver.find("Sam")
        // Sam is the current voice, so Save stays disabled until another voice is picked.
        assertFalse(driver.find("fragment_sound_select_btn").isEnabled)

        driver.step("click Laila")
        driver.step("click fragment_sound_select_btn")
        // The saved voice is the chosen voice's storageFolderRef, not its name.
        assertEquals("meditations/laila/", prefs.currentVoice)
        assertEquals("Laila", (driver.find("btm_sheet_voice_name") as android.widget.TextView).text)
        // Gives the journey update time to reach Firestore before it is read.
        driver.settle(1.0)
        assertTrue((doc("userJourneys/ujm").get("activePreferences") as String).contains("meditations/laila/"))
    }

    @Test
    fun musicIsSavedAtOnceSoundsOnSaveAndLockedOnesOpenTheSubscription() {
        val driver = openMeditation()
        driver.step("click preferences_music")
        // The free nature sounds and the music are downloaded where PlayerService plays them from.
        assertTrue(File(app.dataDir, "Rain.ogg").exists())
        assertTrue(File(app.dataDir, "Piano.ogg").exists())
        // Ocean is a PAID nature sound and is not listed, while Ambient, a PAID music entry, is
        // listed and opens the subscription screen.
        assertFalse(runCatching { driver.find("Ocean") }.isSuccess)

        (driver.find("fragment_sound_select_switch") as CompoundButton).isChecked = true
        driver.step("click Ambient")
        assertTrue(driver.top() is SubscriptionActivity)
        assertEquals("soundPreferences", driver.top()!!.intent.getStringExtra("launchSource"))
        driver.step("back")

        // Music is saved on the tap; the nature-sound choice and the switch stay unsaved until
        // Save.
        driver.step("click Rain")
        driver.step("click Piano")
        assertEquals("Piano", prefs.music)
        assertEquals(emptySet<String>(), prefs.soundsOptions)
        assertFalse(prefs.soundsEnable)

        driver.step("click fragment_sound_select_btn")
        assertEquals(setOf("Rain"), prefs.soundsOptions)
        assertTrue(prefs.soundsEnable)
        // The summary lists the music first, then the sounds.
        driver.find("Piano, Rain")
    }

    @Test
    fun treePagerOpensTheShop() {
        val driver = openMeditation()
        val pager = driver.find("circular_image_pager") as ViewPager2
        (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.performClick()
        driver.settle(1.0)
        // The shop dialog is found by its "shopDialog" tag.
        assertNotNull((driver.top() as FragmentActivity).supportFragmentManager.findFragmentByTag("shopDialog")
            as? DialogViewBindingFragmentShop)
    }

    companion object {
        /** A mono 8 kHz 8-bit PCM WAV of [millis] of a quiet tone (ExoPlayer plays PCM without a decoder). */
        fun wav(file: File, millis: Int) {
            // At 8000 samples per second one ms is 8 bytes, so 300 ms gives 2400. Samples swing 20
            // around 128, the unsigned 8-bit midpoint.
            val data = ByteArray(8 * millis) { (128 + 20 * Math.sin(it / 4.0)).toInt().toByte() }
            // The standard 44-byte RIFF/WAVE header in little-endian order.
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                // The RIFF size is the file size minus 8: 36 header bytes after it plus the data.
                // The fmt chunk is 16 bytes.
                put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray()).putInt(16)
                // Format 1 is PCM, with 1 channel, an 8000 Hz rate, a byte rate of 8000 (8000 × 1
                // channel × 1 byte), a block align of 1 and 8 bits per sample.
                putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                put("data".toByteArray()).putInt(data.size)
            }
            // Creates the directories first, since paths such as meditations/sam do not exist yet.
            file.parentFile!!.mkdirs()
            file.writeBytes(header.array() + data)
        }

        /**
         * Two voices and four sounds, one FREE and one PAID of each type; the file names match the
         * files openMeditation writes.
         */
        private const val PREFERENCES = """{"voices":[{"imageUri":"ic_voice_sam","name":"Sam","storageFolderRef":"meditations/sam/"},
            {"imageUri":"ic_voice_laila","name":"Laila","storageFolderRef":"meditations/laila/"}],
            "sounds":{"storageFolderRef":"sounds/","list":[
            {"name":"Rain","type":"NATURE","imageUri":"ic_sound_rain","fileName":"rain.wav","subscription":"FREE"},
            {"name":"Ocean","type":"NATURE","imageUri":"ic_sound_ocean","fileName":"ocean.wav","subscription":"PAID"},
            {"name":"Piano","type":"MUSIC","imageUri":"ic_music_piano","fileName":"piano.wav","subscription":"FREE"},
            {"name":"Ambient","type":"MUSIC","imageUri":"ic_music_ambient","fileName":"ambient.wav","subscription":"PAID"}]}}"""

        /** The tree page, the audio page (its end leads to the grown tree) and the grown-tree page. */
        private const val FLOW = """{"flow":{
            "${'$'}start":{"type":"audio","data":{"title":"Breathe","header":"Choose a tree to grow","duration":"5 min",
              "audioUri":"meditations/sam/m3.wav","imageUri":"ic_sapling","backgroundImageUri":"bg_plum_tree",
              "isTreeFromQueue":true,"action":{"label":"Start","next":"audio_1"}}},
            "audio_1":{"type":"audio","hideBackButton":true,"data":{"title":"Breathe","header":"Breathe",
              "audioUri":"meditations/sam/m3.wav","imageUri":"ic_sapling","backgroundImageUri":"bg_plum_tree","isPlay":true,
              "onComplete":{"label":"","next":"audio_done","taskEventType":"MEDITATION_COMPLETION"}}},
            "audio_done":{"type":"audio","hideBackButton":true,"data":{"title":"Breathe","header":"Well done",
              "imageUri":"ic_grown_tree","backgroundImageUri":"bg_plum_tree","imageDescription":"Your tree has grown",
              "action":{"label":"Woohoo!","next":"${'$'}finish","taskEventType":"MEDITATION_COMPLETION","isMarkCompletion":true}}}}}"""

        /**
         * Not const, because it calls JSONObject.quote, which stores FLOW in tasks/m3 as a string;
         * the ${'$'} escapes in FLOW produce literal $start and $finish keys.
         */
        private val DOCS = """{
            "tasks/m3": {"referenceId": "m3", "content": ${JSONObject.quote(FLOW)}},
            "rewards/r_m3": {"id": "r_m3", "referenceID": "m3", "referenceType": "TASK", "referenceIDType": "m3::TASK",
                             "eventType": "MEDITATION_COMPLETION", "type": "WATER", "quantity": 20, "rewardTypeURI": "ic_water",
                             "rewardURI": "ic_chest"},
            "objects/oak": {"id": "oak", "name": "Oak", "cost": {"WATER": 20}, "type": "TREE", "unlockLevel": 1,
                            "treeURI": "ic_tree_oak", "smallSaplingURI": "ic_tree_oak_small", "mediumSaplingURI": "ic_tree_oak_medium",
                            "backgroundURI": "bg_plum_tree", "treeMarker": "ic_tree_oak_marker"},
            "objects/fir": {"id": "fir", "name": "Fir", "cost": {"WATER": 30}, "type": "TREE", "unlockLevel": 1,
                            "treeURI": "ic_tree_fir", "smallSaplingURI": "ic_tree_fir_small", "mediumSaplingURI": "ic_tree_fir_medium",
                            "backgroundURI": "bg_plum_tree", "treeMarker": "ic_tree_fir_marker"},
            "levels/l1": {"number": 1, "title": "Seedling", "targetRewardType": "XP", "rangeMin": 0, "rangeMax": 99},
            "userQueueObjects/g1": {"objects": [{"id": "fir", "name": "Fir", "count": 1, "cost": {"WATER": 30}, "treeURI": "ic_tree_fir",
                                                 "smallSaplingURI": "ic_tree_fir_small", "mediumSaplingURI": "ic_tree_fir_medium"}]}
        }"""
    }
}
