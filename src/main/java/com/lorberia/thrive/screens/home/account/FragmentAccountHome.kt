/*
 * Runs the account screen: sign-in controls for anonymous users, a dark-mode switch, legal links,
 * a remote-config list of other apps, and a two-step course restart. Google sign-in first links
 * the credential to the current anonymous Firebase user. If linking fails, a dialog offers to
 * switch; switching marks the device channel TRANSITIONED and signs in with the credential. That
 * existing-account path stores the user in shared preferences and recreates the host activity,
 * while game progress, the FCM token and the device channel continue through callbacks. Changes to
 * the purchase flag in preferences rebuild the views.
 */
package com.lorberia.thrive.screens.home.account

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.reflect.TypeToken
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.R
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.remoteConfig
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.databinding.FragmentAccountHomeBinding
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.performance.PerformanceTracer
import com.lorberia.thrive.models.Channel
import com.lorberia.thrive.models.User
import com.lorberia.thrive.models.accounts.AtomApp
import com.lorberia.thrive.models.accounts.ChannelStatus
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.screens.WebViewActivity
import com.lorberia.thrive.screens.home.DialogInfo
import com.lorberia.thrive.screens.home.FragmentLoadedListener
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel
import com.lorberia.thrive.screens.home.RestartConfirmationDialog
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.ritual.ReminderStore
import com.lorberia.thrive.store.user.ChannelStore
import com.lorberia.thrive.store.user.UserStore
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Prefix of the analytics event names below; each name is this prefix, an underscore, then the
 * action.
 */
const val ANALYTICS_ACCOUNT_NAME = "myAccountScreen"
const val ANALYTICS_ACCOUNT_DETAILS = "${ANALYTICS_ACCOUNT_NAME}_accountDetails"
const val ANALYTICS_SUBSCRIPTION = "${ANALYTICS_ACCOUNT_NAME}_subscription"
const val ANALYTICS_UPGRADE_TO_PREMIUM = "${ANALYTICS_ACCOUNT_NAME}_upgradeToPremium"
const val ANALYTICS_ACCOUNT_TOS = "${ANALYTICS_ACCOUNT_NAME}_termsOfService"
const val ANALYTICS_ACCOUNT_PRIVACY = "${ANALYTICS_ACCOUNT_NAME}_privacyPolicy"
const val ANALYTICS_SIGN_IN = "${ANALYTICS_ACCOUNT_NAME}_signIn"
const val PLAY_STORE_SUBSCRIPTION = "https://play.google.com/store/account/subscriptions"


/**
 * Account page containing user's details
 **/
