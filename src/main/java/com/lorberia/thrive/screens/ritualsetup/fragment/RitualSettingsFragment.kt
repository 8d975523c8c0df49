/*
 * Drives the ritual reminder setup screen, where the user picks an anchor habit, a location and a
 * time before continuing. The arguments supply flow data with recommendation lists and an optional
 * existing RitualSetting. With a setting, every step starts enabled; without one, the steps unlock
 * one by one as choices come back through the dialog callbacks. Three boolean flags, plus each
 * step's enabled state, alpha and background, carry progress between callbacks and decide when the
 * continue button appears. Finishing copies the chosen values and the notification switch state
 * into the RitualSetting and passes it on in an ActionEvent.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.screens.ritualsetup.RitualEditFlowActivity
import com.lorberia.thrive.service.CustomFirebaseMessagingService
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import java.util.ArrayList
import java.util.HashMap

/**
 * Registers itself as the callback for the recommendation dialog, the time picker dialog, the
 * notification switch and dialog dismissal, so each user choice returns through one of these
 * overrides.
 */
class RitualSettingsFragment : ContentBaseFragment(), DialogRecommendationList.OnClickListener,
        CompoundButton.OnCheckedChangeListener, DialogTimePicker.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Request code for the notification settings screen; onActivityResult acts only when it gets
     * this value back.
     */
    val NOTIFY_RESULT_CODE = 2021
    /**
     * Null means a new ritual; onFinishClickListener creates one on demand when the user finishes.
     */
    var ritualSetting: RitualSetting? = null
    private var data: Flow.RitualReminderSettingsFlowData? = null
    private var titleAnchorHabitTV: TextView? = null
    private var titleActivityTV: TextView? = null
    private var anchorHabitTV: TextView? = null
    private var timeTitleTV: TextView? = null
    private var routineTimeTV: TextView? = null
    private var reminderTimeAMPM: TextView? = null
    private var locationTV: TextView? = null
    private var activityTV: TextView? = null
    private var anchorHabitRecommendationList: ArrayList<String>? = null
    private var locationRecommendationList: ArrayList<String>? = null
    private var nextButton: RoundedIconButton? = null
    private var anchorHabitLL: LinearLayout? = null
    private var notificationLL: LinearLayout? = null
    private var routineTimeLL: LinearLayout? = null
    private var courseNextButtonContainer: LinearLayout? = null
    private var rootView: ConstraintLayout? = null
    /**
     * Progress flags. Besides the direct assignments, enabling the location step sets
     * isAnchorHabitSet, enabling the time step sets isLocationSet, and showing the continue button
     * sets isHabitTimeSet.
     */
    private var isHabitTimeSet: Boolean = false
    private var isAnchorHabitSet: Boolean = false
    private var sharedPrefManager: SharedPrefManager? = null
    /**
     * Picked time in 24-hour form, written into the RitualSetting on finish; it stays 0:00 when
     * there is no setting and nothing is picked.
     */
    private var selectedHour: Int = 0
    private var selectedMin: Int = 0
    private var isLocationSet: Boolean = false
    private var blankView: View? = null
    /**
     * Location suggestions keyed by anchor habit text; the location click looks up the entry for
     * the anchor currently shown.
     */
    private var anchorSpecificLocationsMap: HashMap<String, List<String>>? = null
    private var notificationSwitch: SwitchCompat? = null
    var userCourseStore: UserCourseStore? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initData, setupViews and the finish step need this flow data and dereference it with !!.
        data = requireArguments().getParcelable<Parcelable>(KEY_DATA) as Flow.RitualReminderSettingsFlowData?
        sharedPrefManager = SharedPrefManager.getInstance()
        return inflater.inflate(R.layout.fragment_content_ritual_reminder_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, handlesKeyboard: Boolean) {
        super.onViewCreated(view, savedInstanceState, handlesKeyboard)
        // The order matters. Arguments are read before views are bound, and views are bound before
        // the layout and listener code calls requireNotNull on them. setupViews runs last because
        // it reads both ritualSetting and the recommendation data.
        processInputData()
        initViews(view)
        initLayouts()
        initData()
        initListeners()
        setupViews()
    }

    /**
     * Margins and the button width are set as fractions of screen height or width, as computed by
     * Utils. The hard casts need rootView inside a FrameLayout and the other three views inside
     * LinearLayouts; any other parent type throws ClassCastException.
     */
    private fun initLayouts() {
        (requireNotNull(rootView).layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = Utils.getSizeAsPerScreenHeight(0.014)
        }
        (requireNotNull(anchorHabitLL).layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = Utils.getSizeAsPerScreenHeight(0.02)
        }
        (requireNotNull(titleActivityTV).layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = Utils.getSizeAsPerScreenHeight(0.05)
        }
        (requireNotNull(timeTitleTV).layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = Utils.getSizeAsPerScreenHeight(0.05)
        }
        nextButton?.apply {
            // The safe cast leaves the button unchanged when its parent uses other layout params.
            // Reassigning layoutParams makes the view apply the new margin and width.
            layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
                width = Utils.getSizeAsPerScreenWidth(0.82)
            }
        }

    }

    /**
     * Read from the argument key "reminderSetting". getInstance puts only KEY_DATA, so a caller
     * wanting edit mode must add this argument itself; otherwise the screen runs as a new setup.
     */
    private fun processInputData() {
        ritualSetting = requireArguments().getParcelable("reminderSetting")
    }

    private fun initViews(view: View) {
        rootView = view.findViewById(R.id.rl_root_view)
        blankView = view.findViewById(R.id.ll_blank_view)
        reminderTimeAMPM = view.findViewById(R.id.tv_ampm)
        routineTimeTV = view.findViewById(R.id.tv_time)
        routineTimeLL = view.findViewById(R.id.ll_time)
        timeTitleTV = view.findViewById(R.id.tv_time_title)
        anchorHabitLL = view.findViewById(R.id.ll_anchor_habit)
        anchorHabitTV = view.findViewById(R.id.tv_anchor_habit)
        titleActivityTV = view.findViewById(R.id.tv_title_activity)
        locationTV = view.findViewById(R.id.tv_location)
        activityTV = view.findViewById(R.id.tv_activity)
        nextButton = view.findViewById(R.id.btn_next)
        courseNextButtonContainer = view.findViewById(R.id.ll_button_next)
        notificationSwitch = view.findViewById(R.id.sw_notification)
        notificationLL = view.findViewById(R.id.ll_notification)
        titleAnchorHabitTV = view.findViewById(R.id.tv_title_anchor_habit)
        routineTimeLL = view.findViewById(R.id.ll_time)
    }

    private fun initData() {
        // The casts keep null lists null. The click listeners copy these lists into new ones
        // before each dialog is shown.
        anchorHabitRecommendationList = data!!.anchors as ArrayList<String>?
        locationRecommendationList = data!!.locations as ArrayList<String>?
        anchorSpecificLocationsMap = data!!.anchorSpecificLocations
    }

    private fun setupViews() {
        // Set UI text.
        nextButton!!.setButtonLabel(data!!.action!!.label)
        // Check if ritual setting is not null and set UI values.
        if (ritualSetting != null) {
            // Edit mode copies the stored time, so finishing without re-picking keeps it. Example:
            // hour 18, min 30 gets the "pm" suffix because 18 >= 12; hour 0 gets "am".
            selectedHour = ritualSetting!!.hour
            selectedMin = ritualSetting!!.min
            routineTimeTV!!.text = Utils.getFormattedReminderTime(selectedHour, selectedMin) + " " + if (selectedHour >= 12) "pm" else "am"
            anchorHabitTV!!.text = ritualSetting!!.anchorHabit
            activityTV!!.text = ritualSetting!!.habitName
            locationTV!!.text = ritualSetting!!.location
            // The listener is detached while the switch is set in code, so the change is not
            // logged as a manual toggle and cannot open system settings.
            notificationSwitch!!.setOnCheckedChangeListener(null)
            // The switch is on only when the user has not turned reminders off, the reminder
            // channel is enabled on the device, and the setting is not temporarily disabled.
            notificationSwitch!!.isChecked = !ritualSetting!!.isNotificationOff && areNotificationsEnabled(requireContext()) && !ritualSetting!!.isNotificationDisabledTemp
            notificationSwitch!!.setOnCheckedChangeListener(this)
            // Enable all views at start.
            setAnchorHabit(true)
            setEnableHabitLocation(true)
            setEnableHabitTime(true)
            toggleContinueButton(true)
            setFontStyle(anchorHabitTV, R.font.senregular)
            setFontStyle(locationTV, R.font.senregular)
            setFontStyle(routineTimeTV, R.font.senregular)
            // The notification switch row is visible only when the host is RitualEditFlowActivity.
            showNotificationSwitch(activity is RitualEditFlowActivity)
        } else {
            // Make views non-clickable and shadowed if ritual setting is null.
            setFontStyle(anchorHabitTV, R.font.senbold)
            setFontStyle(locationTV, R.font.senbold)
            setFontStyle(routineTimeTV, R.font.senbold)
            // For a new setup, location and time start disabled and fully transparent and all
            // flags start false, so only the anchor habit step can be used at first.
            setEnableHabitLocation(false)
            setEnableHabitTime(false)
            isAnchorHabitSet = false
            isLocationSet = false
            isHabitTimeSet = false
            notificationSwitch!!.setOnCheckedChangeListener(null)
            // With a null setting, checkNotificationStatus reduces to whether the reminder channel
            // is enabled.
            notificationSwitch!!.isChecked = checkNotificationStatus(ritualSetting)
            notificationSwitch!!.setOnCheckedChangeListener(this)
            // Continue stays hidden until the location and time flags allow it in onItemClick or
            // onTimePick.
            toggleContinueButton(false)
            showNotificationSwitch(false)
            startAnimations()
        }
        // Both branches end with the anchor habit section on the dark background.
        anchorHabitLL!!.setBackgroundResource(R.drawable.background_rect_section_task_black)
    }

    /**
     * All six alpha animators share one DecelerateInterpolator(2f) and play together. The anchor
     * habit section and its title are given 0f and 1f. The activity title, location, time title
     * and time are given 0f and 0.3f, so they stay faint until their step's enable helper sets
     * alpha 1.
     */
    private fun startAnimations() {
        val interpolator: Interpolator = DecelerateInterpolator(2f)
        val set = AnimatorSet()
        val anchorHabitAnimator: ObjectAnimator = Utils.getAlphaAnimator(anchorHabitLL,
                300, interpolator, 350, 0f, 1f)
        val titleAnchorHabitAnimator: ObjectAnimator = Utils.getAlphaAnimator(titleAnchorHabitTV,
                300, interpolator, 350, 0f, 1f)
        val timeTitleAnimator: ObjectAnimator = Utils.getAlphaAnimator(timeTitleTV,
                300, interpolator, 500, 0f, 0.3f)
        val locationAnimator: ObjectAnimator = Utils.getAlphaAnimator(locationTV,
                300, interpolator, 500, 0f, 0.3f)
        val titleActivityAnimator: ObjectAnimator = Utils.getAlphaAnimator(titleActivityTV,
                300, interpolator, 500, 0f, 0.3f)
        val timeAnimator: ObjectAnimator = Utils.getAlphaAnimator(routineTimeTV,
                300, interpolator, 500, 0f, 0.3f)
        set.playTogether(anchorHabitAnimator, titleAnchorHabitAnimator, titleActivityAnimator,
                locationAnimator, timeTitleAnimator, timeAnimator)
        set.start()
    }

    /**
     * Checks only the reminder channel; the user's switch and the setting's own flags are not
     * considered here.
     */
    private fun isNotificationSettingsEnabled(): Boolean {
        return AtomNotificationManager.isNotificationsEnabled(context, CustomFirebaseMessagingService.REMINDER_CHANNEL_ID)
    }

    /**
     * Starts from the channel check. When a setting exists, it also requires the setting to be
     * neither temporarily disabled nor turned off. Example: channel on but
     * isNotificationDisabledTemp true gives false.
     */
    private fun checkNotificationStatus(ritualSetting: RitualSetting?): Boolean {
        var areNotificationsEnabled = isNotificationSettingsEnabled()
        ritualSetting?.let {
            val notificationDisabledTemp = it.isNotificationDisabledTemp
            val notificationOff = it.isNotificationOff
            areNotificationsEnabled = areNotificationsEnabled && !notificationDisabledTemp && !notificationOff
        }
        return areNotificationsEnabled
    }

    /**
     * On Android O and later, opens the app notification settings with the package and uid in
     * extras; before O, opens general settings. Any exception during launch, such as no activity
     * handling the intent, falls back to general settings. The result returns through
     * onActivityResult with NOTIFY_RESULT_CODE.
     */
    private fun gotoNotificationSettings() {
        var intent: Intent
        val applicationInfo: ApplicationInfo = requireActivity().applicationInfo
        val packageName = requireActivity().applicationContext.packageName
        val uid = applicationInfo.uid
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid)
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", uid)
                startActivityForResult(intent, NOTIFY_RESULT_CODE)
            } else {
                intent = Intent(Settings.ACTION_SETTINGS)
                startActivityForResult(intent, NOTIFY_RESULT_CODE)
            }
        } catch (e: Exception) {
            intent = Intent(Settings.ACTION_SETTINGS)
            startActivityForResult(intent, NOTIFY_RESULT_CODE)
        }
    }

    private fun showNotificationSwitch(isVisible: Boolean) {
        notificationLL!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Enabling the location step also records the anchor habit as set, which onDismiss checks to
     * keep later steps disabled. The location view gets the dark background only while it is
     * enabled and no location is set.
     */
    private fun setEnableHabitLocation(isEnable: Boolean) {
        if (isEnable && !isAnchorHabitSet) isAnchorHabitSet = true
        val alpha = if (isEnable) 1f else 0f
        requireNotNull(locationTV).apply {
            setBackgroundResource(if (isEnable && !isLocationSet) R.drawable.background_rect_section_task_black
            else R.drawable.background_rect_section_task)
            isEnabled = isEnable
            this.alpha = alpha
        }
        titleActivityTV!!.alpha = alpha
        activityTV!!.alpha = alpha
    }

    /**
     * Utils.isNull is checked on the context first, since requireContext throws when the fragment
     * is not attached.
     */
    private fun setFontStyle(tv: TextView?, fontID: Int) {
        if (!Utils.isNull(context)) {
            val font1 = ResourcesCompat.getFont(requireContext(), fontID)
            tv!!.typeface = font1
        }
    }

    /**
     * Enabling the time step also sets isLocationSet. The time view gets the dark background while
     * it is enabled and isHabitTimeSet is false.
     */
    private fun setEnableHabitTime(isEnable: Boolean) {
        if (isEnable && !isLocationSet) isLocationSet = true
        val alpha = if (isEnable) 1f else 0f
        requireNotNull(routineTimeTV).apply {
            setBackgroundResource(if (isEnable && !isHabitTimeSet) R.drawable.background_rect_section_task_black
            else R.drawable.background_rect_section_task)
            isEnabled = isEnable
            this.alpha = alpha
        }
        timeTitleTV!!.alpha = alpha
    }

    /**
     * Unlike the other two enable helpers, this one changes no flag. The section turns dark only
     * when it is enabled before isAnchorHabitSet is true.
     */
    private fun setAnchorHabit(isEnable: Boolean) {
        val alpha = if (isEnable) 1f else 0f
        requireNotNull(anchorHabitLL).apply {
            setBackgroundResource(if (isEnable && !isAnchorHabitSet) R.drawable.background_rect_section_task_black
            else R.drawable.background_rect_section_task)
            isEnabled = isEnable
            this.alpha = alpha
        }
        anchorHabitTV!!.alpha = alpha
        titleAnchorHabitTV!!.alpha = alpha
    }

    /**
     * Showing the button also sets isHabitTimeSet. beginDelayedTransition applies a 1000 ms Fade,
     * limited to the button, to the next layout change in rootView, so the visibility switch fades
     * in or out.
     */
    private fun toggleContinueButton(isShow: Boolean) {
        if (isShow && !isHabitTimeSet) isHabitTimeSet = true
        val visibility = if (isShow) View.VISIBLE else View.GONE
        val fade: Transition = Fade()
        fade.duration = 1000
        fade.addTarget(nextButton)
        TransitionManager.beginDelayedTransition(rootView, fade)
        nextButton!!.visibility = visibility
    }

    /**
     * Each step click logs an event, opens its dialog and disables all three steps until onDismiss
     * enables them again.
     */
    private fun initListeners() {
        routineTimeTV!!.setOnClickListener(View.OnClickListener {
            trackRitualEvent(ANALYTICS_EVENT_RITUAL_TIME_CLICK)
            displayTimePicker()
            toggleButtons(false)
        })

        anchorHabitLL!!.setOnClickListener(View.OnClickListener {
            trackRitualEvent(ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_CLICK)
            showCustomDialog(DialogRecommendationList.getInstance(ArrayList(anchorHabitRecommendationList)), DIALOG_ANCHOR_HABIT_TAG)
            toggleButtons(false)
        })

        locationTV!!.setOnClickListener(View.OnClickListener {
            trackRitualEvent(ANALYTICS_EVENT_RITUAL_LOCATION_CLICK)
            var anchorHabitSpecificLocations: List<String>? = null
            // The anchor-specific list is looked up by the text currently shown in anchorHabitTV.
            // If the map is null or has no entry for that text, the general location list is shown
            // instead.
            if (anchorSpecificLocationsMap != null) {
                anchorHabitSpecificLocations = anchorSpecificLocationsMap!![anchorHabitTV!!.text.toString()]
            }
            showCustomDialog(DialogRecommendationList.getInstance(
                    if (anchorHabitSpecificLocations != null) {
                        ArrayList(anchorHabitSpecificLocations)
                    } else {
                        ArrayList(locationRecommendationList)
                    }), DIALOG_LOCATION_TAG)
            toggleButtons(false)
        })
        nextButton!!.setOnClickListener {
            onFinishClickListener()
        }
    }

    /**
     * Enables or disables only the three step views; their alpha and backgrounds are left as they
     * are.
     */
    private fun toggleButtons(enabled: Boolean) {
        requireNotNull(routineTimeTV).isEnabled = enabled
        requireNotNull(anchorHabitLL).isEnabled = enabled
        requireNotNull(locationTV).isEnabled = enabled
        Log.d("ToggleButtons", "buttons toggled")
    }

    /**
     * The picker opens at the stored setting's time, or at 8:00 when there is none. Values picked
     * earlier on this screen, held in selectedHour and selectedMin, are not used here.
     */
    private fun displayTimePicker() {
        var currentHour = 8
        var currentMin = 0
        if (ritualSetting != null) {
            currentHour = ritualSetting!!.hour
            currentMin = ritualSetting!!.min
        }
        showCustomDialog(DialogTimePicker.getInstance(currentHour, currentMin), DIALOG_TIME_PICKER_TAG)
    }

    /**
     * Any tag other than the anchor habit tag is handled as a location choice.
     */
    override fun onItemClick(recommendation: String, tag: String) {
        // A new anchor habit clears the location: its text goes back to the placeholder string,
        // isLocationSet is reset and continue hides, because the location list depends on the
        // anchor.
        if (DIALOG_ANCHOR_HABIT_TAG == tag) {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_SELECTED, recommendation, false)
            setFontStyle(anchorHabitTV, R.font.senregular)
            requireNotNull(anchorHabitTV).text = recommendation
            toggleContinueButton(false)
            requireNotNull(locationTV).text = getString(R.string.ritual_reminder_setting_activity_location)
            isLocationSet = false
            requireNotNull(anchorHabitLL).setBackgroundResource(R.drawable.background_rect_section_task)
            // Re-enables the location step with the dark background, since isLocationSet was just
            // cleared.
            setEnableHabitLocation(true)
        } else {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_LOCATION_SELECTED, recommendation, false)
            setFontStyle(locationTV, R.font.senregular)
            val location = requireNotNull(locationTV)
            location.text = recommendation
            location.setBackgroundResource(R.drawable.background_rect_section_task)
            // If a time was already picked, this choice sets isLocationSet and shows continue.
            // Otherwise it unlocks the time step, which also sets isLocationSet.
            if (isHabitTimeSet) {
                isLocationSet = true
                toggleContinueButton(true)
            } else {
                setEnableHabitTime(true)
            }
        }
    }

    /**
     * Handled the same way as onItemClick; the only difference is that the analytics event marks
     * the entry as custom with true.
     */
    override fun onAddNewItem(newRecommendation: String, tag: String) {
        if (DIALOG_ANCHOR_HABIT_TAG == tag) {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_SELECTED, newRecommendation, true)
            setFontStyle(anchorHabitTV, R.font.senregular)
            anchorHabitTV!!.text = newRecommendation
            toggleContinueButton(false)
            requireNotNull(locationTV).text = getString(R.string.ritual_reminder_setting_activity_location)
            isLocationSet = false
            requireNotNull(anchorHabitLL).setBackgroundResource(R.drawable.background_rect_section_task)
            setEnableHabitLocation(true)
        } else {
            trackRitualSetupEvent(ANALYTICS_EVENT_RITUAL_LOCATION_SELECTED, newRecommendation, true)
            setFontStyle(locationTV, R.font.senregular)
            val location = requireNotNull(locationTV)
            location.text = newRecommendation
            location.setBackgroundResource(R.drawable.background_rect_section_task)
            if (isHabitTimeSet) {
                isLocationSet = true
                toggleContinueButton(true)
            } else {
                setEnableHabitTime(true)
            }
        }
    }

    /**
     * Reads the time through the getters available at each platform level: hour and minute from
     * API 23 (M), currentHour and currentMinute before that.
     */
    override fun onTimePick(timePicker: TimePicker) {
        val hour: Int
        val min: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.hour
            min = timePicker.minute
        } else {
            hour = timePicker.currentHour
            min = timePicker.currentMinute
        }
        selectedHour = hour
        selectedMin = min
        reminderTimeAMPM!!.visibility = View.VISIBLE
        // Hours 12 to 23 read pm and hours 0 to 11 read am; for example, 12:15 is pm.
        reminderTimeAMPM!!.text = if (selectedHour < 12) "am" else "pm"
        routineTimeTV!!.text = Utils.getFormattedReminderTime(selectedHour, selectedMin) + " " + if (selectedHour >= 12) "pm" else "am"
        trackRitualEvent(ANALYTICS_EVENT_RITUAL_TIME_SELECTED)
        setFontStyle(routineTimeTV, R.font.senregular)
        routineTimeTV!!.setBackgroundResource(R.drawable.background_rect_section_task)
        reminderTimeAMPM!!.setBackgroundResource(R.drawable.background_rect_section_task)
        // Continue appears only when a location is already set. Otherwise the pick is only
        // recorded in isHabitTimeSet, so a later location choice shows the button.
        if (isLocationSet) {
            toggleContinueButton(true)
        } else {
            isHabitTimeSet = true
        }
    }

    /**
     * Fills the setting from the on-screen values, updates its notification fields, computes the
     * UTC minute offset and sends the setting on in an ActionEvent. The next gesture calls this
     * too.
     */
    private fun onFinishClickListener() {
        // Check if ritual setting is null then make a new instance for local use.
        if (ritualSetting == null) {
            ritualSetting = RitualSetting()
        }
        // Set view data to local ritual setting.
        ritualSetting!!.anchorHabit = anchorHabitTV!!.text.toString()
        // The habit name always comes from the fixed string resource, not from the activityTV
        // text.
        ritualSetting!!.habitName = resources.getString(R.string.ritual_reminder_setting_activity)
        ritualSetting!!.location = locationTV!!.text.toString()
        ritualSetting!!.hour = selectedHour
        ritualSetting!!.min = selectedMin
        ritualSetting!!.userZoneId = Utils.getUserZoneId()
        val userPropsMap = HashMap<String, Any>()
        val eventMap = HashMap<String, Any>()
        // Notification fields change only while the reminder channel is enabled; otherwise they
        // stay as loaded.
        if (isNotificationSettingsEnabled()) {
            // A temporarily disabled setting stays marked as disabled by inactivity unless the
            // switch is on. A switch that is on clears the temp flag, stores today's offset as
            // lastToggleOffset and sets the reason to enabledDueToActivity. The user attribute and
            // both events are sent in either case.
            if (ritualSetting!!.isNotificationDisabledTemp) {
                ritualSetting!!.notificationReason = "disabledDueToInactivity"
                userPropsMap[ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS] = "disabledDueToInactivity"
                eventMap["notificationStatusChangedTo"] = "disabled"
                eventMap["notificationStatusChangedBy"] = "Inactivity"
                ritualSetting!!.isNotificationOff = false
                if (notificationSwitch!!.isChecked) {
                    ritualSetting!!.isNotificationDisabledTemp = false
                    ritualSetting!!.lastToggleOffset = todaysOffset
                    ritualSetting!!.notificationReason = "enabledDueToActivity"
                    eventMap["notificationStatusChangedTo"] = "enabled"
                    eventMap["notificationStatusChangedBy"] = "activity"
                    userPropsMap[ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS] = "enabledDueToActivity"
                }
                AnalyticsManager.trackUserAttributes(userPropsMap)
                AnalyticsManager.track(ANALYTICS_EVENT_RITUAL_NOTIFICATION, eventMap)
                AnalyticsManager.track(ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS, userPropsMap)
            } else {
                // Without a temporary disable, the switch alone decides isNotificationOff.
                ritualSetting!!.isNotificationOff = !notificationSwitch!!.isChecked
            }
        }
        // Get UTC offset from the ritual time and set it ritual object.
        ritualSetting!!.minuteOffsetUTC = Utils.calculateMinuteOffsetUTC(requireNotNull(ritualSetting), sharedPrefManager!!.userUTCOffset)

        // The UTC offset computed just above reads hour and min, so it must stay after those
        // assignments. The event carries the flow's next step and task event type; with no
        // listener attached, nothing is sent.
        val actionEvent = ActionEvent(data!!.action?.next, data!!.action?.taskEventType)
        actionEvent.setRitualSetting(ritualSetting)
        actionEventListener?.onActionEvent(actionEvent)
    }

    /**
     * Zero unless the host is RitualEditFlowActivity, which supplies optionalTodayOffset.
     */
    private val todaysOffset: Long
        get() {
            var offset: Long = 0
            if (activity is RitualEditFlowActivity) {
                offset = (requireActivity() as RitualEditFlowActivity).optionalTodayOffset.toLong()
            }
            return offset
        }

    /**
     * A null dialog is ignored. The dialog is shown through the child fragment manager under the
     * given tag, and onItemClick compares tags to tell the dialogs apart.
     */
    private fun showCustomDialog(dialog: DialogFragment?, tag: String) {
        if (dialog == null) return
        dialog.show(childFragmentManager, tag)
    }

    /**
     * An exception from analytics is caught and dropped, so tracking does not interrupt the setup
     * flow.
     */
    private fun trackRitualSetupEvent(ritualEvent: String, selection: String, isCustom: Boolean) {
        try {
            val propsMap = HashMap<String, Any>()
            propsMap["Selection"] = selection
            propsMap["Custom"] = isCustom
            AnalyticsManager.track(ritualEvent, propsMap)
        } catch (e: Exception) {
        }
    }

    private fun trackRitualEvent(ritualEvent: String) {
        try {
            AnalyticsManager.track(ritualEvent)
        } catch (e: Exception) {
        }
    }

    /**
     * On return from settings, the switch is re-synced with the channel and setting flags. Its
     * listener is detached so the update is not logged as manual.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NOTIFY_RESULT_CODE) {
            notificationSwitch!!.setOnCheckedChangeListener(null)
            notificationSwitch!!.isChecked = checkNotificationStatus(ritualSetting)
            notificationSwitch!!.setOnCheckedChangeListener(this)
        }
    }

    /**
     * Every toggle reaching this listener is reported as manual, once as a user attribute and in
     * two events.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val userPropsMap = HashMap<String, Any>()
        val eventMap = HashMap<String, Any>()
        eventMap["notificationStatusChangedBy"] = "manual"
        if (isChecked) {
            userPropsMap[ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS] = "manuallyEnabled"
            eventMap["notificationStatusChangedTo"] = "enabled"
        } else {
            userPropsMap[ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS] = "manuallyDisabled"
            eventMap["notificationStatusChangedTo"] = "disabled"
        }
        AnalyticsManager.trackUserAttributes(userPropsMap)
        AnalyticsManager.track(ANALYTICS_EVENT_RITUAL_NOTIFICATION, eventMap)
        AnalyticsManager.track(ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS, userPropsMap)
        // Turning the switch on while the reminder channel is blocked flips it back off and opens
        // notification settings. Setting isChecked here fires this listener again with false,
        // which reports a manual disable.
        if (!isNotificationSettingsEnabled()) {
            if (isChecked) {
                notificationSwitch!!.isChecked = false
                gotoNotificationSettings()
            }
        }
    }

    /**
     * Same channel check as isNotificationSettingsEnabled, but with an explicit context;
     * setupViews uses it for the edit-mode switch state.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        return AtomNotificationManager.isNotificationsEnabled(context, CustomFirebaseMessagingService.REMINDER_CHANNEL_ID)
    }

    /**
     * Runs when any of the dialogs closes. All step views are enabled again, but until an anchor
     * habit is set, location and time are switched back off.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        toggleButtons(true)
        if (!isAnchorHabitSet) {
            requireNotNull(locationTV).isEnabled = false
            requireNotNull(routineTimeTV).isEnabled = false
        }
    }

    /**
     * The back gesture defers to the activity; the next gesture below submits the same way as the
     * continue button.
     */
    override fun actionOnBackGesture() {
        requireActivity().onBackPressed()
    }

    override fun actionOnNextGesture() {
        onFinishClickListener()
    }

    /**
     * Tap navigation is off when the flow data is null.
     */
    override fun isTapToNavigateEnabled(): Boolean {
        return data != null && data!!.isTapToNavigate
    }

    /**
     * Taps are read on the root and blank views, skipping any that were not found.
     */
    override fun getTappableViews(): List<View> {
        val tappedViews: MutableList<View> = ArrayList<View>()
        rootView?.let { tappedViews.add(it) }
        blankView?.let { tappedViews.add(it) }
        return tappedViews
    }

    companion object {
        private const val DIALOG_TIME_PICKER_TAG = "Time Picker"
        private const val DIALOG_ANCHOR_HABIT_TAG = "Reminder Habit"
        private const val DIALOG_LOCATION_TAG = "Meditation Location"
        /**
         * Argument key for the flow data, read in onCreateView.
         */
        private const val KEY_DATA = "data"
        const val NOTIFY_RESULT_CODE = 2021
        private const val ANALYTICS_EVENT_RITUAL_TIME_CLICK = "RITUAL_TIME_CLICKED"
        private const val ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_CLICK = "RITUAL_ANCHOR_HABIT_CLICKED"
        private const val ANALYTICS_EVENT_RITUAL_LOCATION_CLICK = "RITUAL_LOCATION_CLICKED"
        private const val ANALYTICS_EVENT_RITUAL_TIME_SELECTED = "RITUAL_TIME_SELECTED"
        private const val ANALYTICS_EVENT_RITUAL_ANCHOR_HABIT_SELECTED = "RITUAL_ANCHOR_HABIT_SELECTED"
        private const val ANALYTICS_EVENT_RITUAL_LOCATION_SELECTED = "RITUAL_LOCATION_SELECTED"
        private const val ANALYTICS_EVENT_RITUAL_NOTIFICATION = "sR_notificationStatusChanged"
        private const val ANALYTICS_EVENT_RITUAL_NOTIFICATION_STATUS = "notification Status"

        /**
         * Creates the fragment with the flow data as its only argument, which onCreateView reads
         * back with getParcelable.
         */
        @JvmStatic
        fun getInstance(data: Flow.RitualReminderSettingsFlowData?): RitualSettingsFragment {
            val fragment = RitualSettingsFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
