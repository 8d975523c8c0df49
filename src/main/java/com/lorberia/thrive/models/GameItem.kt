/*
 * Holds a game item's text, cost, position, parent, unlock and image fields, and moves them
 * through an Android Parcel. writeToParcel writes each field in declaration order, and
 * createFromParcel in the CREATOR companion reads them back in the same order, so the two methods
 * must always change together. Nullable numbers, booleans and maps get a leading 0 or 1 presence
 * flag, while strings rely on the Parcel's own null handling.
 */
package com.lorberia.thrive.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.lorberia.thrive.data.entity.BaseEntity

/**
 * Every property is nullable with a null default, so an empty GameItem() can be built and then
 * filled field by field.
 */
data class GameItem(
    var name: String? = null,

    var desc: String? = null,

    var cost: Map<String, Long?>? = null,

    var type: String? = null,

    var posX: Long? = null,

    var posY: Long? = null,

    var posZ: Long? = null,

    @Json(name = "positionAllocated")
    @JvmField
    var isPositionAllocated: Boolean? = null,

    var parentId: String? = null,

    var state: String? = null,

    var parentType: String? = null,

    var additionalInfo: Map<String, String?>? = null,

    var unlockLevel: Long? = null,

    var smallSaplingURI: String? = null,

    var mediumSaplingURI: String? = null,

    var largeSaplingURI: String? = null,

    var backgroundURI: String? = null,

    var themeColor: String? = null,

    var treeMarker: String? = null,

    var treeURI: String? = null
) : BaseEntity() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(desc)
        // Map layout: a null map writes flag 0; otherwise flag 1, the entry count, then each key
        // followed by a flagged value. For example, {"gold": 5} writes 1, 1, "gold", 1, 5L.
        cost.let { map ->
            if (map == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(map.size)
                map.forEach {
                    out.writeString(it.key)
                    it.value.let { value ->
                        if (value == null) out.writeInt(0)
                        else {
                            out.writeInt(1)
                            out.writeLong(value)
                        }
                    }
                }
            }
        }
        out.writeString(type)
        // A null Long writes only 0; a set one writes 1 and then the value, so createFromParcel
        // must read the flag before deciding whether a long follows.
        posX.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(it) } }
        posY.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(it) } }
        posZ.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(it) } }
        // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        isPositionAllocated.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it == true) 1 else 0) } }
        out.writeString(parentId)
        out.writeString(state)
        out.writeString(parentType)
        // Unlike cost, the values here are strings, so no per-value flag is written; writeString
        // encodes a null value by itself.
        additionalInfo.let { map ->
            if (map == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(map.size)
                map.forEach {
                    out.writeString(it.key)
                    out.writeString(it.value)
                }
            }
        }
        unlockLevel.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(it) } }
        out.writeString(smallSaplingURI)
        out.writeString(mediumSaplingURI)
        out.writeString(largeSaplingURI)
        out.writeString(backgroundURI)
        out.writeString(themeColor)
        out.writeString(treeMarker)
        out.writeString(treeURI)
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GameItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GameItem {
            val name = parcel.readString()
            val desc = parcel.readString()
            // Each read mirrors the matching write above; one read too many or too few shifts
            // every later field.
            val cost = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The count read just before sizes the map, and LinkedHashMap keeps the entries in
                // the order they were written.
                val map = LinkedHashMap<String?, Long?>(size)
                repeat(size) {
                    map[parcel.readString()] = if (parcel.readInt() == 0) null else parcel.readLong()
                }
                // The unchecked cast only changes the static type; the entries are not checked.
                map as Map<String, Long?>
            }
            val type = parcel.readString()
            val posX = if (parcel.readInt() == 0) null else parcel.readLong()
            val posY = if (parcel.readInt() == 0) null else parcel.readLong()
            val posZ = if (parcel.readInt() == 0) null else parcel.readLong()
            // Matches the two-int Boolean form: the flag first, then any nonzero int reads as
            // true.
            val isPositionAllocated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val parentId = parcel.readString()
            val state = parcel.readString()
            val parentType = parcel.readString()
            val additionalInfo = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readString()
                }
                map as Map<String, String?>
            }
            val unlockLevel = if (parcel.readInt() == 0) null else parcel.readLong()
            val smallSaplingURI = parcel.readString()
            val mediumSaplingURI = parcel.readString()
            val largeSaplingURI = parcel.readString()
            val backgroundURI = parcel.readString()
            val themeColor = parcel.readString()
            val treeMarker = parcel.readString()
            val treeURI = parcel.readString()
            // Arguments are passed by position, so their order must follow the constructor's
            // parameter order.
            return GameItem(name, desc, cost, type, posX, posY, posZ, isPositionAllocated, parentId, state,
                    parentType, additionalInfo, unlockLevel, smallSaplingURI, mediumSaplingURI, largeSaplingURI,
                    backgroundURI, themeColor, treeMarker, treeURI)
        }

        override fun newArray(size: Int): Array<GameItem?> {
            return arrayOfNulls(size)
        }
    }
}
