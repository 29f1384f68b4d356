/*
 * Holds total net, VAT and gross amounts as BigDecimal values.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

data class VATReturnTotals(
    val totalNetAmount: BigDecimal,
    val totalVatAmount: BigDecimal,
    val totalGrossAmount: BigDecimal
)
