/*
 * Pairs a rank with a map of task models keyed by string, and flattens both into a Parcel.
 * writeToParcel writes the rank, then the entry count, then each key followed by its task. Creator
 * reads them back in that same order.
 */
package com.lorberia.thrive.domain.model.journeys

import android.os.Parcel
import android.os.Parcelable
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.models.BaseModel

data class JourneysSectionModel(var rank: Int = 0,
                                var tasks: Map<String, BaseTaskModel> = HashMap())
    : BaseModel() {

    /**
     * For a rank of 3 with two tasks, the parcel holds 3, 2, key1, task1, key2, task2.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeInt(rank)
        destination.writeInt(tasks.size)
        tasks.forEach {
            destination.writeString(it.key)
            destination.writeParcelable(it.value, flags)
        }
    }

    class Creator : Parcelable.Creator<JourneysSectionModel> {

        override fun createFromParcel(source: Parcel): JourneysSectionModel =
                JourneysSectionModel(
                        source.readInt(),

                        source.readInt().let { size ->
                            LinkedHashMap<String, BaseTaskModel>(size).also {
                                // The size read first tells how many key and task pairs follow.
                                // The LinkedHashMap keeps them in parcel order.
                                for (i in 0 until size) {
                                    it[source.readString()!!] =
                                            source.readParcelable(JourneysSectionModel::class.java.classLoader)!!
                                }
                            }
                        }
                )

        override fun newArray(size: Int): Array<JourneysSectionModel?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneysSectionModel> = Creator()
    }
}
