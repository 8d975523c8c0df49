/*
 * Moves the user from the splash screen to the next screen after a chain of asynchronous loads.
 * Once connected, it records a notification click if the launch came from one, saves the screen
 * size, and observes the view model's user. With no user it picks account creation. With a loaded
 * user it syncs the time zone, fetches or creates game progress, checks the journey, loads ritual
 * settings, sends the FCM token to Intercom and, if the token changed, to the channel store. The
 * next screen opens only when both the rank flag and the next-activity flag are set, and errors
 * other than a missing document show a retry dialog.
 */
package com.lorberia.thrive

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.models.Channel
import com.lorberia.thrive.models.User
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.screens.CreateAccountActivity
import com.lorberia.thrive.screens.MigrationActivity
import com.lorberia.thrive.screens.SplashScreenViewModel
import com.lorberia.thrive.screens.signin.SignInActivity
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.user.ChannelStore
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint
class SplashScreenActivity :
    Hilt_SplashScreenActivity<SplashScreenViewModel>(),
    UserGameProgressStore.OnCompleteListener,
    ChannelStore.OnCompleteListener {

    /**
     * Ends the "app_splash_loading" trace when the next screen is launched.
     */
    @Inject
    lateinit var mPerformanceTracer: PerformanceTracer

    companion object {
        /**
         * Preference keys under which storeDisplayDimensions saves the screen size in pixels.
         */
        private const val KEY_HEIGHT = "SCREEN_HEIGHT"
        private const val KEY_WIDTH = "SCREEN_WIDTH"
        /**
         * Passed as both enter and exit animation to overridePendingTransition, so the switch away
         * from the splash is not animated.
         */
        private const val NO_TRANSITION_ANIMATION = 0
        private const val KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE"

        /**
         * Preference key holding the referral id taken from the launch URI's utm_content
         * parameter.
         */
        private const val REFERRER_ID = "referrer_id"
    }

    /**
     * Receives the FCM token once it is fetched, so Intercom push messages can reach this device.
     */
    private val intercomPushClient: IntercomPushClient = IntercomPushClient()
    private var sharedPrefManager: SharedPrefManager? = SharedPrefManager.getInstance()
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    private var nextActivity: MutableLiveData<Class<*>?>? = null
    private var userCourse: UserCourse? = null
    private var user: User? = null
    private var ritualSetting: RitualSetting? = null
    private var userGameProgress: UserGameProgress? = null
    private var mAuth: FirebaseAuth? = null
    private var androidID: String? = null
    /**
     * Set from the FCM token fetch, then compared with the stored token and written to the channel
     * record.
     */
    private var deviceToken: String? = null
    private var notificationAction: String? = null
    private var notificationTitle: String? = null
    private var notificationId = 0
    /**
     * The two launch gates read by launchActivity; each is set from several places and launching
     * needs both to be true.
     */
    private var isNextActivitySet = false
    private var rankUpdated = false
    private var isNotificationIntent = false

    override fun getViewModelClass(): Class<SplashScreenViewModel> {
        return SplashScreenViewModel::class.java
    }

    override fun onCreate(instance: Bundle?, viewModel: SplashScreenViewModel) {
        // Reads notification extras from the launch intent so initWhenConnected can report the
        // click later.
        processInputData()
    }

    override fun initWhenConnected() {
        super.initWhenConnected()
        if (isNotificationIntent) {
            trackNotificationClicked(
                notificationAction,
                notificationTitle,
                notificationId
            )
        }
        storeDisplayDimensions()
        observers()
        // The callback only sets the rank flag and does not call launchActivity, so the screen
        // opens once the next-activity observer fires.
        viewModel.checkUserCreationAndProgress {
            rankUpdated = true
        }
    }

    private fun processInputData() {
        isNotificationIntent = intent.getBooleanExtra("com.lorberia.thrive.is_notification", false)
        if (isNotificationIntent) {
            notificationAction = intent.extras?.getString("com.lorberia.thrive.notificationAction")
            // Stays 0 when the extras or the key are missing; action and title stay null in that
            // case.
            notificationId = intent.extras?.getInt("com.lorberia.thrive.notificationId") ?: 0
            notificationTitle = intent.extras?.getString("com.lorberia.thrive.notificationTitle")
        }
    }

    /**
     * Opens the next screen only after both gates are set. rankUpdated comes from rank updates or
     * an early exit, and isNextActivitySet from the next-activity observer. Either may come
     * second, so both call this; once the splash is finishing, a later gate event opens nothing.
     */
    private fun launchActivity() {
        if (rankUpdated && isNextActivitySet && !isFinishing) {
            // The !! relies on isNextActivitySet, which only the nextActivity observer sets after
            // the value is emitted.
            launchNextActivity(viewModel.nextActivity.value!!)
        }
    }

    /**
     * Stores the screen dimensions for future use.
     */
    private fun storeDisplayDimensions() {
        val metrics = DisplayMetrics()
        // Pixel size of the default display, for example 1080 wide and 2340 high, saved as two
        // integers.
        windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        val width = metrics.widthPixels
        sharedPrefManager!!.setInteger(this, KEY_HEIGHT, height)
        sharedPrefManager!!.setInteger(this, KEY_WIDTH, width)
    }

    private fun observers() {
        viewModel.rankUpdated.observe(this) {
            rankUpdated = it
            launchActivity()
        }

        viewModel.nextActivity.observe(this) {
            isNextActivitySet = true
            launchActivity()
        }

        // A failed load or update never opens the launch gates, so the user is offered a retry.
        viewModel.errorLiveData.observe(this) {
            // Errors of type NoDocumentFound show no dialog; every other error type does.
            if (it !is AtomException.NoDocumentFound) showRetryDialog()
        }

        viewModel.user.observe(this) {
            // A loaded user starts the progress chain, each step triggering the next and ending in
            // a next-activity choice. A null user sets the rank flag directly and picks account
            // creation.
            it?.run {
                updateUserTimeZone(this)
                setupUserInSharedPref()
                fetchUserGameProgress()
                triggerShareAnalytics()
            } ?: run {
                rankUpdated = true
                viewModel.setNextActivity(CreateAccountActivity::class.java)
            }
        }
    }

    /**
     * Retry starts the splash afresh (with a new view model); Close leaves the app.
     */
    private fun showRetryDialog() {
        // Not cancellable, so a back press or outside tap cannot dismiss it; the user must choose
        // Retry or Close.
        AlertDialog.Builder(this)
            .setMessage(R.string.generic_error)
            .setCancelable(false)
            .setPositiveButton("Retry") { _, _ ->
                startActivity(intent)
                finish()
            }
            .setNegativeButton("Close") { _, _ -> finish() }
            .show()
    }

    private fun launchNextActivity(nextActivityClass: Class<*>) {
        mPerformanceTracer.stopTrace("app_splash_loading")
        startActivity(getNextActivityIntent(nextActivityClass))
        // Called right after startActivity so the transition uses no animation on either side.
        overridePendingTransition(NO_TRANSITION_ANIMATION, NO_TRANSITION_ANIMATION)
        // Finishing makes isFinishing true, so a later gate event cannot launch a second screen.
        finish()
    }

    private fun getNextActivityIntent(nextActivityClass: Class<*>): Intent {
        val intent = Intent(this, nextActivityClass)
        if (viewModel.user.value != null)
            // Passes the loaded user to the next screen as a Parcelable under "INTENT_USER"; there
            // is no extra when no user was loaded.
            intent.putExtra("INTENT_USER", viewModel.user.value as Parcelable?)

        // The referral id is saved only for sign-in and account creation. The && order means
        // getReferrerId, which force-unwraps the intent data, runs only after
        // isAppOpenedViaReferral has confirmed the data exists.
        if ((nextActivityClass == SignInActivity::class.java ||
                nextActivityClass == CreateAccountActivity::class.java) && isAppOpenedViaReferral()
        ) {
            mPreferenceUtils.setString(this, REFERRER_ID, getReferrerId())
        }
        return intent
    }

    private fun updateUserTimeZone(user: UserModel) {
        val userTimeZone = user.userZoneId
        val calendarTimeZone = Utils.getUserZoneId()
        val userUTCOffset = user.utcOffset
        // offset of the device time zone in minutes
        val currentUserTimeZoneOffset =
            (TimeZone.getDefault().getOffset(Date().time) / 1000 / 60).toLong()
        // The view model compares the stored zone and offset with the device values. Only on a
        // mismatch is the user rewritten with the device zone, the offset in minutes (UTC+05:30
        // gives 330) and the current time.
        if (viewModel.isTimeZoneUpdateRequired(
                userTimeZone, calendarTimeZone,
                userUTCOffset, currentUserTimeZoneOffset
            )
        ) {
            user.userZoneId = calendarTimeZone
            user.utcOffset = currentUserTimeZoneOffset
            user.updatedAtMs = System.currentTimeMillis()
            // Preferences are refreshed with the new offset, and section ranks are updated only
            // after the user write completes. Without a mismatch, ranks are updated at once.
            viewModel.updateUser(user) {
                setupUserInSharedPref()
                viewModel.updateSectionRanks()
            }
        } else {
            viewModel.updateSectionRanks()
        }
    }

    private fun fetchUserGameProgress() {
        // The store answers through onUserGameProgressFetch.
        viewModel.userGameProgressStore.getUserGameProgress(this)
    }

    private fun createUserGameProgress() {
        // New progress starts at level 1, and the store answers through onComplete.
        viewModel.userGameProgress = UserGameProgress()
        viewModel.userGameProgress?.level = 1
        viewModel.userGameProgressStore.create(
            viewModel.userGameProgress,
            this
        )
    }

    private fun setUserGameProgressInSharedPref() {
        sharedPrefManager!!.setUserGameProgress(userGameProgress)
    }

    override fun onComplete() {
        // Runs after new progress is created, then continues the same chain as a successful fetch.
        viewModel.setUserGameProgressInSharedPref()
        checkUserIsAssignedAJourney()
    }

    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress?) {
        // Null progress means none exists yet, so one is created instead of continuing.
        viewModel.userGameProgress = userGameProgress
        userGameProgress?.let {
            viewModel.setUserGameProgressInSharedPref()
            checkUserIsAssignedAJourney()
        } ?: kotlin.run {
            createUserGameProgress()
        }
    }

    private fun checkUserIsAssignedAJourney() {

        // True only when the user and its active list both exist and the list is empty. A null
        // active list goes on to the ritual fetch, where a null user makes requireNotNull throw.
        val hasNoActiveJourney = viewModel.user.value?.active?.isEmpty() == true
        if (hasNoActiveJourney) {
            // Sets the rank flag itself, so migration opens as soon as the next-activity observer
            // fires.
            rankUpdated = true
            viewModel.setNextActivity(MigrationActivity::class.java)
        } else {
            fetchRitualSettingData(requireNotNull(viewModel.user.value).uid)
        }
    }

    private fun isFCMTokenSyncToServerRequired(): Boolean {
        val localFcmToken = sharedPrefManager!!.getString(this, "FCM_TOKEN")
        // A sync is needed when no token is stored or the stored one differs from the freshly
        // fetched token.
        return localFcmToken == null || localFcmToken != deviceToken
    }

    /**
     * Reward, streak and level callbacks do no work here; only fetch and create results drive
     * navigation.
     */
    override fun onRewardUpdateComplete(updatedRewardQty: Long, userReward: UserReward) {

    }

    override fun onRewardStreakUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        userStreak: UserStreak
    ) {
        // do Nothing
    }

    override fun onRewardsStreaksUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        streakMap: Map<String, UserStreak>
    ) {
        // do Nothing
    }

    override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: Map<String, Long>) {
        // do Nothing
    }

    override fun onLevelUpdateComplete(levelNumber: Int) {
        // do Nothing
    }

    override fun onCompleteListener() {
        // Runs after the channel is created or updated: stores the token under FCM_TOKEN and picks
        // the default next screen as the last step of the chain.
        mPreferenceUtils.setString(this, "FCM_TOKEN", deviceToken)
        viewModel.setNextActivity(viewModel.nextActivityDefault)
    }

    override fun onChannelDataFetch(channel: Channel?) {
        // An existing channel keeps its identity and gets the new token. A missing one is created
        // with a fresh unique id, the Android id and the token. Either result returns through
        // onCompleteListener.
        if (channel != null) {
            channel
                .apply { deviceToken = this@SplashScreenActivity.deviceToken.toString() }
                .run { viewModel.channelStore.updateChannelData(this, this@SplashScreenActivity) }
        } else {
            viewModel.channelStore.createChannelData(
                Channel(Utils.getUniqueString(), mPreferenceUtils.getAndroidId(), deviceToken.toString()),
                this
            )
        }
    }

    private fun trackNotificationClicked(
        notificationAction: String?,
        notificationTitle: String?,
        notificationID: Int
    ) {
        // Any exception while building or sending the event is caught and dropped, so
        // initWhenConnected continues with the rest of its setup.
        try {
            val params: MutableMap<String, Any?> = HashMap()
            params["notificationId"] = notificationID
            params["notificationText"] = notificationTitle
            params["notificationType"] = notificationAction.toString()

            AnalyticsManager.track(
                "uC_notificationClicked",
                params
            )
        } catch (e: Exception) {
        }
    }

    private fun setupUserInSharedPref() {
        // Saves name, id and UTC offset. It is called again after a time zone rewrite so the
        // stored offset matches the new one.
        viewModel.user.value?.run {
            mPreferenceUtils.setUserName(applicationContext, this.name)
            mPreferenceUtils.setUserId(viewModel.user.value?.id)
            mPreferenceUtils.setUserUTCOffset(applicationContext, this.utcOffset)
        }
    }

    private fun triggerShareAnalytics() {
        // Sends INSTALL_REFERRER when a loaded user arrives through a referral link.
        if (isAppOpenedViaReferral())
            trackAnalyticsEvent(getReferrerId())
    }

    // the app counts as opened via referral when its launch URI carries a non-empty utm_content parameter
    private fun isAppOpenedViaReferral(): Boolean {
        // The order matters: getReferrerId force-unwraps intent.data, so the null check must come
        // first.
        return intent != null && intent.data != null && (getReferrerId()?.isNotEmpty() == true)
    }

    private fun getReferrerId(): String? {
        return intent.data!!.getQueryParameter("utm_content")
    }

    private fun trackAnalyticsEvent(referrerId: String?) {
        val params: MutableMap<String, Any?> = HashMap()
        params.put("Referrer id", referrerId)

        // The user id is added only when it is non-null and non-empty. After tracking, the stored
        // referrer id preference is overwritten with an empty string.
        if (viewModel.user.value != null && viewModel.user.value?.id != null && viewModel.user.value?.id!!.isNotEmpty())
            params["User id"] = viewModel.user.value?.id

        AnalyticsManager.track("INSTALL_REFERRER", params)
        mPreferenceUtils.setString(this, REFERRER_ID, "")
    }

    private fun fetchRitualSettingData(uid: String) {
        // The store calls back once reminder data is loaded, and the ritual setting is read from
        // the store afterwards.
        viewModel.reminderStore.getReminderData(uid) { onRitualSettingDataFetched() }
    }

    private fun onRitualSettingDataFetched() {
        viewModel.reminderStore.getRitualSetting()?.run {
            // If a ritual setting exists, its time zone is synced through the view model before
            // moving on.
            viewModel.updateUserTimeZone(this)
        }
        // Copies the store's setting onto the view model, or null when none was loaded.
        this.viewModel.ritualSetting = if (viewModel.reminderStore.getRitualSetting() != null) viewModel.reminderStore.getRitualSetting() else null
        fetchFCMTokenFromFireBase()
    }

    private fun fetchFCMTokenFromFireBase() {
        // On success the token goes to Intercom, and the channel sync runs only when the token
        // differs from the stored one. On failure, or when the token is unchanged, the default
        // next screen is picked at once.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
            val deeplink = instanceIdResult.token
            intercomPushClient.sendTokenToIntercom(application, deeplink)
            deviceToken = deeplink
            if (!isFCMTokenSyncToServerRequired()) {
                viewModel.setNextActivity(viewModel.nextActivityDefault)
            } else {
                viewModel.channelStore.getChannelData(mPreferenceUtils.getAndroidId(), this)
            }
        }
            .addOnFailureListener { viewModel.setNextActivity(viewModel.nextActivityDefault) }
    }
}
