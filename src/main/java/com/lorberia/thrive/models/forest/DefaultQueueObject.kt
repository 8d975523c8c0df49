/*
 * Supplies a fixed starting queue entry. getDefaultQueueObject builds a new QueueObject for one
 * Fir tree, with preset resource names and a cost from Utils.getWaterCost(10). The singleton
 * itself parcels as a single int marker, and its CREATOR reads that int and returns the same
 * singleton instance.
 */
package com.lorberia.thrive.models.forest

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.helpers.Utils

object DefaultQueueObject : QueueObject() {
    fun getDefaultQueueObject(): QueueObject {
        val cost:MutableMap<String, Long> = Utils.getWaterCost(10) as MutableMap<String, Long>

        return QueueObject(
            id = "uef6RSEYvwiQvzuMdeAL",
            count = 1,
            name = "Fir",
            cost = cost,
            treeURI = "ic_tree_fir",
            smallSaplingURI = "ic_tree_fir_small",
            mediumSaplingURI = "ic_tree_fir_medium",
            backgroundURI = "bg_plum_tree",
            treeMarker = "ic_tree_fir_marker"
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DefaultQueueObject> {
        override fun createFromParcel(parcel: Parcel): DefaultQueueObject {
            // Reads back the marker written by writeToParcel, which keeps the parcel position
            // aligned.
            parcel.readInt()
            return DefaultQueueObject
        }

        override fun newArray(size: Int): Array<DefaultQueueObject?> {
            return arrayOfNulls(size)
        }
    }
}
