/*
 * Creates the user's own copy of a course while an animated progress bar runs, then opens ritual
 * setup. onCreate starts a background thread that advances the bar and calls fetchData. fetchData
 * loads the first course, then its sections. createUserCourse builds a dated UserCourse and
 * per-section task maps and saves them in one store call. That call's callback sets nextActivity,
 * which the thread polls to move past 95 and launch the next screen. The thread and the callbacks
 * share only progressStatus and nextActivity.
 */
package com.lorberia.thrive.screens.coursesetup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.ProgressBar;

import com.google.firebase.Timestamp;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.VMActivity;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.models.course.CourseSection;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@Deprecated
public class ProgramMatchingActivity extends VMActivity<ProgramMatchingViewModel> {

    private Handler handler;
    private int progressStatus;
    private ProgressBar progressBar;

    /**
     * Intent key under which the created userCourse is passed to the next screen.
     */
    private static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    /**
     * Written by the store callback and read by the progress thread, hence volatile. It stays null
     * until the user course has been saved, and the thread holds the bar at 95 while it is null.
     */
    private volatile Class nextActivity;

    ProgramMatchingViewModel viewModel;

    /**
     * First course returned by the course store; createUserCourse copies its fields.
     */
    private Course course;
    private UserCourse userCourse;
    /**
     * Sections of course, set only once the section store responds; createUserCourseSections
     * iterates it.
     */
    private List<CourseSection> courseSectionList;

    @Override
    protected void onCreate(Bundle savedInstanceState, ProgramMatchingViewModel viewModel) {
        setContentView(R.layout.activity_program_matching);

        this.viewModel = viewModel;

        // initViews must run before setupViews, because the thread started there writes to
        // progressBar.
        initVariables();
        initViews();
        setupViews();
        fetchData();
    }

    private void initVariables() {
        handler = new Handler();
        progressStatus = 0;
    }

    private void initViews() {
        progressBar = findViewById(R.id.pb_horizontal);
    }

    private void setupViews() {
        initProgressBar();
    }

    private void initProgressBar() {
        // Counts from 0 to 100 in 30 ms steps, so a full run takes at least about 3 seconds (100 ×
        // 30 ms). It stays at 95 until onUserCourseCreated sets nextActivity, and ends once the
        // screen is finishing.
        new Thread(() -> {
            while (progressStatus < 100 && !isFinishing()) {
                // Hold at 95% until the user course has been created
                if (progressStatus == 95 && nextActivity == null) continue;
                progressStatus++;

                // Getting past 95 already required nextActivity, so this holds whenever the count
                // reaches 100. Reaching 95 takes about 95 × 30 ms ≈ 2.85 s at the least.
                if (progressStatus == 100 && nextActivity != null) {
                    // launchNextActivity calls finish, and the count is 100, so the loop exits
                    // after this pass.
                    launchNextActivity(nextActivity);
                }

                try {
                    // Sleep for 30 milliseconds.
                    // Just to display the progress slowly
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps counting.
                    CrashLogger.INSTANCE.logAndPrintException(e);
                }

                // Update the progress bar
                progressBar.setProgress(progressStatus);
            }
        }).start();

    }

    /**
     * Uses only the first course of the result. If Utils.isEmpty reports the list empty, the
     * screen finishes and no user course is created.
     */
    private void fetchData() {
        viewModel.getCourseStore().getCourseData(courses -> {
            if(!Utils.isEmpty(courses)) {
                course = courses.get(0);
                fetchCourseSectionsData();
            } else {
                finish();
            }
        });
    }

    /**
     * Runs only after course is set, since it queries by course.getId(); createUserCourse then
     * needs both course and the section list.
     */
    private void fetchCourseSectionsData() {
        viewModel.getCourseSectionStore().getCourseSectionsByCourseID(
                course.getId(),
                courseSectionList -> {
                    this.courseSectionList = courseSectionList;
                    createUserCourse();
                }
        );
    }

    @Override
    protected Class<ProgramMatchingViewModel> getViewModelClass() {
        return ProgramMatchingViewModel.class;
    }

    /**
     * Fades into the next screen and finishes this one, so back navigation does not return here.
     */
    private void launchNextActivity(Class nextActivity) {
        this.nextActivity = nextActivity;
        startActivity(getNextActivityIntent(nextActivity));
        overridePendingTransition(R.anim.ease_out_fade_in, R.anim.ease_out_fade_out);
        finish();
    }

