/*
 * Reads and writes JSON arrays as ArrayList values for Moshi, converting each element with the
 * adapter Moshi gives for the list's element type. FACTORY is the entry point: for an unannotated
 * ArrayList type it builds an adapter through newArrayListAdapter, whose anonymous subclass
 * supplies the empty ArrayList that fromJson fills. The adapter is wrapped with nullSafe, so a
 * JSON null maps to a null list and never reaches fromJson or toJson.
 */
package com.lorberia.thrive.data.moshi_adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

abstract class MoshiArrayListJsonAdapter<C : MutableCollection<T?>, T> private constructor(
    private val elementAdapter: JsonAdapter<T>
) : JsonAdapter<C>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): C? {
        val result = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // A JSON null element is added as null.
            result?.add(elementAdapter.fromJson(reader))
        }
        reader.endArray()
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginArray()
        for (element in value!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    override fun toString(): String {
        return "$elementAdapter.collection()"
    }

    abstract fun newCollection(): C

    companion object {
         val FACTORY = JsonAdapter.Factory { type: Type?, annotations: Set<Annotation?>, moshi ->
            val rawType = Types.getRawType(type)
            // Types with qualifier annotations are left to other factories, so an annotated
            // ArrayList gets no adapter from here.
            if (annotations.isNotEmpty()) return@Factory null
            if ((rawType as Any) is ArrayList<*> || rawType == ArrayList::class.java) {
                return@Factory newArrayListAdapter<Any>(type!!, moshi).nullSafe()
            }
            null
        }

        private fun <T> newArrayListAdapter(type: Type, moshi: Moshi): JsonAdapter<MutableCollection<T?>> {
            // For ArrayList<String> this resolves String, so every element goes through Moshi's
            // String adapter; a raw ArrayList yields Object.
            val elementType: Type = Types.collectionElementType(type, Collection::class.java)
            val elementAdapter = moshi.adapter<T>(
                elementType
            )
            return object : MoshiArrayListJsonAdapter<MutableCollection<T?>, T>(elementAdapter) {
                override fun newCollection(): MutableCollection<T?> {
                    return ArrayList()
                }
            }
        }
    }
}
