/*
 * Shows a strip of dates, each marked with a completion icon from its State and labelled by
 * getDateString. Tapping a date stores its position in currentSelected, reports it through
 * onSelected and rebinds every row. The newly selected date then shows its month and day, while
 * the previous one goes back to a weekday label.
 */
package com.lorberia.thrive.screens.home.adapters

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.databinding.ItemHorizontalCalendarDatesListItemBinding
import com.lorberia.thrive.domain.model.home.CalendarTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.helpers.Utils

class CalendarListAdapter(var list: MutableList<CalendarTaskModel>, var onSelected: (Int) -> Unit) :
    RecyclerView.Adapter<CalendarListAdapter.CalendarListItemHolder>() {
    /**
     * -1 means no date has been tapped, so no position matches and every row except today shows
     * its weekday.
     */
    var currentSelected = -1
    inner class CalendarListItemHolder(val bind: ItemHorizontalCalendarDatesListItemBinding) :
        RecyclerView.ViewHolder(bind.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarListItemHolder {

        return CalendarListItemHolder(
            ItemHorizontalCalendarDatesListItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    override fun onBindViewHolder(holder: CalendarListItemHolder, position: Int) {

        // PARTIAL and CURRENT share the to-do check. LOCKED clears the icon so a reused view does
        // not keep an earlier row's check.
        when (list[position].state) {
            is State.PARTIAL -> {
                holder.bind.ivCompletionStatus.setImageResource(R.drawable.ic_check_todo)
            }
            is State.COMPLETE -> {
                holder.bind.ivCompletionStatus.setImageResource(R.drawable.ic_check_done)
            }
            is State.CURRENT -> {
                holder.bind.ivCompletionStatus.setImageResource(R.drawable.ic_check_todo)
            }
            is State.LOCKED -> holder.bind.ivCompletionStatus.setImageDrawable(null)
        }


        holder.bind.tvRoutineDate.text = getDateString(position )
        holder.bind.root.setOnClickListener {
            // adapterPosition is read at click time, so it gives the row's current position rather
            // than the one captured at bind.
            selectPos(holder.adapterPosition)
            // A full rebind is needed because two labels change: the old selection and the new
            // one.
            notifyDataSetChanged()
        }


    }

    private fun selectPos(position: Int) {
        currentSelected = position
        onSelected(position)
    }

    private fun getDateString(position: Int): String {
        // Today takes priority over selection, so a tapped today row still reads "Today".
        // Otherwise the selected row uses the MMM dd pattern, such as "Mar 05", and every other
        // row uses the EEEEE weekday pattern.
        return if(Utils.isToday(list[position].date)) "Today"
        else if(currentSelected == position)  DateFormat.format("MMM dd", list[currentSelected].date).toString() else DateFormat.format("EEEEE", list[position].date).toString()
    }

    override fun getItemCount(): Int {

        return list.size
    }
}