    /**
     * The intent carries the newly built userCourse, so createUserCourse must have run first.
     */
    private Intent getNextActivityIntent(Class nextActivity) {
        Intent intent = new Intent(this, nextActivity);
        intent.putExtra(KEY_INTENT_USER_COURSE, userCourse);
        // Ritual setup reads the user under INTENT_USER, so the one this screen was opened with is
        // passed on.
        Parcelable user = getIntent().getParcelableExtra(RitualFlowActivity.KEY_INTENT_USER);
        intent.putExtra(RitualFlowActivity.KEY_INTENT_USER, user);
        return intent;
    }

    /**
     * Copies the course's descriptive fields into a new UserCourse with a random id. The dates
     * cover exactly duration calendar days: it starts at the start of today and ends at the end of
     * day duration-1 after it. For example, duration 7 shifts 6 days, so it ends at the end of the
     * seventh day.
     */
    private void createUserCourse() {

        userCourse = new UserCourse();

        long courseDurationDays = course.getDuration();

        Date startDate = Utils.getStartOfDay(new Date());
        // A duration of 1 shifts 0 days, so the course ends at the end of today.
        long endTime = Utils.shiftDays(startDate, (int) (courseDurationDays - 1));

        Date endDate = Utils.getEndOfDay(new Date(endTime));

        userCourse.setCourseId(course.getId());
        userCourse.setId(UUID.randomUUID().toString());
        Timestamp startDateTimestamp = new Timestamp(startDate);
        Timestamp endDateTimestamp = new Timestamp(endDate);

        userCourse.setDuration(course.getDuration());
        userCourse.setVersion(course.getVersion());
        userCourse.setInterval(course.getInterval());
        userCourse.setSessionDuration(course.getSessionDuration());
        userCourse.setTitle(course.getTitle());
        userCourse.setDescription(course.getDescription());
        userCourse.setImageId(course.getImageId());
        userCourse.setEndDate(endDateTimestamp);
        userCourse.setStartDate(startDateTimestamp);
        userCourse.setCategory(course.getCategory());

        // The sections are built before the call and passed together with the user course;
        // onUserCourseCreated runs when the store reports completion.
        viewModel.getUserCourseStore().createUserCourseTransactional(
                userCourse,
                createUserCourseSections(),
                this::onUserCourseCreated
        );

    }

    /**
     * Builds one UserCourseSection per course section, copying its id and rank and giving it a
     * random id of its own. The task map returned by getTasks is formatted and then set on the new
     * section.
     */
    private List<UserCourseSection> createUserCourseSections() {

        List<UserCourseSection> userCourseSections = new ArrayList<>();

        for(CourseSection courseSection : courseSectionList) {

            UserCourseSection userCourseSection = new UserCourseSection();

            userCourseSection.setCourseSectionId(courseSection.getId());
            userCourseSection.setRank(courseSection.getRank());
            Map<String, Task> courseSectionTasks = courseSection.getTasks();

            formatTasks(courseSectionTasks);

            userCourseSection.setTasks(courseSectionTasks);
            userCourseSection.setId(UUID.randomUUID().toString());
            userCourseSections.add(userCourseSection);

        }

        return userCourseSections;
    }

    private void formatTasks(Map<String, Task> tasks) {

        for(Map.Entry<String, Task> taskEntry : tasks.entrySet()) {

            Task task = taskEntry.getValue();
            task.setStatus(Status.TODO);
            task.setTaskType(TaskType.valueOf(taskEntry.getKey()));

        }

    }

    /**
     * Setting nextActivity is what lets the progress thread move past 95.
     */
    private void onUserCourseCreated() {
        trackCourseSetupEvent();
        nextActivity = RitualFlowActivity.class;
    }

    /**
     * Tracks the course id and the new user course id. Any exception is swallowed, so an analytics
     * failure cannot stop the flow.
     */
    private void trackCourseSetupEvent() {
        try {

            Map<String, Object> params = new HashMap<>();
            params.put("Course ID", userCourse.getCourseId());
            params.put("User Course ID", userCourse.getId());

            AnalyticsManager.track("COURSE_SETUP_COMPLETED", params);

        } catch (Exception ignored) {
        }
    }

}
