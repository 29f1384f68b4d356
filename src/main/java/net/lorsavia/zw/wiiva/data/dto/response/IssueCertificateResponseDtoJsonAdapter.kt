/*
 * Reads and writes the certificate-issue response with Moshi, mapping the JSON key operationID to
 * the operationId property. fromJson scans the keys into nullable locals, then requires each one
 * when it builds the DTO. toJson writes both keys in a fixed order. A single string adapter, made
 * once from the supplied Moshi, handles both fields.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IssueCertificateResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IssueCertificateResponseDto>() {
    private val options = JsonReader.Options.of("operationID", "certificate")
    /**
     * This adapter is shared by both string fields; its last argument only names the property in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")

    public override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(IssueCertificateResponseDto)") }
    public override fun fromJson(reader: JsonReader): IssueCertificateResponseDto {
        var operationId: String? = null
        var certificate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once, naming both the property and the JSON key.
                // A missing key is not caught here but when the DTO is built.
                0 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operationId", "operationID", reader
                )

                1 -> certificate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "certificate", "certificate", reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty is thrown here after
        // the whole object has been read.
        return IssueCertificateResponseDto(
            operationId = operationId ?: throw Util.missingProperty("operationId", "operationID", reader),
            certificate = certificate ?: throw Util.missingProperty("certificate", "certificate", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: IssueCertificateResponseDto?) {
        // A null value cannot be written directly; callers must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operationID")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("certificate")
        stringAdapter.toJson(writer, value_.certificate)
        writer.endObject()
    }
}
