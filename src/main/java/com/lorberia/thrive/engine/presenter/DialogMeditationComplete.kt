/*
 * Shows a full-screen feedback dialog built from an interaction template passed in the arguments,
 * submits what the user picks and records analytics events along the way. onCreateView reads the
 * arguments, logs that feedback was requested, and observes the view model's dynamic data. Each
 * data emission builds a PageUI, appends its view and starts watching that PageUI's selection
 * updates. Each selection update shows the progress bar and submits the current selection. Success
 * dismisses the dialog and failure shows a snackbar; both outcomes log a submit event.
 */
package com.lorberia.thrive.engine.presenter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.AtomToast
import com.lorberia.thrive.databinding.ActivityMeditationCompleteBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel
import com.lorberia.thrive.engine.presenter.ui.PageUI
import com.lorberia.thrive.helpers.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogMeditationComplete :
    Hilt_DialogMeditationComplete<FeedbackViewModel, ActivityMeditationCompleteBinding>() {

    private lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * Filled from the "template" argument and later dereferenced with !!, so the dialog cannot run
     * without that argument.
     */
    private var interactionTemplate: InteractionTemplate? = null
    /**
     * Replaced on every dynamicData emission; observeSelection reads this field, so it must only
     * run after the field has been assigned.
     */
    private lateinit var pageUI: PageUI

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityMeditationCompleteBinding =
        ActivityMeditationCompleteBinding::inflate

    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    override fun onCreateView(
        instance: Bundle?,
        viewModel: FeedbackViewModel,
        binding: ActivityMeditationCompleteBinding
    ) {
        this.feedbackViewModel = viewModel
        // Missing string arguments fall back to empty strings. feedbackDetail has no fallback and
        // is dereferenced with !! once data arrives.
        var feedbackDetail: FeedbackDetail? = null
        var uid = ""
        var launchFrom = ""
        arguments?.let {
            this.interactionTemplate = it.getParcelable("template")
            feedbackDetail = it.getParcelable("feedback_detail")
            uid = it.getString("uid") ?: ""
            launchFrom = it.getString("from") ?: ""
        }
        trackFeedbackEvent(
            interactionTemplate!!.eventType,
            interactionTemplate!!.title,
            launchFrom
        )
        // For each emission, a PageUI is built from the template and the data, its view is
        // appended to the container, and a selection observer is attached to that new PageUI.
        this.feedbackViewModel.dynamicData.observe(this) {
            pageUI = PageUI(interactionTemplate!!, null, requireContext())
            pageUI.updateDynamicContent(it)

            pageUI.getUI(requireContext())?.let { container ->
                binding.container.addView(container)
            }
            observeSelection(feedbackDetail!!, uid)
        }
        // Data is fetched only when the view model holds none yet. If a value is already present,
        // the observer above receives it without a new request.
        if (feedbackViewModel.dynamicData.value == null) feedbackViewModel.fetchRitualReminderData()
        binding.tvSubTitle.text = interactionTemplate?.subTitle

    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists only from onStart onward. The window fills the screen, has no
        // background of its own and dims what is behind it by half.
        dialog?.window?.apply {
            attributes.windowAnimations = R.style.DialogUpDownAnimation
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(null)
            setDimAmount(0.5f)
        }
    }

    private fun observeSelection(
        feedbackDetail: FeedbackDetail,
        uid: String
    ) {
        // On each update, the whole current selection map is submitted, not just the latest
        // change.
        pageUI.updateSelection.observe(this) {
            // Only the first value in the selection map is used, and only to fill the sentiment
            // fields of the analytics event.
            val choice: Choice? =
                if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0)

            binding.progressBar.visibility = View.VISIBLE
            feedbackViewModel.submitSelection(pageUI.selection, feedbackDetail, uid)
                .addOnSuccessListener {
                    binding.progressBar.visibility = View.GONE
                    // isReason is true only when the selection map holds more than one entry. For
                    // example, one sentiment plus one reason gives a size of 2, so the flag is
                    // true.
                    trackFeedbackSubmitEvent(
                        interactionTemplate!!.eventType,
                        interactionTemplate!!.title,
                        choice,
                        pageUI.selection.size > 1,
                        true
                    )
                    // Allows state loss because the success callback can arrive after the dialog's
                    // state has been saved.
                    dismissAllowingStateLoss()
                }.addOnFailureListener {
                    binding.progressBar.visibility = View.GONE
                    trackFeedbackSubmitEvent(
                        interactionTemplate!!.eventType,
                        interactionTemplate!!.title,
                        choice,
                        pageUI.selection.size > 1,
                        false
                    )
                    // A snackbar appears only when the error carries a message and the view still
                    // exists.
                    it.localizedMessage?.let { message ->
                        view?.let { view -> AtomToast.showSnackbar(view, message) }
                    }
                }
        }
    }

    /**
     * Logs that feedback was requested, together with the type, title and launch source. The event
     * is sent only while a context is attached, and any exception is swallowed so that analytics
     * cannot stop the dialog.
     */
    private fun trackFeedbackEvent(
        type: String,
        title: String,
        launchFrom: String,
        eventName: String = "screen_feedbackRequested"
    ) {
        try {
            val eventData = hashMapOf<String, Any>(
                "feedbackType" to type,
                "title" to title,
                "launchFrom" to launchFrom
            )
            context?.let {
                AnalyticsManager.track(
                    eventName,
                    eventData
                )
            }
        } catch (e: Exception) {
            Log.d("sadcs", "")
        }
    }

    /**
     * Logs the submit outcome. The sentiment label is an empty string when no choice was made, and
     * any exception is ignored.
     */
    private fun trackFeedbackSubmitEvent(
        type: String,
        title: String,
        choice: Choice?,
        isReason: Boolean,
        isSubmit: Boolean,
        eventName: String = "clickOn_feedbackSubmitButton"
    ) {
        try {
            val eventData = hashMapOf<String, Any>(
                "feedbackType" to type,
                "title" to title,
                "isSmileySelected" to (choice != null),
                "feedbackSentiment" to (choice?.label ?: ""),
                "isReasonSelected" to isReason,
                "isSuccessfullySubmitted" to isSubmit
            )
            context?.let {
                AnalyticsManager.track(
                    eventName,
                    eventData
                )
            }
        } catch (e: Exception) {
        }
    }

}
