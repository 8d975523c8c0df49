/*
 * Describes a device's channel for a user and stores it in Firestore. save checks the required
 * fields, then builds a map from the signed-in uid, the stored user name and this object's fields,
 * and writes it as the "channels" document named by id. writeToParcel and CREATOR mirror each
 * other field by field, with an int flag before each nullable timestamp.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.store.SharedPrefManager

class Channel @JvmOverloads constructor(
    var id: String? = null,
    var deviceID: String? = null,
    var deviceToken: String? = null,
    var uid: String? = null,
    var uName: String? = null,
    var createdAtMs: Long? = 0,
    var updatedAtMs: Long? = 0,
    var status: String? = null
) :
    Parcelable {

    /**
     * Saves this channel for the current user in the "channels" collection.
     */
    fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
        /*
         * It should have id, deviceToken and deviceID.
         */
        if (id == null || deviceToken == null || deviceID == null) {
            // The failure goes to the listener that also receives Firestore errors, so callers
            // handle a missing field and a failed write in one place, and nothing is written.
            failureListener.onFailure(AtomException.InvalidReqException("ID & DeviceToken & DeviceID should not be null in channel: $this"))
            return
        }
        // Create a map to pass only user's specific info and set to channel.
        val channelMap = mutableMapOf<String, Any?>()

        // uid and uName are taken from the signed-in user and from stored preferences; this
        // object's own uid and uName fields are not used here.
        channelMap["uid"] = FirebaseAuth.getInstance().uid
        channelMap["uName"] = SharedPrefManager.getInstance().userName
        channelMap["status"] = status
        channelMap["deviceID"] = deviceID
        channelMap["deviceToken"] = deviceToken
        // Both timestamps are set to now on every save, and set replaces the whole document, so an
        // earlier createdAtMs is overwritten.
        channelMap["createdAtMs"] = System.currentTimeMillis()
        channelMap["updatedAtMs"] = System.currentTimeMillis()

        FirebaseFirestore.getInstance()
            .collection("channels")
            .document(requireNotNull(id))
            .set(channelMap)
            .addOnSuccessListener(successListener)
            .addOnFailureListener(failureListener)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(deviceID)
        parcel.writeString(deviceToken)
        parcel.writeString(uid)
        parcel.writeString(uName)
        // A 0 flag marks a null timestamp; a 1 flag is followed by the long value, so a
        // createdAtMs of 5000 is written as 1 then 5000.
        if (createdAtMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAtMs!!)
        }
        if (updatedAtMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAtMs!!)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            // Reads in exactly the order writeToParcel writes: five strings, two flag-and-long
            // pairs, then status.
            return Channel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
