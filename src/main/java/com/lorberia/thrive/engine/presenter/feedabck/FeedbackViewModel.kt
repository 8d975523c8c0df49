/*
 * Backs the feedback screen. submitSelection turns the answered questions into an
 * InteractionResponse, sends it, and then marks the user rule COMPLETED, returning that update's
 * Task. fetchRitualReminderData loads the reminder and publishes its location through dynamicData,
 * keyed by PageUI.Dynamic.LOCATION. showThankYouToast chooses a thank-you text from the selected
 * choice's label.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookSdk
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.usecase.ritual.GetReminderByUserCourseIDUseCase
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Answer
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionResponse
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService
import com.lorberia.thrive.engine.presenter.ui.PageUI
import javax.inject.Inject
import kotlinx.coroutines.launch

class FeedbackViewModel @Inject constructor(
    val interactionResponseService: InteractionResponseService,
    val eventManager: IEventManager,
    val getReminderByUserCourseIDUseCase: GetReminderByUserCourseIDUseCase,
) : BaseViewModel() {

    /**
     * showThankYouToast compares choice labels against these exact strings.
     */
    companion object {
        const val YES = "Yes"
        const val A_LOT = "A Lot"
        const val NOT_MUCH = "Not Much"
    }

    /**
     * Holds at most the location entry on success, or an empty map after a failure.
     */
    private val _dynamicData = MutableLiveData<HashMap<String, String>>()
    val dynamicData: LiveData<HashMap<String, String>> = _dynamicData

    fun submitSelection(
        data: Map<Question, Choice>,
        feedbackDetail: FeedbackDetail,
        uid: String
    ): Task<Void?> {
        // Builds one Answer per map entry: the question text, the chosen label, and every choice
        // label of that question. Example: "How was it?" with choices [A Lot, Not Much, Yes] and
        // Not Much chosen gives Answer("How was it?", "Not Much", [A Lot, Not Much, Yes]).
        val answers = mutableListOf<Answer>()
        for ((key, value) in data) {
            val choicesList = mutableListOf<String>()
            key.choices?.forEach {
                // A choice with a null label is listed as an empty string.
                choicesList.add(it.label.orEmpty())
            }
            answers.add(
                Answer(
                    key.question ?: "NO Question",
                    value.label ?: "NO Label",
                    choicesList
                )
            )
        }

        val response = InteractionResponse(
            feedbackDetail.targetId,
            answers,
            uid,
            feedbackDetail.extras
        )
        // The result of creating the response isn't returned; the Task the caller gets comes only
        // from updateUserRule.
        interactionResponseService.createInteractionResponse(response)

        // INFO: Update Rule Status to COMPLETED
        return eventManager.updateUserRule(
            feedbackDetail.targetId,
            RuleStatus.COMPLETED,
            feedbackDetail.userRuleId
        )
    }

    fun fetchRitualReminderData() {
        viewModelScope.launch {
            // Called with default Params; no course id is passed from here.
            val result = getReminderByUserCourseIDUseCase(
                GetReminderByUserCourseIDUseCase.Params()
            )
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    val tempMap = HashMap<String, String>()
                    val key = PageUI.Dynamic.LOCATION.value
                    // A null location is posted as an empty string.
                    tempMap[key] = data.location.orEmpty()
                    _dynamicData.postValue(tempMap)
                }

                is Result.Loading -> {
                    // Loading posts nothing, so dynamicData keeps its last value.
                    Result.loading<Nothing>()
                }

                is Result.Failure -> {
                    val error = result.exception
                    // Posting an empty map lets observers see that no location is available.
                    _dynamicData.postValue(HashMap())
                }
            }
        }
    }

    /**
     * Returns whatever the boolean overload of updateUserRule returns, for the feedback's
     * userRuleId.
     */
    fun updateUserRuleShown(feedbackDetail: FeedbackDetail) =
        eventManager.updateUserRule(true, feedbackDetail.userRuleId)

    fun showThankYouToast(activity: AppCompatActivity, choice: Choice) {
        // The Toast is created on the application context from FacebookSdk, while its layout is
        // inflated from the activity.
        val toast = Toast(FacebookSdk.getApplicationContext())
        // With a non-null root, inflate(resource, root) attaches the layout to that root and
        // returns the root; with a null root it returns the inflated layout itself.
        val layout: View =
            activity.layoutInflater.inflate(
                R.layout.toast_feedback_thank_you,
                activity.findViewById(R.id.custom_toast_container)
            )
        val tvDescription: TextView = layout.findViewById(R.id.tv_description)
        // "A Lot", a null label and any unlisted label all get the a_lot text, while "Not Much"
        // and "Yes" share the other text.
        tvDescription.text = when (choice.label) {
            A_LOT -> activity.resources.getString(R.string.thank_you_description_a_lot)
            NOT_MUCH -> activity.resources.getString(R.string.thank_you_description_not_much_and_yes)
            YES -> activity.resources.getString(R.string.thank_you_description_not_much_and_yes)
            else -> activity.resources.getString(R.string.thank_you_description_a_lot)
        }
        // Places the toast at the bottom with a vertical offset of 40 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 40)
        toast.duration = Toast.LENGTH_LONG
        toast.setView(layout)
        toast.show()
    }
}
