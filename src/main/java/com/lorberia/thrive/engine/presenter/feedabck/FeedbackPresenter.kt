/*
 * Presents a feedback interaction in one of two ways: it starts FeedbackActivity with the
 * template, the feedback detail, the user id and a "postHabit" origin, or it builds a
 * FeedbackTileView that inserts a tile into a host layout. Callers learn the outcome as a
 * PresenterStatus through a Task. showDialog does nothing for this presenter.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lorberia.thrive.R
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.BasePresenter
import com.lorberia.thrive.engine.presenter.PresenterStatus

class FeedbackPresenter(
    private val interactionTemplate: InteractionTemplate,
    private val feedbackDetail: FeedbackDetail,
    private val eventManager: IEventManager
) : BasePresenter() {

    val detail: FeedbackDetail
        get() = feedbackDetail

    override fun updateStatus() {
        // Uses the boolean overload of updateUserRule with the feedback's userRuleId, unlike the
        // tile's cancel path, which passes a RuleStatus.
        eventManager.updateUserRule(true, feedbackDetail.userRuleId)
    }

    override fun showDialog(context: AppCompatActivity) {
        // NOT SUPPORTED for Feedback
    }

    override fun launchActivity(context: AppCompatActivity, callback: Task<PresenterStatus>) {
        val intent = Intent(context, FeedbackActivity::class.java)
        intent.putExtra("template", interactionTemplate)
        intent.putExtra("feedback_detail", feedbackDetail)
        intent.putExtra("uid", eventManager.getUID())
        intent.putExtra("from", "postHabit")
        context.startActivity(intent)

        // SHOWN is reported as soon as startActivity returns, not when the activity actually
        // becomes visible.
        callback.onSuccess(PresenterStatus.SHOWN)
    }

    override fun addViewTile(viewGroup: ViewGroup): Task<PresenterStatus> {

        // Ensure we don't show multiple Tiles
        val sameTileView = viewGroup.findViewById<View>(R.id.tile_view)
        if (sameTileView != null) {
            viewGroup.removeView(sameTileView)
        }

        // Return event callback
        val tileView = FeedbackTileView(
            viewGroup.context,
            viewGroup,
            eventManager,
            interactionTemplate,
            feedbackDetail
        )
        // The FeedbackTileView itself is never added to viewGroup; its constructor inserts the
        // inflated tile, and only its callback is handed back to the caller.
        return tileView.callback
    }

}
