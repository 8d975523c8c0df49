/*
 * Drives the sign-in screen. The user signs in as a guest through Firebase anonymous auth, or
 * through a Google account exchanged for a Firebase credential, and either success asks the view
 * model for the user record. The observed user then goes through a chain of callbacks: profile and
 * dark-mode prefs are saved, and game progress is fetched or created at level 1. A user with an
 * empty active list goes to migration; otherwise section ranks and the FCM token are handled in
 * parallel before home opens, with a channel-store round trip whenever the token changed. A
 * missing user or a view model error opens account creation.
 */
package com.lorberia.thrive.screens.signin

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.databinding.ActivitySignInBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.customerio.CustomerIORestHelper
import com.lorberia.thrive.helpers.customerio.Device
import com.lorberia.thrive.helpers.customerio.DeviceUpdateRequest
import com.lorberia.thrive.models.Channel
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.screens.CreateAccountActivity
import com.lorberia.thrive.screens.MigrationActivity
import com.lorberia.thrive.screens.SignInViewModel
import com.lorberia.thrive.screens.WebViewActivity
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.user.ChannelStore

import io.intercom.android.sdk.push.IntercomPushClient

import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SignInActivity : VMBaseActivity<SignInViewModel, ActivitySignInBinding>(), UserGameProgressStore.OnCompleteListener, ChannelStore.OnCompleteListener {

    override fun getViewModelBaseClass(): Class<SignInViewModel> {
        return SignInViewModel::class.java
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivitySignInBinding = ActivitySignInBinding::inflate

    /**
     * Must be assigned by fetchFCMTokenFromFireBase before isFCMTokenSyncToServerRequired,
     * onChannelDataFetch or onCompleteListener read it; those are only reached after that
     * assignment in this flow.
     */
    internal lateinit var deviceToken: String
    /**
     * Passed as an extra by getNextActivityIntent to every screen this activity opens; a null
     * value is put into the intent as-is.
     */
    private var userCourse: UserCourse? = null
    private var userGameProgress: UserGameProgress? = null
    internal val intercomPushClient by lazy {
        IntercomPushClient()
    }
    /**
     * Built on first use; the requested ID token is what firebaseAuthWithGoogle turns into a
     * Firebase credential, so dropping requestIdToken sends every Google sign-in to the failure
     * path.
     */
    private val gsc by lazy {
        val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        GoogleSignIn.getClient(this, gso)
    }
    private val sharedPrefManager: SharedPrefManager = SharedPrefManager.getInstance()
    private val mAuth by lazy {
        FirebaseAuth.getInstance()
    }
    /**
     * Used as the lookup key for the channel record and stored in any newly created channel.
     */
    internal val androidID by lazy { Utils.getAndroidID(this) }

    override fun onCreate(instance: Bundle?, viewModel: SignInViewModel, binding: ActivitySignInBinding) {
        // set app to light mode
        if (resources.configuration.uiMode == Configuration.UI_MODE_NIGHT_NO) {
            delegate.localNightMode = MODE_NIGHT_NO
        }
        delegate.localNightMode = MODE_NIGHT_NO
        // Listeners, sizing and view state are set before observers are attached, so a user value
        // delivered on observe finds the views ready.
        initViewListeners()
        initLayouts()
        setupViews()
        observers()
    }

    private fun observers() {
        // A non-null user starts the post-sign-in chain that ends in fetchUserGameProgress's
        // callback; a null user means no record exists yet, so account creation opens.
        viewModel.user.observe(this) {
            if (it != null) {
                setupUserDataInSharedPref()
                AnalyticsManager.initUserTracking(applicationContext, it)
                fetchUserGameProgress()
                checkPendingShareAnalytics()
            } else {
                launchNextActivity(CreateAccountActivity::class.java)
            }
        }
        // Any emitted error is treated like a missing user; the error value itself is not
        // inspected.
        viewModel.errorLiveData.observe(this) {
            launchNextActivity(CreateAccountActivity::class.java)
        }
    }

    /**
     * Sizes and margins are fractions of the screen, e.g. a width of .74 gives about 740 px on a
     * 1000 px wide screen. The casts require each view's parent to be the matching layout type,
     * otherwise they throw ClassCastException.
     */
    private fun initLayouts() {
        binding.ivLandingPage.run {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = Utils.getSizeAsPerScreenWidth(.74)
                topMargin = (Utils.getSizeAsPerScreenHeight(.12))
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }

        binding.tvTnc.run {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = Utils.getSizeAsPerScreenHeight(.02)
            }
        }

        binding.btnSignInGuest.run {
            (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = Utils.getSizeAsPerScreenHeight(0.038)
                bottomMargin = Utils.getSizeAsPerScreenHeight(0.038)
                width = (Utils.getSizeAsPerScreenWidth(.79))
            }
        }
        // INVISIBLE hides the member sign-in text but keeps its space in the layout.
        binding.tvMemberSignIn.visibility = View.INVISIBLE
    }

    private fun initViewListeners() {
        binding.tvMemberSignIn.setOnClickListener(this::onGoogleSignInClick)
        binding.btnSignInGuest.setOnClickListener(this::signInAnonymously)
    }

    private fun setupViews() {
        binding.tvMemberSignIn.visibility = View.INVISIBLE
        toggleSignInButton(true)
        setupTnC()
        // progressBarIsShowing lives in the companion object, so a recreated instance restores the
        // spinner state of the previous one.
        toggleProgressBar(progressBarIsShowing)
    }

    private fun setupTnC() {
        binding.tvTnc.text = getTnCSpannable()
        // LinkMovementMethod is what lets the ClickableSpans below receive taps.
        binding.tvTnc.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the terms text with two tappable ranges, each located by Utils from the matching
     * resource word inside the full string; each tap opens the corresponding page in
     * WebViewActivity.
     */
    private fun getTnCSpannable(): SpannableString {
        val longDescription = getString(R.string.sign_in_tnc)
        val ss = SpannableString(longDescription)

        val clickableSpan1 = object : ClickableSpan(){
            override fun onClick(widget: View) {
                val link = "https://www.sample-app.example/terms-of-service/"
                startWebViewActivity(link)
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val link = "https://www.other-sample-app.example/privacy-policy"
                startWebViewActivity(link)
            }
        }

        val startPositionWord1 = Utils.getStartPositionOfWord(longDescription, getString(R.string.tnc_clickable1))
        val endPositionWord1 = Utils.getEndPositionOfWord(longDescription, getString(R.string.tnc_clickable1))
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from becoming part
        // of the link.
        ss.setSpan(clickableSpan1, startPositionWord1, endPositionWord1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val startPositionWord2 = Utils.getStartPositionOfWord(longDescription, getString(R.string.tnc_clickable2))
        val endPositionWord2 = Utils.getEndPositionOfWord(longDescription, getString(R.string.tnc_clickable2))
        ss.setSpan(clickableSpan2, startPositionWord2, endPositionWord2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return ss
    }

    private fun startWebViewActivity(url: String) {
        val intent = Intent(this@SignInActivity, WebViewActivity::class.java)
        intent.putExtra(KEY_INTENT_URL, url)
        startActivity(intent)
    }

    /**
     * Enables or disables both sign-in entry points together, so a second attempt cannot start
     * while one is in flight.
     */
    private fun toggleSignInButton(isEnable: Boolean) {
        binding.tvMemberSignIn.apply {
            isEnabled = isEnable
            isClickable = isEnable
            isFocusable = isEnable
        }
        binding.btnSignInGuest.apply {
            isEnabled = isEnable
            isClickable = isEnable
            isFocusable = isEnable
        }
    }

    /**
     * Records the state in the shared companion flag as well as on the view.
     */
    private fun toggleProgressBar(isShow: Boolean) {
        progressBarIsShowing = isShow
        binding.pbSignIn.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun onGoogleSignInClick(v: View) {
        trackSignInEvent(
            ANALYTICS_EVENT_SIGN_IN_INITIATED,
            "Google"
        )
        toggleSignInButton(false)
        toggleProgressBar(true)
        launchSignInIntent()
    }

    /**
     * Dark mode is switched off before signing in. On success the flow continues through
     * checkUserRegistered exactly like a Google sign-in; on failure the buttons are re-enabled by
     * onSignInFailed.
     */
    private fun signInAnonymously(v: View) {
        Utils.setIsDarkModeEnabled(false)
        trackSignInEvent(
            ANALYTICS_EVENT_SIGN_IN_INITIATED,
            "Guest"
        )
        toggleProgressBar(true)
        toggleSignInButton(false)

        mAuth.signInAnonymously()
            .addOnSuccessListener {
                trackSignInEvent(
                    ANALYTICS_EVENT_SIGN_IN_COMPLETED,
                    "Guest"
                )
                checkUserRegistered()
            }
            .addOnFailureListener(this::onSignInFailed)
    }

    private fun launchSignInIntent() {
        val signInIntent = gsc.signInIntent
        // The request code is matched in onActivityResult to pick out this result.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * A failed Google account task, including a cancelled picker, ends in onSignInFailed, which
     * restores the buttons and shows a toast.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        completedTask
            .addOnSuccessListener(this::firebaseAuthWithGoogle)
            .addOnFailureListener(this::onSignInFailed)
    }

    /**
     * A missing ID token cannot be exchanged for a credential, so it is reported as a failure that
     * carries the account in its message.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val idToken = acct.idToken
        if (idToken != null) {
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            mAuth.signInWithCredential(credential)
                .addOnSuccessListener {
                    trackSignInEvent(
                        ANALYTICS_EVENT_SIGN_IN_COMPLETED,
                        "Google"
                    )
                    checkUserRegistered()
                }
                .addOnFailureListener(this::onSignInFailed)
        } else {
            onSignInFailed(Exception("No ID_Token received on Google Sign In\nGoogleSignInAccount: $acct"))
        }
    }
    /**
     * Restores the idle UI before logging, so the user can retry even if tracking throws.
     */
    private fun onSignInFailed(e: Exception) {
        toggleProgressBar(false)
        toggleSignInButton(true)
        Toast.makeText(this@SignInActivity, "Sign in FAILURE. RETRY!", Toast.LENGTH_LONG).show()
        trackSignInFailure(e)
    }

    /**
     * Every screen except account creation also finishes this activity, so Back from account
     * creation returns here.
     */
    private fun launchNextActivity(nextActivityClass: Class<*>) {
        toggleProgressBar(false)
        startActivity(getNextActivityIntent(nextActivityClass))
        overridePendingTransition(R.anim.ease_out_fade_in, R.anim.ease_out_fade_out)
        if (nextActivityClass != CreateAccountActivity::class.java) finish()
    }

    override fun onRestart() {
        super.onRestart()
        // Buttons come back only if no sign-in is still showing its progress bar.
        if (binding.pbSignIn.visibility != View.VISIBLE) toggleSignInButton(true)
    }

    private fun getNextActivityIntent(nextActivityClass: Class<*>): Intent {
        val intent = Intent(this, nextActivityClass)
        intent.putExtra(KEY_INTENT_USER_COURSE, userCourse)
        return intent
    }

//     check if user is assigned journey
    private fun checkUserIsAssignedJourney() {
        // Only an empty active list leads to migration; a null user or a null list goes on to the
        // parallel update.
        if (viewModel.user.value?.active?.isEmpty() == true) {
            launchNextActivity(MigrationActivity::class.java)
        } else {
            fetchFCMandUpdateDay()
        }
    }
    /*
     * Update the day and fetch the FCM token in parallel,
     * when both responses result success
     * navigate to home screen
     * */
    private fun fetchFCMandUpdateDay() {
        // Both calls run concurrently and awaitAll waits for both. Home opens only when both
        // results are successes; otherwise nothing happens here, and in the token-sync case the
        // flow re-enters through onCompleteListener.
        lifecycleScope.launch {
            val responses = awaitAll(
                async { viewModel.updateSectionRanks() },
                async { fetchFCMTokenFromFireBase() },
            )
            if (responses.all { it is Result.Success }) {
                launchNextActivity(getNextActivity())
            }
        }
    }

    private fun checkUserRegistered() {
        // The result arrives through the viewModel.user observer rather than a return value.
        viewModel.getUser()
    }

    private fun fetchUserGameProgress() {
        // The store answers through onUserGameProgressFetch on this activity.
        viewModel.userGameProgressStore.getUserGameProgress(this)
    }

    private fun createUserGameProgress() {
        // A new user starts at level 1; the field is set before create so onComplete can persist
        // the same object.
        userGameProgress = UserGameProgress().apply { level = 1 }
        viewModel.userGameProgressStore.create(userGameProgress, this)
    }

    private fun setUserGameProgressInSharedPref() {
        mPreferenceUtils.setUserGameProgress(userGameProgress,)
    }

    /**
     * Store completion callback; it saves the progress held in the field, such as the level-1
     * record from createUserGameProgress, and then continues to the journey check.
     */
    override fun onComplete() {
        setUserGameProgressInSharedPref()
        checkUserIsAssignedJourney()
    }

    /**
     * The fetched value replaces the field even when null; null triggers creation, and the journey
     * check then follows through onComplete.
     */
    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress?) {
        this.userGameProgress = userGameProgress
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref()
            checkUserIsAssignedJourney()
        } else {
            createUserGameProgress()
        }
    }

    /**
     * No-op; these progress callbacks play no part in sign-in.
     */
    override fun onLevelUpdateComplete(levelNumber: Int) {
    }

    override fun onRewardUpdateComplete(updateRewardQty: Long, userReward: UserReward) {
    }

    override fun onRewardStreakUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        userStreak: UserStreak
    ) {
    }

    override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: Map<String, Long>) {
    }

    override fun onRewardsStreaksUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        streakMap: MutableMap<String, UserStreak>
    ) {
    }

    /**
     * Reads the Firebase instance ID token into deviceToken. If it differs from the stored token,
     * a channel fetch is started and the throw turns the result into a failure, so
     * fetchFCMandUpdateDay does not navigate; the channel callbacks later store the token and
     * re-run the journey check. When the token matches, it is only sent to Intercom.
     */
    internal suspend fun fetchFCMTokenFromFireBase(): Result<Unit>{
        return try {
            runCatching {
                FirebaseInstanceId.getInstance()
                    .instanceId.await()
            }.onSuccess { instanceIdResult ->
                deviceToken = instanceIdResult.token
                if (isFCMTokenSyncToServerRequired()) {
                    viewModel.channelStore.getChannelData(androidID, this@SignInActivity)
                    // Thrown inside onSuccess, so runCatching does not capture it; the surrounding
                    // try converts it to Result.failed.
                    throw AtomException.InvalidReqException("Google sign in", message = "FCM sync required")
                } else {
                    intercomPushClient.sendTokenToIntercom(application, deviceToken)
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    /**
     * Sends the current deviceToken to the customer device endpoint for the user's id, only when a
     * current user exists; both response callbacks ignore the outcome.
     */
    private fun updateDeviceTokenOnCustomerIO() {
        if (Utils.getCurrentUser() != null) {
            val request = DeviceUpdateRequest(Device(deviceToken))
            CustomerIORestHelper.getClient().updateCustomerDevice(viewModel.user.value?.id, request).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Returns false only when a token is stored under FCM_TOKEN and equals the fetched one.
     * Example: stored "t1" and fetched "t1" gives false; a null stored value or "t0" gives true.
     */
    internal fun isFCMTokenSyncToServerRequired(): Boolean {
        val deviceToken = mPreferenceUtils.getString(this@SignInActivity, "FCM_TOKEN")
        if (deviceToken != null && deviceToken == this.deviceToken) {
            return false
        }
        return true
    }
    /**
     * Saving the token here makes the next isFCMTokenSyncToServerRequired return false, so the
     * repeated journey check reaches the Intercom branch and can open home.
     */
    override fun onCompleteListener() {
        mPreferenceUtils.setString(this@SignInActivity, "FCM_TOKEN", deviceToken)
        checkUserIsAssignedJourney()
    }

    override fun onChannelDataFetch(channel: Channel?) {
        // An existing channel only gets its token replaced; otherwise a new channel is built with
        // a random UUID, the Android ID and the token. Either store call reports back to this
        // activity.
        if (channel != null) {
            channel.deviceToken = deviceToken
            viewModel.channelStore.updateChannelData(channel, this)
        } else {
            val channelResponse = Channel(UUID.randomUUID().toString(), androidID, deviceToken)
            viewModel.channelStore.createChannelData(channelResponse, this)
        }
    }

    /**
     * Copies name, id and UTC offset into prefs; the same offset seeds both the current and the
     * initial offset value.
     */
    private fun setupUserDataInSharedPref() {
        val currentUser = viewModel.user.value
        if (currentUser != null) {
            mPreferenceUtils.setUserName(
                applicationContext,
                currentUser.name
            )
            mPreferenceUtils.setUserId(currentUser.id)
            mPreferenceUtils.setUserUTCOffset(
                applicationContext,
                currentUser.utcOffset
            )
            mPreferenceUtils.setInitialUTCOffset(
                applicationContext,
                currentUser.utcOffset
            )
            // A null status is stored as disabled; only the exact string "enabled" turns dark mode
            // on, and any other value turns it off. Utils is then updated from the stored value so
            // the two always agree.
            when (currentUser.darkModeStatus) {
                null -> {
                    sharedPrefManager.setDarkModeEnabled(false)
                    Utils.setIsDarkModeEnabled(
                        sharedPrefManager.isDarkModeEnabled()
                    )
                }

                else -> {
                    sharedPrefManager.setDarkModeEnabled(
                        (currentUser.darkModeStatus == "enabled")
                    )
                    Utils.setIsDarkModeEnabled(
                        sharedPrefManager.isDarkModeEnabled()
                    )
                }
            }
        }
    }

    /**
     * Crash log first, then an analytics event with the message; any exception from either is
     * swallowed so failure handling still finishes.
     */
    private fun trackSignInFailure(e: Exception) {
        try {
            CrashLogger.logAndPrintException(e)
            val eventPropertiesMap: MutableMap<String, Any?> = HashMap()
            eventPropertiesMap["Error"] = e.message
            AnalyticsManager.track(
                ANALYTICS_EVENT_SIGN_IN_FAILED,
                eventPropertiesMap
            )
        } catch (ignored: Exception) {
        }
    }

    private fun trackSignInEvent(eventName: String, provider: String) {
        try {
            val eventPropertiesMap: MutableMap<String, Any> = HashMap()
            eventPropertiesMap["Provider"] = provider
            AnalyticsManager.track(eventName, eventPropertiesMap)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The stored referrer is reported once: trackAnalyticsEvent overwrites it with an empty
     * string, which the blank check skips next time.
     */
    private fun checkPendingShareAnalytics() {
        if (!getReferrerId().isNullOrBlank()) {
            trackAnalyticsEvent(requireNotNull(getReferrerId()))
        }
    }

    private fun trackAnalyticsEvent(reffererId: String) {
        val eventPropertiesMap: MutableMap<String, Any> = HashMap()
        eventPropertiesMap["Referrer id"] = reffererId
        // Reached only from the non-null user branch of the observer, which is what the non-null
        // assertion relies on.
        eventPropertiesMap["User id"] = viewModel.user.value?.id!!
        AnalyticsManager.track("INSTALL_REFERRER", eventPropertiesMap)
        mPreferenceUtils.setString(this, KEY_PREF_REFERRED_ID, "")
    }

    private fun getReferrerId(): String? {
        return mPreferenceUtils.getString(this, KEY_PREF_REFERRED_ID)
    }
    private fun getNextActivity(): Class<*> {
        return HomeActivity::class.java
    }

    companion object {
        private const val TAG = "SignInActivity"

        /**
         * Held in the companion object, so it is shared by all instances of this activity in the
         * process.
         */
        private var progressBarIsShowing: Boolean = false
        private const val RC_SIGN_IN = 3242

        const val KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE"
        const val KEY_PREF_REFERRED_ID = "referrer_id"
        const val KEY_INTENT_URL = "KEY_INTENT_URL"


        const val ANALYTICS_EVENT_SIGN_IN_INITIATED = "SIGN_IN_CLICKED"
        const val ANALYTICS_EVENT_SIGN_IN_COMPLETED = "SIGN_IN_COMPLETED"
        const val ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED"
    }
}
