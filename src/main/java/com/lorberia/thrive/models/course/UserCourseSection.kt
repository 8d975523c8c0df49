/*
 * Holds a user's progress on one course section, with its tasks keyed by string. It both stores
 * that progress in the Firestore collection userCourseSections and moves it through a Parcel. save
 * writes the whole record under the inherited id, while update merges in only the tasks and the
 * update time. Both report the result through the listeners passed in. writeToParcel and CREATOR
 * use one fixed field order, and nested tasks are handled by Task's own parcel code.
 */
package com.lorberia.thrive.models.course

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.lorberia.thrive.models.BaseModel

data class UserCourseSection(
        var rank: Long = 0,
        var courseSectionId: String? = null,
        var tasks: Map<String, Task>? = null,
        var status: Status? = null,
        var createdAt: Timestamp? = null,
        var updatedAt: Timestamp? = null
): BaseModel() {

    /**
     * Replaces the whole document, because set is called without merge options, so any stored
     * field missing from the map is dropped. id must be non-null or the !! throws before anything
     * is written.
     */
    fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
        val map = HashMap<String, Any?>()
        map["rank"] = this.rank
        map["tasks"] = this.tasks
        map["createdAt"] = this.createdAt
        map["updatedAt"] = this.updatedAt
        map["courseSectionId"] = this.courseSectionId
        // Status is stored as its constant name, or as null when unset.
        map["status"] = this.status?.name
        // The id is kept inside the document as well as used as its key.
        map["id"] = this.id

        FirebaseFirestore.getInstance()
                .collection("userCourseSections")
                .document(this.id!!)
                .set(map)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener)
    }

    /**
     * updatedAt is sent exactly as held; this method does not stamp a new time, and id must be
     * non-null as in save.
     */
    fun update(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
        val map = HashMap<String, Any?>()
        map["tasks"] = this.tasks
        map["updatedAt"] = this.updatedAt

        // Merge so the fields not written here are kept in the document
        FirebaseFirestore.getInstance()
                .collection("userCourseSections")
                .document(this.id!!)
                .set(map, SetOptions.merge())
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserCourseSection> = object : Parcelable.Creator<UserCourseSection> {
            // Mirrors writeToParcel step for step: rank, courseSectionId, the flagged tasks map,
            // the flagged status, then the two timestamps.
            override fun createFromParcel(parcel: Parcel): UserCourseSection {
                return UserCourseSection(
                        parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                            LinkedHashMap<String, Task>(size).apply {
                                repeat(size) { this[parcel.readString()!!] = Task.CREATOR.createFromParcel(parcel) }
                            }
                        },
                        if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                        parcel.readParcelable(UserCourseSection::class.java.classLoader),
                        parcel.readParcelable(UserCourseSection::class.java.classLoader)
                )
            }

            // Lets the framework build arrays of sections; every slot starts as null.
            override fun newArray(size: Int): Array<UserCourseSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(rank)
            writeString(courseSectionId)
            if (tasks == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes first so the reader knows how many pairs to loop over; an empty
                // map writes 1 then 0.
                writeInt(tasks!!.size)
                tasks!!.forEach {
                    writeString(it.key)
                    // Each Task writes its own fields inline, including its own flagged section
                    // when it has one.
                    it.value.writeToParcel(this, flags)
                }
            }
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(status!!.name)
            }
            // writeParcelable records the class name along with the value, which is why the reader
            // passes a class loader.
            writeParcelable(createdAt, flags)
            writeParcelable(updatedAt, flags)
        }
    }
}
