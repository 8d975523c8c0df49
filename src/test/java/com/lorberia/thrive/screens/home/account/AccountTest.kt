/*
 * Checks the profile tab, its pages and the subscription screen by driving the app on Robolectric,
 * then reading Firestore, FirebaseAuth and SharedPrefManager. profile seeds SignedInHome's data
 * with a logged-in channel for device-1 and sets the device id to match. It then opens home,
 * switches to the profile tab and stores the Driver in the driver field that text and the steps
 * use. Google sign-in is finished by handing the profile fragment an activity result from
 * pickGoogleAccount, with the request code of the action under test. The subscription test skips
 * home and seeds straight from the file.
 */
package com.lorberia.thrive.screens.home.account

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.models.accounts.ChannelStatus
import com.lorberia.thrive.screens.WebViewActivity
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewBindingFragment
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.screens.subscription.SubscriptionActivity
import com.lorberia.thrive.start.Driver
import com.lorberia.thrive.store.SharedPrefManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The profile tab and its pages, and the subscription screen, on the signed-in home of SignedInHome. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Set by profile or by the subscription test; text throws an uninitialised-property error if
     * neither ran first.
     */
    private lateinit var driver: Driver
    /**
     * Splits at the first slash, so "users/u1" reads document u1 of users; the task's result is
     * taken at once.
     */
    private fun doc(path: String) =
        FirebaseFirestore.getInstance().collection(path.substringBefore('/')).document(path.substringAfter('/')).get().result
    private fun text(id: String) = (driver.find(id) as TextView).text.toString()
    /**
     * A getter, so SharedPrefManager.getInstance() is called on every read.
     */
    private val prefs get() = SharedPrefManager.getInstance()

    /** The profile tab of this device (it has an id and a channel), for a guest or the Google user Ann. */
    private fun profile(guest: Boolean = false, vararg docs: Pair<String, String>): HomeActivity {
        val seed = JSONObject(File(SignedInHome.SEED).readText())
        val firestore = seed.getJSONObject("firestore")
        // The channel matches this device's id and user u1; the logout tests read it back or
        // delete it.
        firestore.put("channels/c1", JSONObject("""{"deviceID": "device-1", "deviceToken": "t", "uid": "u1",
            "uName": "Ann", "createdAtMs": 1, "updatedAtMs": 1, "status": "LOGGED_IN"}"""))
        // Extra documents are path and JSON-text pairs put over the seed; because guest comes
        // first and docs is vararg, callers passing docs give guest by position, as profile(false,
        // ...) does.
        for ((path, fields) in docs) firestore.put(path, JSONObject(fields))
        // A guest keeps uid u1 but is anonymous, which lets the Google test check that linking
        // keeps the uid.
        if (guest) seed.put("auth", JSONObject("""{"currentUser": {"uid": "u1", "anonymous": true}}"""))
        // Set before the app starts, so it reads device-1, the channel's deviceID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        driver = SignedInHome.open(seed.toString())
        driver.step("nav action_profile")
        return driver.top() as HomeActivity
    }

    /** The Google account picker (it has no Play services here) answers the profile page with [email]'s account. */
    private fun pickGoogleAccount(requestCode: Int, email: String) {
        (driver.top() as HomeActivity).supportFragmentManager.findFragmentById(R.id.fl_home)!!.onActivityResult(requestCode, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.zab("""{"id": "g", "tokenId": "$email", "email": "$email",
                "expirationTime": "${Long.MAX_VALUE / 1000}", "obfuscatedIdentifier": "g", "grantedScopes": ["email"]}""")))
        // Two seconds of app time let the work started by the result reach Firestore and
        // FirebaseAuth before the test reads them.
        driver.settle(2.0)
    }

    @Test
    fun detailsShowTheAccountAndAnEmptyNameIsRefusedAnotherSaved() {
        profile()
        driver.step("click iv_account_details_btn")
        driver.find("ann@example.com")
        driver.step("click tv_edit_name")
        (driver.find("et_name") as TextView).text = "  "
        driver.step("click btn_edit_name_save")
        // The refused save leaves the name field on screen.
        driver.find("et_name")
        driver.step("type et_name Anna")
        driver.step("click btn_edit_name_save")
        assertEquals("Anna", doc("users/u1")["name"])
        assertEquals("Anna", text("tv_name"))
    }

    @Test
    fun darkModeSwitchIsAppliedAndStored() {
        profile()
        // A name the details page saved after home loaded the user stays.
        FirebaseFirestore.getInstance().collection("users").document("u1").update("name", "Anna")
        // The first click turns night mode on (MODE_NIGHT_YES, stored as enabled) and the second
        // turns it off, so the switch starts off.
        for ((mode, status) in listOf(AppCompatDelegate.MODE_NIGHT_YES to "enabled", AppCompatDelegate.MODE_NIGHT_NO to "disabled")) {
            driver.step("click dark_mode_switch")
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(status == "enabled", prefs.isDarkModeEnabled())
            assertEquals(status, doc("users/u1")["darkModeStatus"])
            assertEquals("Anna", doc("users/u1")["name"])
        }
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun termsAndPrivacyOpenTheWebViewAndOtherAppsTheStore() {
        val home = profile()
        for ((item, url) in listOf("iv_account_tnc_btn" to "terms-of-service", "iv_account_pp_btn" to "privacy-policy")) {
            driver.step("click $item")
            // The web page gets its address in the KEY_INTENT_URL extra; only one path part of it
            // is checked.
            assertTrue((driver.top() as WebViewActivity).intent.getStringExtra("KEY_INTENT_URL")!!.contains(url))
            driver.step("back")
        }
        // The remote list without this app itself.
        assertFalse(runCatching { driver.find("Thrive") }.isSuccess)
        (driver.find("Thrive Sleep").parent as View).performClick()
        assertEquals("market://details?id=com.lorberia.thrive.sleep", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun startOverAsksTwiceThenRestartsTheJourneyAndShowsHome() {
        // The first sections are added with empty task maps, so the restart has rank-1 sections to
        // move to.
        val home = profile(false,
            "journeys/ja/journeySections/ja1" to """{"rank": 1, "tasks": {}}""",
            "journeys/jm/journeySections/jm1" to """{"rank": 1, "tasks": {}}""")
        driver.step("click iv_start_over_btn")
        driver.step("click left_option")
        // The first confirmation changes nothing yet: the meditation journey stays on rank 3, and
        // a final confirmation follows.
        assertEquals(3L, doc("userJourneys/ujm")["activeJourneySectionRank"])
        driver.find(home.getString(R.string.final_confirmation_title))
        // Only this second confirmation moves both journeys to rank 1 and to their first section
        // ids.
        driver.step("click left_option")
        for ((userJourney, section) in listOf("uja" to "ja1", "ujm" to "jm1")) {
            assertEquals(1L to section, doc("userJourneys/$userJourney").let { it["activeJourneySectionRank"] to it["activeJourneySectionId"] })
        }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_home) is CalendarDailyViewBindingFragment)
    }

    @Test
    fun googleSignInLinksTheGuestAccount() {
        profile(guest = true)
        driver.step("click btn_sign_in_google")
        // 3242 is the request code of the sign-in button's account picker; the email also serves
        // as the account's token.
        pickGoogleAccount(3242, "bo@example.com")
        val user = FirebaseAuth.getInstance().currentUser!!
        // Linking keeps the guest's uid u1 and ends its anonymity, and the email is copied into
        // the user document.
        assertEquals("u1" to false, user.uid to user.isAnonymous)
        assertEquals("bo@example.com", doc("users/u1")["email"])
    }

    @Test
    fun logoutOfADeviceWithoutAChannelStillGoesToSignIn() {
        profile()
        // With the channel document gone there is nothing to mark logged out, yet logout must
        // still sign out.
        FirebaseFirestore.getInstance().collection("channels").document("c1").delete()
        driver.step("click iv_account_details_btn")
        driver.step("click tv_logout")
        driver.step("click btn_logout")
        assertTrue(driver.top() is SignInActivity)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun logoutGoesToSignInWithThePreferencesCleared() {
        profile()
        driver.step("click iv_account_details_btn")
        assertEquals("u1", prefs.getUserId())
        driver.step("click tv_logout")
        driver.step("click btn_logout")
        assertTrue(driver.top() is SignInActivity)
        // Logout signs out, marks channel c1 as LOGOUT and leaves the stored user id empty rather
        // than null.
        assertEquals(Triple(null, ChannelStatus.LOGOUT.toString(), ""),
            Triple(FirebaseAuth.getInstance().currentUser, doc("channels/c1")["status"], prefs.getUserId()))
    }

    @Test
    fun deleteAsksTwiceThenBlanksTheUserAndGoesToSignIn() {
        profile()
        driver.step("click iv_account_details_btn")
        driver.step("click btn_delete_account")
        // Deletion first asks for the Google account again; it is answered under request code 3243
        // with Ann's own email.
        pickGoogleAccount(3243, "ann@example.com")
        driver.step("click btn_delete")
        driver.find(RuntimeEnvironment.getApplication().getString(R.string.account_dialog_delete_final_confirmation_title))
        // The second delete, after the final confirmation, signs out and blanks the name and email
        // to empty strings.
        driver.step("click btn_delete")
        assertTrue(driver.top() is SignInActivity)
        assertEquals(listOf(null, "", "", ""),
            listOf(FirebaseAuth.getInstance().currentUser, doc("users/u1")["name"], doc("users/u1")["email"], prefs.getUserId()))
    }

    @Test
    fun subscriptionShowsFeaturesAndPlansButWithoutPlayBillingStaysUnpaid() {
        // Seeds straight from the file without opening home; the screen gets launchSource as an
        // intent extra.
        TestSeed.file(SignedInHome.SEED)
        driver = Driver()
        driver.step("open screens.subscription.SubscriptionActivity launchSource=soundPreferences")
        val screen = driver.top() as SubscriptionActivity
        // The opening is logged under the Analytics tag, with the launch source among its
        // parameters.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.matches(Regex(".*upgradeToPremiumPopUp \\{.*launchSource=soundPreferences.*")) })
        assertEquals(4, screen.findViewById<ViewPager2>(R.id.viewpager).adapter!!.itemCount)
        driver.find("Unlock every guided meditation and course")
        driver.step("click cv_monthly")
        // Picking the monthly plan sets the renewal text at the bottom.
        assertTrue(text("tv_bottom_text").endsWith("renews each month."))
        driver.step("click btn_try_and_subscribe")
        // Without Play Billing, the subscribe tap leaves the purchase flag unset.
        assertFalse(prefs.isPurchased())
        driver.step("click btn_close")
        assertTrue(screen.isFinishing)
    }
}
