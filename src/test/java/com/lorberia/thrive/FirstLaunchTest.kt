/*
 * Tests the first launch from the splash screen on the example seed: which screen it routes to for
 * each kind of signed-in or missing profile, guest and Google sign-in, account creation, migration
 * of legacy users and the retry paths when reading or setup fails. signedInProfile writes the
 * documents a returning user would have, launch runs the splash until it hands over, and the tests
 * then check the top activity and the stored documents. Every test reseeds in setUp and clears the
 * reminder store, since app singletons outlive a test in one JVM.
 */
package com.lorberia.thrive

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.screens.CreateAccountActivity
import com.lorberia.thrive.screens.MigrationActivity
import com.lorberia.thrive.screens.WebViewActivity
import com.lorberia.thrive.screens.home.DialogViewBindingRetry
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.screens.usersetup.SignUpFailedActivity
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.store.ritual.ReminderStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.TimeZone

/** The first launch: splash routing, guest and Google sign-in, account creation and migration, on the example world. */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    /**
     * A getter, so each use calls getInstance again rather than keeping an instance across seeds.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Built on first use inside a test, which is after setUp has loaded the seed.
     */
    private val driver by lazy { Driver() }

    @Before
    fun setUp() {
        TestSeed.file("examples/seed.json")
        // The store keeps the last ritual setting it read, and app singletons outlive a test.
        ReminderStore.setInstance(null)
    }

    /** Lets the app run until [done] holds; the first reads of a run take a few real seconds. */
    private fun settleUntil(done: () -> Boolean) {
        // At most 150 settle(0.2) calls; it returns without failing when done never holds, so the
        // assertion after it is what reports a timeout.
        repeat(150) { if (!done()) driver.settle(0.2) }
    }

    /**
     * driver.find throws when nothing matches; runCatching turns that into false.
     */
    private fun shown(idOrText: String) = runCatching { driver.find(idOrText) }.isSuccess

    private fun launch(): Activity? {
        driver.launch()
        // Returns whatever is on top once the splash has gone, or the splash itself if it never
        // left.
        settleUntil { driver.top() !is SplashScreenActivity }
        return driver.top()
    }

    /**
     * Splits at the first slash only: "users/abc" gives collection users, document abc, and
     * "a/b/c" would give document "b/c".
     */
    private fun doc(path: String) = db.collection(path.substringBefore('/')).document(path.substringAfter('/'))

    private fun docs(collection: String, uid: String): List<DocumentSnapshot> =
        db.collection(collection).whereEqualTo("uid", uid).get().result.documents

    /**
     * single fails the test unless exactly one of the user's journey documents has this journeyId.
     */
    private fun userJourney(uid: String, journeyId: String) =
        docs("userJourneys", uid).single { it.get("journeyId") == journeyId }

    /**
     * Signs a guest in (unless a [uid] is given) and writes a profile that started [daysAgo] days ago: with the seeded journeys active
     * (unless [active] is false) at section rank 1, the first day's tasks done when [dayOneDone], and a ritual
     * reminder when [ritual].
     */
    private fun signedInProfile(active: Boolean = true, daysAgo: Int = 0, dayOneDone: Boolean = false, ritual: Boolean = true,
                                uid: String = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid): String {
        // Long arithmetic: daysAgo = 3 gives 259,200,000 ms before now.
        val start = Timestamp(Date(System.currentTimeMillis() - daysAgo * 86_400_000L))
        // getOffset is in milliseconds, so a zone at UTC+2 gives 7,200,000 / 60,000 = 120 minutes.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000L
        val journeys = mapOf("ARTICLE" to "j_small_habits", "PRIMARY_HABIT_MEDITATION" to "j_calm_mind")
        doc("users/$uid").set(mapOf("id" to uid, "uid" to uid, "name" to "Ann", "userZoneId" to TimeZone.getDefault().id,
            "utcOffset" to offset, "startDate" to start, "darkModeStatus" to "disabled", "active" to if (active) journeys else emptyMap()))
        // An inactive profile gets no journeys, progress or reminder, which is the shape the
        // migration tests start from.
        if (!active) return uid
        val done = mapOf("j_small_habits" to listOf("a1", "a2"), "j_calm_mind" to listOf("m1"))
        journeys.values.forEach { journeyId ->
            doc("userJourneys/${uid}_$journeyId").set(mapOf("uid" to uid, "journeyId" to journeyId,
                "activeJourneySectionRank" to 1L, "activeJourneySectionId" to (if (journeyId == "j_calm_mind") "cm_d1" else "sh_d1"),
                "tasksCompleted" to if (dayOneDone) done[journeyId] else emptyList<String>(), "lastCompletedOnOffset" to 0L))
        }
        doc("userProgress/$uid").set(mapOf("id" to uid, "uid" to uid, "startDate" to start,
            "dayCompletionMap" to if (dayOneDone) mapOf("1" to "COMPLETE") else emptyMap()))
        // Without a reminder document the splash routes to ritual setup instead of home.
        if (ritual) {
            doc("userReminders/r_$uid").set(mapOf("id" to "r_$uid", "uid" to uid, "hour" to 8L, "min" to 0L,
                "anchorHabit" to "Morning coffee", "habitName" to "meditate", "location" to "Kitchen"))
        }
        return uid
    }

    @Test
    fun newInstallSignsInAsGuestAndCreatesTheAccountBeforeRitualSetup() {
        assertTrue(launch() is SignInActivity)
        driver.step("click btn_sign_in_guest")
        assertTrue(driver.top() is CreateAccountActivity)
        val uid = FirebaseAuth.getInstance().uid!!

        val continueButton = driver.find("btn_continue")
        (driver.find("et_name") as EditText).setText("   ")
        driver.step("click btn_continue")
        // A name of spaces only leaves continue disabled, so the click neither moves on nor writes
        // a users document.
        assertFalse(continueButton.isEnabled)
        assertTrue(driver.top() is CreateAccountActivity)
        assertTrue(docs("users", uid).isEmpty())

        driver.step("type et_name Ann")
        assertTrue(continueButton.isEnabled)
        driver.step("click btn_continue")
        // newUserSetup runs on a background thread; the ritual setup opens once it has answered.
        settleUntil { driver.top() is RitualFlowActivity }
        val ritualSetup = driver.top() as RitualFlowActivity
        assertEquals("Ann", ritualSetup.intent.getParcelableExtra<UserModel>("INTENT_USER")!!.name)
        // newUserSetup made the profile with the articles and one primary habit, this build's; the app made the game progress.
        val user = docs("users", uid).single()
        assertEquals("Ann", user.get("name"))
        // The active journeys here differ from signedInProfile's meditation habit, which shows
        // they were written by the setup and not by the test.
        assertEquals(mapOf("ARTICLE" to "j_small_habits", "PRIMARY_HABIT_FITNESS" to "j_move_daily"), user.get("active"))
        assertEquals(2, docs("userJourneys", uid).size)
        assertEquals(1L, docs("userGameProgress", uid).single().get("level"))
    }

    @Test
    fun signedInWithoutProfileGoesToCreateAccount() {
        // Signed in but with no users document.
        FirebaseAuth.getInstance().signInAnonymously()
        assertTrue(launch() is CreateAccountActivity)
    }

    @Test
    fun profileWithoutRitualGoesToRitualSetup() {
        val uid = signedInProfile(ritual = false)
        assertTrue(launch() is RitualFlowActivity)
        // The splash made the missing game progress.
        assertEquals(1L, docs("userGameProgress", uid).single().get("level"))
    }

    @Test
    fun nextDayOpensHomeWithTheSectionRanksRolledOver() {
        // Started one day ago with day one done, so the launch is expected to advance both
        // journeys from rank 1 to rank 2.
        val uid = signedInProfile(daysAgo = 1, dayOneDone = true)
        assertTrue(launch() is HomeActivity)
        for ((journeyId, section) in listOf("j_calm_mind" to "cm_d2", "j_small_habits" to "sh_d2")) {
            val journey = userJourney(uid, journeyId)
            assertEquals(2L, journey.get("activeJourneySectionRank"))
            assertEquals(section, journey.get("activeJourneySectionId"))
            // Rolling over also empties the completed tasks of the new section.
            assertEquals(emptyList<String>(), journey.get("tasksCompleted"))
        }
    }

    @Test
    fun unreadableProfileOffersRetryInsteadOfAccountCreation() {
        val uid = signedInProfile()
        // A string where a Timestamp is stored makes the profile unreadable, which must not be
        // taken as a missing profile.
        doc("users/$uid").update(mapOf("startDate" to "yesterday"))
        driver.launch()
        settleUntil { shown("Retry") }
        assertTrue(driver.top() is SplashScreenActivity)
        // Retry starts the splash again, which fails the same way.
        driver.step("click Retry")
        settleUntil { shown("Retry") }
        assertTrue(driver.top() is SplashScreenActivity && shown("Retry"))
    }

    @Test
    fun legacyUserIsMigratedAndLandsHome() {
        // No active journeys plus a userCourses document is the legacy shape that routes to
        // migration.
        val uid = signedInProfile(active = false, daysAgo = 3)
        doc("userCourses/uc_$uid").set(mapOf("id" to "uc_$uid", "uid" to uid, "startDate" to Timestamp(Date(System.currentTimeMillis() - 3 * 86_400_000L)),
            "dayCompletionList" to listOf(1L, 2L)))
        launch()
        settleUntil { driver.top() !is MigrationActivity }
        assertTrue(driver.top() is HomeActivity)
        val user = docs("users", uid).single()
        assertEquals(mapOf("ARTICLE" to "j_small_habits", "PRIMARY_HABIT_FITNESS" to "j_move_daily"), user.get("active"))
        // The legacy list [1, 2] becomes map keys "1" and "2"; single also checks the migration
        // wrote exactly one progress document.
        assertEquals(mapOf("1" to "COMPLETE", "2" to "COMPLETE"), docs("userProgress", uid).single().get("dayCompletionMap"))
    }

    @Test
    fun migrationWithoutLegacyCourseOffersRetry() {
        // No userCourses document is written, so migration has nothing to convert and offers
        // retry.
        signedInProfile(active = false)
        assertTrue(launch() is MigrationActivity)
        settleUntil { shown("tv_retry") }
        driver.step("click btn_show")
        assertTrue(driver.top() is MigrationActivity)
        settleUntil { shown("tv_retry") }
        assertTrue(shown("tv_retry"))
        driver.step("click btn_close")
        // Closing finishes the migration screen, leaving no activity on top.
        assertEquals(null, driver.top())
    }

    @Test
    fun failedSignUpOffersRetryThatStartsAccountCreationAgain() {
        FirebaseAuth.getInstance().signInAnonymously()
        @Suppress("UNCHECKED_CAST")
        val status = ThriveApplication.newUserSetupStatus(RuntimeEnvironment.getApplication()) as MutableLiveData<Result<Unit>>
        // The status is set to failed before any screen opens, so the home screen sees a failed
        // setup as soon as it starts.
        status.value = Result.failed(Exception("newUserSetup failed"))
        // Account creation goes on to ritual setup and home, where the failed setup is noticed.
        driver.step("open com.lorberia.thrive.screens.home.HomeActivity")
        settleUntil { shown("tv_retry") }
        driver.step("click btn_show")
        settleUntil { driver.top() !is SplashScreenActivity }
        assertTrue(driver.top() is CreateAccountActivity)
    }

    @Test
    fun theRetryDialogStillRetriesOnceTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(SignUpFailedActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog the system restored, before the one the new screen adds.
        val restored = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogViewBindingRetry>().first()
        restored.requireDialog().findViewById<View>(R.id.btn_show).performClick()
        // A started activity shows the restored dialog's button still has a working callback after
        // recreation.
        assertNotNull(shadowOf(screen.get()).nextStartedActivity)
        // The shared dialog goes with the screen.
        screen.pause().stop().destroy()
    }

    @Test
    fun termsLinksOpenTheWebView() {
        launch()
        val terms = driver.find("tv_tnc") as TextView
        val links = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)
        // Each of the two clickable spans must open the web view with an https URL, and back must
        // return to sign-in.
        assertEquals(2, links.size)
        for (link in links) {
            link.onClick(terms)
            driver.settle(1.0)
            val web = driver.top() as WebViewActivity
            assertTrue(web.intent.getStringExtra(SignInActivity.KEY_INTENT_URL)!!.startsWith("https://"))
            driver.step("back")
        }
        assertTrue(driver.top() is SignInActivity)
    }

    @Test
    fun googleSignInResultSignsInWithTheCredentialAndGoesHome() {
        // A returning member whose Google account is linked to a profile.
        val account = "ann@example.com"
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account, null)).result.user!!.uid
        signedInProfile(uid = uid)
        // Signing out leaves the profile in place but makes the launch stop at the sign-in screen.
        FirebaseAuth.getInstance().signOut()
        val signIn = launch() as SignInActivity

        // The Google button is hidden, so the sign-in screen's answer is handed to the activity directly.
        val googleAccount = GoogleSignInAccount.zab(
            """{"id": "g1", "tokenId": "$account", "email": "$account", "displayName": "Ann", "expirationTime": "${Long.MAX_VALUE / 1000}",
                "obfuscatedIdentifier": "g1", "grantedScopes": ["email"]}"""
        )
        shadowOf(signIn).callOnActivityResult(3242, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", googleAccount))
        settleUntil { driver.top() !is SignInActivity }
        // Same uid as before, so the credential signed in to the existing account instead of
        // making a new one.
        assertEquals(uid, FirebaseAuth.getInstance().uid)
        assertTrue(driver.top() is HomeActivity)
    }
}
