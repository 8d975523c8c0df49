/*
 * UserCourse holds one user's enrollment in a course. It can be stored in the Firestore
 * "userCourses" collection under the inherited id, and it can be passed between Android components
 * as a Parcelable. save and getUserCourseFieldMap build the same field map from UserCourseCols
 * keys, while getAppendedUserCourseFieldMap changes the object and returns only the changed
 * fields. writeToParcel and Creator must keep exactly the same field order, because a Parcel is
 * read back by position.
 */
package com.lorberia.thrive.models.course

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.entity.BaseEntity
import com.lorberia.thrive.helpers.Utils

data class UserCourse @JvmOverloads constructor(
        var uid: String? = null,
        @JvmField var uName: String? = null,
        var courseId: String? = null,
        var duration: Long = 0L,
        var interval: String? = null,
        var sessionDuration: String? = null,
        var title: String? = null,
        var description: String? = null,
        var imageId: String? = null,
        var dayCompletionList: MutableList<Int>? = null,
        var goalCompletionList: MutableList<Int>? = null,
        var createdAtMs: Long = 0L,
        @JvmField var isRoutineSetup: Boolean = false,
        var startDate: Timestamp? = null,
        var endDate: Timestamp? = null,
        var version: String? = null,
        var activePreferences: String? = null,
        var category: String? = null,
        var subscriber: String? = null
) : BaseEntity(), Parcelable {

    /**
     * Writes the course as a document named by id, so id must be set first or the id!! below
     * throws. The listeners receive the outcome of the Firestore write.
     */
    fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
        val entity = HashMap<String, Any?>()

        entity[UserCourseCols.ID] = id
        // uid and uName come from the signed-in Firebase user, not from this object's fields. With
        // nobody signed in, currentUser!! throws before any write.
        entity[UserCourseCols.UID] = FirebaseAuth.getInstance().uid
        entity[UserCourseCols.U_NAME] = FirebaseAuth.getInstance().currentUser!!.displayName
        entity[UserCourseCols.COURSE_ID] = courseId
        entity[UserCourseCols.DURATION] = duration
        entity[UserCourseCols.INTERVAL] = interval
        entity[UserCourseCols.SESSION_DURATION] = sessionDuration
        entity[UserCourseCols.TITLE] = title
        entity[UserCourseCols.DESCRIPTION] = description
        entity[UserCourseCols.IMAGE_ID] = imageId
        // The stored createdAtMs is the time of this call, not the value held in the createdAtMs
        // field.
        entity[UserCourseCols.CREATED_AT_MS] = System.currentTimeMillis()
        entity[UserCourseCols.START_DATE] = startDate
        entity[UserCourseCols.END_DATE] = endDate
        // goalCompletionList and isRoutineSetup are not put in the map, so they are never stored
        // in Firestore by this method.
        entity[UserCourseCols.DAY_COMPLETION_LIST] = dayCompletionList
        entity[UserCourseCols.VERSION] = version
        entity[UserCourseCols.ACTIVE_PREFERENCES] = activePreferences
        entity[UserCourseCols.SUBSCRIBER] = subscriber
        entity[UserCourseCols.CATEGORY] = category

        // set without merge options replaces the whole document, so fields missing from the map
        // are removed from any existing document.
        FirebaseFirestore.getInstance().collection("userCourses")
                .document(id!!).set(entity)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener)
    }

    /**
     * Only builds a reference to the same document that save writes; nothing is read or written.
     * Throws if id is null.
     */
    fun createUserCourseDocRef(): DocumentReference = FirebaseFirestore.getInstance().collection("userCourses")
            .document(id!!)

    /**
     * Holds the same keys and values as save, including auth-derived uid and uName and a fresh
     * createdAtMs, but returns them instead of writing.
     */
    fun getUserCourseFieldMap(): Map<String, Any?> = HashMap<String, Any?>().apply {
        put(UserCourseCols.ID, id)
        put(UserCourseCols.UID, FirebaseAuth.getInstance().uid)
        put(UserCourseCols.U_NAME, FirebaseAuth.getInstance().currentUser!!.displayName)
        put(UserCourseCols.COURSE_ID, courseId)
        put(UserCourseCols.DURATION, duration)
        put(UserCourseCols.INTERVAL, interval)
        put(UserCourseCols.SESSION_DURATION, sessionDuration)
        put(UserCourseCols.TITLE, title)
        put(UserCourseCols.DESCRIPTION, description)
        put(UserCourseCols.IMAGE_ID, imageId)
        put(UserCourseCols.CREATED_AT_MS, System.currentTimeMillis())
        put(UserCourseCols.START_DATE, startDate)
        put(UserCourseCols.END_DATE, endDate)
        put(UserCourseCols.DAY_COMPLETION_LIST, dayCompletionList)
        put(UserCourseCols.VERSION, version)
        put(UserCourseCols.CATEGORY, category)
        put(UserCourseCols.SUBSCRIBER, subscriber)
        put(UserCourseCols.ACTIVE_PREFERENCES, activePreferences)
    }

    // Extends the course by the given number of days and returns only the changed fields
    fun getAppendedUserCourseFieldMap(sectionsCount: Long): Map<String, Any?> = HashMap<String, Any?>().apply {
        // Changes this object as well as building the map, so each call adds again; duration 30
        // with sectionsCount 7 becomes 37.
        duration += sectionsCount
        // endDate must be non-null or this throws. The count is cut to Int for Utils.shiftDate, so
        // values above Int range wrap.
        endDate = Timestamp(Utils.shiftDate(endDate!!.toDate(), sectionsCount.toInt()))
        put(UserCourseCols.DURATION, duration)
        put(UserCourseCols.END_DATE, endDate)
    }

    fun getuName(): String? = uName

    fun setuName(uName: String?) {
        this.uName = uName
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here is the format that Creator reads back; adding or moving a field
     * means changing both sides the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(uid)
        writeString(uName)
        writeString(courseId)
        writeLong(duration)
        writeString(interval)
        writeString(sessionDuration)
        writeString(title)
        writeString(description)
        writeString(imageId)

        // Nullable lists are written as a flag, then the size and the elements. For example, null
        // writes just 0, and [1,0,1] writes 1,3,1,0,1.
        if (dayCompletionList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dayCompletionList!!.size)
            dayCompletionList!!.forEach { writeInt(it) }
        }

        if (goalCompletionList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(goalCompletionList!!.size)
            goalCompletionList!!.forEach { writeInt(it) }
        }

        writeLong(createdAtMs)
        writeInt(if (isRoutineSetup) 1 else 0)
        // writeParcelable also records null, so an unset startDate or endDate survives the round
        // trip as null.
        writeParcelable(startDate, flags)
        writeParcelable(endDate, flags)
        writeString(version)
        writeString(activePreferences)
        writeString(category)
        writeString(subscriber)
        // id comes from BaseEntity rather than the constructor, so it is written last and set in
        // apply after construction.
        writeString(id)
    }

    class Creator : Parcelable.Creator<UserCourse> {
        /**
         * Kotlin evaluates named arguments in the order they are listed, so this list must match
         * the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = UserCourse(
                uid = parcel.readString(),
                uName = parcel.readString(),
                courseId = parcel.readString(),
                duration = parcel.readLong(),
                interval = parcel.readString(),
                sessionDuration = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                imageId = parcel.readString(),
                dayCompletionList = parcel.run {
                    // Reads the flag written by writeToParcel: 0 gives null, while any other value
                    // is followed by a size and that many ints.
                    val isDayCompletionListNull = readInt() == 0
                    if (isDayCompletionListNull) {
                        null
                    } else {
                        mutableListOf<Int>().also { dayCompletionList ->
                            val size = readInt()
                            for (i in 0 until size) {
                                dayCompletionList.add(readInt())
                            }
                        }
                    }
                },
                goalCompletionList = parcel.run {
                    val isGoalCompletionListNull = readInt() == 0
                    if (isGoalCompletionListNull) {
                        null
                    } else {
                        mutableListOf<Int>().also { goalCompletionList ->
                            val size = readInt()
                            for (i in 0 until size) {
                                goalCompletionList.add(readInt())
                            }
                        }
                    }
                },
                createdAtMs = parcel.readLong(),
                isRoutineSetup = parcel.readInt() != 0,
                startDate = parcel.readParcelable(UserCourse::class.java.classLoader),
                endDate = parcel.readParcelable(UserCourse::class.java.classLoader),
                version = parcel.readString(),
                activePreferences = parcel.readString(),
                category = parcel.readString(),
                subscriber = parcel.readString()
        ).apply { id = parcel.readString() }

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserCourse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCourse> = Creator()
    }
}

/**
 * These strings are the Firestore field names used by both map builders. Changing one renames that
 * field for documents written from then on.
 */
object UserCourseCols {
    const val UID = "uid"
    const val U_NAME = "uName"
    const val COURSE_ID = "courseId"
    const val ID = "id"
    const val DURATION = "duration"
    const val INTERVAL = "interval"
    const val SESSION_DURATION = "sessionDuration"
    const val TITLE = "title"
    const val DESCRIPTION = "description"
    const val IMAGE_ID = "imageId"
    const val DAY_COMPLETION_LIST = "dayCompletionList"
    const val CREATED_AT_MS = "createdAtMs"
    const val START_DATE = "startDate"
    const val END_DATE = "endDate"
    const val VERSION = "version"
    const val ACTIVE_PREFERENCES = "activePreferences"
    const val CATEGORY = "category"
    const val SUBSCRIBER = "subscriber"
}
