/*
 * Converts RegisterDeviceResponseDto to and from a JSON object with the keys "operationID" and
 * "certificate". fromJson keeps each value in a nullable local while it scans the keys in any
 * order. It builds the DTO only after endObject, so both keys must be present and non-null. toJson
 * writes both keys in a fixed order, using the one String adapter that both fields share.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDeviceResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterDeviceResponseDto>() {
    /**
     * The index order here is what fromJson's when branches rely on: 0 is operationID and 1 is
     * certificate. Matching is exact, so a key spelled "operationId" gets -1, is skipped, and then
     * fails as a missing property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("operationID",
            "certificate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "operationId")

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for the prefix, 25 for
     * the type name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("RegisterDeviceResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): RegisterDeviceResponseDto {
        var operationId: String? = null
        var certificate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here at once, while an absent key is caught after
                // the loop. A repeated key overwrites the earlier value.
                0 -> operationId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("operationId", "operationID", reader)
                1 -> certificate = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("certificate", "certificate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // the loop can go on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterDeviceResponseDto(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationID",
                    reader),
            certificate = certificate ?: throw Util.missingProperty("certificate", "certificate",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: RegisterDeviceResponseDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationID")
        this.stringAdapter.toJson(writer, `value_`.operationId)
        writer.name("certificate")
        this.stringAdapter.toJson(writer, `value_`.certificate)
        writer.endObject()
    }
}
