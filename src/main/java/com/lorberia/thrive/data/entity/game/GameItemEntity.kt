/*
 * Holds one game item's description, cost, position, parent, state and artwork fields and copies
 * them to and from an Android Parcel by hand. writeToParcel emits the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, ending with the inherited id.
 * Strings go through writeString/readString, which carry null themselves. Each nullable long, the
 * boolean and both maps are first preceded by an int flag, 1 for present and 0 for null. The
 * companion's CREATOR links the two halves for the platform.
 */
package com.lorberia.thrive.data.entity.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.lorberia.thrive.data.entity.BaseEntity

data class GameItemEntity(
    var name: String? = null,
    var desc: String? = null,
    var cost: Map<String, Long?>? = null,
    var type: String? = null,
    var posX: Long? = null,
    var posY: Long? = null,
    var posZ: Long? = null,
    @JvmField @Json(name = "positionAllocated") var isPositionAllocated: Boolean? = null,
    var parentId: String? = null,
    var state: String? = null,
    var parentType: String? = null,
    var additionalInfo: Map<String, String?>? = null,
    var unlockLevel: Long? = null,
    var smallSaplingURI: String? = null,
    var mediumSaplingURI: String? = null,
    var largeSaplingURI: String? = null,
    var treeMarker: String? = null,
    var themeColor: String? = null,
    var treeURI: String? = null,
    var backgroundURI: String? = null
) : BaseEntity(), Parcelable {

    /**
     * Reads must match writeToParcel's order exactly; adding or moving a field on one side only
     * shifts every later read and yields wrong values.
     */
    class Creator : Parcelable.Creator<GameItemEntity> {
        override fun createFromParcel(source: Parcel): GameItemEntity {
            // id is not a constructor parameter, so it is set afterwards from the parcel's last
            // string; it is also left out of the generated equals and hashCode.
            return GameItemEntity(
                name = source.readString(),
                desc = source.readString(),
                cost = when (source.readInt()) {
                    // After a flag of 1 comes a size, then per entry a key and a flagged long; for
                    // example {"a" to 5, "b" to null} arrives as 1, 2, "a", 1, 5L, "b", 0.
                    0 -> null
                    else -> mutableMapOf<String?, Long?>().also { map ->
                        map.putAll((0 until source.readInt()).map {
                            // The left side of `to` is evaluated first, so the key is read before
                            // its value flag, matching the write order.
                            source.readString() to when (source.readInt()) {
                                0 -> null
                                else -> source.readLong()
                            }
                        })
                    } as Map<String, Long?>
                },
                type = source.readString(),
                posX = when(source.readInt()){
                    // Positions use the same flag-then-long layout, so a null position costs one
                    // int and a set one costs an int plus a long.
                    0->null
                    else-> source.readLong()
                },
                posY = when(source.readInt()){
                    0->null
                    else-> source.readLong()
                },
                posZ = when(source.readInt()){
                    0->null
                    else-> source.readLong()
                },
                isPositionAllocated = when (source.readInt()) {
                    // The boolean takes two ints when present: false is written as 1, 0, true as
                    // 1, 1, and null as just 0.
                    0 -> null
                    else -> source.readInt() != 0
                },
                parentId = source.readString(),
                state = source.readString(),
                parentType = source.readString(),
                additionalInfo = when (source.readInt()) {
                    // Values here need no per-value flag because readString returns null for a
                    // null written string.
                    0 -> null
                    else -> mutableMapOf<String?, String?>().also { map ->
                        map.putAll((0 until source.readInt()).map {
                            source.readString() to source.readString()
                        })
                    } as Map<String, String?>
                },
                unlockLevel = when (source.readInt()) {
                    0 -> null
                    else -> source.readLong()
                },
                smallSaplingURI = source.readString(),
                mediumSaplingURI = source.readString(),
                largeSaplingURI = source.readString(),
                treeMarker = source.readString(),
                themeColor = source.readString(),
                treeURI = source.readString(),
                backgroundURI = source.readString()
            ).also { it.id = source.readString() }
        }

        /**
         * Supplies an empty array of the requested size, as Parcelable.Creator requires for array
         * unparceling.
         */
        override fun newArray(size: Int): Array<GameItemEntity?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(name)
            it.writeString(desc)
            // The elvis writes the 0 flag only when cost is null, because the let block otherwise
            // ends in forEach and returns Unit, which is not null.
            cost?.let { map ->
                it.writeInt(1)
                // The size goes before the entries so the reader knows how many pairs to consume.
                it.writeInt(map.size)
                map.entries.forEach { entity ->
                    it.writeString(entity.key)
                    entity.value?.let { l ->
                        it.writeInt(1)
                        it.writeLong(l)
                    } ?: it.writeInt(0)
                }
            } ?: it.writeInt(0)
            it.writeString(type)
            posX?.let { l ->
                it.writeInt(1)
                it.writeLong(l)
            } ?: it.writeInt(0)
            posY?.let { l ->
                it.writeInt(1)
                it.writeLong(l)
            } ?: it.writeInt(0)
            posZ?.let { l ->
                it.writeInt(1)
                it.writeLong(l)
            } ?: it.writeInt(0)
            isPositionAllocated?.let { b ->
                it.writeInt(1)
                it.writeInt(if (b) 1 else 0)
            } ?: it.writeInt(0)
            it.writeString(parentId)
            it.writeString(state)
            it.writeString(parentType)
            // Same layout as cost, except each value is a bare string with no flag.
            additionalInfo?.let { map ->
                it.writeInt(1)
                it.writeInt(map.size)
                map.entries.forEach { entity ->
                    it.writeString(entity.key)
                    it.writeString(entity.value)
                }
            } ?: it.writeInt(0)
            unlockLevel?.let { l ->
                it.writeInt(1)
                it.writeLong(l)
            } ?: it.writeInt(0)
            it.writeString(smallSaplingURI)
            it.writeString(mediumSaplingURI)
            it.writeString(largeSaplingURI)
            it.writeString(treeMarker)
            it.writeString(themeColor)
            it.writeString(treeURI)
            it.writeString(backgroundURI)
            // The id of BaseEntity goes last, after the constructor's fields.
            it.writeString(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameItemEntity> = Creator()
    }
}
