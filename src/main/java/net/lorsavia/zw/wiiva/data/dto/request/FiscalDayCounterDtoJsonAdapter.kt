/*
 * Converts FiscalDayCounterDto to and from a JSON object using Moshi. At construction it asks the
 * Moshi instance for five typed adapters, one per kind of field value, and both directions hand
 * each value to one of them. fromJson matches each incoming name by its position in options, fills
 * local variables, and builds the DTO only after the object ends, throwing when a required field
 * is null or absent. toJson writes all six names in a fixed order. The order of names in options
 * must match the branch numbers in fromJson.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiscalDayCounterDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FiscalDayCounterDto>() {
    /**
     * selectName returns the index of the matched name here, so reordering these strings would
     * send values to the wrong fields in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fiscalCounterType",
            "fiscalCounterCurrency",
            "fiscalCounterTaxPercent",
            "fiscalCounterTaxID",
            "fiscalCounterMoneyType",
            "fiscalCounterValue",
        )

    /**
     * Type and currency both use this adapter because both are non-null strings; the last argument
     * names the property for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "fiscalCounterType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "fiscalCounterTaxPercent")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "fiscalCounterTaxID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "fiscalCounterMoneyType")

    /**
     * This adapter is requested for the primitive double, unlike the boxed type used for the
     * nullable tax percent.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "fiscalCounterValue")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FiscalDayCounterDto").append(')')
    }

    /**
     * Every local starts as null, so after the loop a null required field means the name never
     * appeared; if a name repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): FiscalDayCounterDto {
        var fiscalCounterType: String? = null
        var fiscalCounterCurrency: String? = null
        var fiscalCounterTaxPercent: Double? = null
        var fiscalCounterTaxID: Int? = null
        var fiscalCounterMoneyType: String? = null
        var fiscalCounterValue: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its value so that the reader stays
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here at once with
                // unexpectedNull, before the later missingProperty check runs.
                0 -> {
                    fiscalCounterType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fiscalCounterType",
                                "fiscalCounterType",
                                reader,
                            )
                }

                1 -> {
                    fiscalCounterCurrency =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fiscalCounterCurrency",
                                "fiscalCounterCurrency",
                                reader,
                            )
                }

                // Optional fields accept a JSON null and stay null when absent, so
                // {"fiscalCounterType":"A","fiscalCounterCurrency":"USD","fiscalCounterValue":5.0}
                // yields null tax percent, tax ID and money type.
                2 -> fiscalCounterTaxPercent = nullableDoubleAdapter.fromJson(reader)
                3 -> fiscalCounterTaxID = nullableIntAdapter.fromJson(reader)
                4 -> fiscalCounterMoneyType = nullableStringAdapter.fromJson(reader)
                5 -> {
                    fiscalCounterValue =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fiscalCounterValue",
                                "fiscalCounterValue",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared, so missingProperty reports that
        // field by name.
        return FiscalDayCounterDto(
            fiscalCounterType =
                fiscalCounterType ?: throw Util.missingProperty("fiscalCounterType",
                    "fiscalCounterType", reader),
            fiscalCounterCurrency =
                fiscalCounterCurrency
                    ?: throw Util.missingProperty("fiscalCounterCurrency",
                        "fiscalCounterCurrency", reader),
            fiscalCounterTaxPercent = fiscalCounterTaxPercent,
            fiscalCounterTaxID = fiscalCounterTaxID,
            fiscalCounterMoneyType = fiscalCounterMoneyType,
            fiscalCounterValue =
                fiscalCounterValue
                    ?: throw Util.missingProperty("fiscalCounterValue", "fiscalCounterValue",
                        reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FiscalDayCounterDto?,
    ) {
        // A null DTO is rejected; nullable values must go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fiscalCounterType")
        stringAdapter.toJson(writer, value_.fiscalCounterType)
        writer.name("fiscalCounterCurrency")
        stringAdapter.toJson(writer, value_.fiscalCounterCurrency)
        // Nullable fields are written even when null; whether the writer then emits the name with
        // a null depends on its serializeNulls setting.
        writer.name("fiscalCounterTaxPercent")
        nullableDoubleAdapter.toJson(writer, value_.fiscalCounterTaxPercent)
        writer.name("fiscalCounterTaxID")
        nullableIntAdapter.toJson(writer, value_.fiscalCounterTaxID)
        writer.name("fiscalCounterMoneyType")
        nullableStringAdapter.toJson(writer, value_.fiscalCounterMoneyType)
        writer.name("fiscalCounterValue")
        doubleAdapter.toJson(writer, value_.fiscalCounterValue)
        writer.endObject()
    }
}
