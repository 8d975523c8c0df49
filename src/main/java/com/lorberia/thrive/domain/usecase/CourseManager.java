package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that place course sections and tasks onto course days using the course's day
 * completion list.
 */
@SuppressWarnings("WeakerAccess")
public class CourseManager {

  /**
   * Get the Next task in the list of course sections
   *
   * @param courseSectionList       List of sections in this course
   * @param currentSectionRank      Rank of the current task; in the first section only tasks ranked after it are considered
   * @param course                  The Course object corresponding to these sections
   * @return                        Task object for the Next Task
   */
 public static Task getNextTask(List<UserCourseSection> courseSectionList, int currentSectionRank, UserCourse course) {
    Task mTask = null;
    // A null list returns null, and an empty list also ends with null because the loop never runs.
    // The sort below reorders the caller's list in place.
    if (courseSectionList == null) return null;

    // Sort the list of sections in the ascending order
    sortUserCourseSections(courseSectionList);

    boolean isTaskFound = false;
    for (int i = 0; i < courseSectionList.size(); ++i) {
      // For each section, retrieve the section and all the tasks associated with it
      UserCourseSection section = courseSectionList.get(i);
      // The section date is the start date shifted by (day number - 1). For example, rank 3 with
      // completion list [1, 2, 4] gives day 4, which is start + 3 days.
      Date sectionDate = Utils.shiftDate(course.getStartDate().toDate(), (int) (getDayNumberFromSectionNumber(section.getRank(), course) - 1));
      List<Task> taskList = new ArrayList<>();
      // Tasks are copied into a new list so that sorting does not reorder the section's own task
      // collection.
      taskList.addAll(section.getTasks().values());

      // For task list under each section, sort the tasks in ascending order
      sortTasks(taskList);
      if (i == 0) {
        // If it is the first section, choose tasks which match the criteria:
        // 1. Status is TODO
        // 2. Task rank is greater than currentSectionRank
        // 3. Task is not a skipped meditation task

        for (Task sectionTask : taskList) {
          // The rank comparison is strict, so a task whose rank equals currentSectionRank is
          // skipped.
          if (sectionTask.getStatus().equals(Status.TODO) && currentSectionRank < sectionTask.getRank() && !isMeditationSkipped(sectionTask, course, sectionDate)) {
            mTask = sectionTask;

            // Set the course section of this task
            mTask.setUserCourseSection(section);
            isTaskFound = true;
            break;
          }
        }
      } else {
        // For  subsequent sections, choose all the tasks which match the criteria:
        // 1. Status is TODO
        // 2. Task is not a skipped meditation task

        for (Task sectionTask : taskList) {
          if (sectionTask.getStatus().equals(Status.TODO) && !isMeditationSkipped(sectionTask, course, sectionDate)) {
            mTask = sectionTask;

            // Set the course section of this task
            mTask.setUserCourseSection(section);
            isTaskFound = true;
            break;
          }
        }
      }

      // If a task matching the above criteria is found, return the task. Else, continue the loop until a
      // task is found

      if (isTaskFound) {
        break;
      }
    }

    // This stays null when no section has a qualifying task. A found task has already had its
    // section set on the object itself.
    return mTask;
  }

  /**
   * Getter for the day number of the course for a given section rank
   *
   * @param sectionRank                        Input section rank for an UserCourseSection
   * @param course                             UserCourse object corresponding to this section
   *
   * @return                                   Day number for this section rank
   */
  public static int getDayNumberFromSectionNumber(long sectionRank, UserCourse course) {
    // sectionRank is 1-based and indexes the completion list; for example, rank 2 with [1, 3]
    // gives day 3. An empty or too-short list falls back to today's course day. Rank 0 or below
    // reaches get with a negative index and throws.
    return Utils.isEmpty(course.getDayCompletionList()) || course.getDayCompletionList().size() <= sectionRank - 1 ?
        (int) Utils.zerothHourDaysBetween(course.getStartDate().toDate(), Utils.getTodaysDate()) + 1 : course.getDayCompletionList().get((int) sectionRank - 1);
  }

