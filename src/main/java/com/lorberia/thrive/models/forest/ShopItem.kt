/*
 * Holds one shop entry and converts it to and from an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * adding or reordering a field means changing both methods together. Each nullable map or Long is
 * preceded by an int flag: 0 means null, and 1 means a value follows.
 */
package com.lorberia.thrive.models.forest

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class ShopItem(
        var id: String? = null,
        var name: String? = null,
        var desc: String? = null,
        var cost: Map<String, Long>? = null,
        var type: String? = null,
        var unlockCost: Long? = null,
        var unlockLevel: Long? = null,
        var treeURI: String? = null,
        var smallSaplingURI: String? = null,
        var mediumSaplingURI: String? = null,
        var treeMarker: String? = null,
        var largeSaplingURI: String? = null,
        var backgroundURI: String? = null,
        var themeColor: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(desc)
        // The map is written as flag 1, then the entry count, then each key and value in iteration
        // order; for example, {"seed": 5} becomes 1, 1, "seed", 5.
        if (cost == null) parcel.writeInt(0) else with(parcel) {
            writeInt(1)
            writeInt(cost!!.size)
            cost!!.forEach {
                writeString(it.key)
                writeLong(it.value)
            }
        }
        parcel.writeString(type)
        // Plain let (not ?.let) also runs for null, so a null value writes only the 0 flag and no
        // Long after it.
        unlockCost.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        unlockLevel.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }

        // These seven strings must stay in the same order as the last seven readString calls in
        // createFromParcel.
        with (parcel) {
            writeString(treeURI)
            writeString(smallSaplingURI)
            writeString(mediumSaplingURI)
            writeString(treeMarker)
            writeString(largeSaplingURI)
            writeString(backgroundURI)
            writeString(themeColor)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShopItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShopItem = with (parcel) {
            ShopItem(
                    readString(),
                    readString(),
                    readString(),
                    readInt().let { if (it == 0) null else {
                        // entry count followed by key/value pairs
                        val size = readInt()
                        // LinkedHashMap keeps the entries in the order they were written, with the
                        // count read above as its initial capacity.
                        val map = LinkedHashMap<String?, Long>(size)
                        repeat(size) {
                            map.put(readString(), readLong())
                        }
                        map as Map<String, Long>
                    } },
                    readString(),
                    readInt().let { if (it == 0) null else readLong() },
                    readInt().let { if (it == 0) null else readLong() },
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<ShopItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopItem> = Creator()
    }
}
