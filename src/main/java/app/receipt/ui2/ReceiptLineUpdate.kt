/*
 * Builds an updated copy of one receipt line from the edit fields and the selected tax, then
 * passes it to onLineUpdated and calls onDone.
 */
package app.receipt.ui2

import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import app.bridge2.d1_2
import app.bridge2.y0_2
import java.math.BigDecimal
import p2.g

/** Applies the edited price, quantity, tax, name and HS code to a receipt line; an edit that fails is dropped. */
class ReceiptLineUpdate(
    val receiptLine: ReceiptLine,
    val lines: List<Tax>,
    val useDescription: Boolean,
    val onLineUpdated: (ReceiptLine) -> Unit,
    val onDone: () -> Unit,
    val priceField: y0_2<String>,
    val quantityField: y0_2<String>,
    val taxSource: d1_2,
    val nameField: y0_2<String>,
    val descriptionField: y0_2<String>,
) : Function0<Unit> {

    override fun invoke() {
        // Price falls back to the line's current price and then to zero; for example, text "abc"
        // on a line with no price gives 0.
        val updatedPrice = try {
            priceField.value.toBigDecimalOrNull() ?: receiptLine.receiptLinePrice ?: BigDecimal.ZERO
        } catch (e: Exception) { return }

        // Quantity has no zero fallback: unreadable text keeps the old quantity.
        val updatedQty = try {
            quantityField.value.toBigDecimalOrNull() ?: receiptLine.receiptLineQuantity
        } catch (e: Exception) { return }

        try {
            val selTax = with(taxSource) { lines.firstOrNull { it.taxID == g() } }
            // The total is price times quantity with no rounding, for example 2.50 × 3 = 7.50.
            val total = updatedPrice.multiply(updatedQty)
            val updated = receiptLine.copy(
                receiptLineName = nameField.value,
                receiptLineHSCode = if (useDescription && !descriptionField.value.isBlank())
                    descriptionField.value else null,
                receiptLinePrice = updatedPrice,
                receiptLineQuantity = updatedQty,
                receiptLineTotal = total,
                taxCode = when {
                    // No matching tax or a null percent gives EXE, 0.0 gives ZER, and any other
                    // percent gives VAT. The percent goes through toString, so 15.5 becomes
                    // BigDecimal 15.5 rather than the double's binary expansion.
                    selTax?.taxPercent == null -> TaxCode.EXE
                    selTax.taxPercent == 0.0   -> TaxCode.ZER
                    else                       -> TaxCode.VAT
                },
                taxPercent = selTax?.taxPercent?.let { BigDecimal(it.toString()) },
                taxId = taxSource.g(),
            )
            // onDone runs only after onLineUpdated returns; if onLineUpdated throws, the catch
            // skips onDone.
            onLineUpdated(updated)
            onDone()
        } catch (e: Exception) {
            // the edit is dropped when it cannot be applied
        }
    }
}
