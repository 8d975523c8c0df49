/*
 * Holds a user's game progress (reward quantities, streaks by key, level, timestamps and sapling
 * position) and moves it either through an Android Parcel or into a Firestore document.
 * writeToParcel emits each nullable map as a presence int, then a size, then key/value pairs, and
 * then the scalar fields in declaration order. The Parcel constructor and the two companion
 * readers must consume exactly that sequence. save builds a field map from the signed-in user and
 * this object, then writes it to the document keyed by id in the userGameProgress collection,
 * reporting the result through the supplied listeners.
 */
package com.lorberia.thrive.models.game

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.entity.BaseEntity
import kotlinx.parcelize.parcelableCreator

data class UserGameProgress(
    var rewardQty: MutableMap<String, Long>? = LinkedHashMap(),
    var userStreaks: MutableMap<String, UserStreak>? = LinkedHashMap(),
    var level: Int = 0,
    var levelID: String? = null,
    var createdAtMs: Long = 0,
    var updatedAtMs: Long = 0,
    var xSaplingPos: Long = 0,
    var ySaplingPos: Long = 0,
    var subscriber: String = "",
    var isSaplingPlanted: Boolean = false
) : BaseEntity() {
    /**
     * Argument order must match writeToParcel exactly. subscriber is non-null here, so a parcel
     * holding a null string in that slot throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        readMapFromParcel(parcel),
        readUserStreakFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null map and a 1 marks a present one. For example, {"a"→5} is
        // written as 1, 1, "a", 5.
        if (rewardQty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardQty!!.size)
            for ((k,v) in rewardQty!!.entries) {
                parcel.writeString(k)
                parcel.writeLong(v)
            }
        }

        if (userStreaks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userStreaks!!.size)
            for ((k,v) in userStreaks!!.entries) {
                parcel.writeString(k)
                // Each streak writes itself inline with no length prefix, so the reader must
                // consume exactly what this writes or every later field shifts.
                v.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(level)
        parcel.writeString(levelID)
        parcel.writeLong(createdAtMs)
        parcel.writeLong(updatedAtMs)
        parcel.writeLong(xSaplingPos)
        parcel.writeLong(ySaplingPos)
        parcel.writeString(subscriber)
        parcel.writeInt(if (isSaplingPlanted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun save(
        onSuccessListener: OnSuccessListener<Void>,
        onFailureListener: OnFailureListener
    ) {
        val attributesMap = HashMap<String, Any?>()
        // Both values come from the current FirebaseAuth user. currentUser!! throws if nobody is
        // signed in, and this happens before anything is sent.
        attributesMap["uid"] = FirebaseAuth.getInstance().uid
        attributesMap["uName"] = FirebaseAuth.getInstance().currentUser!!.displayName
        attributesMap["id"] = this.id
        attributesMap["level"] = level
        attributesMap["levelID"] = this.levelID

        attributesMap["rewardQty"] = rewardQty
        attributesMap["xSaplingPos"] = xSaplingPos
        attributesMap["ySaplingPos"] = ySaplingPos
        attributesMap["saplingPlanted"] = isSaplingPlanted
        // createdAtMs is set once and then kept; updatedAtMs is set to the current time on every save.
        if (createdAtMs == 0L) createdAtMs = System.currentTimeMillis()
        attributesMap["createdAtMs"] = createdAtMs
        attributesMap["subscriber"] = "FITNESS"
        // The fresh timestamp goes only into the document, and the updatedAtMs property keeps its
        // previous value.
        attributesMap["updatedAtMs"] = System.currentTimeMillis()
        val cloudGameTable = FirebaseFirestore.getInstance().collection("userGameProgress")
        // set without merge options replaces the whole stored document with this map. id!! throws
        // if no id has been assigned. The listeners run asynchronously when the write completes.
        cloudGameTable.document(this.id!!).set(attributesMap)
            .addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener)
    }

    fun setHasSaplingPlanted(hasSaplingPlanted: Boolean) {
        isSaplingPlanted = hasSaplingPlanted
    }

    companion object CREATOR : Parcelable.Creator<UserGameProgress> {
        override fun createFromParcel(parcel: Parcel): UserGameProgress {
            return UserGameProgress(parcel)
        }

        override fun newArray(size: Int): Array<UserGameProgress?> {
            return arrayOfNulls(size)
        }

        // Keys are read as written, without a null check
        @Suppress("UNCHECKED_CAST")
        private fun readMapFromParcel(parcel: Parcel): MutableMap<String, Long>? {
            // Returns null when the flag is 0, which mirrors a null rewardQty on write. A size of
            // 0 yields an empty map, because 1..0 runs no iterations.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val map = LinkedHashMap<String?, Long>(size)
            for (i in 1..size) {
                val objK = parcel.readString()
                val objV = parcel.readLong()
                map[objK] = objV
            }
            return map as MutableMap<String, Long>
        }

        @Suppress("UNCHECKED_CAST")
        private fun readUserStreakFromParcel(parcel: Parcel): MutableMap<String, UserStreak>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, UserStreak>(size)
            for (i in 1..size) {
                val objK = parcel.readString()
                // Each UserStreak is rebuilt by its own creator from the current parcel position,
                // mirroring v.writeToParcel on the write side.
                val objV = parcelableCreator<UserStreak>().createFromParcel(parcel)
                map[objK] = objV
            }
            return map as MutableMap<String, UserStreak>
        }

    }


}
