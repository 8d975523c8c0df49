/*
 * Runs the main home screen: it checks that sign-up finished, then builds the bottom-tab shell
 * that swaps the calendar, game, account and coaching fragments into one container. Once
 * connected, initWhenConnected sets up analytics, billing, navigation and the LiveData observers;
 * after that, HomeViewModel data drives the UI, including the game progress header, badges,
 * Intercom launcher visibility, and tree and course reward dialogs. A short-lived billing
 * connection checks current and past subscriptions and closes itself after both answers arrive.
 * The viewModel's currentSelectedTab is shared state: tab selection, layout margins and analytics
 * all read it.
 */
package com.lorberia.thrive.screens.home

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ixlatro.androidSDK.IxlaTroSDK
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.lorberia.thrive.R
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.utils.getResColor
import com.lorberia.thrive.common.utils.startActivityWithData
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.databinding.ActivityHomeBinding
import com.lorberia.thrive.databinding.ContentGameProgressHeaderBinding
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.model.level.LevelModel
import com.lorberia.thrive.domain.model.level.targetQuantity
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.inapp.update.InAppUpdateHelperImpl
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.remoteConfig
import com.lorberia.thrive.screens.CourseCompletionActivity
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.home.account.FragmentAccountDetails
import com.lorberia.thrive.screens.home.account.FragmentAccountHome
import com.lorberia.thrive.screens.home.account.FragmentEditName
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewBindingFragment
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachIntro
import com.lorberia.thrive.screens.reward.fragment.DialogReward
import com.lorberia.thrive.screens.reward.fragment.DialogViewBindingRewardTree
import com.lorberia.thrive.screens.share.ShareBottomSheetFragment
import com.lorberia.thrive.screens.usersetup.SignUpFailedActivity
import com.lorberia.thrive.store.SharedPrefManager
import com.userleap.Sprig
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<HomeViewModel, ActivityHomeBinding>(), FragmentLoadedListener {

    /**
     * Snackbar that is dismissed whenever the game or profile tab is selected.
     */
    var bar: Snackbar? = null

    /**
     * Assigned only in initListeners, so onStop checks isInitialized before ending the connection.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Set by the first back press and cleared 3000 ms later; a second press while it is true
     * exits.
     */
    var doubleBackToExitPressedOnce = false
    @Inject
    lateinit var eventManager: IEventManager

    @Inject
    lateinit var mPerformanceTracer: PerformanceTracer
    /**
     * Forces the header binding to be non-null; any access before the binding exists throws.
     */
    private val contentGameProgressHeaderBinding get() = binding.viewGameProgressHeader!!

    /**
     * Counts calls to stopBillingClient(); the connection is ended only from the second call
     * onward, once both billing queries have answered.
     */
    private var stopBillingClient = 0


    /**
     * Reset to false when the game tab is selected.
     */
    var isInAppUpdateSnackShown: Boolean = false

    /**
     * Reset to false when the profile tab is selected.
     */
    var isInAppUpdateSnackBarShown: Boolean = false

    val navigation:BottomNavigationView
        get() =binding.navigation
    override fun getViewModelBaseClass() = HomeViewModel::class.java

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityHomeBinding = HomeActivityInflater
    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: HomeViewModel,
        binding: ActivityHomeBinding
    ) {
        // The trace opened here is stopped at the end of initWhenConnected, so it covers the whole
        // setup.
        mPerformanceTracer.startTrace("app_home_loading")
        // Only the sign-up check runs at creation; the rest of the UI is built in
        // initWhenConnected.
        checkUserSetup()
    }

    override fun initWhenConnected() {
        super.initWhenConnected()
        // The view model reads the launch intent before any observers are attached in
        // initListeners.
        viewModel.init(intent)
        viewModel.getListOfUserProgressState()
        // Sprig and the event manager are set up only when a signed-in user id is available;
        // otherwise both are skipped.
        FirebaseAuth.getInstance().uid?.let {
            Sprig.setUserIdentifier(it)
            eventManager.init(it)
        }
        trackAnalytics()
        createIxlaTroUser()
        // Layouts, listeners and views are set up in this order, so observers exist before
        // setupViews hides the non-onboarding elements.
        initLayouts()
        initListeners()
        setupViews()
        showInAppUpdateAvailableSnackBar()
        mPerformanceTracer.stopTrace("app_home_loading")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a pending onboarding tree can be shown again after the app
        // returns to the foreground.
        showOnBoardingTreeDialog()
        removeNotifications()
    }

    public override fun onResume() {
        super.onResume()
        // Ritual reminder data and game progress are refetched on each resume, which fires the
        // observers again.
        viewModel.fetchRitualReminderData()
        initData()
    }

    override fun onPause() {
        // Hides the Intercom launcher while the screen is not in the foreground.
        showIntercom(false)
        super.onPause()
    }



    override fun onStop() {
        // The billing client may never have been built if initWhenConnected did not run.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        super.onStop()
    }

    //check if user finished the signUp on the sign up activity
    private fun checkUserSetup() {
        // Reads the sign-up result asynchronously. A null value or Success leaves the user here;
        // only Failure redirects.
        lifecycleScope.launch {
            val newUserSetupStatus =
                ThriveApplication.newUserSetupStatus(this@HomeActivity).value ?: return@launch
            if (newUserSetupStatus is Result.Success) {
                return@launch
            } else if (newUserSetupStatus is Result.Failure) {
                trackFlowEvent(
                    HomeActivity.Companion.ANALYTICS_SIGNUP_FAILED,
                    "Sign up failed",
                    newUserSetupStatus.exception.message.toString()
                )
                val intent = Intent(this@HomeActivity, SignUpFailedActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops the whole back stack, so the user cannot return
                // to home from the failure screen.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    /** Method to track the current time and the task completion caller */
    private fun trackAnalytics() {
        val prop = LinkedHashMap<String, Any>()
        val current =Utils.getTodaysDate().toString()
        prop["Time"] = current
        AnalyticsManager.track("USER_TIME", prop)
        // -1 means no section number was given; any other value records the task-completion caller
        // event.
        if (viewModel.sectionNumber != -1)
            trackEvent(HomeActivity.Companion.ANALYTICS_EVENT_CALLER_TASK_COMPLETION)
    }

    private fun createIxlaTroUser() {
        // Creates the user only once; the preference flag is set right after the SDK call.
        if(mPreferenceUtils.isIxlaTroUserCreated) return
        // Uses the stored user id unless it is null or empty, in which case Utils.getUniqueID()
        // supplies one.
        val uname = mPreferenceUtils.getUserId().takeIf { it.isNullOrEmpty().not() }?: Utils.getUniqueID()
        IxlaTroSDK.getSdkManager(this).createUser(uname)
        mPreferenceUtils.isIxlaTroUserCreated = true
    }

    /**
     * Method to initialize layouts when data available
     */
    fun initLayouts() {
        val layoutParams = binding.flHome.layoutParams as ConstraintLayout.LayoutParams
        // The top margin depends on the current tab: profile passes 0.025, habit coach 0.04 and
        // every other tab 0.08 to the screen-height helper.
        val topMargin = when (viewModel.currentSelectedTab) {
            R.id.action_profile -> Utils.getSizeAsPerScreenHeight(0.025)
            R.id.action_habit_coach -> Utils.getSizeAsPerScreenHeight(0.04)
            else -> Utils.getSizeAsPerScreenHeight(0.08)
        }
        layoutParams.topMargin = topMargin
    }

    /**
     * Method to take care of listeners for liveData changes of the home screen.
     */
    private fun initListeners() {
        // setup billing client; purchase updates are not handled here
        val purchasesListener = PurchasesUpdatedListener { billingResult: BillingResult?, purchase: List<Purchase?>? ->
            }
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        // Purchase queries start only after setup reports OK; a disconnect does nothing, and no
        // reconnect is tried.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getPreviousPurchaseDetails()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })

        // Only sends a tab-select analytics event, reading currentSelectedTab as the source and
        // the tapped item as the target. The actual tab switch is done by the listener registered
        // below.
        binding.navigation.onManualTouchClickListener = NavigationBarView.OnItemSelectedListener {item: MenuItem ->
            // For analytics only we are sending the current selected item and user click.
            AnalyticsManager.track(
                HomeActivity.Companion.ANALYTICS_EVENT_NAME_TAB_SELECT,
                getTabSelectAnalyticsProperties(viewModel.currentSelectedTab, item.itemId)
            )
            return@OnItemSelectedListener false
            }
        // Every real tab change goes through onNavigationItemSelected, including the ones
        // triggered by setting selectedItemId in code.
        binding.navigation.setOnItemSelectedListener { item: MenuItem ->
            onNavigationItemSelected(item)
        }
        // A null ritual setting is ignored, so the onboarding or tab view stays as it is until
        // real data arrives.
        viewModel.ritualSetting.observe(this) { ritualSetting: RitualSetting? ->
            if (ritualSetting != null) {
                onRitualSetupChanged(ritualSetting)
            }
        }

        viewModel.userGameProgress.observe(this) { userGameProgress: UserGameProgress -> onUserGameProgressChanged(userGameProgress) }
        // The map is keyed by day number; its size is the number of completed days, and most
        // thresholds in this class are tested against that size.
        viewModel.dayCompletionMap.observe(this) { dayCompletionList: Map<Int, String>? ->
            if (dayCompletionList != null) {
                // Exactly one completed day with the badge flag set puts the badge on the game
                // tab.
                if (dayCompletionList.size == 1 &&
                    SharedPrefManager.getInstance().displayBadge) {
                    addBadgeToNavBar(true, R.id.action_game)
                }
                // The tree dialog opens here only after more than one completed day; the one-day
                // case is handled in toggleBottomNavBar. Otherwise a restarted course shows its
                // reward dialog.
                if (viewModel.showTreeDialog() && dayCompletionList.size > 1)
                    showTreeDialog()
                else if (viewModel.isCourseRestarted)
                    showCourseRewardDialog()
            }
        }
        // The coaching tab appears when the section rank reaches the number parsed from the remote
        // config value after dropping its first character. For example, "x5" shows it from rank 5;
        // a value that does not parse falls back to 7.
        viewModel.meditationJourneyModel.observe(this) { meditationJourneyModel: UserJourneyModel ->
            binding.navigation.menu.findItem(
                R.id.action_habit_coach
            ).isVisible = meditationJourneyModel.activeJourneySectionRank >=
                    remoteConfig().getString("coaching_tab_visibility")
                        .substring(1).toIntOrNull() ?: 7
            // The profile tab appears from rank 4 onward, per
            // MEDITATION_THRESHOLD_FOR_PROFILE_TAB.
            binding.navigation.menu.findItem(R.id.action_profile).isVisible =
                meditationJourneyModel.activeJourneySectionRank >= HomeActivity.Companion.MEDITATION_THRESHOLD_FOR_PROFILE_TAB
            // A rank above 1 or any completion offset above 0 marks the first meditation as done,
            // which Intercom visibility depends on.
            if ((meditationJourneyModel.activeJourneySectionRank > 1) ||
                (meditationJourneyModel.lastCompletedOnOffset > 0)){
                    SharedPrefManager.getInstance().isM1Done = true
            }
            setUpReferralButton(meditationJourneyModel.activeJourneySectionRank.toInt())
            toggleBottomNavBar(true)
            SharedPrefManager.getInstance()
                .setActiveDay(meditationJourneyModel.activeJourneySectionRank.toInt())
        }
        // The observed value is cast to a nullable list of MeditationTaskModel before being passed
        // on.
        viewModel.meditationTask.observe(this, HomeActivityObserver { M1DoneTaskListener(it as List<MeditationTaskModel>?) })

        viewModel.isJourneyComplete.observe(this){isCompleted  ->
            if(isCompleted){
                // Throws if the user LiveData has no value when the journey completes.
                startActivityWithData(CourseCompletionActivity.IntentData(
                    requireNotNull(viewModel.user.value))
                )
            }
        }

    }

    private fun setupViews() {
        // Clearing the tint list lets the menu icons keep their own colours.
        binding.navigation.itemIconTintList = null
        // The header and Intercom stay hidden until the ritual setup observer shows them.
        toggleNonOnBoardingElements(false)
    }
    private fun removeNotifications() {
        AtomNotificationManager.removeNotification(
            this,
            AtomNotificationManager.NOTIFICATION_ID_INTERVENTION
        )
        AtomNotificationManager.removeNotification(
            this,
            AtomNotificationManager.NOTIFICATION_ID_AUDIO_COMPLETE
        )
    }


    /**
     * To check/fetch the purchase details of previous purchases
     * There are two cases.
     *  1.) When a subscription was active
     *  2.) The subscription was expired/cancelled
     */
    private fun getPreviousPurchaseDetails() {

        // Each non-null purchase is handled in turn. An empty or null list records that there is
        // no active purchase. Both branches count one stop call.
        val responseListener = PurchasesResponseListener { billingResult: BillingResult?, purchaseList: List<Purchase?>? ->
                if (!purchaseList.isNullOrEmpty()) {
                    for(i in purchaseList){
                        handlePurchase(i!!)
                    }
                    stopBillingClient()
                } else {
                    viewModel.setPurchaseStatus(applicationContext,
                        false, null)
                    stopBillingClient()
                }
            }

        // Active subscriptions are queried on every successful setup.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,responseListener)

        // History is queried only if no previous subscription is stored yet; otherwise the second
        // stop call is made at once.
        if (!mPreferenceUtils.hasPreviousSubscription()) {
            val listener = PurchaseHistoryResponseListener{ billingResult: BillingResult?, purchaseHistoryList: List<PurchaseHistoryRecord?>? ->
                if (!purchaseHistoryList.isNullOrEmpty()) {

                    // Stores the first SKU of the first history record along with its purchase
                    // time.
                    viewModel.setHasPreviousSubscription(
                        applicationContext, true,
                        purchaseHistoryList[0]!!.skus[0],
                        purchaseHistoryList[0]?.purchaseTime
                    )

                } else {
                    viewModel.setHasPreviousSubscription(
                        applicationContext,
                        false, null, null
                    )
                }
                stopBillingClient()
            }
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS,listener)
        } else {
            stopBillingClient()
        }

    }

    private fun handlePurchase(purchase: Purchase) {
        // Only purchased, correctly signed and already acknowledged purchases set the status to
        // true. Any other purchase leaves the stored status unchanged.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!viewModel.verifyValidSignature(
                    purchase.originalJson,
                    purchase.signature
                )
            ) {
                // Invalid purchase
                return
            }
            // else purchase is valid
            // store the purchase status once the purchase is acknowledged
            if (purchase.isAcknowledged) {
                viewModel.setPurchaseStatus(applicationContext, true, purchase)
                return
            }
        }
    }

    /**
     * Both the active-purchase listener and the history path (or its skip) call this once each, so
     * the second call ends the connection. For example, with a stored previous subscription, the
     * direct call makes the count 1 and the purchase listener makes it 2.
     */
    private fun stopBillingClient() {
        stopBillingClient++
        if (stopBillingClient > 1) {
            if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
                billingClient.endConnection()
            }
        }
    }

    private fun showInAppUpdateAvailableSnackBar(){
        lifecycleScope.launch {
            // Waits INAPP_REVIEW_DELAY (400 ms) before asking the update helper whether an update
            // exists.
            delay(HomeActivity.Companion.INAPP_REVIEW_DELAY)
            InAppUpdateHelperImpl.isUpdateAvailable(InAppUpdateResponseCallback(this@HomeActivity))
        }
    }

    private fun initData() {
        // The game session object is set up in preferences before progress is refreshed.
        viewModel.initGameSessionObjectInSharedPref()
        viewModel.updateUserGameProgress()
    }

    private fun setUpReferralButton(rank: Int) {
        // The referral header is configured only when at least one day is completed.
        if (viewModel.dayCompletionMap.value?.isNotEmpty() == true)
            showReferral(requireNotNull(viewModel.dayCompletionMap.value), rank)
    }

    private fun onRitualSetupChanged(ritualSetting: RitualSetting) {
        // Until the ritual setup is complete, the habit-building fragment fills the container and
        // the game header and Intercom stay hidden. After that, setting selectedItemId restores
        // the saved tab through onNavigationItemSelected.
        if (!viewModel.isRitualSetupComplete() ) {
            toggleNonOnBoardingElements(false)
            replaceFragment(
                ViewBindingFragmentBuildHabit(),
                binding.flHome.id,
                false,
                ViewBindingFragmentBuildHabit.TAG
            )
        } else {
            toggleNonOnBoardingElements(true)
            binding.navigation.selectedItemId = viewModel.currentSelectedTab
        }
    }

    private fun toggleNonOnBoardingElements(show: Boolean) {
        toggleGameHeader(show)
        // The launcher shows only if the elements are shown, the first meditation is done and at
        // least 2 days are completed. For example, 1 completed day keeps it hidden.
        val  shouldShowIntercom = show && SharedPrefManager.getInstance().isM1Done
                && (viewModel.dayCompletionMap.value?.size ?: 0 ) >= MEDITATION_THRESHOLD_FOR_INTERCOM
        showIntercom(shouldShowIntercom)
        supportFragmentManager.findFragmentByTag(FragmentEditName.TAG)
    }

    private fun showIntercom(show:Boolean){
        // The bottom padding is set on every call, whether the launcher is being shown or hidden.
        val  intercom = Intercom.client()
        intercom.setLauncherVisibility(if (show) Intercom.Visibility.VISIBLE else Intercom.Visibility.GONE)
        (resources.getDimensionPixelSize(R.dimen.space_50dp)).let { intercom.setBottomPadding(it) }
    }

    private fun toggleGameHeader(show: Boolean) {
        // Uses alpha rather than visibility, so the hidden header still takes up its layout space.
        contentGameProgressHeaderBinding.root.alpha = if (show) 1f else 0f
    }

    fun toggleGameHeaderVisibility(show: Boolean) {
        // Unlike toggleGameHeader, this removes the header from the layout entirely.
        contentGameProgressHeaderBinding.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun navigateToAccountHomeAndSignIn() {
        // The flag is set before switching tabs, so the account screen can see that it was opened
        // from the email nudge.
        viewModel.accountOpenFromEmailNudge = true
        binding.navigation.selectedItemId = R.id.action_profile
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tag: String
        // Game tab: shows Intercom, clears the badge flag and badge, and dismisses any update
        // snackbar that is downloading or downloaded.
        if (item.itemId == R.id.action_game) {
            showIntercom(true)
            viewModel.currentSelectedTab = R.id.action_game
            tag = FragmentGame.TAG
            resources.getDrawable(R.drawable.game_bg_cloud)

            // The flag is cleared first, so the badge re-apply check at the end of this method
            // does nothing for the game tab.
            SharedPrefManager.getInstance().displayBadge = false
            binding.navigation.removeBadge(R.id.action_game)
            addBadgeToNavBar(false, R.id.action_game)
            bar?.dismiss()
            isInAppUpdateSnackShown = false
            if( InAppUpdateHelperImpl.isUpdateDownloading() || InAppUpdateHelperImpl.isUpdateDownloaded()){
                InAppUpdateHelperImpl.getActiveSnackBar().dismiss()
            }
        } else if (item.itemId == R.id.action_profile) {
            toggleGameHeader(false)
            showIntercom(false)
            viewModel.currentSelectedTab = R.id.action_profile

            bar?.dismiss()

            isInAppUpdateSnackBarShown = false
            if( InAppUpdateHelperImpl.isUpdateDownloading() || InAppUpdateHelperImpl.isUpdateDownloaded()) {
                InAppUpdateHelperImpl.getActiveSnackBar().dismiss()
            }
            // If an account details or edit-name fragment is already present, the container's
            // current fragment is reattached instead of replaced. The early return also skips the
            // badge re-apply and the replace.
            if (supportFragmentManager.findFragmentByTag(FragmentAccountDetails.TAG) != null
                || (supportFragmentManager.findFragmentByTag(FragmentEditName.TAG)) != null
            ) {
                reAttachFragment(binding.flHome.id)
                return true
            }
            tag = "FragmentAccountHome"
        } else if (item.itemId == R.id.action_habit_coach) {
            showIntercom(false)
            toggleGameHeader(false)
            viewModel.currentSelectedTab = R.id.action_habit_coach
            tag = "FragmentHabitCoachIntro"
        } else {
            // Home tab: Intercom shows only with at least 2 completed days, and the update prompt
            // is retried or its snackbar shown again.
            if (viewModel.dayCompletionMap.value?.run { size >= MEDITATION_THRESHOLD_FOR_INTERCOM } == true)
                showIntercom(true)
            viewModel.currentSelectedTab = R.id.action_home
            tag = CalendarDailyViewBindingFragment.TAG
            if (mPreferenceUtils.isNoThanksClicked()) {
                showInAppUpdateAvailableSnackBar()
            }else if(InAppUpdateHelperImpl.isUpdateDownloaded() || InAppUpdateHelperImpl.isUpdateDownloading()){
                InAppUpdateHelperImpl.getActiveSnackBar().show()
            }
        }
        // For every tab except game, a pending badge is drawn again after the switch.
        if (SharedPrefManager.getInstance().displayBadge) {
            addBadgeToNavBar(
                SharedPrefManager.getInstance().displayBadge,
                R.id.action_game
            )
        }
        // The container is replaced without a back stack entry, so back presses never step between
        // tabs.
        replaceFragment(getFragmentForSelectedNavigationItem(tag), binding.flHome.id, false, tag)
        return true
    }

    override fun setFragmentBackgroundForSelectedNavigationItem(backgroundDrawable: Drawable?) {
        // Runs in the lifecycle scope, so the image is set on the main thread and only while the
        // activity's lifecycle is active.
        lifecycleScope.launch {
            binding.forestBackground.setImageDrawable(backgroundDrawable)
        }
    }

    override fun setGameHeaderVisibility(isVisible: Boolean) {
        if (isVisible) {
            toggleGameHeader(true)
        } else {
            toggleGameHeader(false)
        }
    }
    /**
     * Method to toggle bottom nav bar onBoardingElements
     * @param show if true shows the bottomNav bar
     */
    fun toggleBottomNavBar(show: Boolean) {
        // The bar is hidden when show is false or fewer than 1 day is completed. When shown, it
        // becomes visible after a 300 ms delay, and exactly 1 completed day also opens the tree
        // dialog.
        val shouldHideBottomNavBar =
            !show || (viewModel.dayCompletionMap.value?.size ?: 0) < HomeActivity.Companion.MEDITATION_THRESHOLD_FOR_BOTTOM_NAVBAR
        if (!shouldHideBottomNavBar) {
            // Show the navigation bar after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                binding.navigation.visibility = View.VISIBLE
            }, 300)
            //showTreeDialogIfUserCompletedM1
            if (viewModel.dayCompletionMap.value?.size == 1) {
                showTreeDialog()
            }
        } else {
            // A restarted journey keeps the bar visible even with no completed days.
            if(SharedPrefManager.getInstance().isUserJourneyRestarted()) {
                binding.navigation.visibility = View.VISIBLE
                return
            }
            binding.navigation.visibility = View.GONE
        }
    }

    private fun showTreeDialog() {
        // Pending trees are consumed: the first becomes the stored onboarding tree and the list is
        // set to null, so a second call shows nothing.
        val tree = viewModel.trees
        if (!tree.isNullOrEmpty()) {
            val dialogRewardTreeFragment = DialogViewBindingRewardTree.getInstance(
                tree,
                RewardTreeForestListener(this),
                RewardTreeCloseListener(this)
            )
            dialogRewardTreeFragment.show(supportFragmentManager, "TREE_REWARD_DIALOG")
            viewModel.setOnBoardingTree(tree[0])
            viewModel.trees = null
        }
    }

    private fun showOnBoardingTreeDialog() {
        lifecycleScope.launch {
            // Shows the stored onboarding tree unless a dialog with the same tag is already
            // attached, which avoids a duplicate on restart. Loading and Failure show nothing.
            when (val result = viewModel.getOnBoardingTree()) {
                is Result.Success -> {
                    val tree = result.data
                    if (supportFragmentManager.findFragmentByTag("TREE_REWARD_DIALOG")
                        == null
                    ) {
                        val treeList: MutableList<Tree> = ArrayList()
                        treeList.add(tree)
                        val dialogRewardTreeFragment =
                            DialogViewBindingRewardTree.getInstance(
                                treeList,
                                RewardTreeForestListener(this@HomeActivity),
                                RewardTreeCloseListener(this@HomeActivity)
                            )
                        dialogRewardTreeFragment.show(supportFragmentManager, "TREE_REWARD_DIALOG")
                        // Clears any pending trees so showTreeDialog does not open a second dialog
                        // for the same reward.
                        viewModel.trees = null
                    }
                }
                is Result.Loading -> {}
                is Result.Failure -> {}
            }
        }
    }

    private fun showCourseRewardDialog(){
        // The reward belongs to the restarted meditation journey; it is shown until claimed.
        val journeyId = viewModel.user.value?.let { viewModel.meditationJourneyId(it) } ?: return
        // Prevents stacking a second reward dialog while one with this tag is attached.
        if (supportFragmentManager.findFragmentByTag(COURSE_RESTART_REWARD_DIALOG) != null) return
        launchRewardDialogFragment(
            journeyId,
            RewardReferenceType.COURSE,
            RewardEventType.COURSE_CREATION,
            DialogReward.OnClickListener { onClaimedListener(it) }
        )
    }


    /**
     * Clears the stored onboarding tree so onStart will not show it again, then switches to the
     * game tab.
     */
    fun handleShowForestClick() {
        viewModel.clearOnBoardingTree()
        SharedPrefManager.getInstance().displayBadge = false
        addBadgeToNavBar(false, R.id.action_game)
        trackEvent(HomeActivity.Companion.ANALYTICS_EVENT_SHOW_FOREST_CTA)
        viewModel.currentSelectedTab = R.id.action_game
        binding.navigation.selectedItemId = viewModel.currentSelectedTab
    }

    fun closeTreeRewardDialog() {
        // Clears the stored tree like the forest path, but leaves the badge and the current tab as
        // they are.
        viewModel.clearOnBoardingTree()
        trackEvent(HomeActivity.Companion.ANALYTICS_EVENT_SHOW_FOREST_CANCEL_CTA)
    }

    private fun getFragmentForSelectedNavigationItem(fragmentName: String): Fragment {
        // Any tag not matched here, including the calendar tag, creates the calendar fragment.
        return when (fragmentName) {
            FragmentGame.TAG -> FragmentGame()
            "FragmentAccountHome" -> FragmentAccountHome()
            "FragmentHabitCoachIntro" -> FragmentHabitCoachIntro()
            else -> CalendarDailyViewBindingFragment()
        }
    }

    fun replaceFragment(
        fragment: Fragment, containerViewId: Int, addToBackStack: Boolean,
        tag: String?
    ) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        // Allows commits after the state is saved; a transaction made then may be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    fun reAttachFragment(
        containerViewId: Int,
    ) {
        // Detaching and attaching the same fragment in one transaction rebuilds its view. Nothing
        // happens if the container is empty.
        val fragment = supportFragmentManager.findFragmentById(containerViewId)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.detach(fragment)
            transaction.attach(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    private fun onUserLevelUpdate(levelModel: LevelModel) {
        val userGameProgress = viewModel.userGameProgress.value
        if (userGameProgress != null) {
            // Writes the new level number into the current progress and saves it before the header
            // is redrawn.
            userGameProgress.level = levelModel.number
            mPreferenceUtils.setUserGameProgress(userGameProgress)
        }
        updateUserLevelView(levelModel)
    }

    private fun updateUserLevelView(levelModel: LevelModel) {
        // Throws if no game progress has been observed yet.
        val userGameProgress = requireNotNull(viewModel.userGameProgress.value)
         with(contentGameProgressHeaderBinding){
             tvGameProgressLevel.text = "${userGameProgress.level}"
             // The bar's maximum is the level's target and its value is the user's progress. For
             // example, progress 120 with target 300 reads "120/300".
             pbLevel.max = levelModel.targetQuantity
             pbLevel.progress = viewModel.usersLevelProgress
             tvCurrentTargetXp.text = "${viewModel.usersLevelProgress}/${levelModel.targetQuantity}"
         }

    }

    private fun onUserGameProgressChanged(userGameProgress: UserGameProgress){
        lifecycleScope.launch {
            // Saves the progress and redraws the currency first, then works out the level from XP.
            // Missing or empty rewards count as 0 XP.
            mPreferenceUtils.setUserGameProgress(userGameProgress)
            updateUserCurrencyView()
            val userLevelQuantity = if(Utils.isEmpty(userGameProgress.rewardQty)) 0L
                                    else userGameProgress.rewardQty?.get(RewardType.XP.toString()) ?: 0L
            val userLevel = viewModel.fetchLevelInformation(userLevelQuantity)
            if(userLevel is Result.Success){
                val levelModel = userLevel.data

                // If the stored level is still valid, only the view is redrawn. Otherwise the new
                // level is saved to the backend, and the local copy is updated only after that
                // task succeeds.
                if(viewModel.isValidCurrentUserLevel())
                    updateUserLevelView(levelModel)
                else {
                    val updateUserLevelTask =  viewModel.updateUserLevel(
                        levelModel.number,
                        requireNotNull(levelModel.id),
                        requireNotNull(userGameProgress.id)
                    )
                    if(updateUserLevelTask is Result.Success)
                        try {
                            // Awaiting the task turns a save failure into an exception, which is
                            // logged here; the local level is then left unchanged.
                            updateUserLevelTask.data.await()
                            onUserLevelUpdate(levelModel)
                        }catch (exp: Exception){
                            Log.w("HomeActivity", "Saving user level failed", exp)
                            Result.failed<Exception>(exp)
                        }
                }
            }

            // New trees are appended to any trees not yet shown, so one dialog shows them all. The
            // bottom bar is re-evaluated before the dialog opens.
            val trees = viewModel.processTreePlantation(userGameProgress)
            if(trees is Result.Success && trees.data.isNotEmpty()){
                if (viewModel.trees != null) {
                    val modifiedTreeList = viewModel.trees?.toMutableList()
                    modifiedTreeList?.addAll(trees.data)
                    viewModel.trees = modifiedTreeList
                } else viewModel.trees = trees.data
                toggleBottomNavBar(true)
                showTreeDialog()
            }
        }
    }

    private fun updateUserCurrencyView(){
        val rewardQty = viewModel.userGameProgress.value?.rewardQty

        // A missing reward map or entry shows a count of 0.
        val gemsCount = rewardQty?.get(RewardType.GEM.toString()) ?: 0
        val waterCount = rewardQty?.get(RewardType.WATER.toString()) ?: 0

        // Each currency card is hidden entirely when that reward type is disabled in config.
        if(!Utils.isRewardFrontEnabledInConfig(RewardType.GEM)){
            contentGameProgressHeaderBinding.cvGem.visibility = View.GONE
        }
        else {
            contentGameProgressHeaderBinding.cvGem.visibility = View.VISIBLE
            contentGameProgressHeaderBinding.tvGameProgressGem.visibility = View.VISIBLE
            contentGameProgressHeaderBinding.tvGameProgressGem.text = "$gemsCount"
        }

        if(!Utils.isRewardFrontEnabledInConfig(RewardType.WATER)){
            contentGameProgressHeaderBinding.cvWater.visibility = View.GONE
        }
        else {
            contentGameProgressHeaderBinding.cvWater.visibility = View.VISIBLE
            contentGameProgressHeaderBinding.tvGameProgressWater.visibility = View.VISIBLE
            contentGameProgressHeaderBinding.tvGameProgressWater.text = "$waterCount"
        }

    }

    private fun onClaimedListener(userReward: UserReward) {
        // Clearing the flag stops the day-completion observer from reopening the course reward
        // dialog on the next update.
        viewModel.isCourseRestarted = false
        viewModel.updateUserGameProgress()
    }

    private fun launchRewardDialogFragment(
        rewardRefId: String,
        rewardReferenceType: RewardReferenceType,
        rewardEventType: RewardEventType,
        onClickListener: DialogReward.OnClickListener
    ){
        var dialog = DialogReward.getInstance(rewardRefId,rewardReferenceType, rewardEventType, onClickListener)
        // A new instance from getInstance is dismissed first only if it is already added, then
        // shown under the course-restart tag.
        if(dialog.isAdded) dialog.dismiss()
        dialog.show(supportFragmentManager, COURSE_RESTART_REWARD_DIALOG)
    }

    /**
     * runCatching swallows any exception from analytics, so tracking never interrupts the UI flow.
     */
    private fun trackEvent(eventName: String) = runCatching { AnalyticsManager.track(eventName) }

    private fun trackFlowEvent(event: String, reason: String, error: String) = runCatching {
        val props = HashMap<String, Any>()
        props["Error"] = error
        props["Reason"] = reason
        AnalyticsManager.track(event, props)
    }

    private fun showReferral(dayCompletionList: Map<Int, String>,rank: Int) {
        // From rank 3 onward, the referral icon is shown and the gem card is placed to its start.
        // Lower ranks hide the icon and align the gem card to the parent's end.
        if (rank > 2) {
            binding.viewGameProgressHeader.ivReward.visibility = View.VISIBLE
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.START_OF, R.id.iv_reward)
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            binding.viewGameProgressHeader.cvGem.layoutParams = params
            binding.viewGameProgressHeader.ivReward.setOnClickListener {
                val bundle = Bundle()
                // Shares the key at the last iteration position of the day map. For example, keys
                // iterated as 1, 2, 3 give dayNumber 3.
                bundle.putInt(
                    "dayNumber",
                    dayCompletionList.keys.elementAt(dayCompletionList.size - 1)
                )
                val shareBottomSheetFragment = ShareBottomSheetFragment.getInstance(bundle)
                shareBottomSheetFragment.show(supportFragmentManager, "share")
                trackReferralClickEvent()
            }

        } else {
            binding.viewGameProgressHeader.ivReward.visibility = View.GONE
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            binding.viewGameProgressHeader.cvGem.layoutParams = params
        }
    }

    private fun trackReferralClickEvent() = runCatching{
        AnalyticsManager.track(
            HomeActivity.Companion.ANALYTICS_EVENT_REFERRAL_ICON,
            mapOf(
                HomeActivity.Companion.ANALYTICS_EVENT_SCREEN_NAME to if (viewModel.currentSelectedTab == R.id.action_home) HomeActivity.Companion.ANALYTICS_EVENT_HOME_SCREENNAME else HomeActivity.Companion.ANALYTICS_EVENT_GAME_SCREENNAME
            )
        )
    }

    /**
     * To add badge on bottom nav bar
     */
    fun addBadgeToNavBar(displayBadge: Boolean, itemID: Int) {
        val badgeDrawable = binding.navigation.getOrCreateBadge(
            itemID
        )
        // The text colour matches the background, so the badge shows no readable number and looks
        // like a plain marker.
        badgeDrawable.backgroundColor = getResColor(R.color.navigation_bar_badge)
        badgeDrawable.number = 0
        badgeDrawable.badgeTextColor = getResColor(R.color.navigation_bar_badge)
        badgeDrawable.setHorizontalOffset(resources.getDimensionPixelSize(R.dimen.space_2dp))
        badgeDrawable.setVerticalOffset(resources.getDimensionPixelSize(R.dimen.space_2dp))
        // The badge object is kept and only its visibility changes, so hiding it does not remove
        // it.
        badgeDrawable.isVisible = displayBadge
    }

    private fun getTabSelectAnalyticsProperties(
        currentTab: Int, nextTab: Int
    ): Map<String, Any> {
        return HashMap<String, Any>().apply {
            // These keys are written as literals with the same values as the launch-source and
            // tab-name constants.
            put("launchSourceScreen", getSourceScreenName(currentTab))
            put("tabname", getTargetTabName(nextTab))
        }
    }

    private fun getSourceScreenName(tab: Int): String {
        // The profile tab has no case of its own, so it is reported as the home screen.
        return when (tab) {
            R.id.action_game -> HomeActivity.Companion.ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_GAME
            R.id.action_habit_coach -> HomeActivity.Companion.ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_COACH
            else -> HomeActivity.Companion.ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_HOME
        }
    }

    private fun getTargetTabName(tab: Int): String {
        return when (tab) {
            R.id.action_game -> HomeActivity.Companion.ANALYTICS_EVENT_TAB_GAME
            R.id.action_habit_coach -> HomeActivity.Companion.ANALYTICS_EVENT_TAB_COACH
            else -> HomeActivity.Companion.ANALYTICS_EVENT_TAB_HOME
        }
    }

    override fun onBackPressed() {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(binding.flHome.id)
        // If the container's fragment handles back and returns true, the default back action runs
        // at once, skipping the double-press check.
        if (fragment is ContentFlowActivity.OnBackPressedListener) {
            if ((fragment as ContentFlowActivity.OnBackPressedListener).onBackPressed()) {
                super.onBackPressed()
                return
            }
        }
        // Otherwise the first press shows a toast and arms the flag for 3000 ms. A second press
        // within that window runs the default back action.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, getString(R.string.exit_toast), Toast.LENGTH_SHORT).show()
        lifecycleScope.launch {
            delay(3000)
            doubleBackToExitPressedOnce = false
        }
    }


    companion object {
        const val ANALYTICS_EVENT_CALLER_TASK_COMPLETION = "CALLER_TASK_COMPLETION"
        private const val ANALYTICS_SIGNUP_FAILED = "signUpFailed"
        private const val INAPP_REVIEW_DELAY = 400L

        /**
         * The value differs from the constant's name; any code reading this key must use the value
         * "KEY_BATCH".
         */
        const val KEY_BADGE = "KEY_BATCH"
        private const val COURSE_RESTART_REWARD_DIALOG = "COURSE_RESTART_REWARD_DIALOG"
        const val ANALYTICS_EVENT_HOME_SCREENNAME = "homeScreen"
        const val ANALYTICS_EVENT_GAME_SCREENNAME = "gameScreen"
        const val ANALYTICS_EVENT_REFERRAL_ICON = "clickOn_referralGiftIcon"
        const val ANALYTICS_EVENT_SCREEN_NAME = "screenName"
        private const val ANALYTICS_EVENT_NAME_TAB_SELECT = "uC_bottomNav"
        private const val ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN = "launchSourceScreen"
        private const val ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_COACH = "coachingScreen"
        private const val ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_HOME = "homeScreen"
        private const val ANALYTICS_EVENT_LAUNCH_SOURCE_SCREEN_GAME = "gameScreen"
        private const val ANALYTICS_EVENT_TAB_NAME = "tabname"

        private const val ANALYTICS_EVENT_TAB_COACH = "coach"
        private const val ANALYTICS_EVENT_TAB_GAME = "game"
        private const val ANALYTICS_EVENT_TAB_HOME = "home"
        const val ANALYTICS_EVENT_SHOW_FOREST_CTA = "SHOW_FOREST_POPUP_CTA"
        const val ANALYTICS_EVENT_SHOW_FOREST_CANCEL_CTA = "SHOW_FOREST_POPUP_CANCEL_CTA"
        /**
         * Minimum number of completed days for the bottom bar to show.
         */
        const val MEDITATION_THRESHOLD_FOR_BOTTOM_NAVBAR = 1
        /**
         * Minimum section rank, not day count, for the profile tab to appear.
         */
        const val MEDITATION_THRESHOLD_FOR_PROFILE_TAB = 4
        /**
         * Minimum number of completed days before the Intercom launcher is shown.
         */
        const val MEDITATION_THRESHOLD_FOR_INTERCOM = 2

    }
}
