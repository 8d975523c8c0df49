/*
 * Opens the meditation-complete feedback as a non-cancelable dialog fragment. launchActivity
 * removes any fragment already tagged "meditation_complete" and puts the template, feedback
 * detail, uid and source "postHabit" into the dialog's arguments, using the same keys
 * MeditationCompleteActivity reads from its intent. It then reports SHOWN. showDialog does nothing
 * and addViewTile returns a new Task.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.BasePresenter
import com.lorberia.thrive.engine.presenter.DialogMeditationComplete
import com.lorberia.thrive.engine.presenter.PresenterStatus

class MeditationCompletePresenter(
    private val interactionTemplate: InteractionTemplate,
    private val feedbackDetail: FeedbackDetail,
    private val eventManager: IEventManager
) : BasePresenter() {

    override fun showDialog(context: AppCompatActivity) {
    }

    override fun launchActivity(context: AppCompatActivity, callback: Task<PresenterStatus>) {
        val ft = context.supportFragmentManager.beginTransaction()
        // Removing the old fragment in the same transaction keeps repeated launches from showing
        // two dialogs at once.
        context.supportFragmentManager.findFragmentByTag("meditation_complete")
            ?.let { ft.remove(it) }
        ft.addToBackStack(null)

        val bundle = Bundle()
        bundle.putParcelable("template", interactionTemplate)
        bundle.putParcelable("feedback_detail", feedbackDetail)
        bundle.putString("uid", eventManager.getUID())
        bundle.putString("from", "postHabit")
        val dialog = DialogMeditationComplete()
        // Back presses and outside touches can't dismiss the dialog.
        dialog.isCancelable = false
        dialog.arguments = bundle
        dialog.show(ft, "meditation_complete")
        // Reported as soon as show is called, not when the user finishes giving feedback.
        callback.onSuccess(PresenterStatus.SHOWN)
    }

    override fun addViewTile(viewGroup: ViewGroup): Task<PresenterStatus> {
        return Task()
    }

    override fun updateStatus() {
        // Marks the user rule tied to this feedback with the value true.
        eventManager.updateUserRule(true, feedbackDetail.userRuleId)
    }

}
