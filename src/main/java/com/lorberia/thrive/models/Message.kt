/*
 * Holds one chat message, passes it between Android components as a Parcelable and stores it in
 * the Firestore "messages" collection. save turns the fields into a map and writes it under a
 * fresh random document ID, reporting back only through the caller's listeners. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID

data class Message(
        var id: String? = null,
        var senderId: String? = null,
        var receiverId: String? = null,
        var text: String? = null,
        var senderReceiverId: String? = null,
        var timestampMs: Long = 0,
) : Parcelable {

    /**
     * Each call creates a new document, so calling it twice stores two copies; the id property is
     * neither written nor updated.
     */
    fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener){
        val msg = mutableMapOf<String, Any?>()
        // The sender comes from the signed-in user, not the senderId property; with no user signed
        // in, uid is null and null is stored.
        msg["senderId"] = FirebaseAuth.getInstance().uid
        msg["receiverId"] = receiverId
        msg["text"] = text
        msg["senderReceiverId"] = senderReceiverId
        msg["timestampMs"] = timestampMs
        FirebaseFirestore.getInstance().collection("messages").document(UUID.randomUUID().toString()).set(msg).addOnSuccessListener(successListener).addOnFailureListener(failureListener)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(senderId)
        parcel.writeString(receiverId)
        parcel.writeString(text)
        parcel.writeString(senderReceiverId)
        parcel.writeLong(timestampMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // Values are read in the exact order writeToParcel writes them; reordering either
                // side shifts every field.
                return Message(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }
}
