/*
 * Reads and writes PriceEntryDto with Moshi's streaming reader and writer. fromJson gathers each
 * value into a local and records in a bit mask which defaulted fields were seen. It then builds
 * the object through the plain constructor if every defaulted field was present; otherwise it uses
 * the synthetic defaults constructor, which it finds by reflection and caches. toJson writes all
 * six names in a fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PriceEntryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceEntryDto>() {
    /**
     * Each name's index here is the branch number that selectName returns below, so this order
     * must match the when cases.
     */
    private val options = JsonReader.Options.of(
        "currency", "type",
        "sale_amount", "cost_amount",
        "effective_from", "effective_to"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currency")
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "saleAmount")
    private val nullableLongAdapter   = moshi.adapter<Long?>(Long::class.javaObjectType,   emptySet(), "effectiveFrom")

    /**
     * Looked up on the first read that needs defaults and reused after that; concurrent first
     * reads may each look it up.
     */
    @Volatile private var constructorRef: Constructor<PriceEntryDto>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(PriceEntryDto)") }

    override fun fromJson(reader: JsonReader): PriceEntryDto {
        var currency: String? = null
        var type: String? = null
        var saleAmount: Double? = null
        var costAmount: Double? = null
        var effectiveFrom: Long? = null
        var effectiveTo: Long? = null
        // Bits stay set for properties that were absent, so their defaults apply
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null currency fails here, while an absent currency fails later with
                // missingProperty.
                0 -> currency      = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> {
                    // An explicit null type throws instead of falling back to RETAIL; only a
                    // non-null value clears bit 1.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                // A JSON null here still clears the bit, so the field is set to null directly
                // rather than defaulted.
                2 -> { saleAmount    = nullableDoubleAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { costAmount    = nullableDoubleAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { effectiveFrom = nullableLongAdapter.fromJson(reader);   mask = mask and 0x10.inv() }
                5 -> { effectiveTo   = nullableLongAdapter.fromJson(reader);   mask = mask and 0x20.inv() }
            }
        }
        reader.endObject()

        // 0xFFFFFFC1 is -1 with bits 1 to 5 cleared, which happens only when type and all four
        // nullable fields were read; type as String then holds because bit 1 is cleared only after
        // a non-null read.
        return if (mask == 0xFFFFFFC1.toInt()) {
            PriceEntryDto(
                currency      = currency ?: throw Util.missingProperty("currency", "currency", reader),
                type          = type as String,
                saleAmount    = saleAmount,
                costAmount    = costAmount,
                effectiveFrom = effectiveFrom,
                effectiveTo   = effectiveTo
            )
        } else {
            // Example: with only currency and sale_amount present, mask is 0xFFFFFFFB. The
            // synthetic constructor applies the default for each bit still set, so type becomes
            // RETAIL and the rest become null.
            val ctor = constructorRef ?: PriceEntryDto::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Long::class.javaObjectType,   Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            ctor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                type, saleAmount, costAmount, effectiveFrom, effectiveTo, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PriceEntryDto?) {
        // A null top-level value is rejected; callers must wrap the adapter with nullSafe() to
        // write null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency");       stringAdapter.toJson(writer, value_.currency)
        writer.name("type");           stringAdapter.toJson(writer, value_.type)
        writer.name("sale_amount");    nullableDoubleAdapter.toJson(writer, value_.saleAmount)
        writer.name("cost_amount");    nullableDoubleAdapter.toJson(writer, value_.costAmount)
        writer.name("effective_from"); nullableLongAdapter.toJson(writer, value_.effectiveFrom)
        writer.name("effective_to");   nullableLongAdapter.toJson(writer, value_.effectiveTo)
        writer.endObject()
    }
}
