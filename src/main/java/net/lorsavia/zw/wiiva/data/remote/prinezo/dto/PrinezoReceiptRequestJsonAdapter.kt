/*
 * Converts PrinezoReceiptRequest to and from JSON with Moshi, using one child adapter per value
 * type and selecting fields by index into a fixed name table. Reading collects each field into a
 * nullable local and tracks in a bit mask whether buyer, the only property with a default, was
 * seen. When buyer was present, the primary constructor is called directly. Otherwise a cached
 * reflective call to Kotlin's default-argument constructor lets buyer take its default of null.
 * Writing emits all eleven names in the same fixed order.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes PrinezoReceiptRequest with fixed JSON names.
 */
class PrinezoReceiptRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrinezoReceiptRequest>() {
    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with the branches 0 to 10 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiptGlobalNo",
        "invoiceNo", "receiptDate", "deviceId", "fiscalDay", "buyer", "lineItems",
        "totalAmount", "taxAmount", "paymentMethod", "signature")

    /**
     * Shared by all five String properties; the field name passed here only labels Moshi's lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "receiptGlobalNo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "fiscalDay")

    /**
     * Declared nullable so that an explicit JSON null for buyer is accepted rather than rejected.
     */
    private val nullablePrinezoBuyerDtoAdapter: JsonAdapter<PrinezoBuyerDto?> =
        moshi.adapter(PrinezoBuyerDto::class.java, emptySet(), "buyer")

    private val listOfPrinezoLineItemDtoAdapter:
            JsonAdapter<List<PrinezoLineItemDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PrinezoLineItemDto::class.java), emptySet(), "lineItems")

    /**
     * Serves both totalAmount and taxAmount.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "totalAmount")

    /**
     * Holds the reflective default-argument constructor, filled on first need and read by later
     * calls from any thread.
     */
    @Volatile
    private var constructorRef: Constructor<PrinezoReceiptRequest>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PrinezoReceiptRequest").append(')')
    }

    /**
     * A required field that is present but JSON null fails immediately with unexpectedNull, while
     * one that never appears fails only at construction with missingProperty. A repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PrinezoReceiptRequest {
        var receiptGlobalNo: String? = null
        var invoiceNo: String? = null
        var receiptDate: String? = null
        var deviceId: String? = null
        var fiscalDay: Int? = null
        var buyer: PrinezoBuyerDto? = null
        var lineItems: List<PrinezoLineItemDto>? = null
        var totalAmount: Double? = null
        var taxAmount: Double? = null
        var paymentMethod: String? = null
        var signature: String? = null
        // All bits start set, meaning every parameter would use its default. Bit n stands for
        // constructor parameter n, and only bit 5 (buyer) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next name against options, returning its index or -1 if it is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    receiptGlobalNo = stringAdapter.fromJson(reader)
                    if (receiptGlobalNo == null) {
                        throw Util.unexpectedNull("receiptGlobalNo", "receiptGlobalNo",
                            reader)
                    }
                }
                1 -> {
                    invoiceNo = stringAdapter.fromJson(reader)
                    if (invoiceNo == null) {
                        throw Util.unexpectedNull("invoiceNo", "invoiceNo", reader)
                    }
                }
                2 -> {
                    receiptDate = stringAdapter.fromJson(reader)
                    if (receiptDate == null) {
                        throw Util.unexpectedNull("receiptDate", "receiptDate", reader)
                    }
                }
                3 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    }
                }
                4 -> {
                    fiscalDay = intAdapter.fromJson(reader)
                    if (fiscalDay == null) {
                        throw Util.unexpectedNull("fiscalDay", "fiscalDay", reader)
                    }
                }
                5 -> {
                    buyer = nullablePrinezoBuyerDtoAdapter.fromJson(reader)
                    // Clear bit 5: "buyer" was present, so its default is not used
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lineItems = listOfPrinezoLineItemDtoAdapter.fromJson(reader)
                    if (lineItems == null) {
                        throw Util.unexpectedNull("lineItems", "lineItems", reader)
                    }
                }
                7 -> {
                    totalAmount = doubleAdapter.fromJson(reader)
                    if (totalAmount == null) {
                        throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                    }
                }
                8 -> {
                    taxAmount = doubleAdapter.fromJson(reader)
                    if (taxAmount == null) {
                        throw Util.unexpectedNull("taxAmount", "taxAmount", reader)
                    }
                }
                9 -> {
                    paymentMethod = stringAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                    }
                }
                10 -> {
                    signature = stringAdapter.fromJson(reader)
                    if (signature == null) {
                        throw Util.unexpectedNull("signature", "signature", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, including nested objects or arrays, lets unknown
                    // keys pass without failing the parse.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader stands after this object for whoever reads
        // next.
        reader.endObject()
        // Equality holds only when buyer appeared, so no default is needed and the plain
        // constructor suffices. Any absence of buyer leaves bit 5 set and takes the else branch.
        if (mask0 == 0xffffffdf.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PrinezoReceiptRequest(
                receiptGlobalNo = receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo", "receiptGlobalNo",
                                    reader),
                invoiceNo = invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoiceNo", reader),
                receiptDate = receiptDate ?: throw Util.missingProperty("receiptDate", "receiptDate", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                fiscalDay = fiscalDay ?: throw Util.missingProperty("fiscalDay", "fiscalDay", reader),
                buyer = buyer,
                lineItems = lineItems ?: throw Util.missingProperty("lineItems", "lineItems", reader),
                totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount",
                                    reader),
                taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod",
                                    reader),
                signature = signature ?: throw Util.missingProperty("signature", "signature", reader)
            )
        } else {
            // The signature is the eleven property types, then the Int mask and the
            // DefaultConstructorMarker that Kotlin adds to constructors with default arguments.
            // The lookup runs once and is cached in constructorRef.
            val localConstructor: Constructor<PrinezoReceiptRequest> = this.constructorRef ?:
                    PrinezoReceiptRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        PrinezoBuyerDto::class.java, List::class.java, Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask still has bit 5 set, so Kotlin replaces the passed null buyer with its
            // declared default. The other set bits belong to parameters without defaults and are
            // ignored. The marker argument is null.
            return localConstructor.newInstance(
                receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo", "receiptGlobalNo",
                    reader),
                invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoiceNo", reader),
                receiptDate ?: throw Util.missingProperty("receiptDate", "receiptDate", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                fiscalDay ?: throw Util.missingProperty("fiscalDay", "fiscalDay", reader),
                buyer,
                lineItems ?: throw Util.missingProperty("lineItems", "lineItems", reader),
                totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount",
                    reader),
                taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
                paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod",
                    reader),
                signature ?: throw Util.missingProperty("signature", "signature", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; nullable use needs the adapter wrapped
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PrinezoReceiptRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written on every call. Whether a null buyer shows up in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("receiptGlobalNo")
        stringAdapter.toJson(writer, value_.receiptGlobalNo)
        writer.name("invoiceNo")
        stringAdapter.toJson(writer, value_.invoiceNo)
        writer.name("receiptDate")
        stringAdapter.toJson(writer, value_.receiptDate)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("fiscalDay")
        intAdapter.toJson(writer, value_.fiscalDay)
        writer.name("buyer")
        nullablePrinezoBuyerDtoAdapter.toJson(writer, value_.buyer)
        writer.name("lineItems")
        listOfPrinezoLineItemDtoAdapter.toJson(writer, value_.lineItems)
        writer.name("totalAmount")
        // Moshi's JsonWriter rejects NaN or infinite doubles unless the writer is lenient, so
        // these two amounts must be finite.
        doubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("taxAmount")
        doubleAdapter.toJson(writer, value_.taxAmount)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        // Closes the object opened at the start. Any field added to the data class needs its own
        // name and value pair before this line, in step with options.
        writer.endObject()
    }
}
