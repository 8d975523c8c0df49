/*
 * Task event kinds; StreakChecker branches on QUIZ_WRONG and NEXT_TASK_NOT_CLICKED only.
 */
package com.lorberia.thrive.models.course;

public enum TaskEventType {
  COMPLETION,
  QUIZ_CORRECT,
  QUIZ_WRONG,
  PAGE_READ,
  MEDITATION_COMPLETION,
  NEXT_TASK_CLICKED,
  NEXT_TASK_NOT_CLICKED,
  COURSE_CREATION,
  RITUAL_COMPLETION,
  RITUAL_EDIT_COMPLETION
}
