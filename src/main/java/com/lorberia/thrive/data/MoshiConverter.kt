/*
 * Converts between JSON strings and typed objects with one Moshi instance. Each convertFromJson
 * overload looks up an adapter by reified type, KClass, Class or reflect Type, and throws if
 * parsing yields null. convertToObj first serializes any object through the Any adapter and then
 * parses that JSON into the target type. The companion keeps the most recently constructed
 * instance, and getInstance builds one from CoreModule.provideMoshi only if none exists yet.
 */
package com.lorberia.thrive.data

import com.squareup.moshi.Moshi
import com.lorberia.thrive.common.hilt.CoreModule
import com.lorberia.thrive.data.parser.BaseConverter
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Singleton
class MoshiConverter
@Inject
constructor(val moshi: Moshi) : BaseConverter {

    companion object {
        private lateinit var mInstance: MoshiConverter

        @JvmStatic
        @Synchronized
        fun getInstance(): MoshiConverter {
            if (!::mInstance.isInitialized) {
                mInstance = MoshiConverter(CoreModule.provideMoshi())
            }
            return mInstance
        }
    }

    // Runs on every construction, so getInstance returns the latest instance, whether it came from
    // injection or from getInstance.
    init {
        mInstance = this
    }

    /**
     * Reified types convert, saves boilerplate classNames to prepare the reflection
     */
    @Throws(IOException::class)
    inline fun <reified T> convertFromJson(json: String): T {
        // T::class.java drops generic arguments, so List<Foo> gets a raw List adapter; use the
        // reified convertToObj or a Type overload for generics.
        val jsonAdapter = moshi.adapter(T::class.java)
        // requireNotNull throws IllegalArgumentException when the JSON is the literal null.
        return requireNotNull(jsonAdapter.fromJson(json)) as T
    }

    inline fun <reified T> convertToJson(obj: T): String {
        val jsonAdapter = moshi.adapter(T::class.java)
        return jsonAdapter.toJson(obj)
    }

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> convertToObj(from: Any): T {
        // typeOf keeps generic arguments, so List<String> becomes a parameterized Type rather than
        // raw List.
        val type: java.lang.reflect.Type = typeOf<T>().javaType
        // The Any adapter writes the runtime class of from, so a Map from an earlier parse becomes
        // JSON that the typed adapter can read.
        val json = moshi.adapter(Any::class.java).toJson(from)
        return convertFromJson(json, type)
    }

    fun <T : Any> convertToObj(from: Any, className: KClass<T>): T {
        val json = moshi.adapter(Any::class.java).toJson(from)
        return convertFromJson(json, className)
    }

    fun <T : Any> convertFromJson(json: String, className: KClass<T>): T {
        val jsonAdapter = moshi.adapter(className.java)
        return requireNotNull(jsonAdapter.fromJson(json)) as T
    }

    fun <T : Any> convertToJson(obj: T, className: KClass<T>): String {
        val jsonAdapter = moshi.adapter(className.java)
        return jsonAdapter.toJson(obj)
    }

    fun <T> convertToObj(from: Any, className: Class<T>): T {
        val json = moshi.adapter(Any::class.java).toJson(from)
        return convertFromJson(json, className)
    }

    fun <T> convertFromJson(json: String, className: Class<T>): T {
        val jsonAdapter = moshi.adapter(className)
        return requireNotNull(jsonAdapter.fromJson(json)) as T
    }

    fun <T : Any> convertToJson(obj: T, className: Class<T>): String {
        val jsonAdapter = moshi.adapter(className)
        return jsonAdapter.toJson(obj)
    }

    fun <T> convertToObj(from: Any, type: Type): T {
        val json = moshi.adapter(Any::class.java).toJson(from)
        return convertFromJson(json, type)
    }

    fun <T> convertFromJson(json: String, type: Type): T {
        // Moshi cannot check that type matches T, so a mismatch appears as a ClassCastException
        // where the caller uses the result.
        val jsonAdapter = moshi.adapter<T>(type)
        return requireNotNull(jsonAdapter.fromJson(json)) as T
    }

    fun <T : Any> convertToJson(obj: T, type: Type): String {
        val jsonAdapter = moshi.adapter<T>(type)
        return jsonAdapter.toJson(obj)
    }
}
