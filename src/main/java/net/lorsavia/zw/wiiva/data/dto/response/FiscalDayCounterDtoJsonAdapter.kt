/*
 * Converts FiscalDayCounterDto to and from a JSON object with Moshi. fromJson reads the object key
 * by key, matches each name against options by its index, and passes each value to a delegate
 * adapter chosen by its type. It builds the DTO only after the whole object has been read, so a
 * required field that is absent is found only at the end. toJson writes all six keys in a fixed
 * order through the same delegates.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiscalDayCounterDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FiscalDayCounterDto>() {

    /**
     * Each name's position here is the case number used in fromJson's when, so reordering these
     * strings without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fiscalCounterType", "fiscalCounterCurrency", "fiscalCounterTaxPercent", "fiscalCounterTaxID",
        "fiscalCounterMoneyType", "fiscalCounterValue"
    )

    /**
     * Shared by the two required String fields; a null it returns is turned into an error where it
     * is called.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "fiscalCounterType"
    )

    /**
     * javaObjectType gives the boxed Double, so this delegate can carry a JSON null into the
     * nullable tax percent.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "fiscalCounterTaxPercent"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "fiscalCounterTaxId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "fiscalCounterMoneyType"
    )

    /**
     * Uses the primitive double type; a JSON null read here is rejected where it is called.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "fiscalCounterValue"
    )

    override fun fromJson(reader: JsonReader): FiscalDayCounterDto {
        // Every local starts as null so that, after the loop, a key that never appeared can be
        // told apart from one that was read.
        var fiscalCounterType: String? = null
        var fiscalCounterCurrency: String? = null
        var fiscalCounterTaxPercent: Double? = null
        var fiscalCounterTaxId: Int? = null
        var fiscalCounterMoneyType: String? = null
        var fiscalCounterValue: Double? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and both its name and its value are
            // skipped so extra fields are tolerated. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws unexpectedNull at once, which
                // is a different error from the missingProperty thrown when the key is absent.
                0 -> fiscalCounterType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalCounterType", "fiscalCounterType", reader)
                1 -> fiscalCounterCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalCounterCurrency", "fiscalCounterCurrency", reader)
                // The three nullable fields accept a null or a missing key and simply stay null.
                2 -> fiscalCounterTaxPercent = nullableDoubleAdapter.fromJson(reader)
                3 -> fiscalCounterTaxId = nullableIntAdapter.fromJson(reader)
                4 -> fiscalCounterMoneyType = nullableStringAdapter.fromJson(reader)
                5 -> fiscalCounterValue = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalCounterValue", "fiscalCounterValue", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example,
        // {"fiscalCounterType":"A","fiscalCounterCurrency":"B","fiscalCounterValue":2.5} gives a
        // DTO whose tax percent, tax ID and money type are null. Leaving out fiscalCounterValue
        // throws missingProperty instead.
        return FiscalDayCounterDto(
            fiscalCounterType ?: throw Util.missingProperty("fiscalCounterType", "fiscalCounterType", reader),
            fiscalCounterCurrency ?: throw Util.missingProperty("fiscalCounterCurrency", "fiscalCounterCurrency", reader),
            fiscalCounterTaxPercent,
            fiscalCounterTaxId,
            fiscalCounterMoneyType,
            fiscalCounterValue ?: throw Util.missingProperty("fiscalCounterValue", "fiscalCounterValue", reader)
        )
    }

    /**
     * A null DTO is rejected here, so callers that may hold null must write through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FiscalDayCounterDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fiscalCounterType"); stringAdapter.toJson(writer, value_.fiscalCounterType)
        writer.name("fiscalCounterCurrency"); stringAdapter.toJson(writer, value_.fiscalCounterCurrency)
        writer.name("fiscalCounterTaxPercent"); nullableDoubleAdapter.toJson(writer, value_.fiscalCounterTaxPercent)
        // Uses the same "fiscalCounterTaxID" spelling that options matches, so output written here
        // reads back into the same field.
        writer.name("fiscalCounterTaxID"); nullableIntAdapter.toJson(writer, value_.fiscalCounterTaxId)
        writer.name("fiscalCounterMoneyType"); nullableStringAdapter.toJson(writer, value_.fiscalCounterMoneyType)
        writer.name("fiscalCounterValue"); doubleAdapter.toJson(writer, value_.fiscalCounterValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FiscalDayCounterDto)"
    }
}