@AndroidEntryPoint
class FragmentAccountHome :
    Hilt_FragmentAccountHome<HomeViewModel, FragmentAccountHomeBinding>(),
    UserGameProgressStore.OnCompleteListener,
    RestartConfirmationDialog.OptionSelectedListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        const val TAG = "FragmentAccountHome"
        private const val TITLE = "Account Home Fragment"
        private const val ANALYTICS_EVENT_SIGN_IN_COMPLETED = "SIGN_IN_COMPLETED"
        private const val ANALYTICS_EVENT_SIGN_IN_FAILED = "SIGN_IN_FAILED"
        private const val KEY_INTENT_URL = "KEY_INTENT_URL"
        /**
         * Request code that onActivityResult matches to pick the Google sign-in result out of
         * other activity results.
         */
        private const val RC_SIGN_IN = 3242

        /**
         * One tag serves both restart dialogs, which are shown one after the other on the child
         * fragment manager.
         */
        private const val COURSE_RESTART_DIALOG = "Course_Restart_Dialog"
        private const val ANALYTICS_DARK_MODE = "uA_myAccount_darkModeToggle"
    }

    /**
     * Filled in onCreate, then compared with the remote-config entries to drop this app from the
     * list of other apps.
     */
    private lateinit var packageName: String

    @Inject
    lateinit var mPerformanceTracer: PerformanceTracer

    /**
     * True from launching the sign-in intent until onUserFetched finishes. While it is true,
     * onDetach keeps the activity reference so the later callbacks can still reach it.
     */
    private var isGSignInProgress = false

    // Auth
    private lateinit var gso: GoogleSignInOptions
    /**
     * Rebuilt after each Google sign-out so the next sign-in starts with a fresh client.
     */
    private lateinit var gsc: GoogleSignInClient
    private lateinit var mAuth: FirebaseAuth
    /**
     * Assigned only once a Google account is returned. Because it is lateinit, reading it earlier
     * throws; it is read in updateNewUserData, firebaseAuthWithGoogle and showExistingUserDialog.
     */
    private lateinit var googleSignInAccount: GoogleSignInAccount

    // Data
    internal lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Loaded from UserStore in initListeners and again after sign-in. It is read by the analytics,
     * preference and referrer steps.
     */
    private lateinit var user: User
    /**
     * Null until fetched. When the fetch returns null, a level-1 record is created and kept here.
     */
    private var userGameProgress: UserGameProgress? = null
    private var isPurchased = false
    private var hasPreviousPurshases = false
    // Others
    private var dialogExistingAccount: Dialog? = null
    private var btnExistingAccountDialogClose: ImageButton? = null
    private var tvExistingAccountDialogDismiss: TextView? = null
    private var tvExistingAccountBody: TextView? = null
    private var btnSwitchToPreviousAccount: RoundedIconButton? = null
    /**
     * Host activity captured in onAttach. The restart and account-details paths dereference it
     * with !!, and onUserFetched clears it before recreating the activity.
     */
    private var activity: HomeActivity? = null
    private var fragmentLoadedListener: FragmentLoadedListener? = null

    // Stores & Others
    private lateinit var userStore: UserStore
    private lateinit var userCourseStore: UserCourseStore
    private lateinit var androidID: String
    private lateinit var channelStore: ChannelStore
    /**
     * Assigned only inside the FCM token success callback, and setUserChannel runs only from
     * there, so it is set by the time the channel code reads it.
     */
    private lateinit var deviceToken: String
    private lateinit var userGameProgressStore: UserGameProgressStore
    private var toastFetchingDetails: Toast? = null
    //Inflating Dialog

    override var dialogInfo: DialogInfo? = DialogInfo()
    override val isActivityViewModel: Boolean = true
    /**
     * Counts confirmations in the restart flow. It is reset to 0 on the start-over tap or on
     * cancel, reaches 1 when the first dialog is confirmed and the final one opens, and reaches 2
     * on the second confirmation, which runs the reset and sets it back to 0.
     */
    var number = 0

    override fun inflater(): (
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
    ) -> FragmentAccountHomeBinding
    = FragmentAccountHomeBinding::inflate


    override val title get() = TAG

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun onCreate(
        savedInstanceState: Bundle?,
        viewModel: HomeViewModel,
        binding: FragmentAccountHomeBinding
    ) {
        packageName = requireActivity().getPackageName();
        // Paired with unregisterListener in onDestroy, so purchase-flag changes are watched for
        // the fragment's whole lifetime, not only while its view exists.
        registerListener()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a HomeActivity host sets the activity and loaded-listener references; with any
        // other host, both stay null.
        if (context is HomeActivity) {
            fragmentLoadedListener = context as FragmentLoadedListener
            activity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPerformanceTracer.startTrace("app_account_loading")
        fragmentLoadedListener?.setFragmentBackgroundForSelectedNavigationItem(null)
        fragmentLoadedListener?.setGameHeaderVisibility(false)
        // Order matters here. initVariables sets mAuth and sharedPrefManager before initTracking
        // reads them, and initStores sets userStore before initListeners reads it. The email-nudge
        // check comes after initListeners, so the sign-in button already has its click handler
        // when it is clicked programmatically.
        initVariables()
        initTracking("sL_myAccountScreen")
        initStores()
        initLayouts()
        setupViews()
        initListeners()
        checkIfAccountOpenFromEmailNudge()
        setupOtherAtomAppsRV()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the auth objects and re-reads the purchase flags each time the screen resumes,
        // so values changed elsewhere are picked up.
        initVariables()
        analyticsTrackScreenOpenEvent()
    }

    private fun checkIfAccountOpenFromEmailNudge() {
        // Launches sign-in once and then clears the flag, so later view creations do not start
        // sign-in again.
        if (viewModel.accountOpenFromEmailNudge) {
            binding.btnSignInGoogle.performClick()
            viewModel.accountOpenFromEmailNudge = false
        }
    }

    private fun initTracking(accountMyAccountScreen: String) {
        val property = HashMap<String, Any>()
        // A missing current user does not count as anonymous, so it is reported as logged in
        // ("yes").
        val isAnonymous = mAuth.currentUser?.isAnonymous == true
        property["isLoggedIn"] = if (isAnonymous) "No" else "yes"
        property["isSubscriptionActive"] = sharedPrefManager.isPurchased()
        AnalyticsManager.track(accountMyAccountScreen, property)
    }

    private fun initVariables() {
        mAuth = FirebaseAuth.getInstance()
        // The ID token for the web client id is what firebaseAuthWithGoogle later turns into a
        // Firebase credential.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        gsc = GoogleSignIn.getClient(requireContext(), gso)
        sharedPrefManager = SharedPrefManager.getInstance()
        isPurchased = sharedPrefManager.isPurchased()
        hasPreviousPurshases = sharedPrefManager.hasPreviousSubscription()
        Log.d("MS", "$isPurchased $hasPreviousPurshases")
        this.androidID = Utils.getAndroidID(requireContext())
        this.isPurchased = sharedPrefManager.isPurchased()
        this.hasPreviousPurshases = sharedPrefManager.hasPreviousSubscription()
    }

    private fun analyticsTrackScreenOpenEvent() {
        AnalyticsManager.track("myAccountScreen")
    }

    private fun initStores() {
        userStore = UserStore.getInstance()
        channelStore = ChannelStore.getInstance()
        userCourseStore = UserCourseStore.getInstance()
        userGameProgressStore = UserGameProgressStore.getInstance()
    }

    private fun initLayouts() {
        // Sizes are given as fractions of the screen height (0.2, 0.04, 0.03) or width (0.75) and
        // converted by Utils.
        activity!!.initLayouts()
        (binding.ivAccountMindfulness.layoutParams as ConstraintLayout.LayoutParams).height =
            Utils.getSizeAsPerScreenHeight(0.2)
        (binding.llMenuContainer.layoutParams as LinearLayout.LayoutParams).topMargin =
            Utils.getSizeAsPerScreenHeight(.04)
        val lp = binding.btnSignInGoogle.layoutParams as LinearLayout.LayoutParams
        lp.bottomMargin = Utils.getSizeAsPerScreenHeight(.03)
        lp.width = (Utils.getSizeAsPerScreenWidth(0.75))

    }

    private fun toggleDarkMode(isDarkModeEnabled: Boolean) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["darkModeStatus"] = if (isDarkModeEnabled) "enabled" else "disabled"
        // The choice is applied locally through Utils and remotely through the view model. The
        // status is then sent both as the user attribute darkModeStatus and as the event property
        // "Dark Mode".
        Utils.setIsDarkModeEnabled(isDarkModeEnabled)
        viewModel.toggleUserDarkModeStatus(isDarkModeEnabled)

        val analyticProperties: MutableMap<String, Any> = HashMap()
        analyticProperties["Dark Mode"] = properties["darkModeStatus"] ?: ""
        AnalyticsManager.trackUserAttributes(properties)
        AnalyticsManager.track(ANALYTICS_DARK_MODE,analyticProperties)
    }

    private fun initListeners() {
        // If the store has no user yet, the previously held user is kept.
        userStore.getUser()?.let { user = it }
        binding.btnSignInGoogle.setOnClickListener {
            AnalyticsManager.track("uc_signIn")
            // Disabled while the flow runs, and re-enabled on failure or when the existing-account
            // dialog closes.
            toggleSignInButton(false)
            launchSignInIntent()
        }
        binding.ivAccountDetailsBtn.setOnClickListener {
            initTracking("uC_myAccountScreen_accountDetails")
            activity!!.replaceFragment(
                FragmentAccountDetails(),
                R.id.fl_home,
                false,
                FragmentAccountDetails.TAG
            )
        }
        binding.ivAccountTncBtn.setOnClickListener {
            startWebViewActivity("https://www.app-one.example/terms-of-service/")
            AnalyticsManager.track("uC_myAccountScreen_termsOfService")
        }
        binding.ivAccountPpBtn.setOnClickListener {
            startWebViewActivity("https://www.app-two.example/privacy-policy")
            AnalyticsManager.track("uC_myAccountScreen_privacyPolicy")
        }
        binding.ivStartOverBtn.setOnClickListener {
            // Each tap on start-over begins a new sequence, discarding any count left by an
            // abandoned one.
            number = 0
            handleFirstConfirmation(requireContext())
        }
    }

    /**
     * Both restart dialogs call this. The first confirmation makes number 1 and opens the final
     * dialog; the second makes it 2, runs the reset and sets it back to 0.
     */
    override fun onRestartClicked() {
        number++
        if (number == 1) {
            handleSecondConfirmation(requireContext())
        } else {
            resetUserJourney()
            number = 0
        }
    }

    override fun onCancelClicked() {
        number = 0;
    }

    private fun handleFirstConfirmation(context: Context) {
        val confirmationDialogTitle = context.getString(
            R.string.start_over_question
        )
        val confirmationDialogDescription = context.getString(
            R.string.current_progress_will_be_reset
        )
        // Must be set before show, because RestartConfirmationDialog reads its texts from its
        // listener's dialogInfo when its view is created.
        dialogInfo = DialogInfo(confirmationDialogTitle, confirmationDialogDescription)


        val dialogFragment =
            RestartConfirmationDialog()
        // Showing on childFragmentManager makes this fragment the dialog's parent, which is how
        // the dialog finds its listener.
        dialogFragment.show(childFragmentManager, COURSE_RESTART_DIALOG)
    }

    private fun handleSecondConfirmation(context: Context) {
        lifecycleScope.launch {
            // Waits 300 ms before showing the final dialog. Because this runs in lifecycleScope,
            // it is cancelled if the fragment is destroyed during the wait.
            delay(300)
            val confirmationDialogTitle = context.getString(R.string.final_confirmation_title)
            val confirmationDialogDescription =
                context.getString(R.string.final_confirmation_description)
            dialogInfo = DialogInfo(confirmationDialogTitle, confirmationDialogDescription)


            val dialogFragment =
                RestartConfirmationDialog()
            dialogFragment.show(childFragmentManager, COURSE_RESTART_DIALOG)
        }

    }

    private fun setupOtherAtomAppsRV() {
        // Hidden by default; the section is shown only when the parsed remote list has entries.
        binding.tvOtherAppsTitle.isVisible = false
        binding.rvOtherAtomApps.isVisible = false

        context?.let { context ->
            context.remoteConfig()?.let { remoteConfig ->
                val otherAtomApps: String? = remoteConfig.getString("atom_other_apps")

                // The JSON string is parsed into List<AtomApp> and cast to a mutable list so that
                // this app's entry can be removed. For example, three entries that include this
                // package leave two rows.
                otherAtomApps?.let { it ->
                    val atomAppList =
                        MoshiConverter.getInstance()
                            .convertFromJson(
                                it,
                                AtomAppsListType().type
                            ) as MutableList<AtomApp>

                    if (atomAppList.isNotEmpty()) {
                        // Matches by packageName against the value taken in onCreate.
                        val currentApp: AtomApp? = atomAppList.find {
                            it?.packageName == packageName
                        }
                        currentApp?.let { atomApp ->
                            atomAppList.remove(atomApp)
                        }
                        val rvAdapter = OtherAtomAppsAdapter(atomAppList)
                        binding.rvOtherAtomApps.apply {
                            layoutManager = LinearLayoutManager(this.context)
                            adapter = rvAdapter
                        }
                        binding.tvOtherAppsTitle.isVisible = true
                        binding.rvOtherAtomApps.isVisible = true
                    }
                }
            }
        }
    }

    private fun toggleClickability(isEnable: Boolean) {
        // Used during the restart to block taps on the menu and the dark-mode switch; it always
        // receives the inverse of the progress bar state.
        binding.llMenuContainer.children.forEach { it.isClickable = isEnable }
        binding.llSignInContainer.children.forEach { it.isClickable = false }
        binding.darkModeSwitch.isClickable = isEnable
    }

    private fun updateAndTrackRitualSetting(): Job =
        ThriveApplication.appScope.launch(Dispatchers.IO) {
            val reminderStore = ReminderStore.getInstance()

            val trackRitualSetting: (RitualSetting) -> Unit = { ritualSetting ->
                RitualSettingUpdater(this@FragmentAccountHome, reminderStore)(ritualSetting)
            }

            if (reminderStore.ritualSetting == null) {
                reminderStore.getReminderData(
                    FirebaseAuth.getInstance().uid
                ) {
                    if (reminderStore.ritualSetting != null) {
                        trackRitualSetting(reminderStore.ritualSetting!!)
                    }
                }
            } else {
                trackRitualSetting(reminderStore.ritualSetting!!)
            }
        }

    /**
     * Runs after a successful restart. It flags the restart on the view model and the activity
     * intent, refreshes reminder settings in the background, records the restart in preferences,
     * and selects home in the bottom navigation.
     */
    private fun onRestartComplete() {
        viewModel.isCourseRestarted = true
        activity?.intent?.putExtra("INTENT_COURSE_RESTART", true)
        updateAndTrackRitualSetting();
        toggleCenterProgressBar(false)
        AnalyticsManager.track("uA_myAccountScreen_courseRestart")
        sharedPrefManager.setUserJourneyRestarted(true);
        viewModel.currentSelectedTab = R.id.action_home
        activity!!.navigation.setSelectedItemId(R.id.action_home)
    }

    private fun onRestartFailure(throwable: Throwable?) {
        throwable?.printStackTrace()
        toggleCenterProgressBar(false)
        Toast.makeText(
            requireContext(),
            "Something went wrong, please try again.",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The progress bar and the tap blocking always change together.
     */
    private fun toggleCenterProgressBar(enable: Boolean) {
        binding.centerProgressBar.visibility = if (enable) VISIBLE else GONE
        toggleClickability(!enable)
    }

    private fun analyticsTrackSignInClick() {
        val properties: MutableMap<String, Any> = HashMap()

        properties["screenName"] = "myAccountScreen"

        AnalyticsManager.track("myAccountScreen_signIn", properties)
    }

    private fun analyticsTrackSubscriptionDetail() {
        AnalyticsManager.track("myAccountScreen_subscription")
    }

    private fun analyticsTrackCard() {
        AnalyticsManager.track("myAccountScreen_upgradeToPremium")
    }

    private fun analyticsTrackPpBtn() {
        AnalyticsManager.trackScreen("myAccountScreen_privacyPolicy")
    }

    private fun analyticsTrackTncBtn() {
        AnalyticsManager.track("myAccountScreen_termsOfService")
    }

    private fun analyticsTrackAccountDetails() {
        AnalyticsManager.track("myAccountScreen_accountDetails")
    }


    private fun startWebViewActivity(urlIntent: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(KEY_INTENT_URL, urlIntent)
        startActivity(intent)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun setupViews() {
        // currentUser is dereferenced with !!, so a signed-in Firebase user, anonymous or not, is
        // required here. The sign-in button, title and description are shown only to anonymous
        // users.
        val isAnonymousUser: Boolean = mAuth.currentUser!!.isAnonymous
        val visible = if (isAnonymousUser) VISIBLE else View.GONE
        if (view != null) {
            binding.btnSignInGoogle.visibility = visible
            binding.tvTitle.visibility = visible
            binding.tvDescription.visibility = visible
            // The listener is removed before isChecked is set, so restoring the saved state does
            // not fire toggleDarkMode and its analytics.
            binding.darkModeSwitch.setOnCheckedChangeListener(null)
            binding.darkModeSwitch.isChecked = Utils.isDarkModeEnabled()
            binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
                toggleDarkMode(isChecked)
            }
            // With the sign-in container hidden just above, the main container gets the bottom
            // padding from Utils.calculatePX(64).
            binding.llSignInContainer.visibility = GONE
            if (binding.llSignInContainer.visibility != VISIBLE) {
                binding.llMainContainer.setPadding(0, 0, 0, Utils.calculatePX(64))
            }
        }
        // Called on every view setup; the helper itself checks the view-model flag and the
        // context.
        checkIfSignUpSuccessToastToBeShown()
    }

    /*********** GOOGLE SIGN-IN *************/

    override fun onDetach() {
        super.onDetach()
        fragmentLoadedListener = null
        // While sign-in is in progress, the activity is kept, because onUserFetched later
        // recreates it through this reference.
        if (!isGSignInProgress) {
            activity = null
        }
    }

    private fun launchSignInIntent() {
        // Set before launching, so a detach during the external sign-in screen keeps the activity
        // reference.
        isGSignInProgress = true
        val signInIntent = gsc.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed sign-in produces a failed task, which handleSignInResult
            // routes to onSignInFailed.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows the task's ApiException when the task failed.
            val account = completedTask.getResult(ApiException::class.java)
            googleSignInAccount = account
            toggleProgressBar(false)
            firebaseAuthWithGoogle()
        } catch (e: ApiException) {
            // A null credential takes the plain failure branch, not the existing-account dialog.
            onSignInFailed(null, e)
        }
    }

    private fun firebaseAuthWithGoogle() {
        val credential =
            GoogleAuthProvider.getCredential(googleSignInAccount.idToken, null)
        upgradeAnonymousAccount(credential)
    }


    private fun upgradeAnonymousAccount(authCredential: AuthCredential) {
        toastFetchingDetails = Toast.makeText(
            requireContext(),
            R.string.toast_message_fetching_acc_details,
            Toast.LENGTH_SHORT
        )
        toastFetchingDetails?.show()
        // Linking keeps the anonymous uid and attaches the Google identity. Any link failure is
        // passed on with the credential, which onSignInFailed treats as an existing account.
        val mAuthLinkWithCredential =
            mAuth.currentUser!!.linkWithCredential(authCredential)
        mAuthLinkWithCredential.addOnSuccessListener {
            onSignInSuccess(
                it,
                true
            )
        }
            .addOnFailureListener { onSignInFailed(authCredential, it) }
    }


    private fun onSignInFailed(credential: AuthCredential?, e: Exception) {
        // A non-null credential means linking failed, so the switch dialog is offered. Google is
        // then signed out and a new client built, so the next tap shows the account chooser again.
        if (credential != null) {
            showExistingUserDialog(credential)
            if (toastFetchingDetails != null) toastFetchingDetails!!.cancel()
            gsc.signOut()
            gsc = GoogleSignIn.getClient(requireContext(), gso)
            toggleSignInButton(true)
        } else {
            toggleProgressBar(false)
            toggleSignInButton(true)
            // The toast appears only when the exception has a cause and the fragment is attached;
            // the failure is tracked either way.
            if (e.cause != null && context != null) Toast.makeText(
                context,
                "Sign in FAILURE. RETRY!",
                Toast.LENGTH_LONG
            ).show()
            trackSignInFailure(e)
        }
    }

    /**
     * Runs after a successful link. It copies the email and photo from the Google account onto the
     * user, saves the user, re-identifies analytics, and redraws the views so the sign-in controls
     * hide. If the store holds no user yet, the user is fetched first.
     */
    private fun updateNewUserData() {
        fun updateUserAttr() {
            user.email = googleSignInAccount.email
            user.photoUrl = googleSignInAccount.photoUrl?.toString()
            userStore.updateUserAttributes(user, { onNewUserSaved() })
            refreshAnalyticAccount()
            setupViews()
        }
        if (userStore.getUser() == null) {
            userStore.getUserData {
                user = userStore.getUser()!!
                updateUserAttr()
            }
        } else {
            user = userStore.getUser()!!
            updateUserAttr()
        }
    }

    private fun onNewUserSaved() {
        userStore.setUser(user)
    }

    /**
     * isNewAccount true means the anonymous account was linked; false means an existing account
     * was signed into, so its data is reloaded. The method is internal so LoginCompleteListener
     * can call it.
     */
    internal fun onSignInSuccess(authResult: AuthResult, isNewAccount: Boolean) {
        toggleProgressBar(false)
        trackSignInEvent(ANALYTICS_EVENT_SIGN_IN_COMPLETED, "Google")
        AnalyticsManager.track("uA_signIn")
        viewModel.setSignUpSuccessToastToBeShown(true)
        if (isNewAccount) updateNewUserData() else checkUserRegistered()
    }

    // UI
    private fun toggleSignInButton(enabled: Boolean) {
        if (view != null) {
            binding.btnSignInGoogle.isEnabled = enabled
            binding.btnSignInGoogle.isClickable = enabled
            binding.btnSignInGoogle.isFocusable = enabled
        }
    }

    private fun toggleProgressBar(enabled: Boolean) {
        val visibility = if (enabled) VISIBLE else GONE
        if (view != null) {
            binding.pbSignIn.visibility = visibility
        }
    }

    private fun trackSignInFailure(e: Exception) {
        // Any exception thrown while logging or tracking is ignored.
        try {
            CrashLogger.logAndPrintException(e)
            val properties: MutableMap<String, Any?> = HashMap()
            properties["Error"] = e.message
            AnalyticsManager.track(ANALYTICS_EVENT_SIGN_IN_FAILED, properties)
        } catch (ignored: Exception) {
        }
    }

    /**
     * This device's channel is marked TRANSITIONED before the anonymous user is replaced. Its
     * completion callback then signs in with the Google credential as an existing account, so
     * isNewAccount is false; a failed sign-in keeps the anonymous user.
     */
    private fun loginToExistingAccount(authCredential: AuthCredential) {
        channelStore.getChannelData(androidID, object : ChannelStore.OnCompleteListener {
            override fun onChannelDataFetch(channel: Channel?) {
                if (channel != null) {
                    channel.status = ChannelStatus.TRANSITIONED.toString()
                    channelStore.updateChannelData(channel, this)
                }
            }

            override fun onCompleteListener() {
                val mAuthSingInWithCredential =
                    mAuth.signInWithCredential(authCredential)
                mAuthSingInWithCredential.addOnSuccessListener { onSignInSuccess(it, false) }
                    .addOnFailureListener { onSignInFailed(null, it) }
            }
        })
    }



    private fun showSignUpSuccessToast() {
        // Inflates a custom layout into a long toast at the bottom of the screen, offset 200
        // pixels upward.
        if (binding.root.context != null) {
            val layout: View = layoutInflater.inflate(
                R.layout.toast_signup_complete,
                binding.root.findViewById(R.id.custom_toast_container)
            )
            val toast = Toast(binding.root.context)
            toast.setGravity(Gravity.BOTTOM, 0, 200)
            toast.duration = Toast.LENGTH_LONG
            toast.view = layout
            toast.show()
        }
    }

    private fun checkIfSignUpSuccessToastToBeShown() {
        // Shown once: onSignInSuccess sets the flag, and it is cleared right after the toast is
        // shown.
        if (viewModel.isSignUpSuccessToastToBeShown() && context != null) {
            showSignUpSuccessToast()
            viewModel.setSignUpSuccessToastToBeShown(false)
        }
    }

    /*********** CHECK USER STATUS *************/
    override fun onComplete() {
        // Completion of creating game progress; it finishes the same two steps as a successful
        // fetch.
        setUserGameProgressInSharedPref()
        fetchFCMTokenFromFireBase()
    }

    /**
     * This screen does not use the level, reward or streak callbacks.
     */
    override fun onLevelUpdateComplete(levelNumber: Int) {}

    override fun onRewardUpdateComplete(
        updatedRewardQty: Long,
        userReward: UserReward
    ) {
    }

    override fun onRewardsUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>
    ) {
    }

    override fun onRewardsStreaksUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        streakMap: Map<String, UserStreak>
    ) {
    }

    override fun onRewardStreakUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        userStreak: UserStreak
    ) {
    }

    /*********** GameProgress *************/
    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress?) {
        // Reached after an existing-account sign-in. An existing record is cached in preferences,
        // then the token and channel are set up. A missing record is created first, and creation
        // completes in onComplete, which runs those same steps.
        this.userGameProgress = userGameProgress
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref()
            fetchFCMTokenFromFireBase()
        } else {
            createUserGameProgress()
        }
    }

    private fun createUserGameProgress() {
        userGameProgress = UserGameProgress().apply {
            // Newly created progress starts at level 1.
            level = 1
        }
        userGameProgressStore.create(userGameProgress!!, this)
    }

    private fun setUserGameProgressInSharedPref() {
        sharedPrefManager.setUserGameProgress(userGameProgress)
    }

    /*********** GENERATE DATA *************/
    private fun fetchFCMTokenFromFireBase() {
        // Only a successful token fetch continues to the channel setup; a failure stops the chain
        // here.
        val instanceId =
            FirebaseInstanceId.getInstance().instanceId
        instanceId.addOnSuccessListener { instanceIdResult: InstanceIdResult ->
            deviceToken = instanceIdResult.token
            setUserChannel()
        }
    }

    private fun setUserChannel() {
        channelStore.getChannelData(
            androidID,
            object :
                ChannelStore.OnCompleteListener {
                override fun onChannelDataFetch(channel: Channel?) {
                    // An existing channel is reused only if it belongs to the current Firebase
                    // uid. Otherwise a new channel is created with a random UUID, the device id
                    // and the token, for example when the stored channel belongs to the previous
                    // anonymous uid.
                    if (channel != null && FirebaseAuth.getInstance().uid == channel.uid) {
                        channel.deviceToken = deviceToken
                        channel.status = ChannelStatus.LOGGED_IN.toString()
                        channelStore.updateChannelData(channel, this)
                    } else {
                        val newChannel = Channel(
                            UUID.randomUUID().toString(),
                            androidID,
                            deviceToken
                        )
                        channelStore.createChannelData(newChannel, this)
                    }
                }

                override fun onCompleteListener() {
                    // The token is saved locally only after the channel update or creation
                    // completes.
                    sharedPrefManager.setString("FCM_TOKEN", deviceToken)
                }
            })
    }

    private fun checkUserRegistered() {
        userStore.getUserData { onUserFetched() }
    }

    private fun onUserFetched() {
        user = userStore.getUser()
        // A NullPointerException from these steps, such as a null user id in the referrer event,
        // goes to the store's onFailure and skips the later steps. isGSignInProgress is cleared
        // either way.
        try {
            viewModel.fetchUser(requireContext().applicationContext)
            setupUserDataInSharedPref()
            refreshAnalyticAccount()
            fetchUserGameProgress()
            checkPendingShareAnalytics()
            activity?.onResume()
            viewModel.userGameItemList.value = ArrayList()
            Utils.setIsDarkModeEnabled(user.darkModeStatus == "enabled")
            // The field is cleared before recreate, so this fragment keeps no reference to the
            // activity being replaced.
            if (activity != null) {
                val homeActivity = activity
                activity = null
                homeActivity!!.recreate()
            }
        } catch (nl: NullPointerException) {
            userStore.onFailure(nl)
        }
        isGSignInProgress = false
    }

    private fun refreshAnalyticAccount() {
        // The previous analytics identity is logged out before the stored user is identified.
        AnalyticsManager.logout(context)
        AnalyticsManager.initUserTracking(userStore.getUser())
    }

    private fun setupUserDataInSharedPref() {
        // requireNotNull throws IllegalArgumentException if the user has no name or no UTC offset.
        sharedPrefManager.setUserName(requireContext(), requireNotNull(user.name))
        sharedPrefManager.setUserId(user.id)
        sharedPrefManager.setDarkModeEnabled(user.darkModeStatus == "enabled")
        sharedPrefManager.setUserUTCOffset(
            requireContext(),
            requireNotNull(user.utcOffset)
        )
    }

    private fun fetchUserGameProgress() {
        userGameProgressStore.getUserGameProgress(this)
    }

    private fun checkPendingShareAnalytics() {
       var referId : String? = getReferrerId()
        // An empty id counts as none.
        if(referId != null && referId.isNotEmpty()) {
            trackAnalyticsEvent(referId)
        }
    }

    private fun trackAnalyticsEvent(reffererId: String) {
        val installReferrer: MutableMap<String, Any> = HashMap()
        installReferrer["Referrer id"] = reffererId
        installReferrer["User id"] = user.id!!
        AnalyticsManager.track("INSTALL_REFERRER", installReferrer)
        // The stored id is emptied after tracking, so the install-referrer event is sent only
        // once.
        sharedPrefManager.setString(requireContext(), FragmentAccountDetails.KEY_PREF_REFERRED_ID, "")
    }

    private fun getReferrerId(): String? {
        return sharedPrefManager.getString(
            requireContext(),
            FragmentAccountDetails.KEY_PREF_REFERRED_ID
        )
    }


    /**
     * Track sign in event
     *
     * @param eventName Analytics Event name
     * @param provider  Sign in Provider
     */
    private fun trackSignInEvent(eventName: String, provider: String) {
        try {
            val properties: MutableMap<String, Any> = HashMap()
            properties["Provider"] = provider
            AnalyticsManager.track(eventName, properties)
        } catch (e: Exception) {
        }
    }

    /**
     * A new Dialog is built on each call, and its body text includes the Google account email.
     * Switching shows the sign-in progress bar before the channel and sign-in steps start.
     */
    private fun showExistingUserDialog(authCredential: AuthCredential) {

        dialogExistingAccount = Dialog(requireContext())
        val window = dialogExistingAccount!!.window
        dialogExistingAccount!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogExistingAccount!!.setContentView(R.layout.dialog_account_existing_user)
        btnExistingAccountDialogClose =
            dialogExistingAccount!!.findViewById(R.id.btn_close)
        btnSwitchToPreviousAccount =
            dialogExistingAccount!!.findViewById(R.id.btn_switch_to_previous_account)
        tvExistingAccountDialogDismiss =
            dialogExistingAccount!!.findViewById(R.id.tv_dialog_dismiss)
        tvExistingAccountBody =
            dialogExistingAccount!!.findViewById(R.id.tv_existing_account_body)
        if (tvExistingAccountDialogDismiss != null) tvExistingAccountDialogDismiss!!.paintFlags =
            tvExistingAccountDialogDismiss!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        //Setting text on TexView
        if (tvExistingAccountBody != null) {
            tvExistingAccountBody!!.text =
                String.format(
                    getString(R.string.account_dialog_existing_user_body),
                    googleSignInAccount.email
                )
        }
        // Close button
        btnExistingAccountDialogClose?.setOnClickListener { closeExistingAccountDialog() }
        tvExistingAccountDialogDismiss?.setOnClickListener { closeExistingAccountDialog() }
        btnSwitchToPreviousAccount?.setOnClickListener(View.OnClickListener // Switch account action
        {
            toggleProgressBar(true)
            loginToExistingAccount(authCredential)
            dialogExistingAccount?.dismiss()
        })
        dialogExistingAccount!!.show()
    }

    /**
     * Closing without switching signs out of Google, so the chooser appears again on the next tap,
     * and re-enables the sign-in button.
     */
    private fun closeExistingAccountDialog() {
        gsc.signOut()
        gsc = GoogleSignIn.getClient(requireContext(), gso)
        toggleSignInButton(true)
        dialogExistingAccount?.dismiss()
    }

    private fun hideDialog() {
        if (dialogExistingAccount != null) {
            if (dialogExistingAccount!!.isShowing) {
                dialogExistingAccount!!.dismiss()
            }
        }
    }

    /**
     * Only the is_purchased key has an effect: the flags are reloaded from the view model's
     * preferences and the views are rebuilt.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val IS_PURCHASED = "is_purchased"
        if(key == IS_PURCHASED) {
            isPurchased = viewModel.mPreferenceUtils.isPurchased()
            hasPreviousPurshases = viewModel.mPreferenceUtils.hasPreviousSubscription()
            setupViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListener()
    }

    fun unregisterListener(){
        viewModel.mPreferenceUtils.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    fun registerListener(){
        viewModel.mPreferenceUtils.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Shows the blocking progress bar, then awaits the view model's restart in lifecycleScope and
     * acts on the result: success runs onRestartComplete, failure shows a toast, and Loading does
     * nothing. After any of the three, the sign-in progress bar is hidden on the main dispatcher.
     */
    private fun resetUserJourney() {
        toggleCenterProgressBar(true)

        lifecycleScope.launch {
            val deferredResult =
                viewModel.restartUserJourney()

            when (deferredResult) {
                is Result.Success -> onRestartComplete()
                is Result.Failure -> onRestartFailure(deferredResult.exception)
                is Result.Loading -> Unit
            }

            withContext(Dispatchers.Main) {
                hideSignInProgress(this@FragmentAccountHome)
            }
        }
    }
}
