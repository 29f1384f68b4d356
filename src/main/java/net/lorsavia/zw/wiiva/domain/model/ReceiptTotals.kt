/*
 * Immutable value for a receipt's payment, item count, and net, VAT and gross amounts, in USD
 * unless another currency is given.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

data class ReceiptTotals(
    val total: BigDecimal,
    val currency: String = "USD",
    val paymentMethod: String,
    val paymentAmount: BigDecimal,
    val numberOfItems: Int,
    val netAmount: BigDecimal,
    val vatAmount: BigDecimal,
    val vatPercentage: BigDecimal,
    val grossAmount: BigDecimal
)
