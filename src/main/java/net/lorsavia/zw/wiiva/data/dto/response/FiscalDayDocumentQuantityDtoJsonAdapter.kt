/*
 * Reads and writes FiscalDayDocumentQuantityDto as a JSON object in the same way as the counter
 * adapter, but all four fields are required. fromJson collects values into nullable locals and
 * builds the DTO after endObject, and toJson writes the keys in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiscalDayDocumentQuantityDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FiscalDayDocumentQuantityDto>() {

    /**
     * The index of each name must match its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receiptType", "receiptCurrency", "receiptQuantity", "receiptTotalAmount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "receiptType"
    )

    /**
     * Primitive int delegate; a JSON null read through it is rejected at the call site.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "receiptQuantity"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "receiptTotalAmount"
    )

    override fun fromJson(reader: JsonReader): FiscalDayDocumentQuantityDto {
        // Null means the key was not seen yet, and each one that is still null after the loop
        // triggers missingProperty.
        var receiptType: String? = null
        var receiptCurrency: String? = null
        var receiptQuantity: Int? = null
        var receiptTotalAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values, and a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> receiptType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptType", "receiptType", reader)
                1 -> receiptCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCurrency", "receiptCurrency", reader)
                // A JSON null for receiptQuantity throws unexpectedNull, whereas leaving the key
                // out fails later with missingProperty.
                2 -> receiptQuantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptQuantity", "receiptQuantity", reader)
                3 -> receiptTotalAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptTotalAmount", "receiptTotalAmount", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, an object with only receiptType, receiptCurrency and receiptQuantity:3
        // fails here because receiptTotalAmount is missing.
        return FiscalDayDocumentQuantityDto(
            receiptType ?: throw Util.missingProperty("receiptType", "receiptType", reader),
            receiptCurrency ?: throw Util.missingProperty("receiptCurrency", "receiptCurrency", reader),
            receiptQuantity ?: throw Util.missingProperty("receiptQuantity", "receiptQuantity", reader),
            receiptTotalAmount ?: throw Util.missingProperty("receiptTotalAmount", "receiptTotalAmount", reader)
        )
    }

    /**
     * Throws on a null DTO; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: FiscalDayDocumentQuantityDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiptType"); stringAdapter.toJson(writer, value_.receiptType)
        writer.name("receiptCurrency"); stringAdapter.toJson(writer, value_.receiptCurrency)
        writer.name("receiptQuantity"); intAdapter.toJson(writer, value_.receiptQuantity)
        writer.name("receiptTotalAmount"); doubleAdapter.toJson(writer, value_.receiptTotalAmount)
        writer.endObject()
    }

    /**
     * Gives this adapter a readable name when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(FiscalDayDocumentQuantityDto)"
    }
}
