/*
 * Describes a queued tree entry, with a count, a cost map of String keys to Long amounts, and
 * image resource names, and makes it Parcelable. Parcel values are read by position, so
 * writeToParcel and the Parcel constructor must keep exactly the same field order. CREATOR hands
 * every read to that constructor.
 */
package com.lorberia.thrive.models.forest

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity

open class QueueObject @JvmOverloads constructor(
        override var id: String? = null,
        var count: Long? = null,
        var name: String? = null,
        var cost: MutableMap<String, Long> = mutableMapOf(),
        var treeURI:String = "",
        var smallSaplingURI: String? = null,
        var mediumSaplingURI: String? = null,
        var backgroundURI: String? = null,
        var treeMarker: String? = null
): BaseEntity(), Parcelable {
    /**
     * count is read as a 0/1 flag, and a Long follows only when the flag is 1. treeURI is declared
     * non-null, so its read asserts with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        mutableMapOf<String,Long>().apply {
            // The range end is read once, before the loop, so a size of 2 makes the loop read two
            // key/Long pairs in turn.
            for (i in 0 until parcel.readInt()) {
                this[parcel.readString()!!] = parcel.readLong()
            }
        },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // presence flag for the nullable count, followed by its value
        parcel.writeInt(if (count == null) 0 else 1)
        count?.let {
            parcel.writeLong(it)
        }
        parcel.writeString(name)
        // The entry count goes first so the reader knows how many pairs to consume. An empty map
        // writes only 0.
        parcel.writeInt(cost.size)
        for ((k,v) in cost) {
            parcel.writeString(k)
            parcel.writeLong(v)
        }
        parcel.writeString(treeURI)
        parcel.writeString(smallSaplingURI)
        parcel.writeString(mediumSaplingURI)
        parcel.writeString(backgroundURI)
        parcel.writeString(treeMarker)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueueObject> {
        override fun createFromParcel(parcel: Parcel): QueueObject {
            return QueueObject(parcel)
        }

        override fun newArray(size: Int): Array<QueueObject?> {
            return arrayOfNulls(size)
        }
    }
}
