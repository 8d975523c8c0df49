package com.lorberia.thrive.listeners

import com.lorberia.thrive.models.course.Task

/**
 * Row actions of the daily course task list (CalendarDailyTasksAdapter).
 */
interface CalendarDailyTasksListListener {
    fun onItemClick(task: Task)
    fun onLockItemClick(task: Task)
    fun onSkippedItemClick(task: Task)
    fun onItemClickedAgain(task: Task)
    fun onReminderEditClick(task: Task)
    fun onRatingSubmitClick(rating: Int)
}
