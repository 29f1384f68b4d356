/*
 * Describes one receipt line of a VAT return: counterparty name, TIN and VAT number, invoice,
 * category, and net, VAT and gross amounts.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal
import java.util.Date

data class VATReturnEntry(
    val date: Date,
    val taxPayerName: String,
    val tin: String,
    val vatNumber: String,
    val invoiceNumber: String,
    val netAmount: BigDecimal,
    val vatAmount: BigDecimal,
    val grossAmount: BigDecimal,
    val category: String
)
