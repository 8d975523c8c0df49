/*
 * Takes a display name, builds a new user from it and stores that user's basics in preferences,
 * then starts a chain of store and Firebase callbacks that ends by opening RitualFlowActivity. The
 * chain runs continue button, createAccount, createUser, onUserCreated, then an async game
 * progress create whose onComplete fetches the FCM token. If the token differs from the stored
 * one, the channel for this device is fetched, then updated or created, and onCompleteListener
 * saves the token and leaves. The fields user, deviceToken and userGameProgress are filled in that
 * order, and later steps read them.
 */
package com.lorberia.thrive.screens

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.lorberia.thrive.R
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.databinding.ActivityCreateAccountBinding
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.customerio.CustomerIORestHelper
import com.lorberia.thrive.helpers.customerio.Device
import com.lorberia.thrive.helpers.customerio.DeviceUpdateRequest
import com.lorberia.thrive.models.Channel
import com.lorberia.thrive.models.accounts.ChannelStatus
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.user.ChannelStore
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.HashMap
import java.util.UUID
import com.lorberia.thrive.helpers.customerio.UpdateDeviceTokenCallback

/**
 * Implements both store listeners so that progress and channel results come back to this activity.
 */
class CreateAccountActivity : VMBaseActivity<CreateAccountViewModel, ActivityCreateAccountBinding>(),
    UserGameProgressStore.OnCompleteListener, ChannelStore.OnCompleteListener {

    private val sharedPrefManager by lazy { mPreferenceUtils }

    /**
     * The annotation sits on the lazy delegate so the hardware ID lint warning is silenced where
     * the ID is read.
     */
    @delegate:SuppressLint("HardwareIds")
    private val androidID by lazy { Utils.getAndroidID(this) }

    private var user: UserModel? = null
    private var deviceToken: String? = null
    private var userGameProgress: UserGameProgress? = null

    private val intercomPushClient by lazy {
        IntercomPushClient()
    }
    private val mAuth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }

    /**
     * Built lazily with email and an ID token for the web client ID; here it is only used to sign
     * out.
     */
    private val gsc by lazy {
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(
                getString(R.string.default_web_client_id)
            )
            .build()
        GoogleSignIn.getClient(this, gso)
    }
    private val nextActivity: Class<*> = RitualFlowActivity::class.java
    /**
     * Signs out of the Google client and Firebase before leaving, so backing out of signup leaves
     * neither session open.
     */
    override fun onBackPressed() {
        gsc.signOut()
        mAuth.signOut()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?, viewModel: CreateAccountViewModel,
                          binding: ActivityCreateAccountBinding
    ) {
        initLayouts()
        initListeners()
    }

    /**
     * Sizes the continue button from screen fractions, 0.82 of the width and 0.02 of the height
     * for the bottom margin, through Utils.
     */
    private fun initLayouts() {
        (binding.btnContinue.layoutParams as ConstraintLayout.LayoutParams).width = Utils.getSizeAsPerScreenWidth(0.82)
        (binding.btnContinue.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
    }

    private fun initListeners() {
        binding.ivBackButton.setOnClickListener {
            onBackPressed()
        }
        // A focused field gets a dark underline tint; on losing focus it gets a light tint and the
        // keyboard is hidden.
        binding.etName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etName.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.black_100))

            } else {
                binding.etName.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.black_20))
                hideKeyboard(binding.etName)

            }
        }
        binding.btnContinue.setOnClickListener { handleNextButton() }
        // Starts disabled because the field is empty until text is typed.
        toggleNextButton(false)
        val typefaceNormal = ResourcesCompat.getFont(applicationContext, R.font.senregular)
        val typefaceBold = ResourcesCompat.getFont(applicationContext, R.font.senbold)

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Bold text and an enabled button mark a usable name; a blank name reverts to the
            // regular font and disables the button.
            override fun afterTextChanged(userName: Editable?) {
                if (!isValidUserName(userName)) {
                    binding.etName.typeface = typefaceNormal
                    toggleNextButton(false)
                } else {
                    if (binding.etName.hasFocus()) {
                        binding.etName.typeface = typefaceBold
                        toggleNextButton(true)
                    } else {
                        binding.etName.typeface = typefaceBold
                        toggleNextButton(true)
                    }
                }
            }
        })
    }

    /**
     * Clickable and focusable follow the enabled state, so a disabled button also ignores taps and
     * focus.
     */
    private fun toggleNextButton(isEnable: Boolean) {
        binding.btnContinue.setButtonEnable(isEnable)
        binding.btnContinue.isClickable = isEnable
        binding.btnContinue.isFocusable = isEnable
    }

    private fun handleNextButton() {
        if (isValidUserName(binding.etName.getText())) {
            createAccount()
        }
    }

    /**
     * On a touch down outside the visible bounds of a focused Spinner, clears its focus and hides
     * the keyboard; the event still goes on to super for normal handling.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is Spinner) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Does nothing for a null field; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
     * SHOW_FORCED open.
     */
    fun hideKeyboard(editText: EditText?) {
        editText?.run {
            val inputMethodManager = this@CreateAccountActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Trimming drops every character up to and including space, so "   " or a null value counts as
     * invalid while " Ana " is valid.
     */
    private fun isValidUserName(userName: Editable?): Boolean {
        return if (userName != null) !Utils.isEmpty(userName.toString().trim { it <= ' ' }) else false
    }

    /**
     * Disabling the button first stops a second tap from starting another creation while this one
     * runs.
     */
    private fun createAccount() {
        toggleNextButton(false)
        toggleProgressBar(true)
        createUser()
    }

    private fun toggleProgressBar(isShow: Boolean) {
        val visibility = if(isShow) View.VISIBLE else View.GONE
        binding.pbCreation.visibility = visibility
    }

    /**
     * CLEAR_TASK with NEW_TASK empties the back stack, so back from the next screen cannot return
     * to signup.
     */
    fun launchNextActivity(nextActivityClass: Class<*>) {
        getNextActivityIntent(nextActivityClass).run {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
        overridePendingTransition(R.anim.ease_out_fade_in, R.anim.ease_out_fade_out)
        finish()
    }

    private fun getNextActivityIntent(nextActivityClass: Class<*>): Intent {
        val nextActivityIntent = Intent(this@CreateAccountActivity, nextActivityClass)
        // The cast to Parcelable? selects the Parcelable overload of putExtra for the created
        // user.
        nextActivityIntent.putExtra(KEY_INTENT_USER, user as Parcelable?)
        return nextActivityIntent
    }

    /**
     * requireNotNull throws if this runs before createUser has assigned the user; the current and
     * initial UTC offsets both start at the same value.
     */
    private fun setupUserDataInSharedPref() {
        val user = requireNotNull(this.user)
        sharedPrefManager.setUserName(applicationContext, user.name)
        sharedPrefManager.setUserId(user.id)
        sharedPrefManager.setUserUTCOffset(applicationContext, user.utcOffset)
        sharedPrefManager.setInitialUTCOffset(applicationContext, user.utcOffset)
    }

    /**
     * The name is trimmed before use, and the lambda hands the new user to
     * ThriveApplication.setupNewUser. onUserCreated runs right after the call returns.
     */
    private fun createUser() {
        user = viewModel.setupNewUser(binding.etName.text.toString().trim()) {
            ThriveApplication.setupNewUser(this@CreateAccountActivity, it)
        }
        onUserCreated()
    }

    /**
     * Preferences are written before analytics and progress creation, since later steps read the
     * user from here. The referrer check runs at once and does not wait for the async progress
     * create.
     */
    private fun onUserCreated() {
        setupUserDataInSharedPref()
        AnalyticsManager.initUserTracking(applicationContext, user)
        val properties = HashMap<String, Any>()
        properties["darkModeStatus"] = "disabled"
        AnalyticsManager.trackUserAttributes(properties)

        createUserGameProgress()

        checkPendingShareAnalytics()
    }

    /**
     * Every new account starts at level 1; the store reports back through onComplete on this
     * activity.
     */
    private fun createUserGameProgress() {
        userGameProgress = UserGameProgress().apply { level = 1 }
        viewModel.userGameProgressStore.create(userGameProgress, this)
    }

    private fun setUserGameProgressInSharedPref() {
        sharedPrefManager.setUserGameProgress(userGameProgress)
    }

    // For user game progress create callback
    override fun onComplete() {
        setUserGameProgressInSharedPref()
        fetchFCMTokenFromFireBase()
    }

    // For user game progress fetch callback
    override fun onUserGameProgressFetch(userGameProgress: UserGameProgress?) {
        this.userGameProgress = userGameProgress
        if (userGameProgress != null) {
            setUserGameProgressInSharedPref()
            fetchFCMTokenFromFireBase()
        } else {
            createUserGameProgress()
        }
    }

    /**
     * The token goes to Intercom and into deviceToken before the sync check, which compares
     * against it. A failed fetch still opens the next screen, so signup never stalls on the token.
     */
    private fun fetchFCMTokenFromFireBase() {
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener {
                    val token = it.token
                    intercomPushClient.sendTokenToIntercom(application, token)
                    deviceToken = token
                    if(!isFCMTokenSyncToServerRequired()) {
                        launchNextActivity(nextActivity)
                        return@addOnSuccessListener
                    }
                    // The channel lookup is keyed by the Android ID, so each device maps to one
                    // channel record.
                    viewModel.channelStore.getChannelData(androidID, this)
                }
                .addOnFailureListener {
                    launchNextActivity(nextActivity)
                }
    }

    private fun updateDeviceTokenOnCustomerIO() {
        val mUser = Utils.getCurrentUser()
        if (mUser != null) {
            val deviceUpdateRequest = DeviceUpdateRequest(Device(deviceToken!!))
            CustomerIORestHelper.getClient()
                    .updateCustomerDevice(requireNotNull(user).id, deviceUpdateRequest)
                    .enqueue(UpdateDeviceTokenCallback())
        }
    }

    /**
     * Returns true when no token is stored or the stored one differs; a stored "abc" against a
     * fetched "abc" gives false, and the channel sync is skipped.
     */
    private fun isFCMTokenSyncToServerRequired() : Boolean {
        val storedFcmToken = sharedPrefManager.getString(this, "FCM_TOKEN")
        return storedFcmToken == null || storedFcmToken != deviceToken
    }

    /**
     * ChannelStore callback after an update or create; saving the token under FCM_TOKEN makes the
     * next sync check match and skip.
     */
    override fun onCompleteListener() {
        sharedPrefManager.setString(this, "FCM_TOKEN", deviceToken)
        launchNextActivity(nextActivity)
    }

    /**
     * An existing channel gets the new token and LOGGED_IN status; without one, a new channel is
     * built from a random UUID, the Android ID and the token.
     */
    override fun onChannelDataFetch(channel: Channel?) {
        if(channel != null) {
            channel.deviceToken = "$deviceToken"
            channel.status = ChannelStatus.LOGGED_IN.toString()
            viewModel.channelStore.updateChannelData(channel, this)
        } else {
            val newChannel = Channel(UUID.randomUUID().toString(), androidID, "$deviceToken")
            viewModel.channelStore.createChannelData(newChannel, this)
        }
    }

    companion object {

        private const val KEY_INTENT_USER = "INTENT_USER"
        /**
         * Splits on single whitespace characters and uppercases each word's first letter. For
         * "hello  world" the parts are "hello", "" and "world"; each is followed by a space,
         * giving "Hello  World", because the empty part keeps the double gap before the final
         * trim.
         */
        fun capitalize(str: String): String {
            val arr = str.split("\\s".toRegex()).toTypedArray()
            val sb = StringBuilder()
            for (a in arr) {
                if (a != "") sb.append(Character.toUpperCase(a[0])).append(a.substring(1))
                sb.append(" ")
            }
            return sb.toString().trim { it <= ' ' }
        }
    }

    /**
     * A blank or missing referrer means nothing is pending, so no event is sent.
     */
    private fun checkPendingShareAnalytics() {
        val referrerId = getReferrerId()
        if(referrerId.isNullOrBlank()) return
        trackAnalyticsEvent(requireNotNull(getReferrerId()))
    }

    /**
     * Needs user to be set. After tracking, the stored referrer is set to "", which the blank
     * check treats as nothing pending, so the event fires only once.
     */
    private fun trackAnalyticsEvent(referrerId: String) {
        val properties: HashMap<String, Any> = HashMap()
        properties["Referrer id"] = referrerId
        properties["User id"] = user!!.id.toString()
        AnalyticsManager.track("INSTALL_REFERRER", properties)
        sharedPrefManager.setString(this, "referrer_id", "")
    }

    private fun getReferrerId(): String? {
        return sharedPrefManager.getString(this, "referrer_id")
    }

    /**
     * Supplies the generated binding's inflate function to the base activity.
     */
    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityCreateAccountBinding =
        ActivityCreateAccountBinding::inflate

    override fun getViewModelBaseClass(): Class<CreateAccountViewModel> {
        return CreateAccountViewModel::class.java
    }

    /**
     * Reward, streak and level callbacks come with the progress listener; this screen has no use
     * for them, so they are left empty.
     */
    override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: Map<String, Long>) {}
    override fun onRewardStreakUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        userStreak: UserStreak
    ) {}
    override fun onRewardsStreaksUpdateComplete(
        rewardTypeQuantitiesMap: Map<String, Long>,
        streakMap: Map<String, UserStreak>
    ) {}

    override fun onRewardUpdateComplete(updatedRewardQty: Long, userReward: UserReward) {}
    override fun onLevelUpdateComplete(levelNumber: Int) {}

}
