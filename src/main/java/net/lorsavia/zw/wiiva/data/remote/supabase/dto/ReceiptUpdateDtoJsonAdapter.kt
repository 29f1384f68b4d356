/*
 * Converts ReceiptUpdateDto objects to and from JSON objects with snake_case keys, using Moshi's
 * streaming JsonReader and JsonWriter. fromJson matches each key against the options table and
 * reads its value into a nullable local through one of the per-type adapter fields. It rejects
 * JSON null for non-null properties as it reads. After the object closes it checks that required
 * properties were seen, then builds the DTO directly or, when any property tracked in the masks
 * was absent, through a cached reflective constructor. toJson writes every property, in one fixed
 * key order, through the same adapters.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to look up the per-type adapters below, once, at construction;
 * fromJson and toJson then reuse them on every call.
 */
public class ReceiptUpdateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptUpdateDto>() {
    /**
     * selectName returns the position of a key in this list, and each branch number in fromJson's
     * when is that position. Inserting, removing or reordering a key here shifts every later
     * index, so the branches must be renumbered to match. Keys are exact snake_case strings; any
     * key not listed maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid",
            "organisation_id", "device_uuid", "integration_unique_key", "integration_source",
            "external_id", "store_id", "receipt_type", "receipt_currency", "receipt_counter",
            "receipt_global_no", "invoice_no", "receipt_date", "receipt_lines_tax_inclusive",
            "receipt_total", "receipt_print_form", "receipt_notes", "original_receipt_global_no",
            "buyer_data_json", "credit_debit_note_json", "receipt_lines_json", "receipt_taxes_json",
            "receipt_payments_json", "receipt_device_signature_json", "fiscal_day_no",
            "validation_errors_json", "status", "server_receipt_id", "submission_date",
            "server_date", "error_message", "cursor", "version", "last_modified", "updated_by",
            "cashier_uuid", "cashier_name")

    /**
     * Shared by every non-null String property, both for reading and writing; in fromJson a JSON
     * null read through it is turned into an unexpectedNull error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Used for String? properties, so a JSON null is accepted and stored as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "organisationId")

    /**
     * Used for non-null Int properties (receipt_counter, receipt_global_no, fiscal_day_no,
     * version); the matching parameters are primitive int in the reflective constructor signature.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "receiptCounter")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "receiptDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "receiptLinesTaxInclusive")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "receiptTotal")

    /**
     * Built from the boxed Integer class so that null is a legal value, matching the
     * Int::class.javaObjectType slot for originalReceiptGlobalNo in the reflective constructor.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "originalReceiptGlobalNo")

    /**
     * Boxed Long adapter shared by server_receipt_id, submission_date, server_date and cursor, all
     * of which may be null in JSON.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "serverReceiptId")

    @Volatile
    private var constructorRef: Constructor<ReceiptUpdateDto>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(ReceiptUpdateDto)"

    /**
     * Reads exactly one JSON object. Keys may come in any order, and if a key repeats, its last
     * value wins because each branch simply reassigns its local. A non-null field whose value is
     * JSON null fails at once with unexpectedNull. A required key that is absent fails only after
     * the whole object is read, with missingProperty.
     */
    public override fun fromJson(reader: JsonReader): ReceiptUpdateDto {
        var id: String? = null
        var uuid: String? = null
        var organisationId: String? = null
        var deviceUuid: String? = null
        var integrationUniqueKey: String? = null
        var integrationSource: String? = null
        var externalId: String? = null
        var storeId: String? = null
        var receiptType: String? = null
        var receiptCurrency: String? = null
        var receiptCounter: Int? = null
        var receiptGlobalNo: Int? = null
        var invoiceNo: String? = null
        var receiptDate: Long? = null
        var receiptLinesTaxInclusive: Boolean? = null
        var receiptTotal: Double? = null
        var receiptPrintForm: String? = null
        var receiptNotes: String? = null
        var originalReceiptGlobalNo: Int? = null
        var buyerDataJson: String? = null
        var creditDebitNoteJson: String? = null
        var receiptLinesJson: String? = null
        var receiptTaxesJson: String? = null
        var receiptPaymentsJson: String? = null
        var receiptDeviceSignatureJson: String? = null
        var fiscalDayNo: Int? = null
        var validationErrorsJson: String? = null
        var status: String? = null
        var serverReceiptId: Long? = null
        var submissionDate: Long? = null
        var serverDate: Long? = null
        var errorMessage: String? = null
        var cursor: Long? = null
        var version: Int? = null
        var lastModified: Long? = null
        var updatedBy: String? = null
        var cashierUuid: String? = null
        var cashierName: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        // Both masks start as all ones. mask0 covers constructor parameters 0 to 31 and mask1
        // covers 32 to 63, with parameter n at bit n mod 32. For example, validationErrorsJson is
        // parameter 26, so clearing bit 26 gives 0xfbffffff. cashierUuid is parameter 36, so
        // clearing bit 4 of mask1 gives 0xffffffef.
        var mask1 = -1
        // Throws if the next token is not the start of an object; a top-level JSON null is not
        // accepted here unless the adapter is wrapped with nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id must be present and non-null. A null value throws a JsonDataException naming
                // the Kotlin property, the JSON key and the reader path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                }

                2 -> {
                    // Nullable properties take whatever the JSON holds, including an explicit
                    // null. They are never checked for presence, so an absent key also leaves them
                    // null.
                    organisationId = nullableStringAdapter.fromJson(reader)
                }

                3 -> deviceUuid = nullableStringAdapter.fromJson(reader)
                4 -> integrationUniqueKey = nullableStringAdapter.fromJson(reader)
                5 -> integrationSource = nullableStringAdapter.fromJson(reader)
                6 -> externalId = nullableStringAdapter.fromJson(reader)
                7 -> storeId = nullableStringAdapter.fromJson(reader)
                8 -> {
                    // receiptType and the other non-null branches below follow the id pattern. A
                    // null value fails here, while a missing key is caught later by
                    // missingProperty when the DTO is built.
                    receiptType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptType",
                            "receipt_type", reader)
                }

