/*
 * Builds the feedback tile that sits at the top of a host layout. The constructor does all the
 * work, and only when the template has at least one question. It inflates the tile, wires the
 * cancel cross, and fills a row with one smiley per choice of the first question. It then inserts
 * the tile at index 0 of the host. callback reports SHOWN when the tile attaches to a window and
 * CANCELLED when the cross is tapped. Tapping a smiley marks that choice as selected and opens
 * FeedbackActivity with a "tile" origin.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lorberia.thrive.R
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.presenter.PresenterStatus
import com.lorberia.thrive.engine.presenter.ui.SmileyView
import com.lorberia.thrive.helpers.AnalyticsManager

@SuppressLint("ViewConstructor")
class FeedbackTileView(
    context: Context,
    viewGroup: ViewGroup,
    eventManager: IEventManager,
    interactionTemplate: InteractionTemplate,
    feedbackDetail: FeedbackDetail,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Completed from two places: the attach listener, after addView at the end of init, and the
     * cancel click. With an empty question list, nothing in init runs and this Task is left
     * untouched.
     */
    val callback = Task<PresenterStatus>()

    /**
     * Left empty because this ViewGroup is never laid out itself; the visible content is the
     * separately inflated view added to viewGroup.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    init {
        if (interactionTemplate.questions.isNotEmpty()) {

            // attachToRoot is false so the tile can be fully configured before addView at the end
            // places it at a chosen index.
            val view = LayoutInflater.from(context).inflate(
                R.layout.event_view_feedback_tile,
                viewGroup,
                false
            )

            // We want to be able to cancel the Tile View
            view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                // The rule is marked CANCELLED for this target and userRuleId before the tile is
                // removed and the callback fires.
                eventManager.updateUserRule(
                    interactionTemplate.targetID,
                    RuleStatus.CANCELLED,
                    feedbackDetail.userRuleId
                )

                // Remove view from layout
                viewGroup.removeView(view)
                // The extra exit event is sent only when eventType is exactly "meditation".
                if (interactionTemplate.eventType == "meditation") {
                    AnalyticsManager.track("uC_homeScreen_meditationFeedbackPopUp_exitCross")
                }

                // Notify callback
                callback.onSuccess(PresenterStatus.CANCELLED)
            }

            // Add smiley list
            val smileyList = view.findViewById<LinearLayout>(R.id.collection)
            // Clears any children the layout already has, so the row holds only the smileys added
            // below.
            smileyList.removeAllViews()

            // Marks the tapped choice as selected and opens the feedback screen
            val onItemClickListener = View.OnClickListener { v ->
                val tag = v.tag as String

                val choiceSlug = tag
                // Only the first question's choices are considered. Selection is written onto the
                // template's own Choice objects, so the template put into the intent carries it.
                // Example: for ids a, b and c, tapping b sets a=false, b=true, c=false and tracks
                // one smiley event for b.
                val choices: List<Choice>? = interactionTemplate.questions[0].choices
                if (choices != null) {
                    for (choice in choices) {
                        choice.selected = choice.id == choiceSlug
                        if (choice.selected) {
                            trackFeedbackSmileyClickEvent(
                                interactionTemplate.eventType,
                                interactionTemplate.title,
                                choice.label ?: "No Title"
                            )
                        }
                    }
                }
                // Uses the same extras as FeedbackPresenter.launchActivity, except that the origin
                // is "tile" instead of "postHabit".
                val intent = Intent(viewGroup.context, FeedbackActivity::class.java)
                intent.putExtra("template", interactionTemplate)
                intent.putExtra("feedback_detail", feedbackDetail)
                intent.putExtra("uid", eventManager.getUID())
                intent.putExtra("from", "tile")
                val activity = viewGroup.context
                activity.startActivity(intent)
            }

            // Indexing [0] is guarded by the isNotEmpty check above. When choices is null or
            // empty, the label stays unset and the row stays empty.
            val question = interactionTemplate.questions[0]
            if (question.choices?.isNotEmpty() == true) {
                // Update UI
                val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
                tvLabel.text = question.question

                question.choices?.forEach {
                    val inflatedView = LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.event_view_smiley_tile_item, smileyList, false)

                    // Tag the view with its choice id
                    inflatedView.id = View.NO_ID
                    // The click listener reads this tag back as the choice id, to match it against
                    // each Choice.id.
                    inflatedView.tag = it.id

                    // Update with selected icons
                    val smileyView = inflatedView.findViewById<SmileyView>(R.id.icon_view)
                    val res = viewGroup.resources
                    // Resolves the drawable by its name in the app package; getIdentifier returns
                    // 0 when no drawable has that name.
                    val smileyId = res.getIdentifier(it.image, "drawable", viewGroup.context.packageName)
                    smileyView.setImageResource(smileyId)

                    // Handle click
                    inflatedView.setOnClickListener(onItemClickListener)
                    smileyList.addView(inflatedView)
                }
            }

            // Notify callback once the tile is attached to the window
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Fires on attach rather than on addView, so SHOWN waits until the host is
                    // actually in a window.
                    callback.onSuccess(PresenterStatus.SHOWN)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })

            AnalyticsManager.track("sR_homeScreen_rateMeditation")
            // Index 0 puts the tile before all existing children of the host.
            viewGroup.addView(view, 0)
        }
    }

    // for tile related analytics
    private fun trackFeedbackEvent(
        context: Context,
        type: String,
        title: String,
        eventName: String = "autoEvent_feedbackTileShown"
    ) {
        // Exceptions from building or sending the event are swallowed, so analytics cannot break
        // the caller.
        try {
            val hashMap = HashMap<String, Any>()
            hashMap["feedbackType"] = type
            hashMap["title"] = title
            AnalyticsManager.track(eventName, hashMap)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends feedbackType and title plus a fixed screen value of "tile".
     */
    private fun trackFeedbackCrossEvent(
        type: String,
        title: String,
        eventName: String = "clickOn_feedbackDismissCross"
    ) {
        try {
            val hashMap = HashMap<String, Any>()
            hashMap["feedbackType"] = type
            hashMap["title"] = title
            hashMap["screen"] = "tile"
            AnalyticsManager.track(eventName, hashMap)
        } catch (e: Exception) {
        }
    }

    /**
     * Called from the smiley click listener. It adds the chosen choice's label, or "No Title", as
     * feedbackSentiment, and any failure is swallowed.
     */
    private fun trackFeedbackSmileyClickEvent(
        type: String,
        title: String,
        choiceTitle: String,
        eventName: String = "clickOn_feedbackSmiley"
    ) {
        try {
            val hashMap = HashMap<String, Any>()
            hashMap["feedbackType"] = type
            hashMap["title"] = title
            hashMap["screen"] = "tile"
            hashMap["feedbackSentiment"] = choiceTitle
            AnalyticsManager.track(eventName, hashMap)
        } catch (e: Exception) {
        }
    }
}
