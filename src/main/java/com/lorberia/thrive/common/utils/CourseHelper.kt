package com.lorberia.thrive.common.utils

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.course.Course
import com.lorberia.thrive.models.course.CourseSection
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.TaskType
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.course.UserCourseSection
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore
import com.lorberia.thrive.store.course.dbhelper.CourseStore

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.tasks.await

object CourseHelper {
    private const val VERSION = "1"
    private const val COLLECTION_COURSE = "courses"
    private const val COURSE_DOCUMENT_KEY_VERSION = "version"

    val courseStore by lazy {
        CourseStore.getInstance()
    }


    suspend fun createUserCourse(): Result<UserCourse> {
        return try {
            // getOrNull()!! turns a failed course lookup into a NullPointerException, which the
            // catch below returns as Result.failure.
            val course = getCourseSuspending().getOrNull()!!
            val courseSectionsList = getCourseSectionsByCourseIDSuspending(course.id)
                ?: throw Exception("No course list found in firebase for course id ${course.id}")
            val startDate = Utils.getStartOfDay(Date())
            // The end date counts the start day, so a duration of 7 shifts the start by 6 days and
            // then moves to the end of that day. The shifted value is wrapped in a Date before
            // getEndOfDay is applied.
            val endDate = Utils.shiftDays(startDate, (course.duration - 1).toInt()).let {
                Utils.getEndOfDay(Date(it))
            }
            val userCourse =
                UserCourse().apply {
                    this.courseId = course.id
                    this.id = UUID.randomUUID().toString()
                    this.duration = course.duration
                    this.version = course.version
                    this.interval = course.interval
                    this.sessionDuration = course.sessionDuration
                    this.title = course.title
                    this.description = course.description
                    this.imageId = course.imageId
                    this.endDate = Timestamp(endDate)
                    this.startDate = Timestamp(startDate)
                    this.category = course.category
                }
            val userCourseSectionList = createUserCourseSections(courseSectionsList)
            // The user course is returned only after the batch commit finishes, so a failed commit
            // gives Result.failure and never a half-saved course.
            createUserCourseTransactional(userCourse, userCourseSectionList)

            Result.success(userCourse)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Takes the first match of a query limited to one result; if nothing matches, first() throws
     * NoSuchElementException, which becomes a failed Result.
     */
    private suspend fun getCourseSuspending(): Result<Course> {
        return try {
            val response = FirebaseFirestore.getInstance().collection(COLLECTION_COURSE)
                .whereEqualTo(COURSE_DOCUMENT_KEY_VERSION, VERSION)
                .limit(1)
                .get()
                .await()
                .toObjects(Course::class.java)
            Result.success(response.first())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private fun createUserCourseSections(courseSectionList: List<CourseSection>): List<UserCourseSection> {
        val newList: MutableList<UserCourseSection> = mutableListOf()
        courseSectionList.forEach { courseSection ->
            val userCourseSection: UserCourseSection = UserCourseSection().apply {
                this.courseSectionId = courseSection.id
                this.rank = courseSection.rank
                formatTasks(courseSection.tasks)
                this.tasks = courseSection.tasks
                this.id = UUID.randomUUID().toString()
            }
            newList.add(userCourseSection)
        }
        return newList
    }


    /**
     * Every map key must match a TaskType constant name exactly, or valueOf throws; a null map
     * throws from !!. Either error reaches the catch in createUserCourse.
     */
    private fun formatTasks(tasksMap: Map<String, Task>?) {
        tasksMap!!.forEach { (key, task) ->
            task.apply {
                this.status = Status.TODO
                this.taskType = TaskType.valueOf(key)
            }
        }
    }

    /**
     * A null courseId throws from !!. A non-empty result is returned as is, whether it came from
     * the cache or the server.
     */
    private suspend fun getCourseSectionsByCourseIDSuspending(courseId: String?): List<CourseSection>? {
        val courseSections = FirebaseFirestore.getInstance().collection(CourseSectionStore.COLLECTION_COURSE)
            .document(courseId!!)
            .collection(CourseSectionStore.SUB_COLLECTION_COURSE_SECTION)
        val response = courseSections.get().await()

        with(response) {
            return when {
                !Utils.isEmpty(this) -> this.toObjects(CourseSection::class.java)
                // An empty result served from the cache is retried
                this?.metadata?.isFromCache == true -> {
                    // The retry goes to the server once; an empty result gives null and an
                    // unreachable server throws.
                    courseSections.get(Source.SERVER).await()
                        .let { if (!Utils.isEmpty(it)) it.toObjects(CourseSection::class.java) else null }
                }
                else -> null
            }
        }
    }

    /**
     * A WriteBatch writes the course document and every section atomically: either all are saved
     * or none are. subscriber is set before the field map is built.
     */
    private suspend fun createUserCourseTransactional(
        userCourse: UserCourse,
        userCourseSections: List<UserCourseSection>
    ) {
        userCourse.subscriber = "FITNESS"
        val batch = FirebaseFirestore.getInstance().batch()
        batch.set(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap())
        val userCourseId = userCourse.id
        userCourseSections.forEach { userCourseSection ->
            val userCourseSectionId = userCourseSection.id
            // Each section is written to
            // userCourses/{userCourseId}/userCourseSections/{sectionId}. Both ids were set from
            // random UUIDs earlier, so the !! checks hold for lists built by
            // createUserCourseSections.
            batch.set(
                createCourseSectionDoc(
                    userCourseId!!,
                    userCourseSectionId!!
                ), getUserCourseSectionFieldMap(userCourseSection)
            )
        }
        batch.commit().await()
    }

    private fun getUserCourseSectionFieldMap(
        userCourseSection: UserCourseSection
    ): Map<String, Any?> {
        return hashMapOf(
            "rank" to userCourseSection.rank,
            "status" to if (Utils.isNull(userCourseSection.status)) Status.TODO else userCourseSection.status,
            "tasks" to userCourseSection.tasks,
            "id" to userCourseSection.id,
            "courseSectionId" to userCourseSection.courseSectionId,
            "createdAt" to Timestamp.now(),
            "updatedAt" to Timestamp.now()
        )
    }

    private fun createCourseSectionDoc(
        userCourseId: String,
        docId: String
    ): DocumentReference {
        return FirebaseFirestore.getInstance().collection("userCourses")
            .document(userCourseId)
            .collection("userCourseSections")
            .document(docId)
    }
}
