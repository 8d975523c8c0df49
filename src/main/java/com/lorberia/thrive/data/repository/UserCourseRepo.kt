/*
 * Reads and writes a user's course progress in Firestore, in a "userCourses" collection where each
 * course document has a "userCourseSections" subcollection. Writes that touch a course and its
 * sections go through one batch so they commit or fail together, while single-field changes use
 * dotted-path updates or array unions. Most methods return an AsyncResult at once and post a value
 * or error later from Firestore listeners. getUserCourse instead suspends and wraps the outcome in
 * Result. Section documents are addressed by course id, then section id, so both ids must be set
 * before any section write.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.course.UserCourseSection
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import javax.inject.Inject

class UserCourseRepo @Inject constructor() {
    /**
     * Shared root for every path below, except getUserCourseSections, which looks the same
     * collection up again by name.
     */
    private val userCoursesCollection = FirebaseFirestore.getInstance().collection("userCourses")

    /**
     * Uses set, so existing documents at these paths are overwritten whole. Unit is posted only
     * after the whole batch commits.
     */
    fun createUserCourse(userCourse: UserCourse, userCourseSections: List<UserCourseSection>): AsyncResult<Unit> {
        val result: AsyncResult<Unit> = AsyncResult()
        val db = FirebaseFirestore.getInstance()
        val batchCreate = db.batch()

        batchCreate.set(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap())

        // Throws before anything is committed if the course or any section has no id.
        val userCourseId = userCourse.id!!
        for (section in userCourseSections) {
            val doc = createCourseSectionDoc(userCourseId, section.id!!)!!
            batchCreate.set(doc, getUserCourseSectionFieldMap(section)!!)
        }
        batchCreate.commit().addOnSuccessListener {
                    result.postValue(Unit)
                }
                .addOnFailureListener {
                    result.postError(it)
                }

        return result
    }

    /**
     * Uses update, so if the course or any section document does not exist, the whole batch fails
     * and nothing is written.
     */
    fun updateUserCourseTransactional(
            userCourse: UserCourse,
            userCourseSections: List<UserCourseSection>
    ): AsyncResult<UserCourse> {
        val result: AsyncResult<UserCourse> = AsyncResult()
        val db = FirebaseFirestore.getInstance()
        val batchCreate = db.batch()

        batchCreate.update(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap())

        for (section in userCourseSections) {
            val doc = createCourseSectionDoc(userCourse.id!!, section.id!!)!!
            // Dropping "createdAt" keeps each section's first creation time, while "updatedAt" is
            // refreshed to now.
            batchCreate.update(doc, getUserCourseSectionFieldMap(section)!! - "createdAt")
        }
        batchCreate.commit().addOnSuccessListener {
                    // Posts the same object that was passed in, not a fresh read from Firestore.
                    result.postValue(userCourse)
                }
                .addOnFailureListener {
                    result.postError(it)
                }

        return result
    }

    private fun getUserCourseSectionFieldMap(userCourseSection: UserCourseSection): Map<String, Any>? {
        val userCourseSectionFieldMap: MutableMap<String, Any> = HashMap()
        userCourseSectionFieldMap["rank"] = userCourseSection.rank
        userCourseSectionFieldMap["status"] = if (Utils.isNull(userCourseSection.status)) Status.TODO else requireNotNull(userCourseSection.status)
        userCourseSectionFieldMap["tasks"] = userCourseSection.tasks ?: emptyMap<Any, Any>()
        userCourseSectionFieldMap["id"] = userCourseSection.id!!
        userCourseSectionFieldMap["courseSectionId"] = requireNotNull(userCourseSection.courseSectionId)
        userCourseSectionFieldMap["createdAt"] = Timestamp.now()
        userCourseSectionFieldMap["updatedAt"] = Timestamp.now()
        return userCourseSectionFieldMap
    }

    /**
     * Builds userCourses/{userCourseId}/userCourseSections/{docId}; no network call happens here.
     */
    private fun createCourseSectionDoc(userCourseId: String, docId: String): DocumentReference? {
        return userCoursesCollection
                .document(userCourseId)
                .collection("userCourseSections").document(docId)
    }

    //gets all of the user's courses, latest end date first
    fun getUserCourseData(): AsyncResult<List<UserCourse>> {
        val resultLiveData: AsyncResult<List<UserCourse>> = AsyncResult()
        // Filters by the signed-in user's uid. An equality filter combined with ordering on
        // another field needs a composite index in Firestore.
        userCoursesCollection.whereEqualTo("uid", FirebaseAuth.getInstance().uid)
                .orderBy("endDate", Query.Direction.DESCENDING).get().addOnFailureListener { e ->
                    resultLiveData.postError(e)
                }.addOnSuccessListener { querySnapshot ->
                    val userCourseList = FirebaseResponseParserDeprecated.parseResponse(querySnapshot, UserCourse::class.java)
                    resultLiveData.postValue(userCourseList)
                }

        return resultLiveData
    }

    /**
     * Returns only the course with the latest startDate.
     */
    suspend fun getUserCourse(uid: String?): Result<UserCourse> {
        return try {
            userCoursesCollection.whereEqualTo("uid", uid)
                    .orderBy("startDate", Query.Direction.DESCENDING)
                    .limit(1)
                    .get()
                    .await()
                    .toObjects(UserCourse::class.java)[0].run {
                        Result.success(this)
                    }
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    /**
     * Matches sections whose rank equals sectionNumber, so the list may hold zero, one or several
     * sections.
     */
    fun getUserCourseSectionBySectionNumber(
            userCourseId: String?,
            sectionNumber: Int
    ): AsyncResult<List<UserCourseSection>> {
        val resultLiveData: AsyncResult<List<UserCourseSection>> = AsyncResult()
        val query = userCoursesCollection
                .document(userCourseId!!).collection("userCourseSections").whereEqualTo("rank", sectionNumber)
        query.get()
                .addOnFailureListener {
                    resultLiveData.postError(it)
                }.addOnSuccessListener { documentSnapshots: QuerySnapshot? ->
                    try {
                        val userCourseSections = FirebaseResponseParserDeprecated.parseResponse(documentSnapshots, UserCourseSection::class.java)
                        resultLiveData.postValue(userCourseSections)
                    } catch (e: Exception) {
                        resultLiveData.postError(e)
                    }
                }
        return resultLiveData
    }

    fun getUserCourseSections(userCourseId: String?): AsyncResult<List<UserCourseSection>> {
        val resultLiveData: AsyncResult<List<UserCourseSection>> = AsyncResult()
        val db = FirebaseFirestore.getInstance()
        val collectionRef = db.collection("userCourses")
        collectionRef.document(userCourseId!!).collection("userCourseSections").get()
                .addOnFailureListener { e ->
                    resultLiveData.postError(e)
                }.addOnSuccessListener { dataSnapshot: QuerySnapshot ->
                    val userCourseList = FirebaseResponseParserDeprecated.parseResponse(dataSnapshot, UserCourseSection::class.java)
                    resultLiveData.postValue(userCourseList)
                }
        return resultLiveData
    }

    fun updateUserCourseTaskStatus(
            userCourseId: String?, task: Task, userCourseSectionId: String?): AsyncResult<Unit> {
        val result =
                AsyncResult<Unit>()
        // Dotted paths touch only this task's entry inside the tasks map. For example, a taskType
        // T writes "tasks.T.completedAt" and "tasks.T.status", leaving the other tasks unchanged.
        val TASK_FIELD = "tasks." + task.taskType
        val map: MutableMap<String, Any> = HashMap()
        // Throws before any write if the task has no completion time.
        map[TASK_FIELD + ".completedAt"] = requireNotNull(task.completedAt)
        // Status is stored as its string form, not as an enum object.
        map[TASK_FIELD + ".status"] = "${task.status}"

        userCoursesCollection.document(userCourseId!!).collection("userCourseSections")
                .document(userCourseSectionId!!)
                .update(map)
                .addOnSuccessListener { result.postValue(Unit) }
                .addOnFailureListener { result.postError(it) }

        return result
    }

    fun updateUserCourseDayCompletionStatus(userCourseId: String?, sectionNumber: Int
    ): AsyncResult<Unit> {
        val result = AsyncResult<Unit>()

        // arrayUnion adds sectionNumber only if it is absent, so repeat calls are harmless. For
        // example, [1, 2] with 2 stays [1, 2], and with 3 becomes [1, 2, 3]. The update fails if
        // the course document does not exist.
        userCoursesCollection.document(userCourseId!!)
                .update("dayCompletionList", FieldValue.arrayUnion(sectionNumber))
                .addOnSuccessListener { result.postValue(Unit) }
                .addOnFailureListener { result.postError(it) }

        return result
    }

    fun updateUserCourseDailyGoalCompletionStatus(userCourseId: String?, sectionNumber: Int
    ): AsyncResult<Unit> {
        val result = AsyncResult<Unit>()

        // Same union rule as dayCompletionList, applied to the separate goalCompletionList array.
        userCoursesCollection.document(userCourseId!!)
                .update("goalCompletionList", FieldValue.arrayUnion(sectionNumber))
                .addOnSuccessListener { result.postValue(Unit) }
                .addOnFailureListener { result.postError(it) }

        return result
    }

}
