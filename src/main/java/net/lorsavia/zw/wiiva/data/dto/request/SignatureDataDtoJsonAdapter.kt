/*
 * Maps SignatureDataDto to and from a JSON object with the required string keys "hash" and
 * "signature". fromJson skips unknown keys, rejects explicit nulls while reading, and rejects
 * absent keys after the object closes. toJson always writes hash first, then signature.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignatureDataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignatureDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hash",
        "signature",
    )

    /**
     * A single non-null String adapter is shared by both properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hash")

    /**
     * The capacity 38 is 21 for "GeneratedJsonAdapter(", plus 16 for "SignatureDataDto", plus 1
     * for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("SignatureDataDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SignatureDataDto {
        var hash: String? = null
        var signature: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (val _selectName = reader.selectName(options)) {
                -1 -> {
                    // The unmatched name must be consumed before skipValue, which then drops its
                    // value, even a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null hash value throws here; a later duplicate key would replace an earlier
                // value.
                0 ->
                    hash = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hash",
                            "hash",
                            reader,
                        )

                1 ->
                    signature = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "signature",
                            "signature",
                            reader,
                        )

                else -> Unit
            }
        }

        reader.endObject()

        // An object such as {"hash":"x"} fails here on signature after being fully read.
        if (hash == null) {
            throw Util.missingProperty("hash", "hash", reader)
        }
        if (signature == null) {
            throw Util.missingProperty("signature", "signature", reader)
        }

        return SignatureDataDto(
            hash = hash,
            signature = signature,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignatureDataDto?) {
        // Throws on null; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.endObject()
    }
}
