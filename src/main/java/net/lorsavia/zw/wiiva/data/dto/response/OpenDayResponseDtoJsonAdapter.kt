/*
 * Serialises the open-day response with Moshi. fromJson reads operationID as a string and
 * fiscalDayNo as an Int into nullable locals and skips any other key. Once the object closes, it
 * throws if either value is still missing. toJson writes the two keys in that same order. Both
 * adapters are created once, in the constructor.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenDayResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OpenDayResponseDto>() {
    private val options = JsonReader.Options.of("operationID", "fiscalDayNo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")
    /**
     * This is the non-null Int adapter, so a JSON number that is not a whole Int, such as 1.5,
     * makes reading fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fiscalDayNo")

    public override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(OpenDayResponseDto)") }
    public override fun fromJson(reader: JsonReader): OpenDayResponseDto {
        var operationId: String? = null
        var fiscalDayNo: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operationId", "operationID", reader
                )

                // A JSON null for fiscalDayNo throws here instead of defaulting to 0.
                1 -> fiscalDayNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fiscalDayNo", "fiscalDayNo", reader
                )
            }
        }
        reader.endObject()
        // Absence is checked only here, so an object such as {"operationID":"x"} fails with a
        // missing fiscalDayNo.
        return OpenDayResponseDto(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationID", reader),
            fiscalDayNo = fiscalDayNo ?: throw Util.missingProperty("fiscalDayNo", "fiscalDayNo", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OpenDayResponseDto?) {
        // Writing a null DTO throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationID")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("fiscalDayNo")
        intAdapter.toJson(writer, value_.fiscalDayNo)
        writer.endObject()
    }
}
