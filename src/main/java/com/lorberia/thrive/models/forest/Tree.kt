/*
 * Holds one forest tree record with all-nullable fields and converts it to and from an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and createFromParcel reads them back
 * in exactly that order. If a field is added or moved, both methods must change together. Nullable
 * numbers, the boolean, the map and the enum are preceded by an int flag (0 absent, 1 present),
 * while strings and dates are written directly. Moshi maps isPositionAllocated from the JSON key
 * "positionAllocated".
 */
package com.lorberia.thrive.models.forest

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date
import java.util.LinkedHashMap

data class Tree(
    var id: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var cost: Map<String, Long?>? = null,
    var waterPerMinute: Double? = null,
    var posX: Long? = null,
    var posY: Long? = null,

    @Json(name = "positionAllocated")
    @JvmField
    var isPositionAllocated: Boolean? = null,

    var createdOn: Date? = null,
    var lastFetchedOn: Date? = null,
    var state: String? = null,
    var maxWater: Long? = null,
    var unlockLevel: Long? = null,
    var treeURI: String? = null,

    var treeStage: TreeStage? = null,

    var smallSaplingURI: String? = null,
    var largeSaplingURI: String? = null,
    var mediumSaplingURI: String? = null,
    var treeMarker: String? = null

) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(id)
    writeString(name)
    writeString(desc)
    // The map is written as a presence flag, then the entry count, then each key followed by a
    // flagged value. For example, {"a"→5, "b"→null} writes 1, 2, "a", 1, 5L, "b", 0.
    if (cost == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(cost!!.size)
      cost!!.forEach { (key, value) ->
        writeString(key)
        if (value == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeLong(value)
        }

      }
    }
    if (waterPerMinute == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeDouble(waterPerMinute!!)
    }
    if (posX == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(posX!!)
    }
    if (posY == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(posY!!)
    }
    if (isPositionAllocated == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // The boolean sits behind its own presence flag and is stored as an int: null gives 0, false
      // gives 1,0 and true gives 1,1.
      writeInt((if (isPositionAllocated!!) 1 else 0))
    }
    // writeSerializable records null itself, so the dates need no separate presence flag.
    writeSerializable(createdOn)
    writeSerializable(lastFetchedOn)
    writeString(state)
    if (maxWater == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(maxWater!!)
    }
    if (unlockLevel == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(unlockLevel!!)
    }
    writeString(treeURI)
    if (treeStage == null) {
      writeInt(0)
    } else {
      writeInt(1)
      // Only the enum constant's name is stored. The reader resolves it with TreeStage.valueOf,
      // which throws if the name no longer matches a constant.
      writeString(treeStage!!.name)
    }
    writeString(smallSaplingURI)
    writeString(largeSaplingURI)
    writeString(mediumSaplingURI)
    writeString(treeMarker)
  }

  companion object CREATOR : Parcelable.Creator<Tree> {
    /**
     * Each read below must match the type and position of the corresponding write in
     * writeToParcel, or every later field is read from the wrong bytes.
     */
    override fun createFromParcel(parcel: Parcel): Tree {
      val id = parcel.readString()
      val name = parcel.readString()
      val desc = parcel.readString()
      var cost: MutableMap<String, Long?>? = null
      // A zero flag leaves cost null, which keeps it distinct from an empty map (flag 1, size 0).
      if (parcel.readInt() != 0) {
        val costSize = parcel.readInt()
        // LinkedHashMap keeps the entries in the order they were written.
        cost = LinkedHashMap(costSize)
        for (i in 0 until costSize) {
          // Keys are asserted non-null, so a null key in the parcel throws here.
          val key = parcel.readString()!!
          val value = if (parcel.readInt() == 0) null else parcel.readLong()
          cost[key] = value
        }
      }
      val waterPerMinute = if (parcel.readInt() == 0) null else parcel.readDouble()
      val posX = if (parcel.readInt() == 0) null else parcel.readLong()
      val posY = if (parcel.readInt() == 0) null else parcel.readLong()
      // After a nonzero presence flag, the second int decodes as true when nonzero and false when
      // 0.
      val isPositionAllocated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val createdOn = parcel.readSerializable() as Date?
      val lastFetchedOn = parcel.readSerializable() as Date?
      val state = parcel.readString()
      val maxWater = if (parcel.readInt() == 0) null else parcel.readLong()
      val unlockLevel = if (parcel.readInt() == 0) null else parcel.readLong()
      val treeURI = parcel.readString()
      val stage = if (parcel.readInt() == 0) null else parcel.readString()!!
      val treeStage = if (null == stage) null else TreeStage.valueOf(stage)
      val smallSaplingURI = parcel.readString()
      val largeSaplingURI = parcel.readString()
      val mediumSaplingURI = parcel.readString()
      val treeMarker = parcel.readString()
      return Tree(
          id,
          name,
          desc,
          cost,
          waterPerMinute,
          posX,
          posY,
          isPositionAllocated,
          createdOn,
          lastFetchedOn,
          state,
          maxWater,
          unlockLevel,
          treeURI,
          treeStage,
          smallSaplingURI,
          largeSaplingURI,
          mediumSaplingURI,
          treeMarker
      )
    }

    override fun newArray(size: Int): Array<Tree?> = arrayOfNulls(size)
  }


}
