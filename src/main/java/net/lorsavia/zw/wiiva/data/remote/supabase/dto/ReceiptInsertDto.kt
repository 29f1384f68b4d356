/*
 * Describes one receipt as a JSON object for Moshi, with each property tied to a fixed snake_case
 * key by its @Json name. Nested parts such as buyer data, note, lines, taxes, payments, device
 * signature and validation errors are held as JSON strings that are already serialized, not as
 * typed objects. Dates are Long values and the rest are scalars or strings.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptInsertDto(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "device_uuid") val deviceUUID: String?,
    @Json(name = "integration_unique_key") val integrationUniqueKey: String?,
    @Json(name = "integration_source") val integrationSource: String?,
    @Json(name = "external_id") val externalId: String?,
    @Json(name = "store_id") val storeId: String?,
    @Json(name = "receipt_type") val receiptType: String,
    @Json(name = "receipt_currency") val receiptCurrency: String,
    @Json(name = "receipt_counter") val receiptCounter: Int,
    @Json(name = "receipt_global_no") val receiptGlobalNo: Int,
    @Json(name = "invoice_no") val invoiceNo: String,
    @Json(name = "receipt_date") val receiptDate: Long,
    @Json(name = "receipt_lines_tax_inclusive") val receiptLinesTaxInclusive: Boolean,
    @Json(name = "receipt_total") val receiptTotal: Double,
    @Json(name = "receipt_print_form") val receiptPrintForm: String?,
    @Json(name = "receipt_notes") val receiptNotes: String?,
    @Json(name = "original_receipt_global_no") val originalReceiptGlobalNo: Int?,
    @Json(name = "buyer_data_json") val buyerDataJson: String?,
    @Json(name = "credit_debit_note_json") val creditDebitNoteJson: String?,
    @Json(name = "receipt_lines_json") val receiptLinesJson: String,
    @Json(name = "receipt_taxes_json") val receiptTaxesJson: String,
    @Json(name = "receipt_payments_json") val receiptPaymentsJson: String,
    @Json(name = "receipt_device_signature_json") val receiptDeviceSignatureJson: String,
    @Json(name = "fiscal_day_no") val fiscalDayNo: Int,
    @Json(name = "validation_errors_json") val validationErrorsJson: String = "",
    @Json(name = "status") val status: String,
    @Json(name = "server_receipt_id") val serverReceiptId: Long?,
    @Json(name = "submission_date") val submissionDate: Long?,
    @Json(name = "server_date") val serverDate: Long?,
    @Json(name = "error_message") val errorMessage: String?,
    @Json(name = "version") val version: Int,
    @Json(name = "last_modified") val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "cashier_uuid") val cashierUuid: String? = null,
    @Json(name = "cashier_name") val cashierName: String? = null
)
