/*
 * Shows a ritual setup confirmation screen in two animated phases: first a "great job" header with
 * a tap hint, then a summary of the anchor habit, habit, location and reminder time. The switch
 * between phases happens in actionOnNextGesture. It is reached by a tap on the root view, 750 ms
 * after the initial animation ends, or by a 2500 ms timer, and the finalAnimator.isStarted check
 * keeps it from running twice. The next button gets its click handler only after the final
 * animation ends. That handler creates or updates the reminder through ReminderStore, depending on
 * whether the setting has an id, tracks analytics and hands an ActionEvent to the listener.
 */
package com.lorberia.thrive.screens.ritualsetup.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.store.ritual.ReminderStore

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RitualCommitFragment : ContentBaseFragment() {

    private var headerTextInitialLL: LinearLayout? = null
    private var descriptionInitialTV: TextView? = null
    private var tapOnRightSide: TextView? = null
    private var rootView: ConstraintLayout? = null
    private var nextButton: RoundedIconButton? = null
    /**
     * Read from the "reminderSetting" argument; a null id means the reminder is new and is created
     * rather than updated.
     */
    private var ritualSetting: RitualSetting? = null

    private var containerFinalCL: ConstraintLayout? = null
    private var ritualFinalIV: ImageView? = null
    private var reminderHeaderFinalTV: TextView? = null
    private var reminderDescriptionFinalTV: TextView? = null
    private var reminderStore: ReminderStore? = null
    /**
     * Flow data from the KEY_DATA argument; its action supplies the button label and the next
     * navigation target.
     */
    private var data: Flow.RitualSetupCompleteFlowData? = null
    private var progressBar: ProgressBar? = null
    /**
     * Kept as fields so the gesture handlers can cancel them or check whether the final phase has
     * begun.
     */
    private var initialAnimator: AnimatorSet? = null
    private var finalAnimator: AnimatorSet? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here, before onViewCreated runs, because setupViews dereferences data!!.action.
        data = requireArguments().getParcelable(KEY_DATA)
        return inflater.inflate(R.layout.fragment_content_ritual_reminder_setup_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, keyboardManager: Boolean) {
        super.onViewCreated(view, savedInstanceState, keyboardManager)

        rootView = view.findViewById(R.id.rl_root_view)
        nextButton = view.findViewById(R.id.btn_next)

        headerTextInitialLL = view.findViewById(R.id.ll_great_job)
        descriptionInitialTV = view.findViewById(R.id.tv_great_job_description)

        reminderHeaderFinalTV = view.findViewById(R.id.tv_header)
        ritualFinalIV = view.findViewById(R.id.iv_ritual)
        reminderDescriptionFinalTV = view.findViewById(R.id.tv_location_duration)
        containerFinalCL = view.findViewById(R.id.cl_container)
        tapOnRightSide = view.findViewById(R.id.tv_tap_on_right_side)
        progressBar = view.findViewById(R.id.pb_ritual_commit)

        ritualSetting = requireArguments().getParcelable("reminderSetting")
        // The non-null assertion makes the fragment fail at once with an exception when the
        // "reminderSetting" argument is absent.
        ritualSetting!!.id
        reminderStore = ReminderStore.getInstance()

        setupViews()

    }

    private fun setupViews() {
        reminderHeaderFinalTV!!.text = getReminderHeadingText()
        reminderDescriptionFinalTV!!.text = getReminderSettingText()
        nextButton!!.setButtonLabel(data!!.action!!.label)
        // Becomes visible through a 1000 ms fade transition set up in toggleNextButton.
        toggleNextButton(true)

        nextButton?.apply {
            // Width and bottom margin are scaled by Utils helpers with factors 0.82 and 0.02; the
            // safe cast only applies them when the parent is a ConstraintLayout.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = Utils.getSizeAsPerScreenWidth(0.82)
                bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
            }
        }

        startAnimation()


    }

    private fun startAnimation() {
        val decelerateInterpolator = DecelerateInterpolator(1f)
        val accelerateInterpolator = AccelerateInterpolator(1f)


        val screenAlpha = Utils.getAlphaAnimator(headerTextInitialLL!!, 800L, null, 500L, 1f, 1f)
        val initialHeader1Alpha = Utils.getAlphaAnimator(descriptionInitialTV!!, 300L, decelerateInterpolator, 500L, 0f, 1f)
        val initialTapAlpha = Utils.getAlphaAnimator(tapOnRightSide!!, 300L, decelerateInterpolator, 0L, 0f, 0.30f)

        val finalIconAlpha = Utils.getAlphaAnimator(ritualFinalIV!!, 300L, accelerateInterpolator, 500L, 0f, 1f)
        val headerFinalAlpha = Utils.getAlphaAnimator(reminderHeaderFinalTV!!, 300L, decelerateInterpolator, 1000L, 0f, 1f)
        val subtitleFinalAlpha = Utils.getAlphaAnimator(reminderDescriptionFinalTV!!, 200L, decelerateInterpolator, 1100L, 0f, 1f)
        val buttonFinalAlpha = Utils.getAlphaAnimator(nextButton!!, 100L, decelerateInterpolator, 1500L, 0f, 1f)



        // Plays the tap hint, the header and then the description one after another.
        initialAnimator = AnimatorSet().apply {
            playSequentially(initialTapAlpha, screenAlpha, initialHeader1Alpha)

        }

        // Reveals the icon, header, subtitle and button in that order.
        finalAnimator = AnimatorSet().apply {
            playSequentially(finalIconAlpha, headerFinalAlpha, subtitleFinalAlpha, buttonFinalAlpha)
        }


        // Applies whenever actionOnNextGesture starts the set: the first child animator waits 1500
        // ms.
        finalAnimator?.startDelay = 1500

        initialAnimator?.apply {
            start()
            // On Android, cancel also delivers onAnimationEnd, so this listener fires after a tap
            // as well. The delayed call then finds finalAnimator already started and does nothing.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                    // destroyed, so the delayed call is dropped then.
                    lifecycleScope.launch {
                        delay(750)
                        actionOnNextGesture()
                    }
                }
            })
        }



        finalAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Registered only here, so the button cannot trigger a save while the summary is
                // still fading in.
                nextButton?.setOnClickListener {
                    onFinishClickListener()
                }
                // The animation can end after the fragment has detached, when context is null.
                if (context != null) {
                    containerFinalCL!!.background = AppCompatResources.getDrawable(context!!,
                        R.drawable.background_rounded_section_task)
                }
            }
        })

        // Moves on to the final part even when the user does not tap
        lifecycleScope.launch {
            // Fallback timer; if a tap or the initial animation's end already switched phases, the
            // isStarted check turns this call into a no-op.
            delay(2500)
            actionOnNextGesture()
        }

    }

    private fun toggleProgressBar(isShow: Boolean) {
        val visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        progressBar!!.visibility = visibility
    }

    private fun toggleNextButton(isShow: Boolean) {
        val visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val fade: Transition = Fade()
        fade.duration = 1000
        fade.addTarget(nextButton)
        // Delayed transition on rootView animates only nextButton's visibility change, over 1000
        // ms.
        TransitionManager.beginDelayedTransition(rootView, fade)
        nextButton!!.visibility = visibility
    }

    /**
     * trimIndent strips the shared indentation and the blank first and last lines. For example,
     * anchor "Brush Teeth" and habit "Meditate" give "After brush teeth,\nI will meditate".
     */
    private fun getReminderHeadingText(): String {
        return """
           After ${ritualSetting!!.anchorHabit!!.lowercase(Locale.getDefault())},
           I will ${ritualSetting!!.habitName!!.lowercase(Locale.getDefault())}
           """.trimIndent()
    }

    private fun getReminderSettingText(): String {

        // For location "Kitchen" this yields " in kitchen,\naround " plus the time formatted by
        // Utils, including the leading space.
        return " in ${ritualSetting!!.location!!.lowercase(Locale.getDefault())},\naround ${Utils.getFormattedStringReminderTime(ritualSetting!!.hour, ritualSetting!!.min)}"
    }

    private fun initListeners() {
        nextButton?.setOnClickListener {
            onFinishClickListener()
        }
    }

    private fun onFinishClickListener() {
        // The progress bar and the disabled click guard against a second save while the store call
        // is pending.
        toggleProgressBar(true)
        nextButton?.isClickable = false
        // The id decides the path: null means create, otherwise update. Both callbacks track their
        // own event name and then continue to handleNextAction.
        if (ritualSetting?.id == null) {
            reminderStore?.createReminder(ritualSetting) {
                trackRitualSetupEvent("RITUAL_SETUP_CREATED")
                AnalyticsManager.trackUserRitualSettings(ritualSetting)
                handleNextAction()
            }
        } else {
            reminderStore?.updateReminder(ritualSetting) {
                trackRitualSetupEvent("RITUAL_SETUP_UPDATED")
                AnalyticsManager.trackUserRitualSettings(ritualSetting)
                handleNextAction()
            }
        }
    }

    private fun handleNextAction() {
        // The event carries the action's next target and task event type, plus the setting and
        // markCompletion flag. It is dropped if no actionEventListener is set.
        val event = ActionEvent(data?.action!!.getNext(), data?.action!!.getTaskEventType())
        event.ritualSetting = ritualSetting
        event.markCompletion = data!!.action!!.isMarkCompletion
        actionEventListener?.onActionEvent(event)
    }

    private fun trackRitualSetupEvent(ritualEvent: String) {
        try {
            // Any exception while filling or sending these properties is caught and discarded, so
            // the save callback still reaches handleNextAction.
            val properties = HashMap<String, Any?>()
            properties["Anchor Habit"] = ritualSetting!!.anchorHabit
            properties["Habit Name"] = ritualSetting!!.habitName
            // The hour is not padded: hour 7 gives "7:" followed by the minutes as formatted by
            // Utils.getFormattedReminderTimeMin.
            properties["Ritual Time"] = ritualSetting!!.hour.toString() + ":" + Utils.getFormattedReminderTimeMin(ritualSetting!!.min)
            properties["Ritual Location"] = ritualSetting!!.location
            // Inverts the stored flag, so the value is true when notifications are on.
            properties["Notification On"] = ritualSetting!!.isNotificationOff.not()

            AnalyticsManager.track(ritualEvent, properties)
        } catch (e: Exception) {
        }
    }

    companion object {

        private const val KEY_DATA = "data"

        @JvmStatic
        fun getInstance(ritualCompleteData: Flow.RitualSetupCompleteFlowData): RitualCommitFragment {
            return RitualCommitFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, ritualCompleteData)
                }
            }
        }
    }

    /**
     * Running animators are cancelled before back navigation is passed to the activity.
     */
    override fun actionOnBackGesture() {
        if (initialAnimator?.isRunning == true) initialAnimator?.cancel()
        if (finalAnimator?.isRunning == true) finalAnimator?.cancel()
        rootView?.setOnTouchListener(null)
        requireActivity().onBackPressed()
    }

    override fun actionOnNextGesture() {
        // Still false until the final phase has been started once, which makes this the single
        // entry into the summary.
        if (!finalAnimator!!.isStarted) {
            initialAnimator?.cancel()

            headerTextInitialLL?.animate()?.alpha(0f)!!.setDuration(300)
                .setInterpolator(AccelerateInterpolator(1f)).start()

            descriptionInitialTV?.animate()?.alpha(0f)!!.setDuration(300)
                .setInterpolator(AccelerateInterpolator(1f)).start()

            // The tap hint disappears at once instead of fading like the header and description.
            tapOnRightSide?.alpha = 0f

            finalAnimator?.start()
            rootView?.setOnTouchListener(null)
        }
    }

    /**
     * Offers the root view as the only tappable view once it is bound, or an empty list before
     * that.
     */
    override fun getTappableViews(): List<View> {
        return ArrayList<View>().apply {
            rootView?.let {
                add(it)
            }
        }
    }

    override fun isTapToNavigateEnabled(): Boolean = true
}
