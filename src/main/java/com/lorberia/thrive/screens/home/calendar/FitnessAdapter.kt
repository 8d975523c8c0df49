/*
 * Pages a ViewPager through one ritual card per fitness task, or one placeholder page when the
 * task list is empty. Card text comes from the shared ritualSetting; each task adds only its
 * completion state and id, which shape the card and are handed to onItemClick. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged rebuilds every page from the
 * current list and ritualSetting.
 */
package com.lorberia.thrive.screens.home.calendar

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ItemCalendarDailyTasksListItemRitualBinding
import com.lorberia.thrive.databinding.ItemNoMeditationBinding
import com.lorberia.thrive.domain.model.home.FitnessTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.ritual.RitualSetting

class FitnessAdapter(
    val list: List<FitnessTaskModel>,
    var ritualSetting: RitualSetting,
    val onItemClick: (taskId: String, isCompleted: Boolean, data: FitnessTaskModel) -> Unit,
    val onRoutineClick: () -> Unit
): PagerAdapter() {

    override fun getCount(): Int {
        // An empty list still yields one page, the placeholder built in the else branch of
        // instantiateItem, so position 0 is valid even with no tasks.
        return if (list.isNullOrEmpty())
            1
        else
            list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        if (!list.isNullOrEmpty()) {
            val item = list[position]
            val viewBinding = ItemCalendarDailyTasksListItemRitualBinding.inflate(
                LayoutInflater.from(container.context)
            )
            view = viewBinding.root
            viewBinding.let {
                // Every property the completed branch changes is first set to its incomplete value
                // here, so the card starts from a known look before the state check.
                it.btnLaunchRoutine.apply {
                    setBackgroundCol(R.color.black_100)
                    setButtonIcon(0)
                    isClickable = true
                    isEnabled = true
                }
                it.ivRitual.visibility = View.VISIBLE
                it.ivTaskCompletionStatus.visibility = View.GONE
                it.tvHeader.apply {
                    setTextColor(context.resources.getColor(R.color.black_1000))
                    paintFlags = paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                }
                it.clContainer.apply {
                    isClickable = false
                    isFocusable = false
                    setBackgroundResource(R.drawable.background_rounded_section_task)
                }
                // Header and subtitle come from ritualSetting, not from item, so all pages show
                // the same text. Example: a null location gives " around <time>", a set location
                // gives " in my <formatted location> around <time>".
                it.tvHeader.text = "After ${ritualSetting.anchorHabit}, I will ${ritualSetting.habitName}"
                it.tvLocationDuration.text =
                    " ${ritualSetting.location?.let { "in my ${Utils.formatRitualLocation(it)} " } ?: ""}around ${Utils.getFormattedStringReminderTime(
                        ritualSetting.hour, ritualSetting.min)}"

                // Only State.COMPLETE changes the look: green check shown, both texts struck
                // through in grey, and the button relabelled for a repeat run.
                if (list[position].state is State.COMPLETE) {
                    it.ivTaskCompletionStatus.setImageResource(R.drawable.ic_green_check_done)
                    it.ivTaskCompletionStatus.visibility = View.VISIBLE
                    it.tvHeader.apply {
                        paintFlags = paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
                        setTextColor(context.resources.getColor(R.color.black_35))
                    }
                    it.tvLocationDuration.apply {
                        paintFlags = paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG)
                        setTextColor(context.resources.getColor(R.color.black_35))
                    }
                    it.btnLaunchRoutine.apply {
                        setButtonLabel("Do It Again")
                    }
                }

                // The lambda reads item.state when clicked, and the id is passed as a string.
                it.btnLaunchRoutine.setOnClickListener { onItemClick(item.id.toString(), item.state is State.COMPLETE, item) }
                it.ivEditRitualTimeSettings.setOnClickListener { onRoutineClick()  }

                // Otherwise the icon from the layout is kept.
                if (ritualSetting.isNotificationOff)
                    it.ivEditRitualTimeSettings.setImageResource(R.drawable.ic_notification_off)
            }
        } else {
            val viewBinding = ItemNoMeditationBinding.inflate(LayoutInflater.from(container.context))
            view = viewBinding.root
            viewBinding.let {
                it.ivEditRitualTimeSettings.setOnClickListener { onRoutineClick()  }

                if (ritualSetting.isNotificationOff)
                    it.ivEditRitualTimeSettings.setImageResource(R.drawable.ic_notification_off)
            }
        }
        // Index 0 puts the new page first among the container's children; the returned view is
        // also the key that isViewFromObject and destroyItem use.
        container.addView(view,0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