                9 -> {
                    receiptCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCurrency",
                            "receipt_currency", reader)
                }

                10 -> {
                    receiptCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCounter",
                            "receipt_counter", reader)
                }

                11 -> {
                    receiptGlobalNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptGlobalNo",
                            "receipt_global_no", reader)
                }

                12 -> {
                    invoiceNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoiceNo",
                            "invoice_no", reader)
                }

                13 -> {
                    receiptDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptDate",
                            "receipt_date", reader)
                }

                14 -> {
                    receiptLinesTaxInclusive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptLinesTaxInclusive",
                            "receipt_lines_tax_inclusive", reader)
                }

                15 -> {
                    receiptTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptTotal",
                            "receipt_total", reader)
                }

                16 -> receiptPrintForm = nullableStringAdapter.fromJson(reader)
                17 -> receiptNotes = nullableStringAdapter.fromJson(reader)
                18 -> originalReceiptGlobalNo = nullableIntAdapter.fromJson(reader)
                // The *_json fields are read as plain JSON strings. A nested object or array under
                // these keys is not accepted by a String adapter.
                19 -> buyerDataJson = nullableStringAdapter.fromJson(reader)
                20 -> creditDebitNoteJson = nullableStringAdapter.fromJson(reader)
                21 -> {
                    receiptLinesJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptLinesJson",
                            "receipt_lines_json", reader)
                }

                22 -> {
                    receiptTaxesJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptTaxesJson",
                            "receipt_taxes_json", reader)
                }

                23 -> {
                    receiptPaymentsJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptPaymentsJson",
                            "receipt_payments_json", reader)
                }

                24 -> {
                    receiptDeviceSignatureJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptDeviceSignatureJson",
                            "receipt_device_signature_json", reader)
                }

                25 -> {
                    fiscalDayNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalDayNo",
                            "fiscal_day_no", reader)
                }

                26 -> {
                    validationErrorsJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validationErrorsJson",
                            "validation_errors_json", reader)
                    // The bit is cleared only after a non-null value was read, since a null throws
                    // first. A cleared bit 26 therefore guarantees validationErrorsJson is a
                    // non-null String.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }

                // serverReceiptId, submissionDate, serverDate and cursor may be absent or null;
                // both cases leave the local null.
                28 -> serverReceiptId = nullableLongAdapter.fromJson(reader)
                29 -> submissionDate = nullableLongAdapter.fromJson(reader)
                30 -> serverDate = nullableLongAdapter.fromJson(reader)
                31 -> errorMessage = nullableStringAdapter.fromJson(reader)
                32 -> cursor = nullableLongAdapter.fromJson(reader)
                33 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)
                }

                34 -> {
                    lastModified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModified",
                            "last_modified", reader)
                }

                35 -> updatedBy = nullableStringAdapter.fromJson(reader)
                36 -> {
                    cashierUuid = nullableStringAdapter.fromJson(reader)
                    // Unlike validation_errors_json, this key clears its bit even when the value
                    // is JSON null. An explicit null is then passed through as null rather than
                    // replaced by the parameter's default.
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                37 -> {
                    cashierName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 of mask1, for parameter 37. With bit 4 also cleared for
                    // cashierUuid, mask1 becomes 0xffffffcf.
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, including nested objects
                    // and arrays, so extra server columns do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Throws if unread content remains in the object. Only after this are the collected values
        // checked and combined.
        reader.endObject()
        // Taken only when all three masked keys were present: validation_errors_json (mask0 =
        // 0xfbffffff) and both cashier keys (mask1 = 0xffffffcf). If any one is absent, its bit
        // stays set and the reflective path runs, so the class's default is used for that
        // parameter.
        if (mask0 == 0xfbffffff.toInt() && mask1 == 0xffffffcf.toInt()) {
            // All parameters present - invoke the constructor.
            return ReceiptUpdateDto(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    organisationId = organisationId,
                    deviceUUID = deviceUuid,
                    integrationUniqueKey = integrationUniqueKey,
                    integrationSource = integrationSource,
                    externalId = externalId,
                    storeId = storeId,
                    receiptType = receiptType ?: throw Util.missingProperty("receiptType",
                            "receipt_type", reader),
                    receiptCurrency = receiptCurrency ?: throw Util.missingProperty("receiptCurrency", "receipt_currency", reader),
                    receiptCounter =
                            receiptCounter ?: throw Util.missingProperty("receiptCounter",
                            "receipt_counter", reader),
                    receiptGlobalNo =
                            receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo",
                            "receipt_global_no", reader),
                    invoiceNo = invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoice_no",
                            reader),
                    receiptDate = receiptDate ?: throw Util.missingProperty("receiptDate",
                            "receipt_date", reader),
                    receiptLinesTaxInclusive =
                    receiptLinesTaxInclusive ?: throw Util.missingProperty("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive", reader),
                    receiptTotal = receiptTotal ?: throw Util.missingProperty("receiptTotal",
                            "receipt_total", reader),
                    receiptPrintForm = receiptPrintForm,
                    receiptNotes = receiptNotes,
                    originalReceiptGlobalNo = originalReceiptGlobalNo,
                    buyerDataJson = buyerDataJson,
                    creditDebitNoteJson = creditDebitNoteJson,
                    receiptLinesJson = receiptLinesJson ?: throw Util.missingProperty("receiptLinesJson", "receipt_lines_json", reader),
                    receiptTaxesJson = receiptTaxesJson ?: throw Util.missingProperty("receiptTaxesJson", "receipt_taxes_json", reader),
                    receiptPaymentsJson = receiptPaymentsJson ?: throw Util.missingProperty("receiptPaymentsJson", "receipt_payments_json", reader),
                    receiptDeviceSignatureJson = receiptDeviceSignatureJson ?: throw Util.missingProperty("receiptDeviceSignatureJson", "receipt_device_signature_json", reader),
                    fiscalDayNo = fiscalDayNo ?: throw Util.missingProperty("fiscalDayNo",
                            "fiscal_day_no", reader),
                    validationErrorsJson = validationErrorsJson as String,
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    serverReceiptId = serverReceiptId,
                    submissionDate = submissionDate,
                    serverDate = serverDate,
                    errorMessage = errorMessage,
                    cursor = cursor,
                    version = version ?: throw Util.missingProperty("version", "version", reader),
                    lastModified = lastModified ?: throw Util.missingProperty("lastModified",
                            "last_modified", reader),
                    updatedBy = updatedBy,
                    cashierUuid = cashierUuid,
                    cashierName = cashierName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReceiptUpdateDto> = this.constructorRef ?:
            ReceiptUpdateDto::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
                    String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is stored after the first lookup so later fallback calls skip
                // getDeclaredConstructor. The lookup lists the 38 property types in parameter
                // order, then two ints for the masks and the DEFAULT_CONSTRUCTOR_MARKER type.
                // Boxed types sit in the slots of nullable Int and Long properties. Changing a
                // property's type or position requires changing this list.
                this.constructorRef = it
            }
            // Arguments follow the same order as the lookup. Absent masked properties are passed
            // as null, and the set bits in mask0 and mask1 tell the constructor to replace those
            // slots with defaults. Required properties are still checked first, so a missing one
            // throws missingProperty before reflection. The final null fills the marker slot.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    organisationId,
                    deviceUuid,
                    integrationUniqueKey,
                    integrationSource,
                    externalId,
                    storeId,
                    receiptType ?: throw Util.missingProperty("receiptType", "receipt_type", reader),
                    receiptCurrency ?: throw Util.missingProperty("receiptCurrency", "receipt_currency", reader),
                    receiptCounter ?: throw Util.missingProperty("receiptCounter", "receipt_counter", reader),
                    receiptGlobalNo ?: throw Util.missingProperty("receiptGlobalNo", "receipt_global_no", reader),
                    invoiceNo ?: throw Util.missingProperty("invoiceNo", "invoice_no", reader),
                    receiptDate ?: throw Util.missingProperty("receiptDate", "receipt_date", reader),
                    receiptLinesTaxInclusive ?: throw Util.missingProperty("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive", reader),
                    receiptTotal ?: throw Util.missingProperty("receiptTotal", "receipt_total", reader),
                    receiptPrintForm,
                    receiptNotes,
                    originalReceiptGlobalNo,
                    buyerDataJson,
                    creditDebitNoteJson,
                    receiptLinesJson ?: throw Util.missingProperty("receiptLinesJson", "receipt_lines_json", reader),
                    receiptTaxesJson ?: throw Util.missingProperty("receiptTaxesJson", "receipt_taxes_json", reader),
                    receiptPaymentsJson ?: throw Util.missingProperty("receiptPaymentsJson", "receipt_payments_json", reader),
                    receiptDeviceSignatureJson ?: throw Util.missingProperty("receiptDeviceSignatureJson", "receipt_device_signature_json", reader),
                    fiscalDayNo ?: throw Util.missingProperty("fiscalDayNo", "fiscal_day_no", reader),
                    validationErrorsJson,
                    status ?: throw Util.missingProperty("status", "status", reader),
                    serverReceiptId,
                    submissionDate,
                    serverDate,
                    errorMessage,
                    cursor,
                    version ?: throw Util.missingProperty("version", "version", reader),
                    lastModified ?: throw Util.missingProperty("lastModified", "last_modified",
                            reader),
                    updatedBy,
                    cashierUuid,
                    cashierName,
                    mask0,
                    mask1,
                    null
            )
        }
    }

    /**
     * Writes every property under the same keys that fromJson reads, so the output can be parsed
     * back by this adapter. Keys are written in constructor order.
     */
    public override fun toJson(writer: JsonWriter, value_: ReceiptUpdateDto?) {
        // This adapter does not accept a null DTO; callers that may hold null must wrap it, as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties go through nullable adapters, which write a JSON null. Whether that
        // key then appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("organisation_id")
        nullableStringAdapter.toJson(writer, value_.organisationId)
        writer.name("device_uuid")
        // The DTO property is deviceUUID, while the JSON key and the local in fromJson use
        // device_uuid and deviceUuid. A rename must touch all three.
        nullableStringAdapter.toJson(writer, value_.deviceUUID)
        writer.name("integration_unique_key")
        nullableStringAdapter.toJson(writer, value_.integrationUniqueKey)
        writer.name("integration_source")
        nullableStringAdapter.toJson(writer, value_.integrationSource)
        writer.name("external_id")
        nullableStringAdapter.toJson(writer, value_.externalId)
        writer.name("store_id")
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.name("receipt_type")
        stringAdapter.toJson(writer, value_.receiptType)
        writer.name("receipt_currency")
        stringAdapter.toJson(writer, value_.receiptCurrency)
        writer.name("receipt_counter")
        intAdapter.toJson(writer, value_.receiptCounter)
        writer.name("receipt_global_no")
        intAdapter.toJson(writer, value_.receiptGlobalNo)
        writer.name("invoice_no")
        stringAdapter.toJson(writer, value_.invoiceNo)
        writer.name("receipt_date")
        longAdapter.toJson(writer, value_.receiptDate)
        writer.name("receipt_lines_tax_inclusive")
        booleanAdapter.toJson(writer, value_.receiptLinesTaxInclusive)
        writer.name("receipt_total")
        doubleAdapter.toJson(writer, value_.receiptTotal)
        writer.name("receipt_print_form")
        nullableStringAdapter.toJson(writer, value_.receiptPrintForm)
        writer.name("receipt_notes")
        nullableStringAdapter.toJson(writer, value_.receiptNotes)
        writer.name("original_receipt_global_no")
        nullableIntAdapter.toJson(writer, value_.originalReceiptGlobalNo)
        writer.name("buyer_data_json")
        nullableStringAdapter.toJson(writer, value_.buyerDataJson)
        writer.name("credit_debit_note_json")
        nullableStringAdapter.toJson(writer, value_.creditDebitNoteJson)
        writer.name("receipt_lines_json")
        stringAdapter.toJson(writer, value_.receiptLinesJson)
        writer.name("receipt_taxes_json")
        stringAdapter.toJson(writer, value_.receiptTaxesJson)
        writer.name("receipt_payments_json")
        stringAdapter.toJson(writer, value_.receiptPaymentsJson)
        writer.name("receipt_device_signature_json")
        stringAdapter.toJson(writer, value_.receiptDeviceSignatureJson)
        writer.name("fiscal_day_no")
        intAdapter.toJson(writer, value_.fiscalDayNo)
        writer.name("validation_errors_json")
        // validationErrorsJson is always written as a string, even though on reading it may come
        // from the constructor default instead of the JSON.
        stringAdapter.toJson(writer, value_.validationErrorsJson)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("server_receipt_id")
        nullableLongAdapter.toJson(writer, value_.serverReceiptId)
        writer.name("submission_date")
        nullableLongAdapter.toJson(writer, value_.submissionDate)
        writer.name("server_date")
        nullableLongAdapter.toJson(writer, value_.serverDate)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("cursor")
        nullableLongAdapter.toJson(writer, value_.cursor)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("last_modified")
        longAdapter.toJson(writer, value_.lastModified)
        writer.name("updated_by")
        nullableStringAdapter.toJson(writer, value_.updatedBy)
        writer.name("cashier_uuid")
        nullableStringAdapter.toJson(writer, value_.cashierUuid)
        writer.name("cashier_name")
        nullableStringAdapter.toJson(writer, value_.cashierName)
        // Closes the object opened above; each name call must be followed by exactly one value for
        // the writer to stay consistent.
        writer.endObject()
    }
}
