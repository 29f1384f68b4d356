/*
 * Reads and writes CloseDayResponseDto JSON with Moshi's streaming API, mapping the key
 * operationID to the property operationId. Unlike the address and contacts adapters, its one field
 * is non-null. fromJson throws if the value is JSON null or if the key never appears, and it skips
 * unknown keys.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseDayResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CloseDayResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("operationID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CloseDayResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CloseDayResponseDto? {
        var result0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("REMOVAL")
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once, and the error names both the Kotlin
                // property and the JSON key.
                0 -> result0 = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("operationId", "operationID", reader)

                -1 -> {
                    // Extra keys in the response are consumed and ignored, so new server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is read. result0 is still null only when
        // operationID was absent, which raises a missing-property error instead.
        return CloseDayResponseDto(
                operationId = result0 ?: throw Util.missingProperty("operationId", "operationID", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CloseDayResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationID")
        this.stringAdapter.toJson(writer, value_.operationId)
        writer.endObject()
    }
}
