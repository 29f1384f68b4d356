package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

data class CreditLineItem(
    val originalLine: ReceiptLine,
    val creditQuantity: Double,
    @JvmField val maxCreditQuantity: Double,
    val creditAmount: Double,
    val isSelected: Boolean,
    val hasError: Boolean,
    val errorMessage: String?,
    /** The quantity already credited by earlier credit notes (ReceiptWorkLambda's loader counts them). */
    val creditedQuantity: Double = 0.0
) {
    /**
     * A line with no price reads as 0.0, so crediting it adds nothing per unit.
     */
    val linePrice: Double
        get() = originalLine.receiptLinePrice?.toDouble() ?: 0.0

    /**
     * What is left to credit: maxCreditQuantity less creditedQuantity, taken of the printed digits
     * as the debit note takes its price difference, so 1.0 less 0.9 is 0.1, not 0.09999999999999998.
     */
    val leftToCredit: Double
        get() = java.math.BigDecimal(maxCreditQuantity.toString()).subtract(java.math.BigDecimal(creditedQuantity.toString())).toDouble()

    /**
     * The amount credited for [quantity] at linePrice, taken of the printed digits as the invoice's
     * line is: 1.5 at 1.15 is 1.725 (1.73), where the Doubles' product is 1.7249999999999999.
     */
    fun amountFor(quantity: Double): Double =
        java.math.BigDecimal(linePrice.toString()).multiply(java.math.BigDecimal(quantity.toString())).toDouble()

    /**
     * True only when there is no error and creditQuantity lies in (0, maxCreditQuantity]. For
     * example, with a maximum of 3, both 0 and 3.5 block the credit.
     */
    val canCredit: Boolean
        get() = !hasError && creditQuantity > 0 && creditQuantity <= maxCreditQuantity
}
