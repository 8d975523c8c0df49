/*
 * Holds one habit's name, target and remaining durations, rank, server update time and session id,
 * and formats the remaining time as text. save writes some of these fields to the Firestore
 * "habits" collection under habitId, and remove deletes that document. Both calls need habitId to
 * be set and report back only through the given listeners. writeToParcel and CREATOR must read and
 * write the fields in the same order for the habit to pass between Android components.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

data class Habit(
    var habitId: String? = null,

    var habitName: String? = null,

    var targetDurationMs: Long? = null,

    var remainingDurationMs: Long? = null,

    var rank: Long? = null,

    /**
     * Timestamp set by the server when the Habit was last updated.
     */
    var lastUpdatedAt: Timestamp? = null,

    /**
     * The sessionID of the session assignment of this habit.
     */
    var sessionId: String? = null
) : Parcelable {

  /**
   * Each segment starts with a space and is empty for zero, so (2, "hour") gives " 2 hours" and
   * (1, "minute") gives " 1 minute".
   */
  private fun getReadableTimeSegment(duration: Long, singularUnit: String): String {
    return when (duration) {
      0L -> ""
      1L -> " 1 $singularUnit"
      else -> " $duration $singularUnit" + "s"
    }
  }

  /**
   * Throws if remainingDurationMs is null. For example, 3,723,500 ms gives "1 hour 2 minutes 3
   * seconds left", and the last 500 ms are dropped.
   */
  val humanReadableRemainingDuration: String
    get() {
      var ms = remainingDurationMs!!

      // There are 3,600,000 ms in an hour, and hours are not capped, so 90,000,000 ms shows as "25
      // hours".
      val hours = ms / (1000L * 60 * 60)

      ms %= (1000L * 60 * 60)

      val minutes = ms / (1000L * 60)
      ms %= (1000L * 60)

      val seconds = ms / 1000L

      val human = getReadableTimeSegment(hours, "hour") +
          getReadableTimeSegment(minutes, "minute") +
          getReadableTimeSegment(seconds, "second")

      // Every segment is empty only when 0 to 999 ms remain, and then the done message is returned
      // instead.
      return if (human != "") {
        // Trimming removes the leading space of the first non-empty segment.
        human.trim { it <= ' ' } + " left"
      } else {
        feedbackHabitDone
      }
    }

  /**
   * Integer division truncates, so 90,000 ms gives 1. Throws if targetDurationMs is null.
   */
  fun getTargetDurationInMinutes(): Long {
    return targetDurationMs!! / (1000L * 60)
  }

  /**
   * set replaces the whole document, so remainingDurationMs and sessionId are not stored by this
   * call. The server fills lastUpdatedAt, and uid is null when no user is signed in.
   */
  fun save(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
    val habitMap = HashMap<String, Any?>()
    habitMap["habitName"] = habitName
    habitMap["targetDurationMs"] = targetDurationMs
    habitMap["lastUpdatedAt"] = FieldValue.serverTimestamp()
    habitMap["rank"] = rank
    habitMap["uid"] = FirebaseAuth.getInstance().uid

    FirebaseFirestore
        .getInstance()
        .collection("habits")
        .document(habitId!!)
        .set(habitMap)
        .addOnSuccessListener(successListener)
        .addOnFailureListener(failureListener)
  }

  fun remove(successListener: OnSuccessListener<Void>, failureListener: OnFailureListener) {
    FirebaseFirestore
        .getInstance()
        .collection("habits")
        .document(habitId!!)
        .delete()
        .addOnSuccessListener(successListener)
        .addOnFailureListener(failureListener)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each nullable Long is preceded by an int flag: 0 means null, and 1 is followed by the value.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(habitId)
    out.writeString(habitName)
    if (this.targetDurationMs == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(this.targetDurationMs!!)
    }
    if (this.remainingDurationMs == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(this.remainingDurationMs!!)
    }
    if (this.rank == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(this.rank!!)
    }
    out.writeParcelable(lastUpdatedAt, flags)
    out.writeString(sessionId)
  }

  companion object {
    const val feedbackHabitDone = "You're all set!"

    @JvmField val CREATOR: Parcelable.Creator<Habit> = object : Parcelable.Creator<Habit> {
      override fun createFromParcel(parcel: Parcel): Habit {
        // Arguments are read in the exact order writeToParcel writes them, and each flag decides
        // whether a long follows.
        return Habit(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readParcelable(Habit::class.java.classLoader),
            parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<Habit?> = arrayOfNulls(size)
    }
  }
}
