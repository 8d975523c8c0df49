/*
 * Represents a user profile that is stored in the Firestore users collection and passed between
 * Android components as a Parcelable. save writes a full document keyed by id, with fresh
 * timestamps and a fixed subscriber value. update rewrites only the editable profile fields of
 * that same document. Both hand completion to the caller's listeners. writeToParcel and CREATOR
 * handle the fields in one fixed order, with an int flag before the nullable Long and the map, so
 * the two must be changed together.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore

data class User(
    var name: String? = null,
    var darkModeStatus: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var photoUrl: String? = null,
    var uid: String? = null,
    var utcOffset: Long? = null,
    var userZoneId: String? = null,
    var createdAtMs: Long = 0L,
    var updatedAtMs: Long = 0L,
    var userAttributes: Map<String, Any?>? = null
) : BaseModel() {

    /**
     * Replaces the whole users/{id} document via set, so any field not put in this map is dropped
     * from the stored document. Both timestamps come from the clock at call time rather than from
     * createdAtMs and updatedAtMs, through two separate reads that can differ by a millisecond.
     */
    fun save(
        successListener: OnSuccessListener<Void>,
        failureListener: OnFailureListener
    ) {
        val values: MutableMap<String, Any?> = HashMap()
        values["uid"] = uid
        values["id"] = id
        values["name"] = name
        values["email"] = email
        values["photoUrl"] = photoUrl
        values["utcOffset"] = utcOffset
        values["userZoneId"] = userZoneId
        values["createdAtMs"] = System.currentTimeMillis()
        values["updatedAtMs"] = System.currentTimeMillis()
        values["userAttributes"] = userAttributes
        values["darkModeStatus"]  =  darkModeStatus

        values["subscriber"] = "FITNESS"

        val firebaseFirestore = FirebaseFirestore.getInstance()
        // id!! throws NullPointerException before any write if id is null; the listeners run only
        // after Firestore finishes asynchronously.
        firebaseFirestore.collection("users").document(id!!).set(values)
            .addOnSuccessListener(successListener).addOnFailureListener(failureListener)

    }

    /**
     * Merges only these fields into the existing document, leaving createdAtMs, updatedAtMs, uid
     * and subscriber untouched; Firestore fails an update on a document that does not exist yet,
     * and that failure reaches failureListener.
     */
    fun update(
        successListener: OnSuccessListener<Void>,
        failureListener: OnFailureListener
    ) {
        val values: MutableMap<String, Any?> = HashMap()
        values["userAttributes"] = userAttributes
        values["email"] = email
        values["utcOffset"] = utcOffset
        values["userZoneId"] = userZoneId
        values["name"] = name
        values["photoUrl"] = photoUrl
        values["darkModeStatus"]  =  darkModeStatus

        val firebaseFirestore = FirebaseFirestore.getInstance()
        firebaseFirestore.collection("users").document(id!!).update(values)
            .addOnSuccessListener(successListener).addOnFailureListener(failureListener)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Kotlin evaluates these arguments left to right, so the reads follow the
            // constructor's parameter order, which must match the write order in writeToParcel
            // exactly.
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads size key/value pairs; if a key repeats, associate keeps the last value
                    // read.
                    val size = parcel.readInt()
                    @Suppress("UNCHECKED_CAST")
                    ((0 until size).associate {
                        parcel.readString() to parcel.readValue(User::class.java.classLoader)
                    } as Map<String, Any?>)
                }

            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(darkModeStatus)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(photoUrl)
        parcel.writeString(uid)
        // A 0 flag means null and no Long follows; for example, utcOffset 3600000 is written as 1
        // then 3600000, and the reader reads the Long only after seeing 1.
        if (utcOffset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(utcOffset!!)
        }
        parcel.writeString(userZoneId)
        parcel.writeLong(createdAtMs)
        parcel.writeLong(updatedAtMs)
        // The map is laid out as flag, size, then each key followed by its value; writeValue
        // throws for any value of a type Parcel cannot write.
        if (userAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userAttributes!!.size)
            for ((first, second) in userAttributes!!) {
                parcel.writeString(first)
                parcel.writeValue(second)
            }
        }
    }
}
