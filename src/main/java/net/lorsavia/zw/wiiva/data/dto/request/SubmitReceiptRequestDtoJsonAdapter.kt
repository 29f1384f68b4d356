/*
 * Reads and writes SubmitReceiptRequestDto as a JSON object with the single required key
 * "receipt". The nested object is handed to the adapter Moshi resolves for ReceiptDto, so this
 * class only handles the outer object, unknown keys, and null or missing checks.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitReceiptRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubmitReceiptRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receipt",
    )

    /**
     * The nested receipt is read and written by whatever adapter Moshi provides for ReceiptDto.
     */
    private val receiptDtoAdapter:
        JsonAdapter<ReceiptDto> = moshi.adapter(ReceiptDto::class.java, emptySet(), "receipt")

    /**
     * The capacity 45 is 21 for "GeneratedJsonAdapter(", plus 23 for "SubmitReceiptRequestDto",
     * plus 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("SubmitReceiptRequestDto")
        append(')')
    }

    override fun fromJson(
        reader: JsonReader,
    ): SubmitReceiptRequestDto {
        var receipt: ReceiptDto? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (
                val _selectName = reader.selectName(options)
            ) {
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields around the
                    // receipt are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null receipt throws here instead of reaching the non-null property.
                0 ->
                    receipt = receiptDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "receipt",
                            "receipt",
                            reader,
                        )

                else -> Unit
            }
        }

        reader.endObject()

        // An empty object {} is fully read and then fails here.
        if (receipt == null) {
            throw Util.missingProperty("receipt", "receipt", reader)
        }

        return SubmitReceiptRequestDto(
            receipt = receipt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SubmitReceiptRequestDto?,
    ) {
        if (value_ == null) {
            // The concatenated message matches the single-string message used in the other
            // adapters.
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipt")
        receiptDtoAdapter.toJson(writer, value_.receipt)
        writer.endObject()
    }
}
