package app.ui.screens

import java.math.BigDecimal

/**
 * Receipts summary.
 */
data class ReceiptsSummary(
    val fiscalisedInvoiceCount: Int,
    val fiscalisedCreditNoteCount: Int,
    val fiscalisedDebitNoteCount: Int,
    val validatedInvoiceCount: Int,
    val validatedCreditNoteCount: Int,
    val validatedDebitNoteCount: Int,
    val fiscalisedInvoiceAmount: BigDecimal,
    val fiscalisedCreditNoteAmount: BigDecimal,
    val fiscalisedDebitNoteAmount: BigDecimal,
    val validatedInvoiceAmount: BigDecimal,
    val validatedCreditNoteAmount: BigDecimal,
    val validatedDebitNoteAmount: BigDecimal
)
