/*
 * Holds one tax id's tax amount and its sales amount with tax.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.math.BigDecimal

data class ReceiptTax(
    val taxCode: String?,
    val taxPercent: BigDecimal? = null,
    val taxId: Int,
    val taxAmount: BigDecimal,
    val salesAmountWithTax: BigDecimal,
)
