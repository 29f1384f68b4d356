/*
 * Models a receipt as the JSON request body that Moshi writes, with header fields, optional buyer,
 * notes and credit/debit note data, the line, tax and payment lists, the total and the device
 * signature, each property under a JSON key of the same name.
 */
package net.lorsavia.zw.wiiva.data.dto.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataDto

/**
 * Moshi codegen builds this adapter at compile time, so no reflection is used; when parsing, a
 * missing key for a property with a null default yields null, while a missing or null non-null
 * property without a default throws a JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class ReceiptDto(
    @Json(name = "receiptType") val receiptType: String,
    @Json(name = "receiptCurrency") val receiptCurrency: String,
    @Json(name = "receiptCounter") val receiptCounter: Int,
    @Json(name = "receiptGlobalNo") val receiptGlobalNo: Int,
    @Json(name = "invoiceNo") val invoiceNo: String,
    @Json(name = "buyerData") val buyerData: BuyerDto? = null,
    @Json(name = "receiptNotes") val receiptNotes: String? = null,
    @Json(name = "receiptDate") val receiptDate: String,
    @Json(name = "creditDebitNote") val creditDebitNote: CreditDebitNoteDto? = null,
    @Json(name = "receiptLinesTaxInclusive") val receiptLinesTaxInclusive: Boolean,
    @Json(name = "receiptLines") val receiptLines: List<ReceiptLineDto>,
    @Json(name = "receiptTaxes") val receiptTaxes: List<ReceiptTaxDto>,
    @Json(name = "receiptPayments") val receiptPayments: List<PaymentDto>,
    @Json(name = "receiptTotal") val receiptTotal: Double,
    @Json(name = "receiptPrintForm") val receiptPrintForm: String? = null,
    @Json(name = "receiptDeviceSignature") val receiptDeviceSignature: SignatureDataDto
)
