/*
 * Brings a user's copy of a course up to date when the course itself has grown, as a WorkManager
 * job. startWork gets the three store singletons and wraps extendUserCourse in a future. That
 * future is completed by a Callback: onSuccess gives Result.success and onFailure gives
 * Result.failure. extendUserCourse chains asynchronous store reads (user course, then course, then
 * trailing sections), and each branch of that chain ends in one callback call. Before the
 * transactional append, createUserCourseSections and formatTasks turn the fetched course sections
 * into new user sections.
 */
package com.lorberia.thrive.helpers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.lorberia.thrive.models.course.CourseSection
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.TaskType
import com.lorberia.thrive.models.course.UserCourseSection
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore
import com.lorberia.thrive.store.course.dbhelper.CourseStore
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import java.util.UUID

class UserCourseExtensionManager(
    val context: Context,
    workerParameters: WorkerParameters
) :
    ListenableWorker(context, workerParameters) {

    /**
     * These lateinit stores are assigned only in startWork, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var courseSectionStore: CourseSectionStore
    private lateinit var userCourseStore: UserCourseStore
    private lateinit var courseStore: CourseStore
    /**
     * Assigned inside the future's resolver so the completer-backed Callback can be passed to
     * extendUserCourse.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * The stores must be assigned before extendUserCourse runs, because its lambdas read these
     * fields.
     */
    override fun startWork(): ListenableFuture<Result> {
        courseSectionStore = CourseSectionStore.getInstance()
        userCourseStore = UserCourseStore.getInstance()
        courseStore = CourseStore.getInstance()

        // The work's Result is whatever the first Callback method sets on the completer.
        return CallbackToFutureAdapter.getFuture { completer ->
            callback = object : Callback {
                override fun onSuccess() {
                    completer.set(Result.success())
                }

                override fun onFailure() {
                    completer.set(Result.failure())
                }
            }

            extendUserCourse(callback!!)
        }

    }

    /**
     * Appends the sections that the course has gained since the user's copy was created,
     * based on the difference in duration between the course and the user's course.
     */
    private fun extendUserCourse(callback: Callback) {

        // A failed read or missing data at any step ends in failure. Only a positive duration gap
        // leads to a write.
        userCourseStore.getUserCourseDataValue({ userCourse ->

            if (userCourse != null) {

                courseStore.getCourseData({ responseList ->

                    if (!Utils.isEmpty(responseList)) {

                        // Only the first entry of the course list is used.
                        val course = responseList[0]
                        // Example: a course duration of 10 and a user course duration of 7 give a
                        // gap of 3, which is passed to getCourseSectionsFromEnd with the course
                        // id.
                        val duration = course.duration - userCourse.duration

                        // A gap of zero or less means nothing needs appending, and this counts as
                        // success.
                        if (duration > 0) {
                            courseSectionStore.getCourseSectionsFromEnd(duration,
                                course.id, {

                                    // An empty section result is treated as failure even though
                                    // the gap was positive.
                                    if (!Utils.isEmpty(it)) {

                                        val userCourseSections = createUserCourseSections(it)

                                        // The user course and all new sections go to one
                                        // transactional append, and its two outcomes map straight
                                        // onto the callback.
                                        userCourseStore.appendUserCourseTransactional(
                                            userCourse,
                                            userCourseSections,
                                            {
                                                callback.onSuccess()
                                            }, {
                                                callback.onFailure()
                                            })

                                    } else {
                                        callback.onFailure()
                                    }

                                }, {
                                    callback.onFailure()
                                })
                        } else {
                            callback.onSuccess()
                        }

                    } else {
                        callback.onFailure()
                    }

                }, {
                    callback.onFailure()
                })

            } else {
                callback.onFailure()
            }
        }, {
            callback.onFailure()
        })
    }

    /**
     * Builds one new UserCourseSection per course section. Each keeps courseSectionId and rank and
     * gets a random UUID id. The tasks map is the same object as the course section's, so
     * formatTasks changes those Task objects in place.
     */
    private fun createUserCourseSections(courseSectionList: List<CourseSection>): MutableList<UserCourseSection> {

        val userCourseSectionList = mutableListOf<UserCourseSection>()

        for (courseSection in courseSectionList) {
            val userCourseSection = UserCourseSection().apply {
                this.courseSectionId = courseSection.id
                this.rank = courseSection.rank

                // A section whose tasks are null skips formatting and keeps null tasks.
                val tasks = courseSection.tasks
                tasks?.let {
                    formatTasks(tasks)
                }

                this.tasks = tasks
                this.id = UUID.randomUUID().toString()
            }

            userCourseSectionList.add(userCourseSection)

        }
        return userCourseSectionList
    }

    // Resets each task to TODO and derives its type from its map key.
    private fun formatTasks(tasksMap: Map<String, Task>) {

        for (i in tasksMap) {
            val key = i.key
            val value = i.value

            value.status = Status.TODO
            // The key is trimmed before the lookup. A key that names no TaskType constant makes
            // valueOf throw IllegalArgumentException, and nothing here catches it.
            value.taskType = TaskType.valueOf(key.trim())
        }
    }
}
