/*
 * Maps a JSON object with snake_case keys onto ReceiptResponseDto with Moshi, and writes one back
 * with the same keys in the same order. fromJson matches each key against a fixed option table and
 * reads its value with one of eight shared per-type adapters. It rejects null for non-null fields
 * and absence for required ones, then builds the object. Two bitmasks record which defaulted
 * properties arrived: if all did, the primary constructor is called; otherwise Kotlin's synthetic
 * defaults constructor is looked up once by reflection, cached in a volatile field, and given the
 * masks so it fills in the missing defaults.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [ReceiptResponseDto].
 */
class ReceiptResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptResponseDto>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order, and inserting a key in the middle shifts every branch after it.
     * For example, "receipt_type" sits at index 8 and is handled by branch 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "organisation_id", "device_uuid",
        "integration_unique_key", "integration_source", "external_id",
        "store_id", "receipt_type", "receipt_currency",
        "receipt_counter", "receipt_global_no", "invoice_no", "receipt_date",
        "receipt_lines_tax_inclusive", "receipt_total",
        "receipt_print_form", "receipt_notes", "original_receipt_global_no",
        "buyer_data_json", "credit_debit_note_json",
        "receipt_lines_json", "receipt_taxes_json", "receipt_payments_json",
        "receipt_device_signature_json", "fiscal_day_no",
        "validation_errors_json", "status", "server_receipt_id",
        "submission_date", "server_date", "error_message",
        "cursor", "version", "last_modified", "updated_by",
        "created_at", "updated_at", "cashier_uuid", "cashier_name"
    )

    /**
     * Each value type has one adapter, shared by every field of that type; the last argument
     * labels only the first field that requested it. Fields read through nullableStringAdapter
     * keep whatever it returns, null included, while stringAdapter results are checked at each
     * use.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Primitive-type adapters back the required numeric and boolean fields. The boxed-type
     * adapters on 38 and 39 back the optional ones, whose locals may stay null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "receiptCounter")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "receiptDate")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "receiptLinesTaxInclusive")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "receiptTotal")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "originalReceiptGlobalNo")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "serverReceiptId")

    /**
     * Identifies this adapter in Moshi's error and debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReceiptResponseDto)"

    @Volatile
    private var constructorRef: Constructor<ReceiptResponseDto>? = null

    /**
     * Reads one JSON object into locals that stay null until their key appears, then validates
     * them and constructs the result. A key seen twice keeps its last value. Unknown keys are
     * skipped, so extra keys in the payload do not stop parsing.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ReceiptResponseDto {
        // beginObject throws if the next token is not an object, so a JSON array or null at the
        // root fails instead of returning.
        reader.beginObject()
        var id: String? = null
        var uuid: String? = null; var organisationId: String? = null
        var deviceUUID: String? = null; var integrationUniqueKey: String? = null
        var integrationSource: String? = null; var externalId: String? = null
        var storeId: String? = null; var receiptType: String? = null
        var receiptCurrency: String? = null; var receiptCounter: Int? = null
        var receiptGlobalNo: Int? = null; var invoiceNo: String? = null
        var receiptDate: Long? = null; var receiptLinesTaxInclusive: Boolean? = null
        var receiptTotal: Double? = null; var receiptPrintForm: String? = null
        var receiptNotes: String? = null; var originalReceiptGlobalNo: Int? = null
        var buyerDataJson: String? = null; var creditDebitNoteJson: String? = null
        var receiptLinesJson: String? = null; var receiptTaxesJson: String? = null
        var receiptPaymentsJson: String? = null; var receiptDeviceSignatureJson: String? = null
        var fiscalDayNo: Int? = null; var validationErrorsJson: String? = null
        var status: String? = null; var serverReceiptId: Long? = null
        var submissionDate: Long? = null; var serverDate: Long? = null
        var errorMessage: String? = null; var cursor: Long? = null
        var version: Int? = null; var lastModified: Long? = null
        var updatedBy: String? = null; var createdAt: String? = null
        var updatedAt: String? = null; var cashierUuid: String? = null
        var cashierName: String? = null
        // Kotlin's defaults constructor takes one Int mask per 32 parameters, and a set bit means
        // "use this parameter's default". mask covers parameters 0 to 31 and defaultMask covers
        // parameters 32 onward. Both start with all bits set, and a bit is cleared when its key is
        // read.
        var mask: Int = -1
        var defaultMask: Int = -1

        while (reader.hasNext()) {
            // selectName returns the option index, or -1 when the name is not in the table. In
            // that case both the name and its whole value are skipped, even when the value is a
            // nested object or array.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { id = nullableStringAdapter.fromJson(reader) }
                // For a non-null property, a JSON null fails right here with unexpectedNull,
                // naming both the Kotlin property and the JSON key, instead of reaching the later
                // missing-property check.
                1 -> { uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader) }
                2 -> { organisationId = nullableStringAdapter.fromJson(reader) }
                3 -> { deviceUUID = nullableStringAdapter.fromJson(reader) }
                4 -> { integrationUniqueKey = nullableStringAdapter.fromJson(reader) }
                5 -> { integrationSource = nullableStringAdapter.fromJson(reader) }
                6 -> { externalId = nullableStringAdapter.fromJson(reader) }
                7 -> { storeId = nullableStringAdapter.fromJson(reader) }
                8 -> { receiptType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptType", "receipt_type", reader) }
                9 -> { receiptCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCurrency", "receipt_currency", reader) }
                10 -> { receiptCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCounter", "receipt_counter", reader) }
                11 -> { receiptGlobalNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptGlobalNo", "receipt_global_no", reader) }
                12 -> { invoiceNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoiceNo", "invoice_no", reader) }
                13 -> { receiptDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptDate", "receipt_date", reader) }
                14 -> { receiptLinesTaxInclusive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive", reader) }
                15 -> { receiptTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptTotal", "receipt_total", reader) }
                16 -> { receiptPrintForm = nullableStringAdapter.fromJson(reader) }
                17 -> { receiptNotes = nullableStringAdapter.fromJson(reader) }
                18 -> { originalReceiptGlobalNo = nullableIntAdapter.fromJson(reader) }
                19 -> { buyerDataJson = nullableStringAdapter.fromJson(reader) }
                20 -> { creditDebitNoteJson = nullableStringAdapter.fromJson(reader) }
                21 -> { receiptLinesJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptLinesJson", "receipt_lines_json", reader) }
                22 -> { receiptTaxesJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptTaxesJson", "receipt_taxes_json", reader) }
                23 -> { receiptPaymentsJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptPaymentsJson", "receipt_payments_json", reader) }
                24 -> { receiptDeviceSignatureJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptDeviceSignatureJson", "receipt_device_signature_json", reader) }
                25 -> { fiscalDayNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiscalDayNo", "fiscal_day_no", reader) }
                // validation_errors_json is parameter 26, and 0xFBFFFFFF clears only bit 26,
                // telling the defaults constructor that this value was supplied. The bit is
                // cleared only after a non-null string was read, because the throw comes first.
                26 -> { validationErrorsJson = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validationErrorsJson", "validation_errors_json", reader); mask = mask and 0xFBFFFFFF.toInt() }
                27 -> { status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader) }
                28 -> { serverReceiptId = nullableLongAdapter.fromJson(reader) }
                29 -> { submissionDate = nullableLongAdapter.fromJson(reader) }
                30 -> { serverDate = nullableLongAdapter.fromJson(reader) }
                31 -> { errorMessage = nullableStringAdapter.fromJson(reader) }
                32 -> { cursor = nullableLongAdapter.fromJson(reader) }
                33 -> { version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader) }
                34 -> { lastModified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModified", "last_modified", reader) }
                35 -> { updatedBy = nullableStringAdapter.fromJson(reader) }
                // created_at through cashier_name are parameters 36 to 39, which map to bits 4 to
                // 7 of defaultMask; 0xFFFFFFEF clears bit 4. Unlike validation_errors_json, these
                // keys accept null, so an explicit JSON null still counts as present and replaces
                // the default with null.
                36 -> { createdAt = nullableStringAdapter.fromJson(reader); defaultMask = defaultMask and 0xFFFFFFEF.toInt() }
                37 -> { updatedAt = nullableStringAdapter.fromJson(reader); defaultMask = defaultMask and 0xFFFFFFDF.toInt() }
                38 -> { cashierUuid = nullableStringAdapter.fromJson(reader); defaultMask = defaultMask and 0xFFFFFFBF.toInt() }
                39 -> { cashierName = nullableStringAdapter.fromJson(reader); defaultMask = defaultMask and 0xFFFFFF7F.toInt() }
            }
        }
        // endObject consumes the closing brace. The required checks below run only after the whole
        // object is read, so a required key may appear anywhere in the object.
        reader.endObject()

        // Required fields check
        if (uuid == null) throw Util.missingProperty("uuid", "uuid", reader)
        // The checks run in source order and stop at the first failure, so a body lacking both
        // receipt_type and status reports only receipt_type.
        if (receiptType == null) throw Util.missingProperty("receiptType", "receipt_type", reader)
        if (receiptCurrency == null) throw Util.missingProperty("receiptCurrency", "receipt_currency", reader)
        if (receiptCounter == null) throw Util.missingProperty("receiptCounter", "receipt_counter", reader)
        if (receiptGlobalNo == null) throw Util.missingProperty("receiptGlobalNo", "receipt_global_no", reader)
        if (invoiceNo == null) throw Util.missingProperty("invoiceNo", "invoice_no", reader)
        if (receiptDate == null) throw Util.missingProperty("receiptDate", "receipt_date", reader)
        if (receiptLinesTaxInclusive == null) throw Util.missingProperty("receiptLinesTaxInclusive", "receipt_lines_tax_inclusive", reader)
        if (receiptTotal == null) throw Util.missingProperty("receiptTotal", "receipt_total", reader)
        if (receiptLinesJson == null) throw Util.missingProperty("receiptLinesJson", "receipt_lines_json", reader)
        if (receiptTaxesJson == null) throw Util.missingProperty("receiptTaxesJson", "receipt_taxes_json", reader)
        if (receiptPaymentsJson == null) throw Util.missingProperty("receiptPaymentsJson", "receipt_payments_json", reader)
        if (receiptDeviceSignatureJson == null) throw Util.missingProperty("receiptDeviceSignatureJson", "receipt_device_signature_json", reader)
        if (fiscalDayNo == null) throw Util.missingProperty("fiscalDayNo", "fiscal_day_no", reader)
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (version == null) throw Util.missingProperty("version", "version", reader)
        if (lastModified == null) throw Util.missingProperty("lastModified", "last_modified", reader)

        // Every property with a default value was present: call the constructor directly
        if (mask == 0xFBFFFFFF.toInt() && defaultMask == 0xFFFFFF0F.toInt()) {
            // Reached only when mask is 0xFBFFFFFF and defaultMask is 0xFFFFFF0F, meaning bit 26
            // and bits 4 to 7 were all cleared: every defaulted value came from the JSON, so plain
            // construction needs no reflection. The !! operators and the cast cannot fail here,
            // because the required checks and the cleared bit 26 guarantee non-null values. If,
            // for example, only cashier_name is missing, bit 7 stays set, defaultMask ends as
            // 0xFFFFFF8F, and the reflection path is taken instead.
            return ReceiptResponseDto(
                id = id, uuid = uuid!!, organisationId = organisationId,
                deviceUUID = deviceUUID, integrationUniqueKey = integrationUniqueKey,
                integrationSource = integrationSource, externalId = externalId,
                storeId = storeId, receiptType = receiptType!!,
                receiptCurrency = receiptCurrency!!, receiptCounter = receiptCounter!!,
                receiptGlobalNo = receiptGlobalNo!!, invoiceNo = invoiceNo!!,
                receiptDate = receiptDate!!, receiptLinesTaxInclusive = receiptLinesTaxInclusive!!,
                receiptTotal = receiptTotal!!, receiptPrintForm = receiptPrintForm,
                receiptNotes = receiptNotes, originalReceiptGlobalNo = originalReceiptGlobalNo,
                buyerDataJson = buyerDataJson, creditDebitNoteJson = creditDebitNoteJson,
                receiptLinesJson = receiptLinesJson!!, receiptTaxesJson = receiptTaxesJson!!,
                receiptPaymentsJson = receiptPaymentsJson!!,
                receiptDeviceSignatureJson = receiptDeviceSignatureJson!!,
                fiscalDayNo = fiscalDayNo!!, validationErrorsJson = validationErrorsJson as String,
                status = status!!, serverReceiptId = serverReceiptId,
                submissionDate = submissionDate, serverDate = serverDate,
                errorMessage = errorMessage, cursor = cursor,
                version = version!!, lastModified = lastModified!!,
                updatedBy = updatedBy, createdAt = createdAt, updatedAt = updatedAt,
                cashierUuid = cashierUuid, cashierName = cashierName
            )
        }

        // Some defaulted properties were absent: use the synthetic defaults constructor via reflection
        val localConstructor = constructorRef
            ?: ReceiptResponseDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Double::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The arguments must follow the parameter types given to getDeclaredConstructor: the 40
        // property values in declaration order, then mask, defaultMask and null for the marker. A
        // value whose bit is still set is ignored and replaced by its default. For example, with
        // only created_at absent, defaultMask is 0xFFFFFF1F, and bit 4 makes createdAt take its
        // default even though null is passed in its place.
        return localConstructor.newInstance(
            id, uuid, organisationId, deviceUUID, integrationUniqueKey,
            integrationSource, externalId, storeId, receiptType,
            receiptCurrency, receiptCounter, receiptGlobalNo, invoiceNo,
            receiptDate, receiptLinesTaxInclusive, receiptTotal,
            receiptPrintForm, receiptNotes, originalReceiptGlobalNo,
            buyerDataJson, creditDebitNoteJson,
            receiptLinesJson, receiptTaxesJson, receiptPaymentsJson,
            receiptDeviceSignatureJson, fiscalDayNo, validationErrorsJson,
            status, serverReceiptId, submissionDate, serverDate, errorMessage,
            cursor, version, lastModified, updatedBy,
            createdAt, updatedAt, cashierUuid, cashierName,
            mask, defaultMask, null
        )
    }

    /**
     * Writes every property under its snake_case key, in the same order as the option table, using
     * the same adapters that fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, value_: ReceiptResponseDto?) {
        if (value_ == null) {
            // A null root is rejected here rather than written; wrapping the adapter with
            // nullSafe() makes it emit JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call below must be followed by exactly one value before the next name
        // or the endObject on 245.
        writer.beginObject()
        // Nullable values are written as JSON null, and with Moshi's default writer settings a
        // null value drops its name as well, unless serializeNulls is enabled on the writer.
        writer.name("id"); nullableStringAdapter.toJson(writer, value_.id)
        writer.name("uuid"); stringAdapter.toJson(writer, value_.uuid)
        writer.name("organisation_id"); nullableStringAdapter.toJson(writer, value_.organisationId)
        writer.name("device_uuid"); nullableStringAdapter.toJson(writer, value_.deviceUUID)
        writer.name("integration_unique_key"); nullableStringAdapter.toJson(writer, value_.integrationUniqueKey)
        writer.name("integration_source"); nullableStringAdapter.toJson(writer, value_.integrationSource)
        writer.name("external_id"); nullableStringAdapter.toJson(writer, value_.externalId)
        writer.name("store_id"); nullableStringAdapter.toJson(writer, value_.storeId)
        writer.name("receipt_type"); stringAdapter.toJson(writer, value_.receiptType)
        writer.name("receipt_currency"); stringAdapter.toJson(writer, value_.receiptCurrency)
        writer.name("receipt_counter"); intAdapter.toJson(writer, value_.receiptCounter)
        writer.name("receipt_global_no"); intAdapter.toJson(writer, value_.receiptGlobalNo)
        writer.name("invoice_no"); stringAdapter.toJson(writer, value_.invoiceNo)
        writer.name("receipt_date"); longAdapter.toJson(writer, value_.receiptDate)
        writer.name("receipt_lines_tax_inclusive"); booleanAdapter.toJson(writer, value_.receiptLinesTaxInclusive)
        writer.name("receipt_total"); doubleAdapter.toJson(writer, value_.receiptTotal)
        writer.name("receipt_print_form"); nullableStringAdapter.toJson(writer, value_.receiptPrintForm)
        writer.name("receipt_notes"); nullableStringAdapter.toJson(writer, value_.receiptNotes)
        writer.name("original_receipt_global_no"); nullableIntAdapter.toJson(writer, value_.originalReceiptGlobalNo)
        writer.name("buyer_data_json"); nullableStringAdapter.toJson(writer, value_.buyerDataJson)
        writer.name("credit_debit_note_json"); nullableStringAdapter.toJson(writer, value_.creditDebitNoteJson)
        writer.name("receipt_lines_json"); stringAdapter.toJson(writer, value_.receiptLinesJson)
        writer.name("receipt_taxes_json"); stringAdapter.toJson(writer, value_.receiptTaxesJson)
        writer.name("receipt_payments_json"); stringAdapter.toJson(writer, value_.receiptPaymentsJson)
        writer.name("receipt_device_signature_json"); stringAdapter.toJson(writer, value_.receiptDeviceSignatureJson)
        writer.name("fiscal_day_no"); intAdapter.toJson(writer, value_.fiscalDayNo)
        // validation_errors_json is always written with a string, because the property is
        // non-null. A parsed object that took the constructor default for it still emits that
        // default here.
        writer.name("validation_errors_json"); stringAdapter.toJson(writer, value_.validationErrorsJson)
        writer.name("status"); stringAdapter.toJson(writer, value_.status)
        writer.name("server_receipt_id"); nullableLongAdapter.toJson(writer, value_.serverReceiptId)
        writer.name("submission_date"); nullableLongAdapter.toJson(writer, value_.submissionDate)
        writer.name("server_date"); nullableLongAdapter.toJson(writer, value_.serverDate)
        writer.name("error_message"); nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("cursor"); nullableLongAdapter.toJson(writer, value_.cursor)
        writer.name("version"); intAdapter.toJson(writer, value_.version)
        writer.name("last_modified"); longAdapter.toJson(writer, value_.lastModified)
        writer.name("updated_by"); nullableStringAdapter.toJson(writer, value_.updatedBy)
        // created_at through cashier_name may be null on the object even when their constructor
        // defaults differ, since fromJson keeps an explicit JSON null for them.
        writer.name("created_at"); nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at"); nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("cashier_uuid"); nullableStringAdapter.toJson(writer, value_.cashierUuid)
        writer.name("cashier_name"); nullableStringAdapter.toJson(writer, value_.cashierName)
        // Closes the object opened on 204. Ending without it, or calling it twice, leaves the
        // writer's nesting mismatched.
        writer.endObject()
    }
}
