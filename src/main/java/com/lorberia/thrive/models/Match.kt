/*
 * Holds a match's id, player IDs, a map from player ID to name, and creation time. save stores a
 * new document in the Firestore "matches" collection. writeToParcel and CREATOR must keep the same
 * field order so a match can pass between Android components.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

data class Match(
    var id: String? = null,
    var playerIDs: List<String>? = null,
    var playerIDNameMap: Map<String, String>? = null,
    var createdAtMs: Long = 0
) : Parcelable {

  /**
   * Every call writes under a new random UUID rather than id, so repeated calls make separate
   * documents. The stored createdAtMs is the device's current time, not this object's field, and
   * id is not updated.
   */
  fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
    val matchMap = HashMap<String, Any?>()
    matchMap["uid"] = FirebaseAuth.getInstance().uid
    matchMap["playerIDs"] = playerIDs
    matchMap["playerIDNameMap"] = playerIDNameMap
    matchMap["createdAtMs"] = System.currentTimeMillis()
    FirebaseFirestore
        .getInstance()
        .collection("matches")
        .document(UUID.randomUUID().toString())
        .set(matchMap)
        .addOnSuccessListener(successListener)
        .addOnFailureListener(failureListener)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The map is written as a presence flag, then its size, then the key and value pairs in the
   * map's iteration order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeStringList(playerIDs)
    if (playerIDNameMap == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(playerIDNameMap!!.size)
      for ((key, value) in playerIDNameMap!!) {
        out.writeString(key)
        out.writeString(value)
      }
    }
    out.writeLong(createdAtMs)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Match> = object : Parcelable.Creator<Match> {
      override fun createFromParcel(parcel: Parcel): Match {
        val id = parcel.readString()
        val playerIds = parcel.createStringArrayList()
        // Entries are read as written, without rejecting null keys or values.
        @Suppress("UNCHECKED_CAST")
        val playerIDNameMap: LinkedHashMap<String, String>? = if (parcel.readInt() == 0) {
          null
        } else {
          val size = parcel.readInt()
          // LinkedHashMap keeps the pairs in the order they were read, which matches the order
          // they were written.
          val playerIDMap = LinkedHashMap<String?, String?>(size)
          for (i in 0 until size) {
            playerIDMap[parcel.readString()] = parcel.readString()
          }
          playerIDMap as LinkedHashMap<String, String>
        }
        // createdAtMs comes last because writeToParcel writes it last.
        val createdAtMs = parcel.readLong()
        return Match(id, playerIds, playerIDNameMap, createdAtMs)
      }

      override fun newArray(size: Int): Array<Match?> = arrayOfNulls(size)
    }
  }
}
