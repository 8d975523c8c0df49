/*
 * Shows a list of flow actions, each as either a wide button or a tap hint label, chosen by the
 * action's isTapToNavigate flag. getItemViewType and onBindViewHolder test that same flag, so the
 * holder created for a position always matches the cast in bind. A click on a button, or on the
 * tap label when tap-on-screen navigation is off, sends an ActionEvent built from the action's
 * next, isMarkCompletion and taskEventType to the listener. A shared isActionInProgress flag lets
 * only the first such click through, and nothing in this adapter sets it back to false.
 */
package com.lorberia.thrive.common.ui.content.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment.ActionEventListener
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.events.ActionEvent
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Flow.Action

class ContentActionsAdapter @JvmOverloads constructor(
    private val actionEventListener: ActionEventListener?,
    private val items: List<Action>?,
    private val isTapOnScreenNavigate: Boolean,
    private val showTapButton: Boolean = true
) :
    RecyclerView.Adapter<ContentActionsAdapter.ContentViewHolder>() {
    /**
     * Shared by all rows, so one dispatched action blocks clicks on every other row as well.
     */
    private var isActionInProgress = false
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        return if (viewType == ACTION_BUTTON_TO_CONTINUE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_content_action, parent, false)
            ActionButtonViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_content_action_tap, parent, false)
            ActionTapViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // items is non-null here because getItemCount returns 0 for null, so no position is bound
        // then.
        val item: Action = items!![position]
        if (item.isTapToNavigate) {
            val tapViewHolder = holder as ActionTapViewHolder
            handleTapActionType(tapViewHolder, item)
        } else {
            val actionButtonViewHolder = holder as ActionButtonViewHolder
            handleButtonActionType(actionButtonViewHolder, item)
        }
    }

    private fun handleButtonActionType(holder: ActionButtonViewHolder, item: Action) {
        holder.actionButton.setButtonLabel(item.label)
        holder.actionButton.setOnClickListener(View.OnClickListener {
            if (!isActionInProgress) {
                // The flag is set even when the listener is null, so the click is still used up.
                isActionInProgress = true
                if (actionEventListener != null)
                    actionEventListener.onActionEvent(
                        ActionEvent(
                            item.next,
                            item.isMarkCompletion,
                            item.taskEventType
                        )
                    )
            }
        })
    }

    private fun handleTapActionType(holder: ActionTapViewHolder, item: Action) {
        // The final visibility is settled just below by showTapButton: VISIBLE shows the label,
        // GONE also removes its space from the layout.
        holder.tvTapAnywhere.visibility = View.INVISIBLE
        holder.tvTapAnywhere.text = holder.tvTapAnywhere.context.resources.getString(R.string.tap_on_right_side)
        if(showTapButton) {
            holder.tvTapAnywhere.visibility = View.VISIBLE
        } else {
            holder.tvTapAnywhere.visibility = View.GONE
        }
        // When tap-on-screen navigation is on, this adapter sets no click listener on the label.
        if (!isTapOnScreenNavigate) {
            //move on next on arrow click when tap on screen is disabled
            holder.tvTapAnywhere.setOnClickListener(View.OnClickListener {
                if (!isActionInProgress) {
                    isActionInProgress = true
                    if (actionEventListener != null)
                        actionEventListener.onActionEvent(
                            ActionEvent(
                                item.next,
                                item.isMarkCompletion,
                                item.taskEventType
                            )
                        )
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (items != null) items.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        val item: Action = items!![position]
        return if (item.isTapToNavigate) ACTION_TAP_TO_CONTINUE else ACTION_BUTTON_TO_CONTINUE
    }

    /**
     * The non-null assertion makes a null view fail when the holder is constructed.
     */
    open class ContentViewHolder(view: View?) :
        RecyclerView.ViewHolder(view!!)

    inner class ActionButtonViewHolder(view: View) :
        ContentViewHolder(view) {
        val actionButton: RoundedIconButton
        private fun initViews(view: View) {
            val layoutParams: ViewGroup.LayoutParams = actionButton.getLayoutParams()
            layoutParams.width = Utils.getSizeAsPerScreenWidth(0.82)
            actionButton.setLayoutParams(layoutParams)
        }

        /**
         * actionButton must be assigned before initViews, which reads its layout params to set the
         * width from Utils.getSizeAsPerScreenWidth(0.82).
         */
        init {
            actionButton = view.findViewById(R.id.btn_action)
            initViews(view)
        }
    }

    inner class ActionTapViewHolder(view: View) :
        ContentViewHolder(view) {
        val tvTapAnywhere: TextView = view.findViewById(R.id.tv_tap_anywhere)

    }

    companion object {
        /**
         * Values returned by getItemViewType and checked in onCreateViewHolder; any type other
         * than ACTION_BUTTON_TO_CONTINUE inflates the tap layout.
         */
        private const val ACTION_BUTTON_TO_CONTINUE = 1
        private const val ACTION_TAP_TO_CONTINUE = 2
    }
}
