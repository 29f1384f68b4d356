/*
 * Converts ReceiptLineDto to and from JSON objects with Moshi, accepting keys in any order on read
 * and writing them in a fixed order. The keys are matched through a prebuilt options table, and
 * each key's index chooses the branch taken in fromJson, so that list and the when branches must
 * stay in step. The value adapters are looked up once, at construction, and both directions share
 * them. fromJson gathers values into nullable locals and only then builds the object, failing on
 * any required field that is null or absent; toJson writes a name for each of the ten properties.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiptLineDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptLineDto>() {

    /**
     * selectName returns a key's index in this list, so entries 0 to 9 feed the matching when
     * branches; for example "taxID" is index 9 and lands in taxId, and reordering this list alone
     * would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "receiptLineType",
        "receiptLineNo",
        "receiptLineHSCode",
        "receiptLineName",
        "receiptLinePrice",
        "receiptLineQuantity",
        "receiptLineTotal",
        "taxCode",
        "taxPercent",
        "taxID"
    )

    /**
     * This adapter also serves receiptLineName; the trailing argument names only the first
     * property it is requested for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "receiptLineType"
    )

    /**
     * Shared by receiptLineNo and taxId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "receiptLineNo"
    )

    /**
     * Serves receiptLineHSCode and taxCode, where a JSON null is stored as null instead of raising
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "receiptLineHSCode"
    )

    /**
     * javaObjectType requests the boxed Double so that a JSON null can become a Kotlin null; this
     * adapter is used for price and taxPercent.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "receiptLinePrice"
    )

    /**
     * Shared by quantity and total; any null it yields is turned into an error by the caller in
     * fromJson.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "receiptLineQuantity"
    )

    /**
     * The capacity of 36 exactly fits the result: 21 characters for "GeneratedJsonAdapter(", 14
     * for "ReceiptLineDto" and 1 for ")".
     */
    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("ReceiptLineDto")
            append(')')
        }
    }

    /**
     * A local stays null until its key is seen, and a repeated key overwrites the earlier value.
     * An explicit null for a required field throws unexpectedNull at once, while an absent
     * required field throws missingProperty only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): ReceiptLineDto {

        var receiptLineType: String? = null
        var receiptLineNo: Int? = null
        var receiptLineHSCode: String? = null
        var receiptLineName: String? = null
        var receiptLinePrice: Double? = null
        var receiptLineQuantity: Double? = null
        var receiptLineTotal: Double? = null
        var taxCode: String? = null
        var taxPercent: Double? = null
        var taxId: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // Keys not in options give -1; matched names are consumed by selectName itself.
            when (reader.selectName(options)) {

                0 -> {
                    receiptLineType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "receiptLineType",
                            "receiptLineType",
                            reader
                        )
                }

                1 -> {
                    receiptLineNo = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "receiptLineNo",
                            "receiptLineNo",
                            reader
                        )
                }

                2 -> {
                    receiptLineHSCode =
                        nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    receiptLineName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "receiptLineName",
                                "receiptLineName",
                                reader
                            )
                }

                4 -> {
                    receiptLinePrice =
                        nullableDoubleAdapter.fromJson(reader)
                }

                5 -> {
                    receiptLineQuantity =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "receiptLineQuantity",
                                "receiptLineQuantity",
                                reader
                            )
                }

                6 -> {
                    receiptLineTotal =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "receiptLineTotal",
                                "receiptLineTotal",
                                reader
                            )
                }

                7 -> {
                    taxCode =
                        nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    taxPercent =
                        nullableDoubleAdapter.fromJson(reader)
                }

                // The error names both the Kotlin property taxId and the JSON key taxID.
                9 -> {
                    taxId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "taxId",
                                "taxID",
                                reader
                            )
                }

                -1 -> {
                    // An unmatched name is left unconsumed, so both the name and its value must be
                    // skipped to reach the next key; without this the unknown key's value would be
                    // read as the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Required-field checks come after this point, so the reader has already passed the
        // closing brace when a missing property is reported.
        reader.endObject()

        // For example, input that holds every key except "taxID" reads without error up to here
        // and then fails with missingProperty for taxId.
        return ReceiptLineDto(
            receiptLineType = receiptLineType
                ?: throw Util.missingProperty(
                    "receiptLineType",
                    "receiptLineType",
                    reader
                ),

            receiptLineNo = receiptLineNo
                ?: throw Util.missingProperty(
                    "receiptLineNo",
                    "receiptLineNo",
                    reader
                ),

            receiptLineHSCode = receiptLineHSCode,

            receiptLineName = receiptLineName
                ?: throw Util.missingProperty(
                    "receiptLineName",
                    "receiptLineName",
                    reader
                ),

            receiptLinePrice = receiptLinePrice,

            receiptLineQuantity = receiptLineQuantity
                ?: throw Util.missingProperty(
                    "receiptLineQuantity",
                    "receiptLineQuantity",
                    reader
                ),

            receiptLineTotal = receiptLineTotal
                ?: throw Util.missingProperty(
                    "receiptLineTotal",
                    "receiptLineTotal",
                    reader
                ),

            taxCode = taxCode,

            taxPercent = taxPercent,

            taxId = taxId
                ?: throw Util.missingProperty(
                    "taxId",
                    "taxID",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ReceiptLineDto?
    ) {

        // A null value is rejected instead of being written as JSON null; callers that need null
        // support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }

        // Keys are written in declaration order, whatever order they had on input.
        writer.beginObject()

        writer.name("receiptLineType")
        stringAdapter.toJson(
            writer,
            value_.receiptLineType
        )

        writer.name("receiptLineNo")
        intAdapter.toJson(
            writer,
            value_.receiptLineNo
        )

        writer.name("receiptLineHSCode")
        nullableStringAdapter.toJson(
            writer,
            value_.receiptLineHSCode
        )

        writer.name("receiptLineName")
        stringAdapter.toJson(
            writer,
            value_.receiptLineName
        )

        writer.name("receiptLinePrice")
        nullableDoubleAdapter.toJson(
            writer,
            value_.receiptLinePrice
        )

        writer.name("receiptLineQuantity")
        doubleAdapter.toJson(
            writer,
            value_.receiptLineQuantity
        )

        writer.name("receiptLineTotal")
        doubleAdapter.toJson(
            writer,
            value_.receiptLineTotal
        )

        writer.name("taxCode")
        nullableStringAdapter.toJson(
            writer,
            value_.taxCode
        )

        writer.name("taxPercent")
        nullableDoubleAdapter.toJson(
            writer,
            value_.taxPercent
        )

        // The written key "taxID" differs from the property name taxId and matches the options
        // entry, so output read back through fromJson maps to the same property.
        writer.name("taxID")
        intAdapter.toJson(
            writer,
            value_.taxId
        )

        writer.endObject()
    }
}
