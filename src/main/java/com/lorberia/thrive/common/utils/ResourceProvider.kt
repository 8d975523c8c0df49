package com.lorberia.thrive.common.utils

import android.content.Context
import com.squareup.moshi.Types
import com.lorberia.thrive.data.MoshiConverter
import java.lang.reflect.Type

/**
 * Reads JSON kept in raw resources and parses it with Moshi.
 */
class ResourceProvider(private val mContext: Context, private val moshiConverter: MoshiConverter) {

    /**
     * The whole resource parsed as [type].
     */
    fun <T> getData(resourceId: Int, type: Type): T {
        return moshiConverter.convertFromJson(readRaw(resourceId), type)
    }

    /**
     * The resource holds a JSON array whose elements are parsed as [type].
     */
    fun <T> getAllData(resourceId: Int, type: Type): List<T> {
        return moshiConverter.convertFromJson(
            readRaw(resourceId),
            Types.newParameterizedType(List::class.java, type)
        )
    }

    private fun readRaw(resourceId: Int): String {
        return mContext.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
    }
}
