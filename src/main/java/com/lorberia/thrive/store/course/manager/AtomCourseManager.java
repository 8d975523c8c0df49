/*
 * Supplies the course list to a callback by fetching it from CourseStore, saving the result
 * through SharedPrefManager and then passing it on. The cache check returns false, so every call
 * takes the fetch path and the stored copy is written but not read back here.
 */
package com.lorberia.thrive.store.course.manager;

import android.content.Context;

import com.lorberia.thrive.models.CustomErrorModel;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.store.DataCallbackInterface;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.CourseStore;

import java.util.List;

@Deprecated
public class AtomCourseManager {

    private static AtomCourseManager atomCourseManager;

    private Context context;

    private SharedPrefManager sharedPrefManager;

    /**
     * Keeps the given context and takes the SharedPrefManager singleton once, so later calls reuse
     * it.
     */
    private AtomCourseManager(Context applicationContext) {
        this.context = applicationContext;
        sharedPrefManager = SharedPrefManager.getInstance();
    }

    /**
     * Lazy singleton without synchronization; the context from the first call is the one kept, and
     * later arguments are ignored.
     */
    public static AtomCourseManager getInstance(Context applicationContext) {
        if (atomCourseManager == null) {
            atomCourseManager = new AtomCourseManager(applicationContext);

        }
        return atomCourseManager;
    }

    private boolean isCachedAtomCourseDataValid() {
        return false;
    }

    public void getCourseData(DataCallbackInterface<List<Course>, CustomErrorModel> callback) {
        if (!isCachedAtomCourseDataValid()) {
            CourseStore.getInstance().getCourseData(new DataCallbackInterface<List<Course>, CustomErrorModel>() {
                @Override
                public void onSuccess(List<Course> courseList) {
                    // The list is stored before the callback runs, so the caller sees it only
                    // after it has been saved.
                    sharedPrefManager.setAtomCourseData(courseList);
                    callback.onSuccess(courseList);
                }

                @Override
                public void onFailure(CustomErrorModel error) {
                    // Errors are forwarded unchanged and leave the stored data as it was.
                    callback.onFailure(error);
                }
            });
        } else {
            callback.onSuccess(sharedPrefManager.getAtomCourseData());
        }
    }
}
