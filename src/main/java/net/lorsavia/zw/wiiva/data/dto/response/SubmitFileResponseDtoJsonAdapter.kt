/*
 * Converts SubmitFileResponseDto to and from a JSON object with the single key "operationID".
 * fromJson loops over every key but keeps only operationID. After endObject it throws if that key
 * never appeared. toJson writes just that one key.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitFileResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitFileResponseDto>() {
    /**
     * With a single option, selectName yields only 0 or -1. For example, {"operationId":"x"}
     * differs in case, so it is skipped and ends in a missing-property error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("operationID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "operationId")

    /**
     * 43 is the exact length of the result: 21 characters for the prefix, 21 for the type name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("SubmitFileResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): SubmitFileResponseDto {
        var operationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once, rather than waiting for the missing-property
                // check after the loop.
                0 -> operationId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("operationId", "operationID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitFileResponseDto(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationID",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: SubmitFileResponseDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationID")
        this.stringAdapter.toJson(writer, `value_`.operationId)
        writer.endObject()
    }
}
