/*
 * Shows one habit course: the title, duration, description and image from the UserCourse extra,
 * plus a five-column grid of its tasks with a progress bar and a start button. onCreate reads the
 * intent extras and finds the views, then builds the adapter around taskList before fetchData asks
 * UserTaskStore to load tasks. The callback refills that same list, rewrites each task's status by
 * position and enables the button. The button or a tapped grid cell launches ContentFlowActivity
 * with the chosen task and the course context; when nothing is playable, the button acts as back.
 */
package com.lorberia.thrive.screens.tasksession;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.listeners.CourseTaskListListener;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.store.course.dbhelper.UserTaskStore;

import java.util.ArrayList;
import java.util.Date;

public class PerformHabitActivityDeprecated extends AppCompatActivity implements CourseTaskListListener {

    public static String KEY_INTENT_TASK = "INTENT_TASK";
    public static String KEY_INTENT_USER_COURSE_SECTION = "INTENT_USER_COURSE_SECTION";
    private static String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    public static String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";
    private static String KEY_INTENT_SELECTED_TASK_RANK = "selectedTaskRank";
    private static String KEY_INTENT_END_SECTION_NUMBER = "endSectionNumber";
    private static String KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber";
    private int endSectionNumber, startSectionNumber;
    /**
     * Becomes false when the task at taskToBeStarted is not PLAYABLE; before data arrives the
     * button is unclickable, so the initial value is not acted on.
     */
    private boolean isSessionEnabled = true;

    private String ALL_DONE = "All sessions done!";
    private String DONE_FOR_TODAY = "Done for the day!";

    private HabitSessionsAdapter habitSessionsAdapter;
    private UserCourseSection userCourseSection;
    private UserCourse userCourse;
    private ArrayList<Task> taskList;
    private Task task, taskSelected;
    private UserTaskStore userTaskStore;

