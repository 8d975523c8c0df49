package com.lorberia.thrive.listeners

import com.lorberia.thrive.models.course.Task

/**
 * Row clicks of a course task list (HabitSessionsAdapter).
 */
interface CourseTaskListListener {
    fun onItemClick(task: Task)
}
