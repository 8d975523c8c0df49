/*
 * Provides one Retrofit service for the Customer.io tracking API. It is built lazily on the first
 * getClient call and reused after that. Its only added converter writes request bodies as JSON
 * through the app's shared Moshi instance.
 */
package com.lorberia.thrive.helpers.customerio

import com.lorberia.thrive.data.MoshiConverter
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit client of the Customer.io tracking API; request bodies are written as JSON with the
 * app's Moshi.
 */
object CustomerIORestHelper {

    private const val BASE_URL = "https://track.customer.io/api/v1/"

    private val service: CustomerIOService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(JsonBodyConverterFactory)
            .build()
            .create(CustomerIOService::class.java)
    }

    @JvmStatic
    fun getClient(): CustomerIOService = service

    /**
     * Only request bodies are converted here; replies are left to Retrofit's built-in handling,
     * which covers calls that return Call<Void>.
     */
    private object JsonBodyConverterFactory : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> {
            // The adapter is chosen from the body's declared type, for example
            // DeviceUpdateRequest, and is then used by the converter for each value sent.
            val adapter = MoshiConverter.getInstance().moshi.adapter<Any>(type)
            return Converter<Any, RequestBody> { value ->
                RequestBody.create(MediaType.get("application/json; charset=UTF-8"), adapter.toJson(value))
            }
        }
    }
}
