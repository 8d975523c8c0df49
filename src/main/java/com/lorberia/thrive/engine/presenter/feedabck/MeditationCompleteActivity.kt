/*
 * Shows a feedback page built from an InteractionTemplate, sends the user's choice through
 * FeedbackViewModel and closes once the submission succeeds. onCreate reads the template, feedback
 * detail, uid and launch source from intent extras, and logs a "feedback requested" event when a
 * source is given. Each dynamicData emission builds a PageUI, adds its view to the container and,
 * if a uid exists, starts observeSelection. A selection change submits the current selection map
 * and logs a submit event whether it succeeds or fails. pageUI must exist before observeSelection
 * reads it, which holds because observeSelection is only called from inside the dynamicData
 * observer.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.ui.AtomToast
import com.lorberia.thrive.databinding.ActivityMeditationCompleteBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.ui.PageUI
import com.lorberia.thrive.helpers.AnalyticsManager

class MeditationCompleteActivity : VMBaseActivity<FeedbackViewModel, ActivityMeditationCompleteBinding>() {

    /**
     * Assigned only inside the dynamicData observer, so any earlier access would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageUI: PageUI
    /**
     * Kept so the submit callbacks can read eventType and title; it is set in onCreate before any
     * submission, which the non-null assertions there rely on.
     */
    private var interactionTemplate: InteractionTemplate? = null
    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityMeditationCompleteBinding =
        ActivityMeditationCompleteBinding::inflate


    override fun getViewModelBaseClass(): Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }

    // Back navigation is disabled while feedback is requested.
    override fun onBackPressed() {
    }

    override fun onCreate(
        instance: Bundle?,
        viewModel: FeedbackViewModel,
        binding: ActivityMeditationCompleteBinding
    ) {
        window.setBackgroundDrawableResource(R.color.background_transparent)
        this.binding = binding
        // requireNotNull throws IllegalArgumentException when the extra is missing, so the screen
        // fails at once instead of rendering without a template; the same applies to
        // "feedback_detail".
        val template = requireNotNull(intent.getParcelableExtra<InteractionTemplate>("template"))
        interactionTemplate = template
        val feedbackDetail = requireNotNull(intent.getParcelableExtra<FeedbackDetail>("feedback_detail"))

        // With no uid, observeSelection is never started, so choices are shown but never
        // submitted.
        val uid = intent.getStringExtra("uid")
        val launchFrom = intent.getStringExtra("from")

        launchFrom?.let {
            trackFeedbackEvent(template.eventType, template.title, it)
        }


        // Every emission creates a new PageUI, adds another view to the container and registers
        // another selection observer.
        this.viewModel.dynamicData.observe(this) { dynamicData ->
            pageUI = PageUI(template, null, this)
            pageUI.updateDynamicContent(dynamicData)
            val ui = pageUI.getUI(this)
            ui?.let {
                binding.container.addView(it)
            }

            uid?.let {
                observeSelection(feedbackDetail, it)
            }
        }

        // Fetches only when no data is cached, so a ViewModel that survived a configuration change
        // replays its value instead of loading again.
        if (this.viewModel.dynamicData.value == null) this.viewModel.fetchRitualReminderData()
        binding.tvSubTitle.text = template.subTitle
    }


    private fun observeSelection(feedbackDetail: FeedbackDetail, uid: String) {
        pageUI.updateSelection.observe(this) {
            // The first value of the selection map, in that map's iteration order, is treated as
            // the smiley; the cast throws ClassCastException if that value is not a Choice.
            var choice: Choice? = null
            if (pageUI.selection.isNotEmpty()) {
                choice = pageUI.selection.values.elementAt(0) as Choice
            }

            // The progress bar stays visible until one of the two listeners below hides it.
            binding.progressBar.visibility = View.VISIBLE
            viewModel.submitSelection(pageUI.selection, feedbackDetail, uid)
                .addOnSuccessListener {
                    binding.progressBar.visibility = View.GONE
                    trackFeedbackSubmitEvent(
                        interactionTemplate!!.eventType,
                        interactionTemplate!!.title,
                        choice,
                        pageUI.selection.size > 1,
                        true
                    )
                    // Closes only on success; on failure the screen stays open so the user can
                    // select again.
                    finish()
                }.addOnFailureListener {
                    binding.progressBar.visibility = View.GONE
                    trackFeedbackSubmitEvent(
                        interactionTemplate!!.eventType,
                        interactionTemplate!!.title,
                        choice,
                        pageUI.selection.size > 1,
                        false
                    )
                    // A toast is shown only if the exception has a localized message.
                    it.localizedMessage?.run {
                        AtomToast.makeText(this@MeditationCompleteActivity, this, null).show()
                    }
                }
        }
    }

    private fun trackFeedbackEvent(
        type: String?,
        title: String?,
        from: String?,
        eventName: String = "screen_feedbackRequested"
    ) {
        // Exceptions from building or sending the event are caught, so analytics can't stop the
        // feedback flow.
        try {
            val option = hashMapOf(
                "feedbackType" to type,
                "title" to title,
                "launchFrom" to from
            )
            AnalyticsManager.track(eventName, option)
        } catch (e: Exception) {
            Log.d("sadcs", "")
        }
    }

    private fun trackFeedbackSubmitEvent(
        type: String?,
        title: String?,
        choice: Choice?,
        isReason: Boolean,
        isSubmit: Boolean,
        eventName: String = "clickOn_feedbackSubmitButton"
    ) {
        try {
            val option = hashMapOf(
                "feedbackType" to type,
                "title" to title,
                "isSmileySelected" to (choice != null),
                "feedbackSentiment" to (choice?.label ?: ""),
                "isReasonSelected" to isReason,
                "isSuccessfullySubmitted" to isSubmit
            )
            AnalyticsManager.track(eventName, option)
        } catch (e: Exception) {
            //no-op
        }
    }
}
