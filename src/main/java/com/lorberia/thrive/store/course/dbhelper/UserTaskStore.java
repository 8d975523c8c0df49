/*
 * Singleton that reads a user course's sections from Firestore, sorts them by rank, and keeps in
 * one shared list the task of the requested type from each section, with a link to that section.
 * Callers start a load with getTasksByUserCourseAndType and read getTasks from the completion
 * callback. The list is refilled in place on each successful load, so a reference taken earlier
 * sees the new contents.
 */
package com.lorberia.thrive.store.course.dbhelper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourseSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The tasks of one type across all sections of a user course, ordered by section rank. Each task
 * keeps the section it belongs to. Failures are only logged, and the listener is not called.
 */
public class UserTaskStore implements OnFailureListener {
    private static UserTaskStore userTaskStore;
    /**
     * Shared by all callers and reused across loads; it is cleared only when a load succeeds, so
     * after a failed load it still holds the previous result.
     */
    private final List<Task> tasks = new ArrayList<>();

    public interface OnCompleteListener {
        void onCompleteListener();
    }

    public static synchronized UserTaskStore getInstance() {
        if (userTaskStore == null) {
            userTaskStore = new UserTaskStore();
        }
        return userTaskStore;
    }

    public void getTasksByUserCourseAndType(String userCourseId, TaskType taskType, OnCompleteListener onCompleteListener) {
        FirebaseFirestore.getInstance().collection("userCourses").document(userCourseId)
                .collection("userCourseSections")
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    List<UserCourseSection> sections = queryDocumentSnapshots.toObjects(UserCourseSection.class);
                    // Ranks are compared as longs; Collections.sort is stable, so sections of
                    // equal rank keep the order Firestore returned them in.
                    Collections.sort(sections, Comparator.comparingLong(UserCourseSection::getRank));
                    tasks.clear();
                    for (UserCourseSection section : sections) {
                        Map<String, Task> sectionTasks = section.getTasks();
                        // Tasks are keyed by taskType's string form; a section with no tasks map,
                        // or without that key, adds nothing, so the list can be shorter than the
                        // section count or empty.
                        Task task = sectionTasks == null ? null : sectionTasks.get(String.valueOf(taskType));
                        if (task != null) {
                            // With this link a caller can get from a task to its section without a
                            // second read.
                            task.setUserCourseSection(section);
                            tasks.add(task);
                        }
                    }
                    // Called once the list is complete, including when no section had the task.
                    onCompleteListener.onCompleteListener();
                });
    }

    public List<Task> getTasks() {
        return tasks;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }
}