  /**
   * Getter for section number in the course for a given date
   *
   * @param dateToCheck                        Input Date for which we are trying get the section number
   * @param course                             UserCourse object corresponding to this section
   *
   * @return                                   Section number of that date in the course
   */
  public static int getSectionNumberForDate(Date dateToCheck, UserCourse course) {
    // The course's own list is sorted in place, so that indexOf below gives the ascending
    // position.
    if (!Utils.isEmpty(course.getDayCompletionList()))
      Collections.sort(course.getDayCompletionList());

    // diff is used as the 1-based course day of dateToCheck.
    int diff = 1 + Utils.compareDates(course.getStartDate().toDate(), dateToCheck);
    String dayNumber = String.valueOf(diff);
    // A completed day maps to its 1-based position; for example, day 4 in [1, 2, 4] gives section
    // 3. Any other day gives 1.
    int sectionNumber = Utils.isEmpty(course.getDayCompletionList()) || !course.getDayCompletionList().contains(Integer.valueOf(dayNumber)) ? 1 : 1 + course.getDayCompletionList().indexOf(Integer.valueOf(dayNumber));
    // An uncompleted day gets a new section only when it is today, and then it follows the last
    // completed one. For example, today as day 5 with [1, 2, 4] gives 4.
    if (Utils.isEmpty(course.getDayCompletionList()) || course.getDayCompletionList().contains(Integer.valueOf(dayNumber)) || !Utils.isToday(dateToCheck)) {
      return sectionNumber;
    }

    return 1 + course.getDayCompletionList().size();
  }

  /**
   * Method to sort the tasks (in ascending order) based on their rank
   *
   * @param taskList         List of tasks under a section
   *
   */
  private static void sortTasks(List<Task> taskList) {
    Collections.sort(taskList, (t1, t2) -> Long.compare(t1.getRank(), t2.getRank()));
  }

  /**
   *  Method to sort the course sections (in ascending order) based on their rank
   *
   * @param taskList         List of sections of a course
   */
  private static void sortUserCourseSections(List<UserCourseSection> taskList) {
    Collections.sort(taskList, (s1, s2) -> Long.compare(s1.getRank(), s2.getRank()));
  }

  /**
   * Check if the current course is an invalid one
   *
   * @param course          UserCourse object for the course we are checking
   * @return                Boolean value for whether the course is invalid or not
   */
  public static boolean isInValidCourse(UserCourse course) {
    // This is days since the start, so sectionCount + 1 below is today's course day.
    int sectionCount = (int) Utils.zerothHourDaysBetween(course.getStartDate().toDate(), Utils.getTodaysDate());
    // The course is invalid once the completion list has reached the duration but lacks today's
    // day. For example, duration 3, list [1, 2, 3] and today as day 5 give true. An empty list
    // never counts as invalid.
    return !Utils.isEmpty(course.getDayCompletionList()) && course.getDayCompletionList().size() >= course.getDuration() && !course.getDayCompletionList().contains(sectionCount + 1);
  }

  /**
   * Check if the current meditation task counts as skipped
   *
   * @param task            Task object for which we are checking whether it was skipped
   * @param course          UserCourse object corresponding to that task
   * @param sectionDate     Corresponding date for the current task object
   * @return                Boolean for meditation skipped, which is valid only for previous dates
   */
  public static boolean isMeditationSkipped(Task task, UserCourse course, Date sectionDate) {
    // Only meditation tasks on a day other than today can count as skipped, and only when that day
    // is not in the completion list. With an empty list, every such meditation counts as skipped.
    if (TaskType.MEDITATION.equals(task.getTaskType()) && !Utils.isToday(sectionDate) && (Utils.isEmpty(course.getDayCompletionList()) || !Utils.isEmpty(course.getDayCompletionList()) && !course.getDayCompletionList().contains(1 + (int) Utils.zerothHourDaysBetween(course.getStartDate().toDate(), sectionDate)))) {
      return true;
    }
    return false;
  }
}
