package com.lorberia.thrive.data.moshi_adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object LenientFactory {
    /**
     * Hands every type to the next factory's adapter, made lenient so loosely written JSON still
     * parses.
     */
    val LENIENT_FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*> =
            moshi.nextAdapter<Any>(this, type, annotations).lenient()
    }
}
