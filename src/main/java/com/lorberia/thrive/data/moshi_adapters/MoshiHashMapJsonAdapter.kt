/*
 * Reads and writes JSON objects as HashMap or LinkedHashMap values for Moshi. FACTORY matches only
 * those two exact raw types with no qualifier annotations. It resolves the declared key and value
 * types through mapKeyAndValueTypes and getSupertype, asks Moshi for an adapter for each, and
 * returns an anonymous subclass whose newMap picks the concrete map. fromJson and toJson share
 * those two adapters, turning object names into keys and back, while the nullSafe wrapper handles
 * a JSON null map.
 */
package com.lorberia.thrive.data.moshi_adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Properties

abstract class MoshiHashMapJsonAdapter<C : MutableMap<K?, V?>, K, V> private constructor(
    private val keyAdapter: JsonAdapter<K>,
    private val valueAdapter: JsonAdapter<V>
) : JsonAdapter<C>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): C? {
        val result: C? = newMap()
        reader.beginObject()
        while (reader.hasNext()) {
            // Lets the key adapter read the property name as an ordinary value, so a key type such
            // as Int can be parsed from the name text.
            reader.promoteNameToValue()
            val name: K? = keyAdapter.fromJson(reader)
            val value: V? = valueAdapter.fromJson(reader)
            // Entries with a null key or value are skipped.
            val replaced = if (name != null && value != null) result?.put(name, value) else null
            // Null values are never stored, so any non-null previous value means the key appeared
            // twice: for {"a":1,"a":2} the second put returns 1 and reading fails.
            if (replaced != null) {
                throw JsonDataException(
                    "Map key '" + name + "' has multiple values at path " + reader.path
                            + ": " + replaced + " and " + value
                )
            }
        }
        reader.endObject()
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginObject()
        for (e: MutableMap.MutableEntry<K?, V?> in value!!.entries) {
            if (e.key == null) {
                throw JsonDataException("Map key is null at " + writer.path)
            }
            // The next value the key adapter writes becomes the property name, so an Int key 5 is
            // written as the name "5".
            writer.promoteValueToName()
            keyAdapter.toJson(writer, e.key!!)
            // A null value is handed to the value adapter unchanged and is written however that
            // adapter writes null.
            valueAdapter.toJson(writer, e.value)
        }
        writer.endObject()
    }

    override fun toString(): String {
        return "JsonAdapter($keyAdapter=$valueAdapter)"
    }

    /** Returns a new empty map.  */
    abstract fun newMap(): C

    companion object {
        val FACTORY = JsonAdapter.Factory { type: Type?, annotations: Set<Annotation?>, moshi ->
            val rawType = Types.getRawType(type)
            if (annotations.isNotEmpty()) return@Factory null
            // Only the exact class matches; a subclass of HashMap falls through to the null below.
            if (rawType == HashMap::class.java) {
                return@Factory newHashMapAdapter<Any, Any>(type!!, moshi).nullSafe()
            }
            if (rawType == LinkedHashMap::class.java) {
                return@Factory newLinkedHashMapAdapter<Any, Any>(type!!, moshi).nullSafe()
            }
            null
        }

        /**
         * Returns an array containing the declared key and value types of `context`.
         */
        private fun mapKeyAndValueTypes(context: Type?, contextRawType: Class<*>): Array<Type> {
            if (context == Properties::class.java) return arrayOf<Type>(
                String::class.java,
                String::class.java
            ) // Property map is special.
            // For HashMap<String, Int> the map supertype resolves to that parameterized type
            // itself, giving [String, Integer]; a raw HashMap is not parameterized and gets the
            // Object pair.
            val mapType = getSupertype(context!!, contextRawType, Map::class.java)
            if (mapType is ParameterizedType) {
                return mapType.actualTypeArguments
            }
            return arrayOf<Type>(Any::class.java, Any::class.java)
        }

        /** Returns the supertype of `context` that extends `supertype`.  */
        private fun getSupertype(
            context: Type,
            contextRawType: Class<*>,
            supertype: Class<*>
        ): Type {
            // Throws IllegalArgumentException unless contextRawType is a subtype of supertype; the
            // only caller passes the map interface for both.
            require(supertype.isAssignableFrom(contextRawType))
            return Util.resolve(
                context, contextRawType,
                Util.getGenericSupertype(context, contextRawType, supertype)
            )
        }

        private fun <K, V> newHashMapAdapter(
            hashMapType: Type,
            moshi: Moshi
        ): JsonAdapter<MutableMap<K?, V?>> {
            val mapAndValueTypes: Array<Type> =
                mapKeyAndValueTypes(hashMapType, MutableMap::class.java)
            val keyAdapter: JsonAdapter<K> = moshi.adapter(
                mapAndValueTypes[0]
            )
            val valueAdapter: JsonAdapter<V> = moshi.adapter(
                mapAndValueTypes[1]
            )

            return object : MoshiHashMapJsonAdapter<MutableMap<K?, V?>, K, V>(
                keyAdapter,
                valueAdapter
            ) {
                override fun newMap(): MutableMap<K?, V?> {
                    // Entry order in this map, and so in a later toJson, need not follow the order
                    // of names in the JSON.
                    return HashMap()
                }
            }
        }

        private fun <K, V> newLinkedHashMapAdapter(
            hashMapType: Type,
            moshi: Moshi
        ): JsonAdapter<MutableMap<K?, V?>> {
            val mapAndValueTypes: Array<Type> =
                mapKeyAndValueTypes(hashMapType, MutableMap::class.java)
            val keyAdapter: JsonAdapter<K> = moshi.adapter(
                mapAndValueTypes[0]
            )
            val valueAdapter: JsonAdapter<V> = moshi.adapter(
                mapAndValueTypes[1]
            )

            return object : MoshiHashMapJsonAdapter<MutableMap<K?, V?>, K, V>(
                keyAdapter,
                valueAdapter
            ) {
                override fun newMap(): MutableMap<K?, V?> {
                    // Keeps entries in the order their names were read, so writing the map back
                    // preserves that order.
                    return LinkedHashMap()
                }
            }
        }
    }
}
