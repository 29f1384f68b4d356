/*
 * Replaces one line of the receipt being edited, recomputes its taxes, subtotal and total,
 * launches persistence of the change and publishes the new Editing state.
 * IndexedValueChangeHandler binds a line index to a value callback, so a one-value listener still
 * reports which line changed.
 */
package app.receipt4

import androidx.lifecycle.viewModelScope
import app.fiscal4.ReceiptTaxCalculator
import app.receipt.ui2.Editing
import app.receipt.ui2.ReceiptViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

/**
 * Updates a receipt line and recalculates taxes and totals.
 */
class ReceiptLineUpdater(
    private val model: ReceiptViewModel,
    private val lineIndex: Int
) : (ReceiptLine) -> Unit {
    override fun invoke(updatedLine: ReceiptLine) {
        val currentState = model.uiState.value
        // Outside Editing there is no receipt to change, so the update is dropped.
        if (currentState !is Editing) return

        val currentReceipt = currentState.receipt
        // Copy the lines so the original receipt stays unchanged
        val updatedLines = currentReceipt.receiptLines.toMutableList().apply {
            this[lineIndex] = updatedLine.copy(receiptLineNo = lineIndex + 1)
        }

        val updatedTaxes = ReceiptTaxCalculator.calculateReceiptTaxes(
            updatedLines,
            currentReceipt.receiptLinesTaxInclusive
        )

        val subtotal = updatedLines.fold(BigDecimal.ZERO) { acc, item -> acc.add(item.receiptLineTotal) }
        // Tax-inclusive line totals already hold the tax, so nothing is added. Otherwise the tax
        // amounts are summed, for example subtotal 100 with taxes 15 gives 115.
        val totalTax = if (currentReceipt.receiptLinesTaxInclusive) BigDecimal.ZERO
        else updatedTaxes.fold(BigDecimal.ZERO) { acc, tax -> acc.add(tax.taxAmount) }
        val total = subtotal.add(totalTax)

        val updatedReceipt = currentReceipt.copy(
            receiptLines = updatedLines,
            receiptTaxes = updatedTaxes,
            receiptTotal = total
        )

        // Persistence gets the line as passed, not renumbered, plus the old receipt. It is not
        // awaited before the state below is published.
        model.viewModelScope.launch {
            model.persistLineUpdate(updatedReceipt, currentReceipt, updatedLine)
        }

        model.uiState.value = Editing(updatedReceipt)
    }
}

/**
 * Forwards a changed value together with the index of its line.
 */
class IndexedValueChangeHandler(
    private val onValueChange: (Int, Double) -> Unit,
    private val index: Int
) : (Double) -> Unit {
    override fun invoke(value: Double) {
        onValueChange(index, value)
    }
}
