/*
 * Reads and writes RegisterDeviceRequestDto as a JSON object with exactly two required string
 * keys. fromJson gathers values in any order, skips unknown keys, and builds the DTO only once
 * both keys have been seen with non-null values. toJson writes activationKey and then
 * certificateRequest.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegisterDeviceRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterDeviceRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activationKey",
        "certificateRequest",
    )

    /**
     * One non-null String adapter serves both fields, since they share a type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activationKey")

    /**
     * The capacity 46 is 21 for "GeneratedJsonAdapter(", plus 24 for "RegisterDeviceRequestDto",
     * plus 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("RegisterDeviceRequestDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RegisterDeviceRequestDto {
        var activationKey: String? = null
        var certificateRequest: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (val _selectName = reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so it is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails at once; the last value wins if the key repeats.
                0 ->
                    activationKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "activationKey",
                            "activationKey",
                            reader,
                        )

                1 ->
                    certificateRequest = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "certificateRequest",
                            "certificateRequest",
                            reader,
                        )

                else -> Unit
            }
        }

        reader.endObject()

        // Runs after endObject, so an absent key is reported only once the whole object has been
        // read.
        if (activationKey == null) {
            throw Util.missingProperty("activationKey", "activationKey", reader)
        }
        if (certificateRequest == null) {
            throw Util.missingProperty(
                "certificateRequest",
                "certificateRequest",
                reader,
            )
        }

        return RegisterDeviceRequestDto(
            activationKey = activationKey,
            certificateRequest = certificateRequest,
        )
    }

    /**
     * Null input throws; use nullSafe() to allow a null value.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterDeviceRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activationKey")
        stringAdapter.toJson(writer, value_.activationKey)
        writer.name("certificateRequest")
        stringAdapter.toJson(writer, value_.certificateRequest)
        writer.endObject()
    }
}