    private View fillScrollView;
    private LinearLayout courseStartButtonContainer;
    private ImageView imageView;
    private TextView titleTextView, titleSubHeaderView;
    private TextView durationTextView;
    private TextView descriptionTextView;
    private RoundedIconButton courseStartButton;
    private ProgressBar progressBar;
    private ProgressBar progressBarTasks;
    private RecyclerView recyclerViewTasks;
    /**
     * Index of the first task that is not COMPLETE, equal to the completed count set by
     * updateCourseProgress; it equals taskList.size() when all tasks are complete.
     */
    private int taskToBeStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perform_habit);
        userTaskStore = UserTaskStore.getInstance();
        // All three parcelable extras are required: setupViews and fetchData dereference
        // userCourse and task without checks.
        userCourse = getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE);
        task = getIntent().getParcelableExtra(KEY_INTENT_TASK);
        userCourseSection = getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE_SECTION);
        taskList = new ArrayList<>();
        initViews();
        processInput();
        // Listeners are set before setupViews because setOnClickListener makes the button
        // clickable, and the setClickable(false) that follows must win until tasks arrive.
        setupListeners();
        setupViews();
        fetchData();
    }

    private void initViews() {
        courseStartButton = findViewById(R.id.btn_start);
        courseStartButtonContainer = findViewById(R.id.ll_btn_start);
        fillScrollView = findViewById(R.id.view_fill_scroll);
        imageView = findViewById(R.id.iv_image);
        titleSubHeaderView = findViewById(R.id.tv_sub_header);
        titleTextView = findViewById(R.id.tv_course_title);
        durationTextView = findViewById(R.id.tv_course_duration);
        descriptionTextView = findViewById(R.id.tv_description);
        progressBar = findViewById(R.id.progressBar);
        progressBarTasks = findViewById(R.id.pb_tasks);
        recyclerViewTasks = findViewById(R.id.rv_tasks);
    }

    private void processInput() {
        // -1 marks an absent extra; both values are only passed on to the next activity.
        endSectionNumber = getIntent().getIntExtra(KEY_INTENT_END_SECTION_NUMBER, -1);
        startSectionNumber = getIntent().getIntExtra(KEY_INTENT_START_SECTION_NUMBER, -1);
    }

    private void setupListeners() {
        courseStartButton.setOnClickListener(v -> {
            if (!isSessionEnabled) {
                // With nothing playable, the start button acts as back.
                super.onBackPressed();
            } else {
                // taskToBeStarted is below taskList.size() here, since isSessionEnabled is true
                // after loading only when that bound was checked.
                onItemClick(taskList.get(taskToBeStarted));
            }
        });
    }

    private void toggleCourseStartButton(boolean clickable) {
        courseStartButton.setClickable(clickable);
    }

    private void setCourseButtonText(int taskNumber, boolean isTaskPlayable) {
        String label = getCourseButtonDisplayString(taskNumber, taskList.size(), isTaskPlayable);
        courseStartButton.setButtonLabel(label);
    }

    private void showProgressBar() {
        recyclerViewTasks.setVisibility(View.INVISIBLE);
        progressBarTasks.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        recyclerViewTasks.setVisibility(View.VISIBLE);
        progressBarTasks.setVisibility(View.INVISIBLE);
    }

    private void updateCourseProgress() {
        int taskSize = taskList.size();
        // Max is the task count, so 10 tasks with 3 complete fill 3 of 10 and the sub-header names
        // Session 4.
        progressBar.setMax(taskList.size());
        int progress = calculateCourseTaskProgress();
        progressBar.setProgress(progress);
        titleSubHeaderView.setText(getCourseProgressDisplayString(progress, taskSize));

        // The completed count doubles as the next index because, after processTaskList, the
        // completed tasks form a prefix of the list.
        taskToBeStarted = progress;
    }

    private int calculateCourseTaskProgress() {
        int courseProgress = 0;
        for (Task task : taskList) {
            if (Status.COMPLETE.equals(task.getStatus())) {
                courseProgress++;
            }
        }
        return courseProgress;
    }

    private void setupViews() {
        toggleCourseStartButton(false);
        titleTextView.setText(userCourse.getTitle());
        // For example, duration 21 and interval "day" give "21 days".
        durationTextView.setText(userCourse.getDuration() + " " + userCourse.getInterval() + "s");
        descriptionTextView.setText(userCourse.getDescription());

        Drawable background = Utils.getDrawable(this, userCourse.getImageId());
        // A missing drawable leaves the image view's layout background in place.
        if (background != null) {
            imageView.setBackground(background);
        }
        showProgressBar();
        // The adapter shares taskList, so onTasksDataReceived can refill it in place and then
        // notify.
        habitSessionsAdapter = new HabitSessionsAdapter(this, taskList, userCourse.getStartDate().toDate());
        // Five tasks per grid row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 5);
        recyclerViewTasks.setLayoutManager(mLayoutManager);
        recyclerViewTasks.setAdapter(habitSessionsAdapter);

        courseStartButtonContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The filler view takes the start-button container's measured height, giving the scroll
        // content room equal to the button area.
        fillScrollView.getLayoutParams().height = courseStartButtonContainer.getMeasuredHeight();
    }

    private void fetchData() {
        toggleCourseStartButton(false);
        // Tasks are filtered by the course id and the opening task's type; the callback reads the
        // result from userTaskStore.getTasks().
        userTaskStore.getTasksByUserCourseAndType(userCourse.getId(),
                task.getTaskType(), () -> onTasksDataReceived());
    }

    private void launchNextActivity(Class targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtra(KEY_INTENT_TASK, taskSelected);
        intent.putExtra(KEY_INTENT_USER_COURSE_ID, userCourse.getId());
        intent.putExtra(KEY_INTENT_USER_COURSE_SECTION, userCourseSection);
        intent.putExtra(KEY_INTENT_USER_COURSE, userCourse);

        intent.putExtra(KEY_INTENT_START_SECTION_NUMBER, startSectionNumber);
        intent.putExtra(KEY_INTENT_END_SECTION_NUMBER, endSectionNumber);

        // The rank comes from the task this screen was opened with, not from taskSelected.
        intent.putExtra(KEY_INTENT_SELECTED_TASK_RANK, task.getRank());

        startActivity(intent);
        // Slides the new screen in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void onTasksDataReceived() {
        // Cleared and refilled rather than replaced, so the adapter's reference stays valid.
        taskList.clear();
        taskList.addAll(userTaskStore.getTasks());
        // Statuses must be rewritten before progress is counted, because updateCourseProgress
        // counts the COMPLETE values set there.
        processTaskList(taskList);
        updateCourseProgress();
        habitSessionsAdapter.notifyDataSetChanged();
        boolean isTaskPlayable = false;

        // The size check covers the all-complete case, where taskToBeStarted equals the size and
        // there is no task to read.
        if (taskToBeStarted < taskList.size() && Status.PLAYABLE.equals(taskList.get(taskToBeStarted).getStatus())) {
            isTaskPlayable = true;
        }

        toggleCourseStartButton(true);
        setCourseButtonText(taskToBeStarted, isTaskPlayable);
        // Example: 3 tasks are complete, but the date limit allows only indices 0 and 1.
        // processTaskList leaves 2 tasks complete, taskToBeStarted is 2 and task 2 is LOCKED, so
        // the button reads "Done for the day!" and goes back when pressed.
        isSessionEnabled = isTaskPlayable;
        hideProgressBar();
    }

    private void processTaskList(ArrayList<Task> taskList) {
        // Starts at -1 so it ends one below the completed count; 3 complete tasks give 2, the
        // highest index then marked COMPLETE.
        int courseProgress = -1;
        for (int i = 0; i < taskList.size(); i++) {
            Task task = taskList.get(i);
            if (Status.COMPLETE.equals(task.getStatus())) {
                courseProgress++;
            }
        }

        for (int i = 0; i < taskList.size(); i++) {
            Task task = taskList.get(i);
            // The lock check runs first, so a task past the index allowed by Utils.compareDates
            // for the course start and now becomes LOCKED even if it was complete.
            if (i > Utils.compareDates(userCourse.getStartDate().toDate(), new Date())) {
                task.setStatus(Status.LOCKED);
                continue;
            }
            // Completion is reassigned by position: with courseProgress at 2, indices 0 to 2
            // become COMPLETE, whichever tasks were complete before.
            if (i <= courseProgress) {
                task.setStatus(Status.COMPLETE);
                continue;
            }
            int difference = i - courseProgress;
            // Only the task right after the completed ones is PLAYABLE; with courseProgress at 2
            // that is index 3, and index 4 onward is UNLOCKED.
            if (difference == 1) {
                task.setStatus(Status.PLAYABLE);
            } else {
                task.setStatus(Status.UNLOCKED);
            }
        }
    }

    @Override
    public void onItemClick(Task task) {
        handleNextEvent(task);
    }

    private void handleNextEvent(Task taskSelected) {
        this.taskSelected = taskSelected;
        // The section comes from the task that opened this screen and is set on the chosen task
        // before it is parcelled into the intent.
        taskSelected.setUserCourseSection(this.task.getUserCourseSection());
        launchNextActivity(ContentFlowActivity.class);
    }

    private String getCourseProgressDisplayString(long progress, int size) {
        // With size 10, progress 10 gives the completed text and progress 3 gives Session 4.
        if (progress == size) {
            return "You have completed all session of " + userCourse.getTitle();
        } else {
            return "You’re on Session " + (progress + 1) + " of " + userCourse.getTitle();
        }
    }

    private String getCourseButtonDisplayString(long progress, int size, boolean isTaskPlayable) {
        // The all-done check comes first, so a finished course never shows the not-playable text.
        if (progress == size) {
            return ALL_DONE;
        } else if (!isTaskPlayable) {
            return DONE_FOR_TODAY;
        } else {
            return "Begin Session " + (progress + 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onBackButtonClick(View view) {
        super.onBackPressed();
    }
}
