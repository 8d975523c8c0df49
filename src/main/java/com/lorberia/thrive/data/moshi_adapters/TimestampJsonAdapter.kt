/*
 * Moshi adapter that maps a JSON null to a null Timestamp and back, and otherwise reads the object
 * field by field.
 */
package com.lorberia.thrive.data.moshi_adapters

import com.google.firebase.Timestamp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes a Firebase Timestamp as {"seconds": …, "nanoseconds": …}. The served firebase-common
 * declares Timestamp in Kotlin without a constructor Moshi's reflective adapters can use.
 */
class TimestampJsonAdapter : JsonAdapter<Timestamp>() {

    override fun fromJson(reader: JsonReader): Timestamp? {
        // nextNull consumes the null token and returns null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // A missing field keeps zero, so {"seconds": 5} reads as 5 seconds and 0 nanoseconds.
        var seconds = 0L
        var nanoseconds = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped, so extra fields do not break reading. When a name
            // repeats, its last value wins.
            when (reader.nextName()) {
                "seconds" -> seconds = reader.nextLong()
                "nanoseconds" -> nanoseconds = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return Timestamp(seconds, nanoseconds)
    }

    override fun toJson(writer: JsonWriter, value: Timestamp?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("seconds").value(value.seconds)
        // toLong selects JsonWriter's long overload, so the field is written as an integer number.
        writer.name("nanoseconds").value(value.nanoseconds.toLong())
        writer.endObject()
    }
}
