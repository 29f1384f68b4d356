/*
 * Carries counts and BigDecimal totals for fiscalised and validated invoices, credit notes and
 * debit notes as one immutable value with data-class equality and copy.
 */
package app.orders.store

import java.math.BigDecimal

data class ReceiptsSummaryEntity(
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
    val validatedDebitNoteAmount: BigDecimal,
)
