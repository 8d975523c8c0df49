/*
 * Restarts a course for the user and then sends them to the home screen. The screen receives the
 * previous user course through the intent and closes at once if it is missing. Tapping continue
 * starts a chain of store callbacks that run in a fixed order. First the first available course
 * and its sections are fetched, then a fresh user course and its sections are written in one
 * transaction, and then the event is tracked. Last, the previous course's reminder is loaded,
 * re-saved with a recalculated UTC offset, and the app moves to the home screen. Each step starts
 * only inside the callback of the step before it, so the fields each step reads are already set.
 */
package com.lorberia.thrive.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.models.course.CourseSection;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore;
import com.lorberia.thrive.store.course.dbhelper.CourseStore;
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore;
import com.lorberia.thrive.store.ritual.ReminderStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Deprecated
public class CourseRestartActivity extends AppCompatActivity {

  /**
   * Extra key used both to read the previous user course and to pass the new user course to the
   * next screen, so the screen that opens this one must use the same string.
   */
  private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
  /**
   * Boolean extra key for the next screen; it carries isCourseRestarted, which onUserCourseCreated
   * sets before any call to launchNextActivity can happen.
   */
  private static String KEY_INTENT_COURSE_RESTART = "INTENT_COURSE_RESTART";
  private ProgressBar progressBar;
  private RoundedIconButton continueButton;
  private SharedPrefManager sharedPrefManager;
  private Course course;
  /**
   * userPreviousCourse comes from the intent, and only its id is used, to load the old reminder.
   * userCourse is the newly built replacement and stays null until createUserCourse runs.
   */
  private UserCourse userPreviousCourse, userCourse;
  /**
   * Read from the reminder store after getReminderData calls back; a null value sends the user
   * home without creating a reminder.
   */
  private RitualSetting ritualSetting;
  /**
   * Sections of the chosen course, set in the fetch callback just before createUserCourse reads
   * them.
   */
  private List<CourseSection> courseSectionList;
  private UserCourseStore userCourseStore;
  private CourseSectionStore courseSectionStore;
  private CourseStore courseStore;
  private ReminderStore reminderStore;
  private boolean isCourseRestarted;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_restart);
    // The intent is read before validation and before any view is bound, so a missing course exits
    // without touching the layout's views.
    processInputData();
    if (!isValidToProceed()) {
      // Without a previous course there is no id to look up its reminder, so the screen closes,
      // and the return skips the setup of views and listeners.
      finish();
      return;
    }
    initVariables();
    initStores();
    initViews();
    initListeners();
    setupViews();
  }

  private void processInputData() {
    userPreviousCourse = getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE);
  }

  private boolean isValidToProceed() {
    return userPreviousCourse != null;
  }

  private void initVariables() {
    sharedPrefManager = SharedPrefManager.getInstance();
  }

  private void initStores() {
    courseStore = CourseStore.getInstance();
    courseSectionStore = CourseSectionStore.getInstance();
    userCourseStore = UserCourseStore.getInstance();
    reminderStore = ReminderStore.getInstance();
  }

  private void initViews() {
    progressBar = findViewById(R.id.progressBar);
    continueButton = findViewById(R.id.btn_next);
  }

  private void initListeners() {
    continueButton.setOnClickListener(view -> {
      // The button is disabled before the async chain starts so a second tap cannot start another
      // chain and write a second user course with a different random id.
      toggleClickContinueButton(false);
      toggleProgressBar(true);
      reSetupUserCourse();
    });
  }

  private void setupViews() {
    toggleProgressBar(false);
    toggleContinueButton(true);
  }

  private void toggleProgressBar(boolean visibility) {
    int visibilityState = visibility ? View.VISIBLE : View.GONE;
    progressBar.setVisibility(visibilityState);
  }

  private void toggleContinueButton(boolean visibility) {
    int visibilityState = visibility ? View.VISIBLE : View.GONE;
    continueButton.setVisibility(visibilityState);
  }

  private void toggleClickContinueButton(boolean clickStatus) {
    continueButton.setEnabled(clickStatus);
    continueButton.setClickable(clickStatus);
    continueButton.setFocusable(clickStatus);
  }

  private void launchNextActivity(Class destinationActivityClass) {
    startActivity(getNextActivityIntent(destinationActivityClass));
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    // Finishing after starting the home screen removes this screen from the back stack.
    finish();
  }

  private Intent getNextActivityIntent(Class destinationActivityClass) {
    Intent intent = new Intent(this, destinationActivityClass);
    if (userCourse != null) intent.putExtra(KEY_INTENT_USER_COURSE, userCourse);
    intent.putExtra(KEY_INTENT_COURSE_RESTART, isCourseRestarted);
    return intent;
  }

  private void reSetupUserCourse() {
    fetchCustomisedCourseData();
  }

  private void reSetupRitual() {
    fetchUserRitualData();
  }

  private void fetchCustomisedCourseData() {
    // Only the first course in the returned list is used. An empty list closes the screen without
    // creating a user course and without navigating.
    courseStore.getCourseData(courseList -> {
      if (!Utils.isEmpty(courseList)) {
        this.course = courseList.get(0);
        fetchCourseSectionsData();
      }
      else {
        finish();
      }
    });
  }

  private void fetchCourseSectionsData() {
    // The sections are fetched by the chosen course's id, and createUserCourse runs only inside
    // this callback, so createUserCourseSections never loops over an unset list.
    courseSectionStore.getCourseSectionsByCourseID(course.getId(), list -> {
      this.courseSectionList = list;
      createUserCourse();
    });
  }

  private void createUserCourse() {
    userCourse = new UserCourse();
    // Both dates are clamped to whole days. The end is the start shifted by duration minus one, so
    // a 21-day course shifts by 20 and its start and end days together count 21 days.
    Date startDate = Utils.getStartOfDay(new Date());
    Date endDate = Utils.getEndOfDay(new Date(Utils.shiftDays(startDate, (int) (course.getDuration() - 1))));
    userCourse.setCourseId(course.getId());
    // A random UUID identifies this run of the course, separate from the course id it copies.
    userCourse.setId(UUID.randomUUID()
                         .toString());

    Timestamp startTimestamp = new Timestamp(startDate);
    Timestamp endTimestamp = new Timestamp(endDate);

    userCourse.setDuration(course.getDuration());
    userCourse.setInterval(course.getInterval());
    userCourse.setSessionDuration(course.getSessionDuration());
    userCourse.setTitle(course.getTitle());
    userCourse.setDescription(course.getDescription());
    userCourse.setImageId(course.getImageId());

    userCourse.setEndDate(endTimestamp);
    userCourse.setStartDate(startTimestamp);

    userCourse.setCategory(course.getCategory());
    // The sections are built synchronously here and written together with the course in one
    // transactional call; the flow continues in onUserCourseCreated.
    userCourseStore.createUserCourseTransactional(userCourse, createUserCourseSections(), this::onUserCourseCreated);
  }

  private List<UserCourseSection> createUserCourseSections() {
    List<UserCourseSection> userCourseSections = new ArrayList<>();
    // Each course section yields one user section with the same section id and rank, its tasks
    // reset, and its own random UUID.
    for (CourseSection courseSection : courseSectionList) {
      UserCourseSection userCourseSection = new UserCourseSection();
      userCourseSection.setCourseSectionId(courseSection.getId());
      userCourseSection.setRank(courseSection.getRank());
      Map<String, Task> tasks = courseSection.getTasks();
      formatTasks(tasks);
      userCourseSection.setTasks(tasks);
      userCourseSection.setId(UUID.randomUUID()
                                  .toString());
      userCourseSections.add(userCourseSection);
    }
    return userCourseSections;
  }

  private void formatTasks(Map<String, Task> tasks) {
    for (Map.Entry<String, Task> entry : tasks.entrySet()) {
      Task task = entry.getValue();
      task.setStatus(Status.TODO);
      task.setTaskType(TaskType.valueOf(entry.getKey()));
    }
  }

  private void onUserCourseCreated() {
    // The restart flag is set before the ritual step, because that step ends in
    // launchNextActivity, which puts the flag into the intent.
    isCourseRestarted = true;
    trackCourseSetupEvent();
    reSetupRitual();
  }

  private void fetchUserRitualData() {
    // The reminder is looked up by the previous course's id, not the new one. After loading, the
    // setting is read back from the store rather than from the callback.
    reminderStore.getReminderData(userPreviousCourse.getId(), () -> {
      ritualSetting = reminderStore.getRitualSetting();
      if (ritualSetting == null) {
        launchNextActivity(HomeActivity.class);
      }
      else {
        createUserRitualSetting();
      }
    });
  }

  private void createUserRitualSetting() {
    // The offset is recalculated from the user's stored UTC offset before the setting is saved
    // again, so the reminder follows the user's current zone.
    ritualSetting.setMinuteOffsetUTC(Utils.calculateMinuteOffsetUTC(ritualSetting, sharedPrefManager.getUserUTCOffset()));
    reminderStore.createReminder(ritualSetting, this::onReminderCreated);
  }

  private void onReminderCreated() {
    launchNextActivity(HomeActivity.class);
  }

  private void trackCourseSetupEvent() {
    // Records the restart with the course id, the new user course id and a re-setup marker. Any
    // exception is caught and dropped, so tracking cannot stop the ritual step that follows.
    try {
      Map<String, Object> propertiesAmp = new HashMap<>();
      propertiesAmp.put("Course ID", userCourse.getCourseId());
      propertiesAmp.put("User Course ID", userCourse.getId());
      propertiesAmp.put("Re-Setup", true);
      AnalyticsManager.track("COURSE_SETUP_COMPLETED", propertiesAmp);
    }
    catch (Exception exception) {

    }
  }

}
