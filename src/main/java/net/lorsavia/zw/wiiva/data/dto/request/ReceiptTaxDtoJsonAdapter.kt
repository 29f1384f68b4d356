/*
 * Converts ReceiptTaxDto to and from a JSON object with Moshi, using per-type delegate adapters
 * fetched from the Moshi instance once at construction. fromJson reads names in any order, maps
 * each to an index through the options table, collects values in local nullable variables, and
 * checks the required ones only after the closing brace. toJson writes all five properties in a
 * fixed order, sending taxCode and taxPercent through the nullable adapters. The JSON key "taxID"
 * pairs with the Kotlin property taxId in both directions.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReceiptTaxDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiptTaxDto>() {
    /**
     * selectName returns the position of a key in this list, so the branches 0 to 4 in fromJson
     * must follow this exact order; reordering the entries means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "taxCode",
        "taxPercent",
        "taxID",
        "taxAmount",
        "salesAmountWithTax",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "taxCode")

    /**
     * The boxed Double class is asked for here so the adapter fits a nullable value, while
     * doubleAdapter below asks for the primitive double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "taxPercent")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "taxId")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "taxAmount")

    /**
     * The capacity 35 is exactly 21 characters for "GeneratedJsonAdapter(", plus 13 for
     * "ReceiptTaxDto", plus 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ReceiptTaxDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ReceiptTaxDto {
        var taxCode: String? = null
        var taxPercent: Double? = null
        // A null here marks a required field as not yet seen, so the checks after the loop can
        // tell an absent key apart.
        var taxId: Int? = null
        var taxAmount: Double? = null
        var salesAmountWithTax: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (
                val _selectName = reader.selectName(options)
            ) {
                -1 -> {
                    // On -1 the unknown name is still pending, so it is skipped before its value;
                    // this leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, since each branch simply reassigns.
                0 ->
                    taxCode = nullableStringAdapter.fromJson(reader)

                1 ->
                    taxPercent = nullableDoubleAdapter.fromJson(reader)

                // This covers an explicit JSON null; an absent key is caught later by
                // missingProperty, and both messages carry the Kotlin and JSON names.
                2 ->
                    taxId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "taxId",
                            "taxID",
                            reader,
                        )

                3 ->
                    taxAmount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "taxAmount",
                            "taxAmount",
                            reader,
                        )

                4 ->
                    salesAmountWithTax = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "salesAmountWithTax",
                            "salesAmountWithTax",
                            reader,
                        )

                else -> Unit
            }
        }

        reader.endObject()

        // The object is fully consumed first; for example {"taxID":7,"taxAmount":1.5} passes these
        // two checks and fails on salesAmountWithTax.
        if (taxId == null) {
            throw Util.missingProperty("taxId", "taxID", reader)
        }
        if (taxAmount == null) {
            throw Util.missingProperty("taxAmount", "taxAmount", reader)
        }
        if (salesAmountWithTax == null) {
            throw Util.missingProperty(
                "salesAmountWithTax",
                "salesAmountWithTax",
                reader,
            )
        }

        // The null checks above smart-cast the three required values to non-null types.
        return ReceiptTaxDto(
            taxCode = taxCode,
            taxPercent = taxPercent,
            taxId = taxId,
            taxAmount = taxAmount,
            salesAmountWithTax = salesAmountWithTax,
        )
    }

    /**
     * A null value is rejected instead of written; callers needing null output wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ReceiptTaxDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taxCode")
        nullableStringAdapter.toJson(writer, value_.taxCode)
        writer.name("taxPercent")
        nullableDoubleAdapter.toJson(writer, value_.taxPercent)
        // The written key is "taxID", the same key fromJson reads, so output parses back.
        writer.name("taxID")
        intAdapter.toJson(writer, value_.taxId)
        writer.name("taxAmount")
        doubleAdapter.toJson(writer, value_.taxAmount)
        writer.name("salesAmountWithTax")
        doubleAdapter.toJson(writer, value_.salesAmountWithTax)
        writer.endObject()
    }
}
