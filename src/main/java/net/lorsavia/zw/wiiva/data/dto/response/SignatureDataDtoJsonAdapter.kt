/*
 * Reads and writes SignatureDataDto as a JSON object holding the strings "hash" and "signature".
 * fromJson collects each value while it scans the keys in any order and ignores unknown keys. It
 * builds the DTO after endObject, and toJson writes hash and then signature. Both fields are
 * required in both directions.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignatureDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignatureDataDto>() {

    /**
     * Positions 0 and 1 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "signature")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hash")

    /**
     * 38 is the exact length of the result: 21 characters for the prefix, 16 for the type name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SignatureDataDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignatureDataDto {
        var hash: String? = null
        var signature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here, naming both the property and its
                // JSON key. An absent key is caught later by missingProperty.
                0 -> hash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hash", "hash", reader)
                1 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignatureDataDto(
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: SignatureDataDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, `value_`.hash)
        writer.name("signature")
        stringAdapter.toJson(writer, `value_`.signature)
        writer.endObject()
    }
}
