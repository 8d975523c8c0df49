/*
 * Turns a day's list of Task objects into three kinds of RecyclerView rows: meditation rituals,
 * plain content tasks and a star-rating prompt. getItemViewType picks the row kind from each
 * task's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder styles the
 * row by status before passing ritual and rating rows to their own helpers. Clicks go to the
 * listener passed in, and submitting a rating also removes that row from the shared items list and
 * rebinds every row. isMeditationSkipped is read both when a row is bound and when its button is
 * clicked, so changing it affects labels on the next rebind but affects click routing at once.
 */
package com.lorberia.thrive.screens.home.calendar

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.listeners.CalendarDailyTasksListListener
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.TaskType
import com.lorberia.thrive.service.CustomFirebaseMessagingService
import com.lorberia.thrive.store.SharedPrefManager

/**
 * items may be null; getItemCount then reports zero rows, so the methods that force-unwrap items
 * are never reached by the RecyclerView.
 */
class CalendarDailyTasksAdapter(
    private val context: Context,
    private val calendarDailyTasksListListener: CalendarDailyTasksListListener,
    private val items: ArrayList<Task>?,
    var isMeditationSkipped: Boolean
) :
    RecyclerView.Adapter<CalendarDailyTasksAdapter.TaskViewHolder>() {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val TYPE_RITUAL = 1
        private const val TYPE_CONTENT = 2
        private const val TYPE_RATING = 3
    }

    /**
     * Any view type other than ritual or rating, including TYPE_CONTENT, gets the plain task
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_RITUAL -> {
                val itemView = inflater
                    .inflate(R.layout.item_calendar_daily_tasks_list_item_ritual, parent, false)
                RitualViewHolder(itemView)
            }
            TYPE_RATING -> {
                val itemView = inflater
                    .inflate(R.layout.layout_star_rating, parent, false)
                RatingViewHolder(itemView)
            }
            else -> {
                val itemView = inflater
                    .inflate(R.layout.item_calendar_daily_tasks_list_item, parent, false)
                TaskViewHolder(itemView)
            }
        }
    }

    private fun meditationIsComplete(): Boolean {
        return items!!.firstOrNull { item ->
            item.taskType == TaskType.MEDITATION && item.status != Status.COMPLETE
        } == null
    }

    /**
     * Rows are recycled, so every status branch sets the text colour, strike-through flag, icon
     * and background again. Otherwise the style of an earlier task would stay on the reused view.
     */
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = items!![position]
        if (TYPE_RATING == holder.itemViewType) {
            handleRatingViewHolder(holder as RatingViewHolder)
        } else {
            holder.taskHeaderTextView.text = task.title
            // Reset to visible because the to-do branch hides this icon for meditation tasks.
            holder.taskCompletionStatusIV.visibility = View.VISIBLE
            when (task.status) {
                Status.COMPLETE -> {
                    holder.taskHeaderTextView.setTextColor(
                        context.resources!!.getColor(R.color.text_task_completed_header)
                    )
                    // OR adds the strike-through bit; the other branches clear it by ANDing with
                    // its inverse.
                    holder.taskHeaderTextView.paintFlags = holder.taskHeaderTextView.paintFlags.or(
                        Paint.STRIKE_THRU_TEXT_FLAG
                    )
                    holder.taskCompletionStatusIV.setImageResource(R.drawable.ic_green_check_done)
                    holder.containerRL.setBackgroundResource(R.drawable.background_rounded_section_task)
                }
                Status.LOCKED -> {
                    holder.taskHeaderTextView.setTextColor(
                        context.resources!!.getColor(R.color.text_task_locked_header)
                    )
                    holder.taskHeaderTextView.paintFlags = holder.taskHeaderTextView.paintFlags.and(
                        Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    )
                    holder.taskCompletionStatusIV.setImageResource(R.drawable.ic_lock_svg)
                    holder.containerRL.setBackgroundResource(R.drawable.background_rounded_task_locked)
                }
                else -> {
                    if (TaskType.MEDITATION != task.taskType) {
                        holder.taskCompletionStatusIV.setImageResource(R.drawable.ic_bulb_svg)
                    } else {
                        holder.taskCompletionStatusIV.visibility = View.GONE
                    }
                    holder.taskHeaderTextView.setTextColor(
                        context.resources!!.getColor(R.color.text_task_todo_header)
                    )
                    holder.taskHeaderTextView.paintFlags = holder.taskHeaderTextView.paintFlags.and(
                        Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    )
                    holder.containerRL.setBackgroundResource(R.drawable.background_rounded_section_task)

                    if (TaskType.MEDITATION != task.taskType) {
                        holder.taskCompletionStatusIV.setImageResource(R.drawable.ic_bulb_svg)
                        // Once every meditation task is complete, only the first to-do,
                        // non-meditation row in the list gets the bold background. Other rows
                        // keep the plain background.
                        if (meditationIsComplete() && position == items!!.indexOfFirst {
                                it.taskType != TaskType.MEDITATION && it.taskType != TaskType.RATING &&
                                        it.status != Status.COMPLETE && it.status != Status.LOCKED
                            }) {
                            holder.containerRL.setBackgroundResource(R.drawable.background_round_task_incomplete)
                        }
                    } else {
                        holder.taskCompletionStatusIV.visibility = View.GONE
                    }
                }
            }


            // Ritual rows are not clickable as a whole; their launch button, wired in
            // handleRitualViewHolder, takes the clicks instead.
            if (TYPE_RITUAL == holder.itemViewType) {
                holder.containerRL.isClickable = false
                holder.containerRL.isFocusable = false
                handleRitualViewHolder(holder as RitualViewHolder, task)
                // The location-and-duration line replaces the duration text, and it only has
                // content when the task has a ritualSetting.
                holder.taskDurationTextView.visibility = View.GONE
                holder.ritualLocationDurationTV.visibility =
                    if (task.ritualSetting != null) View.VISIBLE else View.GONE
            } else {
                // Locked rows report the click through onLockItemClick and never show a duration.
                if (Status.LOCKED == task.status) {
                    holder.containerRL.setOnClickListener {
                        calendarDailyTasksListListener.onLockItemClick(task)
                    }
                    holder.taskDurationTextView.visibility = View.GONE
                } else {
                    holder.containerRL.setOnClickListener {
                        calendarDailyTasksListListener.onItemClick(task)
                    }
                    // The duration is shown only for a task that is not complete and whose
                    // durationMin passes the Utils.isNull check. For example, 5 gives "5 mins "
                    // and 1 gives "1 min ", each followed by the read-duration string.
                    if (!Utils.isNull(task.durationMin) && Status.COMPLETE != task.status) {
                        val duration = task.durationMin!!.toInt()
                        val time = "min" + (if (task.durationMin!! > 1) "s " else " ")
                        holder.taskDurationTextView.text = "$duration $time" + context.resources!!
                            .getString(R.string.calender_daily_task_list_duration_read)
                        holder.taskDurationTextView.visibility = View.VISIBLE
                    } else {
                        holder.taskDurationTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Submit starts disabled and greyed on every bind. The rating listener enables it once the
     * rating is at least 1 and greys it again below that.
     */
    private fun handleRatingViewHolder(holder: RatingViewHolder) {
        holder.btnSubmit.isEnabled = false
        holder.btnSubmit.setTextColor(context.resources.getColor(R.color.black_35))
        holder.ratingbar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating >= 1) {
                holder.btnSubmit.isEnabled = true
                holder.btnSubmit.setTextColor(context.resources.getColor(R.color.black_100))
            } else {
                holder.btnSubmit.isEnabled = false
                holder.btnSubmit.setTextColor(context.resources.getColor(R.color.black_35))
            }
        }
        holder.btnSubmit.setOnClickListener {
            // The rating is truncated before it is reported, so 3.5 stars is sent as 3.
            calendarDailyTasksListListener.onRatingSubmitClick(holder.ratingbar.rating.toInt())
            // Removes the rating row itself and rebinds every row.
            items!!.removeAt(holder.adapterPosition)
            notifyDataSetChanged()
        }
    }

    /**
     * Meditation is checked before rating, and every other task type becomes a content row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (TaskType.MEDITATION == items!![position].taskType) {
            TYPE_RITUAL
        } else if (TaskType.RATING == items[position].taskType) {
            TYPE_RATING
        } else {
            TYPE_CONTENT
        }
    }

    /**
     * The header, location line and reminder icon are filled only when the task has a
     * ritualSetting. The launch button is set up for every ritual row.
     */
    private fun handleRitualViewHolder(ritualViewHolder: RitualViewHolder, task: Task) {
        SharedPrefManager.getInstance()

        ritualViewHolder.ritualImageView.visibility = View.VISIBLE
        if (task.ritualSetting != null) {
            // Falls back to 4 minutes when the task has no duration
            val durationMin = task.durationMin?.toInt() ?: 4
            ritualViewHolder.taskHeaderTextView.text =
                "After ${task.ritualSetting!!.anchorHabit}, I will ${task.ritualSetting!!.habitName}"
            ritualViewHolder.ritualLocationDurationTV.text =
                " in my ${
                    Utils.formatRitualLocation(task.ritualSetting!!.location!!)
                } for $durationMin min${
                    if (durationMin > 1) "s" else ""
                }"

            ritualViewHolder.editReminderIV.setOnClickListener {
                calendarDailyTasksListListener.onReminderEditClick(task)
            }

            // The bell shows "on" only when checkNotificationStatus passes, which needs the
            // reminder channel enabled and neither ritual flag set.
            val resourceId = if (checkNotificationStatus(task))
                R.drawable.ic_notification_on
            else
                R.drawable.ic_notification_off
            ritualViewHolder.editReminderIV.setImageResource(resourceId)
        }

        // The button colour and icon are reset on each bind before the status branch below may
        // override them.
        ritualViewHolder.launchRoutineButton.setBackgroundCol(R.color.bg_rounded_button)
        ritualViewHolder.launchRoutineButton.setButtonIcon(0)
        // Click routing is decided in order. A skipped meditation wins, even for a completed task.
        // Otherwise a "Do it again" label, which is set below only for completed tasks, means a
        // repeat, and anything else is a normal start. The label text compared here must stay
        // identical to the text set below.
        ritualViewHolder.launchRoutineButton.setOnClickListener {
            if (isMeditationSkipped) {
                calendarDailyTasksListListener.onSkippedItemClick(task)
            } else if (ritualViewHolder.launchRoutineButton.buttonLabel.compareTo("Do it again") == 0) {
                calendarDailyTasksListListener.onItemClickedAgain(task)
            } else {
                calendarDailyTasksListListener.onItemClick(task)
            }
        }
        ritualViewHolder.launchRoutineButton.isClickable = true
        ritualViewHolder.launchRoutineButton.isEnabled = true

        // Completed tasks always show "Do it again". Unfinished ones show the grey "Skipped Today"
        // when meditation is skipped, or "Start Meditating" otherwise.
        if (Status.COMPLETE == task.status) {
            ritualViewHolder.ritualLocationDurationTV.setTextColor(
                context.resources!!.getColor(R.color.text_task_completed_header)
            )
            ritualViewHolder.launchRoutineButton.setButtonLabel("Do it again")
        } else {
            if (isMeditationSkipped) {
                ritualViewHolder.launchRoutineButton.setBackgroundCol(R.color.black_60)
                ritualViewHolder.launchRoutineButton.setButtonLabel("Skipped Today")
            } else {
                ritualViewHolder.launchRoutineButton.setButtonLabel("Start Meditating")
            }
        }
    }

    /**
     * Force-unwraps ritualSetting, so it is called only from the branch that has already checked
     * it is non-null.
     */
    private fun checkNotificationStatus(task: Task): Boolean {
        val notificationEnabled = AtomNotificationManager.isNotificationsEnabled(
                context, CustomFirebaseMessagingService.REMINDER_CHANNEL_ID)
        return notificationEnabled && !task.ritualSetting!!.isNotificationDisabledTemp
                && !task.ritualSetting!!.isNotificationOff
    }

    /**
     * A null list yields zero rows rather than a crash.
     */
    override fun getItemCount(): Int {
        return if (null != items) items.size else 0
    }

    /**
     * Views are looked up on first use, so the rating row, whose layout has none of them, never
     * looks them up.
     */
    open inner class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerRL: ConstraintLayout by lazy { view.findViewById<ConstraintLayout>(R.id.cl_container) }
        val taskHeaderTextView: TextView by lazy { view.findViewById<TextView>(R.id.tv_header) }
        val taskDurationTextView: TextView by lazy { view.findViewById<TextView>(R.id.tv_duration) }
        val taskCompletionStatusIV: ImageView by lazy { view.findViewById<ImageView>(R.id.iv_task_completion_status) }
    }

    /**
     * Looks up its views eagerly when it is created. tvHeader and taskCompletionIv use the same
     * ids as the inherited lazy properties, so both resolve to the same views.
     */
    inner class RitualViewHolder(view: View) : TaskViewHolder(view) {
        var tvHeader: TextView = view.findViewById(R.id.tv_header)
        var taskCompletionIv: ImageView = view.findViewById(R.id.iv_task_completion_status)
        var ritualImageView: ImageView = view.findViewById(R.id.iv_ritual)
        var ritualLocationDurationTV: TextView = view.findViewById(R.id.tv_location_duration)
        var launchRoutineButton: RoundedIconButton = view.findViewById(R.id.btn_launch_routine)
        var editReminderIV: ImageView = view.findViewById(R.id.iv_edit_ritual_time_settings)

        /**
         * Runs once per holder, so the sizes below are applied when the view is created, not on
         * each bind.
         */
        init {
            initLayouts()
        }

        /**
         * Rewrites the existing layout params in place. Widths and margins come from the Utils
         * screen-size helpers, called with the fractions shown for width or height.
         */
        private fun initLayouts() {
            var layoutParams = editReminderIV.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = Utils.getSizeAsPerScreenWidth(0.10)
            layoutParams.topMargin = Utils.getSizeAsPerScreenHeight(0.015)
            layoutParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.03)

            layoutParams = taskCompletionIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.03)

            layoutParams = ritualImageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = Utils.getSizeAsPerScreenWidth(0.33)
            layoutParams.topMargin = Utils.getSizeAsPerScreenHeight(0.015)

            layoutParams = tvHeader.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = Utils.getSizeAsPerScreenHeight(0.015)

            layoutParams = launchRoutineButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.015)
            layoutParams.width = Utils.getSizeAsPerScreenWidth(0.61)
        }
    }

    /**
     * Inherits the lazy task views but never touches them, since the star-rating layout is bound
     * only through these two fields.
     */
    inner class RatingViewHolder(view: View) : TaskViewHolder(view) {
        var ratingbar: RatingBar = view.findViewById(R.id.rb_rating)
        var btnSubmit: Button = view.findViewById(R.id.btn_submit)
    }
}
