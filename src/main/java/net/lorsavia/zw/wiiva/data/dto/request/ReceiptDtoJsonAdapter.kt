/*
 * Converts a ReceiptDto to and from a JSON object with Moshi, using one key per constructor
 * property. The constructor builds a key table and one delegate adapter per property type from the
 * given Moshi. fromJson reads the object's keys through that table into local variables, then
 * builds the result. It uses a direct constructor call when all four optional keys were seen, and
 * otherwise a reflected constructor that is cached in constructorRef. toJson writes the same
 * sixteen keys back in table order.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataDto

class ReceiptDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptDto>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson and the bits cleared in mask0. For example, buyerData is index 5, so it
     * clears bit 5 (0x20).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiptType",
        "receiptCurrency",
        "receiptCounter",
        "receiptGlobalNo",
        "invoiceNo",
        "buyerData",
        "receiptNotes",
        "receiptDate",
        "creditDebitNote",
        "receiptLinesTaxInclusive",
        "receiptLines",
        "receiptTaxes",
        "receiptPayments",
        "receiptTotal",
        "receiptPrintForm",
        "receiptDeviceSignature")

    /**
     * The third argument names the property in Moshi's error message if no adapter can be found.
     * This one adapter also decodes receiptCurrency, invoiceNo and receiptDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "receiptType")

    /**
     * Shared by receiptCounter and receiptGlobalNo; Int::class.java is the primitive int class,
     * matching the primitive parameter looked up in the reflected constructor.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "receiptCounter")

    /**
     * The nullable adapters serve the four keys whose values may be JSON null: buyerData,
     * receiptNotes, creditDebitNote and receiptPrintForm. Reading one of these keys also clears
     * that key's bit in mask0.
     */
    private val nullableBuyerDtoAdapter: JsonAdapter<BuyerDto?> = moshi.adapter<BuyerDto?>(BuyerDto::class.java,
        emptySet(), "buyerData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "receiptNotes")

    private val nullableCreditDebitNoteDtoAdapter: JsonAdapter<CreditDebitNoteDto?> = moshi.adapter<CreditDebitNoteDto?>(CreditDebitNoteDto::class.java,
        emptySet(), "creditDebitNote")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "receiptLinesTaxInclusive")

    /**
     * Types.newParameterizedType builds the List<ReceiptLineDto> type, so Moshi supplies an
     * adapter that decodes each element as a ReceiptLineDto.
     */
    private val listOfReceiptLineDtoAdapter: JsonAdapter<List<ReceiptLineDto>> =
        moshi.adapter<List<ReceiptLineDto>>(Types.newParameterizedType(List::class.java, ReceiptLineDto::class.java),
        emptySet(), "receiptLines")

    private val listOfReceiptTaxDtoAdapter: JsonAdapter<List<ReceiptTaxDto>> =
        moshi.adapter<List<ReceiptTaxDto>>(Types.newParameterizedType(List::class.java, ReceiptTaxDto::class.java),
        emptySet(), "receiptTaxes")

    private val listOfPaymentDtoAdapter: JsonAdapter<List<PaymentDto>> =
        moshi.adapter<List<PaymentDto>>(Types.newParameterizedType(List::class.java, PaymentDto::class.java),
        emptySet(), "receiptPayments")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "receiptTotal")

    private val signatureDataDtoAdapter: JsonAdapter<SignatureDataDto> = moshi.adapter<SignatureDataDto>(SignatureDataDto::class.java,
        emptySet(), "receiptDeviceSignature")

    /**
     * Filled on the first fromJson call that needs the reflected constructor, then reused. If two
     * threads make that first call at once, each may look the constructor up and store an equal
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<ReceiptDto>? = null

    /**
     * Returns a fixed label naming the target type; 32 is only the initial capacity of the
     * builder.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ReceiptDto").append(')')
        }

    /**
     * Reads exactly one JSON object. Each property is first held in a nullable local, so that "key
     * absent" can be told apart from "key present". Required keys that are missing throw
     * Util.missingProperty, which is checked only after the whole object is read. A required key
     * given as JSON null throws Util.unexpectedNull as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): ReceiptDto {
        var receiptType: String? = null
        var receiptCurrency: String? = null
        var receiptCounter: Int? = null
        var receiptGlobalNo: Int? = null
        var invoiceNo: String? = null
        var buyerData: BuyerDto? = null
        var receiptNotes: String? = null
        var receiptDate: String? = null
        var creditDebitNote: CreditDebitNoteDto? = null
        var receiptLinesTaxInclusive: Boolean? = null
        var receiptLines: List<ReceiptLineDto>? = null
        var receiptTaxes: List<ReceiptTaxDto>? = null
        var receiptPayments: List<PaymentDto>? = null
        var receiptTotal: Double? = null
        var receiptPrintForm: String? = null
        var receiptDeviceSignature: SignatureDataDto? = null
        // Starts with all 32 bits set. Each optional key that is read clears its own bit, so any
        // bit still set marks an optional property that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped, both name and value, so extra fields in the
                    // input never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    receiptType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptType", "receiptType", reader)
                }

                1 -> {
                    receiptCurrency = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptCurrency", "receiptCurrency", reader)
                }

                2 -> {
                    receiptCounter = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptCounter", "receiptCounter", reader)
                }

                3 -> {
                    receiptGlobalNo = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptGlobalNo", "receiptGlobalNo", reader)
                }

                4 -> {
                    invoiceNo = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("invoiceNo", "invoiceNo", reader)
                }

                5 -> {
                    buyerData = nullableBuyerDtoAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. An explicit
                    // "buyerData": null therefore passes null to the constructor rather than the
                    // parameter's default.
                    mask0 = mask0 and (0xFFFFFFDF).toInt()
                }

                6 -> {
                    receiptNotes = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6 (0x40) for receiptNotes.
                    mask0 = mask0 and (0xFFFFFFBF).toInt()
                }

                7 -> {
                    receiptDate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptDate", "receiptDate", reader)
                }

                8 -> {
                    creditDebitNote = nullableCreditDebitNoteDtoAdapter.fromJson(reader)
                    // Clears bit 8 (0x100) for creditDebitNote.
                    mask0 = mask0 and (0xFFFFFEFF).toInt()
                }

                9 -> {
                    receiptLinesTaxInclusive = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptLinesTaxInclusive",
                                "receiptLinesTaxInclusive", reader)
                }

                10 -> {
                    receiptLines = listOfReceiptLineDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptLines", "receiptLines", reader)
                }

                11 -> {
                    receiptTaxes = listOfReceiptTaxDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptTaxes", "receiptTaxes", reader)
                }

                12 -> {
                    receiptPayments = listOfPaymentDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptPayments", "receiptPayments", reader)
                }

                13 -> {
                    receiptTotal = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptTotal", "receiptTotal", reader)
                }

                14 -> {
                    receiptPrintForm = nullableStringAdapter.fromJson(reader)
                    // Clears bit 14 (0x4000) for receiptPrintForm.
                    mask0 = mask0 and (0xFFFFBFFF).toInt()
                }

                15 -> {
                    receiptDeviceSignature = signatureDataDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("receiptDeviceSignature",
                                "receiptDeviceSignature", reader)
                }

            }
        }
        // Consumes the closing brace; the construction below runs only once the whole object has
        // been read.
        reader.endObject()
        // 0xFFFFBE9F is -1 with bits 5, 6, 8 and 14 cleared, meaning all four optional keys were
        // seen. For example, input with buyerData and receiptNotes only leaves mask0 at
        // 0xFFFFFF9F. That value does not match, so the else branch runs and creditDebitNote and
        // receiptPrintForm take their defaults.
        if (mask0 == (0xFFFFBE9F).toInt()) {
            // All optional values came from the input, so no defaults are needed and the plain
            // constructor is called directly, without reflection.
            return ReceiptDto(
                receiptType = receiptType ?: throw Util.missingProperty("receiptType", "receiptType", reader),
                receiptCurrency = receiptCurrency ?: throw Util.missingProperty("receiptCurrency", "receiptCurrency", reader),
                receiptCounter = receiptCounter ?: throw Util.missingProperty("receiptCounter", "receiptCounter", reader),
                receiptGlobalNo = receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo", "receiptGlobalNo", reader),
                invoiceNo = invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoiceNo", reader),
                buyerData = buyerData,
                receiptNotes = receiptNotes,
                receiptDate = receiptDate ?: throw Util.missingProperty("receiptDate", "receiptDate", reader),
                creditDebitNote = creditDebitNote,
                receiptLinesTaxInclusive = receiptLinesTaxInclusive ?: throw Util.missingProperty("receiptLinesTaxInclusive", "receiptLinesTaxInclusive", reader),
                receiptLines = receiptLines ?: throw Util.missingProperty("receiptLines", "receiptLines", reader),
                receiptTaxes = receiptTaxes ?: throw Util.missingProperty("receiptTaxes", "receiptTaxes", reader),
                receiptPayments = receiptPayments ?: throw Util.missingProperty("receiptPayments", "receiptPayments", reader),
                receiptTotal = receiptTotal ?: throw Util.missingProperty("receiptTotal", "receiptTotal", reader),
                receiptPrintForm = receiptPrintForm,
                receiptDeviceSignature = receiptDeviceSignature ?: throw Util.missingProperty("receiptDeviceSignature", "receiptDeviceSignature", reader)
            )
        } else {
            // Looks up Kotlin's default-argument constructor. It takes the sixteen properties,
            // then an int mask, then the DefaultConstructorMarker type. The parameter types must
            // match ReceiptDto's declared types exactly, including the primitives, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ReceiptDto> = this.constructorRef ?:
                    ReceiptDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, BuyerDto::class.java, String::class.java, String::class.java,
                        CreditDebitNoteDto::class.java, Boolean::class.javaPrimitiveType, List::class.java,
                        List::class.java, List::class.java, Double::class.javaPrimitiveType,
                        String::class.java, SignatureDataDto::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which optional parameters to fill from their declared
            // defaults. The trailing null fills the marker parameter. Required values are still
            // checked here, so a missing one throws before the object is created.
            return localConstructor.newInstance(
                receiptType ?: throw Util.missingProperty("receiptType", "receiptType", reader),
                receiptCurrency ?: throw Util.missingProperty("receiptCurrency", "receiptCurrency", reader),
                receiptCounter ?: throw Util.missingProperty("receiptCounter", "receiptCounter", reader),
                receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo", "receiptGlobalNo", reader),
                invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoiceNo", reader),
                buyerData,
                receiptNotes,
                receiptDate ?: throw Util.missingProperty("receiptDate", "receiptDate", reader),
                creditDebitNote,
                receiptLinesTaxInclusive ?: throw Util.missingProperty("receiptLinesTaxInclusive",
                    "receiptLinesTaxInclusive", reader),
                receiptLines ?: throw Util.missingProperty("receiptLines", "receiptLines", reader),
                receiptTaxes ?: throw Util.missingProperty("receiptTaxes", "receiptTaxes", reader),
                receiptPayments ?: throw Util.missingProperty("receiptPayments", "receiptPayments",
                    reader),
                receiptTotal ?: throw Util.missingProperty("receiptTotal", "receiptTotal", reader),
                receiptPrintForm,
                receiptDeviceSignature ?: throw Util.missingProperty("receiptDeviceSignature",
                    "receiptDeviceSignature", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, in the same order as options, whatever the value. A null ReceiptDto
     * is rejected here; callers that need to write a null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ReceiptDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written explicitly by name, so renaming a property here without also
        // changing options would make reading and writing disagree.
        writer.beginObject()
        writer.name("receiptType")
        stringAdapter.toJson(writer, value_.receiptType)
        writer.name("receiptCurrency")
        stringAdapter.toJson(writer, value_.receiptCurrency)
        writer.name("receiptCounter")
        intAdapter.toJson(writer, value_.receiptCounter)
        writer.name("receiptGlobalNo")
        intAdapter.toJson(writer, value_.receiptGlobalNo)
        writer.name("invoiceNo")
        stringAdapter.toJson(writer, value_.invoiceNo)
        writer.name("buyerData")
        // buyerData, receiptNotes, creditDebitNote and receiptPrintForm may be null. Whether a
        // null is written out or its key is dropped depends on the writer's serializeNulls
        // setting.
        nullableBuyerDtoAdapter.toJson(writer, value_.buyerData)
        writer.name("receiptNotes")
        nullableStringAdapter.toJson(writer, value_.receiptNotes)
        writer.name("receiptDate")
        stringAdapter.toJson(writer, value_.receiptDate)
        writer.name("creditDebitNote")
        nullableCreditDebitNoteDtoAdapter.toJson(writer, value_.creditDebitNote)
        writer.name("receiptLinesTaxInclusive")
        booleanAdapter.toJson(writer, value_.receiptLinesTaxInclusive)
        writer.name("receiptLines")
        listOfReceiptLineDtoAdapter.toJson(writer, value_.receiptLines)
        writer.name("receiptTaxes")
        listOfReceiptTaxDtoAdapter.toJson(writer, value_.receiptTaxes)
        writer.name("receiptPayments")
        listOfPaymentDtoAdapter.toJson(writer, value_.receiptPayments)
        writer.name("receiptTotal")
        doubleAdapter.toJson(writer, value_.receiptTotal)
        writer.name("receiptPrintForm")
        nullableStringAdapter.toJson(writer, value_.receiptPrintForm)
        writer.name("receiptDeviceSignature")
        // The device signature is written through its own adapter as a nested value; it is the
        // last key before the object is closed.
        signatureDataDtoAdapter.toJson(writer, value_.receiptDeviceSignature)
        writer.endObject()
    }
}
