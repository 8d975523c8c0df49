package com.lorberia.thrive.listeners

import com.lorberia.thrive.models.CustomCalendarDate

/**
 * A date cell of the horizontal calendar (HorizontalCalendarViewAdapter) was tapped.
 */
interface RoutineDatesListListener {
    fun onItemClick(calendarDate: CustomCalendarDate, position: Int)
}
