/*
 * Converts the ping response between JSON and the DTO with Moshi, mapping operationID to
 * operationId and keeping reportingFrequency under its own name. fromJson collects the two values
 * while skipping unknown keys, then enforces both at construction. toJson writes them back in a
 * fixed order. Both directions share the string and Int adapters built in the constructor.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PingResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PingResponseDto>() {
    private val options = JsonReader.Options.of("operationID", "reportingFrequency")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")
    /**
     * This non-null Int adapter rejects null and non-integer numbers when reading
     * reportingFrequency.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reportingFrequency")

    public override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(PingResponseDto)") }
    public override fun fromJson(reader: JsonReader): PingResponseDto {
        var operationId: String? = null
        var reportingFrequency: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present but null value fails here, so the check at construction only catches
                // keys that were never sent.
                0 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operationId", "operationID", reader
                )

                1 -> reportingFrequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reportingFrequency", "reportingFrequency", reader
                )
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing field is reported only once the whole object has
        // been consumed.
        return PingResponseDto(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationID", reader),
            reportingFrequency = reportingFrequency ?: throw Util.missingProperty("reportingFrequency", "reportingFrequency", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PingResponseDto?) {
        // A null DTO throws instead of producing JSON null; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationID")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("reportingFrequency")
        intAdapter.toJson(writer, value_.reportingFrequency)
        writer.endObject()
    }
}
