/*
 * Models a fiscal receipt: its local numbering, lines, taxes, payments and device signature, plus
 * server results such as status, server signature and validation errors. Server-side fields
 * default to null, so a receipt can be built before any server reply. The extension functions
 * combine status with other fields to decide which actions apply: resolving an UNKNOWN result,
 * submitting, treating the receipt as a proforma, or checking its counters.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import net.lorsavia.zw.wiiva.domain.model.ValidationError
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import java.math.BigDecimal
import java.util.Date

data class Receipt(
    val id: Long? = null,
    val uuid: String? = null,
    val integrationUniqueKey: String? = null,
    val integrationSource: ReceiptIntegrationSources? = ReceiptIntegrationSources.FISCALAPP,
    val externalId: String? = null,
    val storeId: String? = null,
    val receiptType: ReceiptType,
    val receiptCurrency: String,
    val receiptCounter: Int,
    val receiptGlobalNo: Int,
    val invoiceNo: String,
    val buyerData: Buyer? = null,
    val receiptNotes: String? = null,
    val receiptDate: Date,
    val creditDebitNote: CreditDebitNote? = null,
    val receiptLinesTaxInclusive: Boolean,
    val receiptLines: List<ReceiptLine>,
    val receiptTaxes: List<ReceiptTax>,
    val receiptPayments: List<Payment>,
    val receiptTotal: BigDecimal,
    val receiptPrintForm: String? = null,
    val receiptDeviceSignature: SignatureData,
    val status: ReceiptStatus = ReceiptStatus.PENDING,
    val submissionDate: Date? = null,
    val serverReceiptId: Long? = null,
    val serverDate: Date? = null,
    val receiptServerSignature: SignatureDataEx? = null,
    val fiscalDayNo: Int = 0,
    val validationErrors: List<ValidationError>? = null,
    val operationId: String? = null,
    val errorMessage: String? = null,
    val proformaNumber: String? = null,
    val unknownStatusPayload: String? = null,
    val unknownResolvedAt: Date? = null,
    val unknownResolution: String? = null,
    val prinezoValidationErrors: String? = null,
    val vatInclusionMethod: VatInclusionMethod? = null,
    val cashierUuid: String? = null,
    val cashierName: String? = null
)

/**
 * True only for an UNKNOWN receipt with no unknownResolvedAt, so a receipt that is already
 * resolved is not offered again.
 */
fun Receipt.canResolveUnknown(): Boolean {
    return status == ReceiptStatus.UNKNOWN && unknownResolvedAt == null
}

/**
 * Needs VALIDATED status and an activated device; every other status returns false.
 */
fun Receipt.canSubmitToPrinezo(isDeviceActivated: Boolean): Boolean {
    return status == ReceiptStatus.VALIDATED && isDeviceActivated
}

/**
 * A zero receiptCounter or receiptGlobalNo counts as unassigned, and VALIDATED or UNKNOWN receipts
 * return false even when both numbers are set.
 */
fun Receipt.hasCountersAssigned(): Boolean {
    return receiptCounter != 0 && receiptGlobalNo != 0
            && status in listOf(
        ReceiptStatus.REJECTED,
        ReceiptStatus.PENDING,
        ReceiptStatus.FISCALISED,
        ReceiptStatus.FAILED
    )
}

/**
 * Uses the same conditions as canSubmitToPrinezo plus a non-null proformaNumber, so every proforma
 * also passes that check.
 */
fun Receipt.isProforma(isDeviceActivated: Boolean): Boolean {
    return status == ReceiptStatus.VALIDATED && isDeviceActivated && proformaNumber != null
}
