/*
 * Reads and writes SignatureDataExDto, whose three string fields are all optional. Unlike the
 * strict adapters, fromJson accepts missing keys and JSON nulls alike and leaves the field null in
 * both cases. For example, an empty object {} yields a DTO with three nulls, so absent data never
 * throws. toJson still names all three keys and passes any null on to the nullable adapter.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignatureDataExDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignatureDataExDto>() {
    /**
     * Indexes 0, 1 and 2 map to hash, signature and certificateThumbprint in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "signature",
            "certificateThumbprint")

    /**
     * One nullable adapter serves all three fields, since they share the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class
            .java, emptySet(), "hash")

    /**
     * 40 is the exact length of the result: 21 characters for the prefix, 18 for the type name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SignatureDataExDto").append(')') }

    override fun fromJson(reader: JsonReader): SignatureDataExDto {
        var hash: String? = null
        var signature: String? = null
        var certificateThumbprint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // There is no null check here: a JSON null and a missing key both leave this field
                // null, and a repeated key keeps the last value.
                0 -> hash = this.nullableStringAdapter.fromJson(reader)
                1 -> signature = this.nullableStringAdapter.fromJson(reader)
                2 -> certificateThumbprint = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignatureDataExDto(
            hash = hash,
            signature = signature,
            certificateThumbprint = certificateThumbprint
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: SignatureDataExDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        this.nullableStringAdapter.toJson(writer, `value_`.hash)
        writer.name("signature")
        this.nullableStringAdapter.toJson(writer, `value_`.signature)
        writer.name("certificateThumbprint")
        this.nullableStringAdapter.toJson(writer, `value_`.certificateThumbprint)
        writer.endObject()
    }
}
