/*
 * Feeds a ViewPager with one card per meditation task, or a single placeholder card when the task
 * list is empty. Each page is built fresh in instantiateItem from its task model and the shared
 * ritualSetting, added to the container, and returned as its own page key, which isViewFromObject
 * and destroyItem rely on. Clicks go back through the two constructor callbacks, and
 * getItemPosition makes the pager rebuild every page whenever it is notified of a change.
 */
package com.lorberia.thrive.screens.home.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter

import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ItemCalendarDailyTasksListItemRitualBinding
import com.lorberia.thrive.databinding.ItemNoMeditationBinding
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.service.CustomFirebaseMessagingService
import com.lorberia.thrive.store.SharedPrefManager

/**
 * Each page reads ritualSetting once, when it is instantiated, so a new value only shows on pages
 * built afterwards; because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds
 * all of them.
 */
class MeditationAdapter(
    val list: List<MeditationTaskModel>,
    var ritualSetting: RitualSetting,
    val onItemClick: (id: String, isDoAgain: Boolean, MeditationTaskModel) -> Unit,
    val onRoutineClick: () -> Unit
) : PagerAdapter() {

    override fun getCount(): Int {
        // An empty list still reports one page, so the pager shows the placeholder built in the
        // else branch of instantiateItem.
        return if (list.isNotEmpty()) list.size else 1
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        if (list.isNotEmpty()) {
            val model = list[position]
            val binding = ItemCalendarDailyTasksListItemRitualBinding.inflate(
                LayoutInflater.from(
                    container.context
                )
            )
            view = binding.root
            with(binding) {
                // The button, header and container are first set to the not-done look, and the
                // COMPLETE branch below overrides them.
                with(btnLaunchRoutine) {
                    setBackgroundCol(R.color.bg_rounded_button)
                    setButtonIcon(0)
                    isClickable = true
                    isEnabled = true
                    setButtonLabel("Start Meditating")
                }
                ivRitual.isVisible = true

                ivTaskCompletionStatus.isVisible = false
                with(tvHeader) {
                    setTextColor(this.context.resources.getColor(R.color.black_1000))
                    // Clearing just the strike-through bit with and/inv keeps any other paint
                    // flags the layout set.
                    paintFlags = this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                with(clContainer) {
                    isClickable = false
                    isFocusable = false
                    setBackgroundResource(R.drawable.background_rounded_section_task)
                }
                with(list[position]) {
                    val time = durationMin
                    tvHeader.text =
                        "After " + ritualSetting.anchorHabit + ",\n I will " + ritualSetting.habitName
                    // requireNotNull throws if location is null, so a non-empty list needs a
                    // location. For the plural suffix, durationMin 1 gives "for 1 min" and 5 gives
                    // "for 5 mins".
                    tvLocationDuration.text =
                        " in my " + Utils.formatRitualLocation(requireNotNull(ritualSetting.location)) + " for " + time + " min" + if (time > 1) "s" else ""
                    binding.btnLaunchRoutine.setStrokeColAndWidth(0, R.color.white_05)
                    if (state is State.COMPLETE) {
                        with(ivTaskCompletionStatus) {
                            setImageResource(R.drawable.ic_green_check_done)
                            isVisible = true
                        }
                        clContainer.setBackgroundResource(R.drawable.background_rounded_task_completion)
                        with(binding.tvHeader) {
                            paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            setTextColor(this.context.resources.getColor(R.color.text_task_completed_header))
                        }
                        with(binding.tvLocationDuration) {
                            paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            setTextColor(this.context.resources.getColor(R.color.text_task_completed_header))
                        }

                        clContainer.setBackgroundResource(R.drawable.background_rounded_task_completion)
                        btnLaunchRoutine.setButtonLabel("Do It Again")
                    }
                }
                // isDoAgain is true only for a COMPLETE task, which matches the "Do It Again"
                // label set above.
                btnLaunchRoutine.setOnClickListener {
                    onItemClick(
                        model.id.toString(),
                        model.state is State.COMPLETE,
                        model
                    )
                }

                ivEditRitualTimeSettings.setOnClickListener { onRoutineClick() }
                // The edit icon is shown only once the shared preference flag isM1Done is set, but
                // its click listener is attached either way.
                ivEditRitualTimeSettings.isVisible = SharedPrefManager.getInstance().isM1Done
                initLayouts(binding)
                // The off icon is shown when notifications are switched off in the ritual
                // settings, when the reminder channel is disabled, or when they are temporarily
                // disabled; otherwise the layout's own icon stays.
                if (!ritualSetting.isNotificationOff) {
                    val context = view.context
                    if (!areNotificationsEnabled(context) || ritualSetting.isNotificationDisabledTemp) {
                        ivEditRitualTimeSettings.setImageResource(R.drawable.ic_notification_off)
                    }
                } else {
                    ivEditRitualTimeSettings.setImageResource(R.drawable.ic_notification_off)
                }

                tvLocationDuration.isVisible = false

            }
        } else {
            val binding = ItemNoMeditationBinding.inflate(LayoutInflater.from(container.context))
            view = binding.root
            binding.ivEditRitualTimeSettings.isVisible = false
        }
        // Index 0 inserts the page first among the container's children, and the returned view is
        // the key later passed to isViewFromObject and destroyItem.
        container.addView(view, 0)
        return view
    }

    private fun initLayouts(
        binding: ItemCalendarDailyTasksListItemRitualBinding
    ) {
        // Widths and margins come from fractions passed to the Utils screen-size helpers; for
        // example, the ritual image gets 0.38 and the launch button 0.61 through the width helper.
        binding.apply {
            (ivEditRitualTimeSettings.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = Utils.getSizeAsPerScreenWidth(0.1)
                topMargin = Utils.getSizeAsPerScreenHeight(0.005)
                rightMargin = Utils.getSizeAsPerScreenWidth(0.005)
            }
            (ivTaskCompletionStatus.layoutParams as ConstraintLayout.LayoutParams).apply {
                rightMargin = Utils.getSizeAsPerScreenWidth(0.005)
            }

            (ivRitual.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = Utils.getSizeAsPerScreenWidth(0.38)
                topMargin = Utils.getSizeAsPerScreenHeight(0.005)
            }
            (tvHeader.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = Utils.getSizeAsPerScreenHeight(0.015)
            }
            (btnLaunchRoutine.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = Utils.getSizeAsPerScreenWidth(0.61)
            }
        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // This cast holds because instantiateItem always returns the page's root View as its key.
        container.removeView(obj as View)
    }

    /**
     * This checks the reminder channel named by the Firebase messaging service, so silencing just
     * that channel is enough to show the off icon.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        return AtomNotificationManager.isNotificationsEnabled(
            context,
            CustomFirebaseMessagingService.REMINDER_CHANNEL_ID
        )
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE tells the pager that no existing page is still valid, so each change
        // destroys and re-instantiates every page.
        return POSITION_NONE
    }
}
