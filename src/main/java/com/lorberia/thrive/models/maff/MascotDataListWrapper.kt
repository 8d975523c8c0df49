/*
 * Parcels a list of mascot entries under one id. The count is written before the items so that
 * createFromParcel knows how many MascotData records to read back, each through MascotData's own
 * CREATOR and in list order.
 */
package com.lorberia.thrive.models.maff

import android.os.Parcel
import android.os.Parcelable

import com.lorberia.thrive.data.entity.BaseEntity

import java.util.ArrayList

data class MascotDataListWrapper(
    override var id: String? = "0",
    var data: List<MascotData> = listOf()
) : BaseEntity(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(data.size)
        // Each item appends its fields straight to the same parcel with no per-item length, so
        // only the matching CREATOR can split them apart again.
        data.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MascotDataListWrapper> =
            object : Parcelable.Creator<MascotDataListWrapper> {
                override fun createFromParcel(source: Parcel): MascotDataListWrapper =
                    MascotDataListWrapper(
                        source.readString(),
                        ArrayList<MascotData>().apply {
                            // An empty list writes a count of 0, so repeat runs zero times and the
                            // result is an empty ArrayList.
                            repeat(source.readInt()) {
                                add(MascotData.CREATOR.createFromParcel(source))
                            }
                        }
                    )

                override fun newArray(size: Int): Array<MascotDataListWrapper?> = arrayOfNulls(size)
            }
    }
}
