/*
 * Shows a feedback form that PageUI builds from an InteractionTemplate passed in the intent, and
 * submits the chosen answers through FeedbackViewModel. onCreate reads the template, feedback
 * detail, uid and launch source from intent extras, wires the Submit and cancel buttons, then adds
 * PageUI's view to the container. Every handler reads the same pageUI.selection map, taking its
 * first value as the smiley Choice and its size to tell whether reasons were picked. Analytics
 * events fire on open, submit, cross and back, and the progress bar's visibility guards against a
 * second submit while one is in flight.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.ui.AtomToast
import com.lorberia.thrive.databinding.ActivityFeedbackBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.ui.PageUI
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.screens.home.HomeActivity

class FeedbackActivity : VMBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>(),
        PageUI.PageUICallback {

    private lateinit var pageUI: PageUI
    /**
     * Records only what showKeyboard and hideKeyboardIfShown last did, not the real state of the
     * soft keyboard.
     */
    private var isKeypadVisible: Boolean = false
    /**
     * Kept as a field so onBackPressed, which runs outside onCreate, can read eventType and title.
     */
    private lateinit var interactionTemplate: InteractionTemplate

    private val inputMethodManager: InputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * binding is stored first because initLayouts and setLayoutParams read this.binding rather
     * than the parameter.
     */
    override fun onCreate(savedInstanceState: Bundle?, viewModel: FeedbackViewModel, binding: ActivityFeedbackBinding) {
        this.binding = binding

        initLayouts()
        setLayoutParams()
        // requireNotNull throws IllegalArgumentException when the extra is missing, so the
        // activity fails during onCreate without either extra.
        val template = requireNotNull(intent.getParcelableExtra<InteractionTemplate>("template"))
        interactionTemplate = template
        val detail = requireNotNull(intent.getParcelableExtra<FeedbackDetail>("feedback_detail"))
        val uid = intent.getStringExtra("uid")
        val from = intent.getStringExtra("from")
        // The feedbackRequested event is sent only when the caller supplied a "from" extra.
        if (from != null) {
            trackFeedbackEvent(template.eventType, template.title, from)
        }

        // Only "meditation" and "article" produce type-specific events; any other eventType gets
        // only the generic events.
        when(template.eventType){
            "meditation" -> {
                AnalyticsManager.track("pU_meditationFeedbackPopUp")
            }
            "article" -> {
                val params = mutableMapOf<String, Any?>()
                params["articleTitle"] = template.title
                AnalyticsManager.track("pU_articleFeedbackPopUp",params)
            }
        }

        binding.btnStart.setButtonLabel("Submit")
        binding.btnStart.setOnClickListener {

            // The first value in the selection map's iteration order is cast to Choice; an empty
            // map gives null, which is logged as an empty smileySelected, and a non-Choice value
            // throws ClassCastException.
            val choice = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0) as Choice
            when(template.eventType){
                "meditation" -> {
                    val params = mutableMapOf<String, Any?>()
                    params["smileySelected"] = choice?.label ?: ""
                    // questions[0] throws if the template has no questions, and requireNotNull
                    // throws if its question text is null.
                    params["feedBackQuestionText"] = requireNotNull(template.questions[0].question)
                    AnalyticsManager.track("pU_meditationFeedbackPopUp_smileySelected",params)
                }
                "article" -> {
                    val params = mutableMapOf<String, Any?>()
                    params["articleTitle"] = template.title
                    params["smileySelected"] = choice?.label ?: ""
                    params["feedBackQuestionText"] = requireNotNull(template.questions[0].question)
                    AnalyticsManager.track("uC_articleFeedbackPopUp_smileySelected",params)
                }
            }
            // When PageUI reports the button as disabled, the user gets a snackbar and a
            // failed-submit event, and nothing is sent to the view model.
            if (!pageUI.isButtonEnable) {
                AtomToast.showSnackbar(binding.root, getString(R.string.text_feedback_alert))
                // isReason is true for more than one selection entry; for example, a smiley plus
                // one reason gives size 2, which is reported as true.
                trackFeedbackSubmitEvent(
                    template.eventType,
                    template.title,
                    choice,
                    pageUI.selection.size > 1,
                    false
                )
                when(template.eventType){
                    "meditation" -> {
                        val params = mutableMapOf<String, Any?>()
                        params["smileySelected"] = choice?.label ?: ""
                        params["feedBackQuestionText"] = requireNotNull(template.questions[0].question)
                        AnalyticsManager.track("sR_meditationFeedbackPopUp_feedbackOptionNotSelectedToast",params)
                    }
                    "article" -> {
                        val params = mutableMapOf<String, Any?>()
                        params["articleTitle"] = template.title
                        params["smileySelected"] = choice?.label ?: ""
                        params["feedBackQuestionText"] = requireNotNull(template.questions[0].question)
                        AnalyticsManager.track("sR_articleFeedbackPopUp_feedbackOptionNotSelectedToast",params)
                    }
                }
            } else if (binding.progressBar.visibility != View.VISIBLE) {
                binding.progressBar.visibility = View.VISIBLE
                uid?.let {
                    // The returned object takes success and failure listeners; both branches hide
                    // the progress bar before doing anything else.
                    viewModel.submitSelection(pageUI.selection, detail, it)
                            .addOnSuccessListener {
                                binding.progressBar.visibility = View.GONE
                                trackFeedbackSubmitEvent(
                                    template.eventType,
                                    template.title,
                                    choice,
                                    pageUI.selection.size > 1,
                                    true
                                )
                                when(template.eventType){
                                    "meditation" -> {
                                        val params = mutableMapOf<String, Any?>()
                                        params["smileySelected"] = choice?.label ?: ""
                                        // Success events read questions[1], so in this path the
                                        // template needs at least two questions, or indexing
                                        // throws.
                                        params["feedBackQuestionText"] = requireNotNull(template.questions[1].question)
                                        params["isCommentAdded"] = pageUI.isEditTextEnabled()
                                        params["feedbackOptionsSelected"] = pageUI.selection.values
                                        AnalyticsManager.track("uA_meditationFeedbackPopUp_meditationFeedbackSubmitted",params)
                                    }
                                    "article" -> {
                                        val params = mutableMapOf<String, Any?>()
                                        params["articleTitle"] = template.title
                                        params["smileySelected"] = choice?.label ?: ""
                                        params["feedBackQuestionText"] = requireNotNull(template.questions[1].question)
                                        params["isCommentAdded"] = pageUI.isEditTextEnabled()
                                        params["feedbackOptionsSelected"] = pageUI.selection.values
                                        AnalyticsManager.track("uA_articleFeedbackPopUp_articleFeedbackSubmitted",params)
                                    }
                                }
                                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
                                // existing HomeActivity in the task, including this one; this
                                // activity does not call finish itself.
                                val intent = Intent(this, HomeActivity::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }.addOnFailureListener {
                                binding.progressBar.visibility = View.GONE
                                trackFeedbackSubmitEvent(
                                    template.eventType,
                                    template.title,
                                    choice,
                                    pageUI.selection.size > 1,
                                    false
                                )

                                // A snackbar appears only when the exception has a localized
                                // message; otherwise the failure only shows in analytics.
                                it.localizedMessage?.let { msg ->
                                    AtomToast.showSnackbar(binding.root, msg)
                                }
                            }
                }
            }
        }

        // PageUI gets the Submit button so it can control that button's enabled state, which is
        // read back through isButtonEnable.
        pageUI = PageUI(template, binding.btnStart, this)
        pageUI.pageUICallback = this

        // The cancel button sends the generic cross event, then a type-specific event, then closes
        // the activity without submitting anything.
        binding.btnCancel.setOnClickListener {
            trackFeedbackCrossEvent(template.eventType, template.title)
            when(template.eventType){
                "meditation" -> {
                    val choice = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0) as Choice
                    val params = mutableMapOf<String, Any?>()
                    params["smileySelected"] = choice?.label ?: ""
                    params["feedBackQuestionText"] = requireNotNull(template.questions[1].question)
                    params["isCommentAdded"] = pageUI.isEditTextEnabled()
                    params["feedbackOptionsSelected"] = pageUI.selection.values
                    AnalyticsManager.track("uC_meditationFeedbackPopUp_exitCross",params)
                }
                "article" -> {
                    val choice = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0) as Choice
                    val params = mutableMapOf<String, Any?>()
                    params["articleTitle"] = template.title
                    params["smileySelected"] = choice?.label ?: ""
                    // Like the meditation branch, this reads questions[1] and throws if the
                    // template has fewer than two questions.
                    params["feedBackQuestionText"] = requireNotNull(template.questions[1].question)
                    params["feedbackOptionsSelected"] = pageUI.selection.values
                    AnalyticsManager.track("uC_articleFeedbackPopUp_exitCross",params)
                }
            }
            finish()
        }

        // getUI may return null, and in that case the container is left empty.
        val ui = pageUI.getUI(this)
        ui?.let {
            binding.container.addView(it)
        }

        // This runs on each onCreate, including when the activity is recreated after a
        // configuration change.
        viewModel.updateUserRuleShown(detail)
    }

    /**
     * Edits the existing layout params in place; the casts require btnCancel and container to sit
     * inside a LinearLayout, or they throw ClassCastException.
     */
    private fun setLayoutParams() {
        (binding.btnCancel.layoutParams as LinearLayout.LayoutParams).apply {
            // Layout params hold pixels, so this is 15px regardless of screen density.
            topMargin = 15
            marginEnd = Utils.getSizeAsPerScreenWidth(0.075)
        }

        (binding.container.layoutParams as LinearLayout.LayoutParams).apply {
            // Margins scale with screen width: on a 1080px-wide screen, 0.075 gives about 81px on
            // each side, assuming Utils multiplies width by the fraction.
            marginStart = Utils.getSizeAsPerScreenWidth(0.075)
            marginEnd = Utils.getSizeAsPerScreenWidth(0.075)
        }
    }

    private fun initLayouts() {
        // The cast requires btnStart's parent to be a ConstraintLayout; the button is sized to
        // 0.82 of screen width and 0.02 of screen height below.
        binding.btnStart.layoutParams = (binding.btnStart.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = Utils.getSizeAsPerScreenWidth(0.82)
            bottomMargin = Utils.getSizeAsPerScreenHeight(0.02)
        }
    }

    /**
     * Logs a back event with the current smiley and reason state before the default back handling
     * closes the screen.
     */
    override fun onBackPressed() {
        val choice = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0) as Choice
        trackFeedbackBackEvent(interactionTemplate.eventType, interactionTemplate.title, choice, pageUI.selection.size > 1)
        super.onBackPressed()
    }

    /**
     * Any exception thrown while building or sending the event is caught, so analytics failures
     * never interrupt onCreate.
     */
    private fun trackFeedbackEvent(type: String, title: String, from: String,eventName:String = "screen_feedbackRequested") {
        try {
            val props = mutableMapOf<String, Any>()
            props["feedbackType"] = type
            props["title"] = title
            props["launchFrom"] = from
            AnalyticsManager.track(eventName,props)
        } catch (e: Exception) {
            Log.d("sadcs","")
        }
    }

    private fun trackFeedbackCrossEvent(type: String, title: String,eventName:String ="clickOn_feedbackDismissCross") {
        try {
            val props = mutableMapOf<String, Any>()
            props["feedbackType"] = type
            props["title"] = title
            props["screen"] = "fullScreen"
            AnalyticsManager.track(eventName,props)
        } catch (e: Exception) {

        }
    }

    /**
     * Besides logging, this hides the keyboard and shows the thank-you toast; both steps sit
     * inside the try, so an exception from analytics skips them.
     */
    private fun trackFeedbackSubmitEvent(
            type: String,
            title: String,
            choice: Choice?,
            isReason: Boolean,
            isSubmit: Boolean,
            eventName:String = "clickOn_feedbackSubmitButton",
    ) {
        try {
            val props = mutableMapOf<String, Any>()
            props["feedbackType"] = type
            props["title"] = title
            // A smiley counts as selected exactly when the first selection value produced a
            // non-null Choice.
            props["isSmileySelected"] = choice != null
            props["feedbackSentiment"] = choice?.label ?: ""
            props["isReasonSelected"] = isReason
            props["isSuccessfullySubmitted"] = isSubmit
            AnalyticsManager.track(eventName,props)
            hideKeyboardIfShown()

            // The thank-you toast appears only for a successful submit that has a Choice; failed
            // or rejected submits show nothing extra.
            choice?.let {
                if(isSubmit) {
                    viewModel.showThankYouToast(this, it)
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun trackFeedbackBackEvent(
            type: String, title: String,
            choice: Choice?,
            isReason: Boolean,
            eventName: String = "clickOn_feedbackBackButton",
    ) {
        try {
            val props = mutableMapOf<String, Any>()
            props["feedbackType"] = type
            props["title"] = title
            props["isSmileySelected"] = choice != null
            props["feedbackSentiment"] = choice?.label ?: ""
            props["isReasonSelected"] = isReason
            // The "phone" value marks the system back button, as opposed to the cancel cross,
            // which sends its own event.
            props["backButtonType"] = "phone"
            AnalyticsManager.track(eventName,props)
        } catch (e: Exception) {

        }
    }

    override fun getViewModelBaseClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java
    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityFeedbackBinding = ActivityFeedbackBinding::inflate

    /**
     * Hiding the keyboard on pause keeps it from staying open over the next screen, for example
     * after the HomeActivity navigation.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboardIfShown()
    }

    /**
     * Hides the keyboard only when some view has focus, using that view's window token; with no
     * focused view, the flag is left unchanged.
     */
    override fun hideKeyboardIfShown() {
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            isKeypadVisible = false
        }
    }

    /**
     * toggleSoftInputFromWindow toggles the keyboard, so the flag check stops a second call from
     * closing a keyboard that is already open.
     */
    override fun showKeyboard() {
        if (!isKeypadVisible) {
            inputMethodManager.toggleSoftInputFromWindow(binding.relativeLayout.windowToken, InputMethodManager.SHOW_FORCED, 0)
            isKeypadVisible = true
        }
    }
}
