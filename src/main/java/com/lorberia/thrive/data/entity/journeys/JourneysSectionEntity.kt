/*
 * Groups ranked tasks under string keys and parcels them as the rank, then the task count, then
 * each key followed by that task's own fields. Task fields are written inline with no length
 * prefix, so this reader depends on TaskItemEntity reading back exactly what it writes.
 */
package com.lorberia.thrive.data.entity.journeys

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.data.entity.BaseEntity

data class JourneysSectionEntity
    (
    var rank: Int = 0,
    var tasks : Map<String, TaskItemEntity > = HashMap<String, TaskItemEntity>()
    ):BaseEntity() {

    companion object CREATOR : Parcelable.Creator<JourneysSectionEntity> {
        override fun newArray(size: Int): Array<JourneysSectionEntity?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): JourneysSectionEntity {
            val rank = parcel.readInt()
            // This is the count written by writeToParcel. Zero leaves the map empty, so an empty
            // section parcels as just two ints.
            val size = parcel.readInt()
            val mapObj = mutableMapOf<String?, TaskItemEntity>()
            (0 until size).forEach{
                mapObj.put(parcel.readString(), TaskItemEntity.createFromParcel(parcel))
            }
            // The keys came from a Map<String, …> on the writing side, so the nullable key type is
            // only narrowed back here.
            @Suppress("UNCHECKED_CAST")
            return JourneysSectionEntity(rank,mapObj as Map<String, TaskItemEntity>)
        }

    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(rank)
        dest?.writeInt(tasks.size)
        tasks.forEach{
            dest!!.writeString(it.key)
            it.value.writeToParcel(dest,flags)
        }
    }
}
