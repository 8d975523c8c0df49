/*
 * Holds one game item's data (text, cost map, 3D position, parent link, state, unlock level and
 * image URIs) and converts it to and from an Android Parcel. writeToParcel writes the fields in a
 * fixed sequence, and Creator.createFromParcel reads them back in exactly that sequence, so any
 * added, removed or reordered field must change in both places. The CREATOR field in the companion
 * object is how Android finds the Creator when it rebuilds the object.
 */
package com.lorberia.thrive.domain.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.lorberia.thrive.models.BaseModel
import java.util.LinkedHashMap

data class GameItemModel(
    var name: String? = null,
    var desc: String? = null,
    var cost: Map<String, Long?>? = null,
    var type: String? = null,
    var posX: Long? = null,
    var posY: Long? = null,
    var posZ: Long? = null,
    @Json(name = "positionAllocated")
    var isPositionAllocated: Boolean? = null,
    var parentId: String? = null,
    var state: String? = null,
    var parentType: String? = null,
    var additionalInfo: Map<String, String?>? = null,
    var unlockLevel: Long? = null,
    var smallSaplingURI: String? = null,
    var mediumSaplingURI: String? = null,
    var largeSaplingURI: String? = null,
    var treeMarker: String? = null,
    var treeURI: String? = null
) : BaseModel() {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(desc)
            // The property is copied to a local val because Kotlin won't smart-cast a mutable
            // property to non-null, since it could change between the check and the use.
            val cost = cost
            if (cost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present map is written as flag 1, the entry count, then each key followed by
                // its flagged Long. For example, {"gold": 5, "gem": null} becomes 1, 2, "gold", 1,
                // 5L, "gem", 0.
                writeInt(cost.size)
                for ((key, value) in cost) {
                    writeString(key)
                    if (value == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeLong(value)
                    }
                }
            }
            writeString(type)
            val posX = posX
            if (posX == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(posX)
            }
            val posY = posY
            if (posY == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(posY)
            }
            val posZ = posZ
            if (posZ == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(posZ)
            }
            val isPositionAllocated = isPositionAllocated
            if (isPositionAllocated == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int after its flag, so true gives 1,1, false gives
                // 1,0 and null gives a single 0.
                writeInt(if (isPositionAllocated) 1 else 0)
            }
            writeString(parentId)
            writeString(state)
            writeString(parentType)
            val additionalInfo = additionalInfo
            if (additionalInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(additionalInfo.size)
                for ((key, value) in additionalInfo) {
                    writeString(key)
                    // The values of this map get no presence flag, because writeString already
                    // records a null string.
                    writeString(value)
                }
            }
            val unlockLevel = unlockLevel
            if (unlockLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(unlockLevel)
            }
            writeString(smallSaplingURI)
            writeString(mediumSaplingURI)
            writeString(largeSaplingURI)
            writeString(treeMarker)
            writeString(treeURI)
        }
    }

    /**
     * Each read must follow the order and encoding used by writeToParcel, or later fields are read
     * from the wrong bytes.
     */
    class Creator : Parcelable.Creator<GameItemModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GameItemModel {
            val name = parcel.readString()
            val desc = parcel.readString()
            var cost: Map<String, Long?>? = null
            // Any nonzero flag counts as present, matching the 1 that the writer emits.
            val costExists = parcel.readInt() != 0
            if (costExists) {
                val count = parcel.readInt()
                // The map is typed with String? keys because readString returns String?.
                // LinkedHashMap keeps the entries in the order they were written, and it is
                // presized to the stored count.
                val map = LinkedHashMap<String?, Long?>(count)
                for (i in 0 until count) {
                    map[parcel.readString()] = if (parcel.readInt() == 0) null else parcel.readLong()
                }
                cost = map as Map<String, Long?>
            }
            val type = parcel.readString()
            val posX = if (parcel.readInt() == 0) null else parcel.readLong()
            val posY = if (parcel.readInt() == 0) null else parcel.readLong()
            val posZ = if (parcel.readInt() == 0) null else parcel.readLong()
            // The first readInt is the presence flag. The second decodes the value, with any
            // nonzero int read as true.
            val isPositionAllocated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val parentId = parcel.readString()
            val state = parcel.readString()
            val parentType = parcel.readString()
            var additionalInfo: Map<String, String?>? = null
            val additionalInfoExists = parcel.readInt() != 0
            if (additionalInfoExists) {
                val count = parcel.readInt()
                val map = LinkedHashMap<String?, String?>(count)
                for (i in 0 until count) {
                    map[parcel.readString()] = parcel.readString()
                }
                additionalInfo = map as Map<String, String?>
            }
            val unlockLevel = if (parcel.readInt() == 0) null else parcel.readLong()
            val smallSaplingURI = parcel.readString()
            val mediumSaplingURI = parcel.readString()
            val largeSaplingURI = parcel.readString()
            val treeMarker = parcel.readString()
            val treeURI = parcel.readString()
            // The arguments are positional, so they must follow the constructor's parameter order.
            return GameItemModel(
                name, desc, cost, type, posX, posY, posZ, isPositionAllocated, parentId, state,
                parentType, additionalInfo, unlockLevel, smallSaplingURI, mediumSaplingURI,
                largeSaplingURI, treeMarker, treeURI
            )
        }

        /**
         * Gives Android an empty typed array of the requested size for unparceling arrays of this
         * model.
         */
        override fun newArray(size: Int): Array<GameItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameItemModel> = Creator()
    }
}
