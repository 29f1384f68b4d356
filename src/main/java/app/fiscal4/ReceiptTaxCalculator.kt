/*
 * Builds one ReceiptTax summary per distinct taxId across the receipt lines. The lines are grouped
 * and their totals summed; the tax is then either backed out of that sum (inclusive) or added on
 * top of it (exclusive). Rounding to cents happens only at the end, on each group's sums, not per
 * line.
 */
package app.fiscal4

import app.util.DecimalUtils.divideHalfUp
import app.util.DecimalUtils.roundToCents
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax

object ReceiptTaxCalculator {

    fun calculateReceiptTaxes(
        receiptLines: List<ReceiptLine>,
        taxInclusive: Boolean
    ): List<ReceiptTax> {

        if (receiptLines.isEmpty()) return emptyList()

        // groupBy keeps first-seen order, so the output follows the order in which each taxId
        // first appears; a null taxId forms its own group.
        val groupedByTax = receiptLines.groupBy { it.taxId }

        return groupedByTax.map { (taxId, lines) ->
            val firstLine = lines.first() // Extract rates/codes from the first line

            // The percent and the code come only from the group's first line; the other lines are
            // not consulted for these.
            val taxPercent = firstLine.taxPercent
            val taxCode    = firstLine.taxCode
            val lineTotal  = lines.fold(BigDecimal.ZERO) { acc, line ->
                acc.add(line.receiptLineTotal)
            }

            // 1. Calculate Tax Amount
            val taxAmount = if (taxPercent == null) {
                // A null percent gives zero tax, so salesAmountWithTax is just the summed total in
                // either mode.
                BigDecimal.ZERO
            } else if (taxInclusive) {
                // For example, 15% on an inclusive 115.00 gives a multiplier of 1.15, a net of
                // 100.00 and a tax of 15.00.
                val multiplier = BigDecimal.ONE.add(
                    taxPercent!!.divideHalfUp(HUNDRED)
                )
                val taxAmount  = lineTotal.subtract(
                    lineTotal.divideHalfUp(multiplier)
                )
                taxAmount
            } else {
                // For example, 15% on an exclusive 100.00 gives a tax of 15.00 and, below, a
                // salesAmountWithTax of 115.00.
                val taxAmount = lineTotal.multiply(
                    taxPercent!!.divideHalfUp(HUNDRED)
                )
                taxAmount
            }

            // 2. Determine Sales Amount with Tax
            val salesAmountWithTax = if (taxInclusive) {
                // Inclusive totals already contain the tax, so they are reported as they are.
                lineTotal
            } else {
                lineTotal.add(taxAmount)
            }

            // 3. Return ReceiptTax
            ReceiptTax(
                taxCode            = taxCode?.code,
                taxPercent         = taxPercent,
                taxId              = taxId,
                taxAmount          = taxAmount.roundToCents(),
                salesAmountWithTax = salesAmountWithTax.roundToCents()
            )
        }
    }

    private val HUNDRED = "100".toBigDecimal()
}
