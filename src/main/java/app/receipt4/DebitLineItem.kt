/*
 * Pairs a receipt line with a proposed new unit price and works out the debit it adds, which is
 * nonzero only when the price rises.
 */
package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

data class DebitLineItem(
    val originalLine: ReceiptLine,
    val newUnitPrice: Double,
    val isSelected: Boolean,
    val hasError: Boolean,
    val errorMessage: String?
) {
    val originalPrice: Double get() = originalLine.receiptLinePrice?.toDouble() ?: 0.0
    /**
     * Example: original price 10, new price 12, quantity 3 gives (12 - 10) * 3 = 6. A lower or
     * equal price, or a missing price read as 0, changes that.
     */
    val lineAdjustment: Double get() = if (newUnitPrice > originalPrice)
        (newUnitPrice - originalPrice) * originalLine.receiptLineQuantity.toDouble()
    else 0.0

    fun canApplyDebit(): Boolean = !hasError && newUnitPrice > originalPrice && lineAdjustment > 0
}
