package app.receipt4

import androidx.lifecycle.ViewModel
import app.fiscal4.HandleDebitNoteUseCase
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.referenceIndex
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData

class DebitNoteViewModel(
    val receiptRepository: ReceiptRepository,
    private val handleDebitNoteUseCase: HandleDebitNoteUseCase
) : ViewModel() {

    val debitLineState = MutableStateFlow(DebitItemsUiState())
    val debitLineFlow: StateFlow<DebitItemsUiState> = debitLineState.asStateFlow()

    /**
     * Set to the saved debit note once the submission succeeds; the fragment opens its detail
     * screen and sets this back to null.
     */
    val mutableNavigation = MutableStateFlow<CreditNoteItem?>(null)
    val events: StateFlow<CreditNoteItem?> = mutableNavigation.asStateFlow()

    private val _receiptState = MutableStateFlow<Receipt?>(null)
    val receiptFlow: StateFlow<Receipt?> = _receiptState.asStateFlow()


    fun buildDebitNote(
        originalInvoice: Receipt,
        debitLines: List<DebitLineItem>,
        payments: List<Payment>
    ): Receipt {

        // Only lines both selected and allowed a debit become correction lines. An empty result
        // yields a note with no lines, no taxes and a zero total.
        val selectedLines = debitLines.filter { it.isSelected && it.canApplyDebit() }

        val receiptLines = mutableListOf<ReceiptLine>()
        // Correction lines are renumbered from 1 in selection order, not by their original
        // numbers.
        selectedLines.forEachIndexed { index, item ->
            val orig = item.originalLine
            // Only the price difference is billed. Each price is built from its Double's string
            // form, so it keeps its printed digits: 2.8 over 2.5 is 0.3, where the Doubles'
            // difference would be 0.2999999999999998.
            val diff = BigDecimal(item.newUnitPrice.toString()).subtract(BigDecimal(item.originalPrice.toString()))
            // For example, a price raised from 10.0 to 12.5 on quantity 4 gives diff 2.5 and line
            // total 10.00; the total is rounded to cents, as a credit note's line is (0.05 more on
            // 1.5 gives 0.08).
            val lineTotal = diff.multiply(BigDecimal(orig.receiptLineQuantity.toDouble().toString())).setScale(2, RoundingMode.HALF_UP)
            receiptLines.add(
                ReceiptLine(
                    receiptLineType = orig.receiptLineType,
                    receiptLineNo = index + 1,
                    receiptLineHSCode = orig.receiptLineHSCode,
                    // ✅ Append marker that flags the line as a price correction
                    receiptLineName = "${orig.receiptLineName} (Price Correction)",
                    receiptLinePrice = diff,
                    receiptLineQuantity = BigDecimal(orig.receiptLineQuantity.toDouble().toString()),
                    receiptLineTotal = lineTotal,
                    taxCode = orig.taxCode,
                    taxPercent = orig.taxPercent,
                    taxId = orig.taxId
                )
            )
        }

        // ✅ Recalculate tax for the correction lines
        val receiptTaxes = originalInvoice.receiptTaxes
        val receiptLinesTaxInclusive = originalInvoice.receiptLinesTaxInclusive
        val HUNDRED_PERCENT = BigDecimal("100")
        // This yields one entry per tax of the original invoice whose taxId matches at least one
        // correction line. Taxes without matching lines are dropped.
        val taxCalculations = receiptTaxes.mapNotNull { taxDetail ->
            val correspondingLines = receiptLines.filter { line -> line.taxId == taxDetail.taxId }
            if (correspondingLines.isNotEmpty()) {
                var lineAmount = BigDecimal("0")
                for (line in correspondingLines) {
                    lineAmount = lineAmount.add(line.receiptLineTotal)
                }

                val taxAmount = if (taxDetail.taxPercent != null && taxDetail.taxPercent > BigDecimal.ZERO) {
                    // Inclusive amounts already contain the tax, so 115 at 15% gives 115×15/115 =
                    // 15. Exclusive amounts do not, so 100 at 15% gives 15. The tax is rounded
                    // half up to cents, as an invoice's is.
                    if (receiptLinesTaxInclusive) {
                        lineAmount
                            .multiply(taxDetail.taxPercent)
                            .divide(HUNDRED_PERCENT.add(taxDetail.taxPercent), 2, RoundingMode.HALF_UP)
                    } else {
                        lineAmount.multiply(taxDetail.taxPercent)
                            .divide(HUNDRED_PERCENT, 2, RoundingMode.HALF_UP)
                    }
                } else {
                    // A null, zero or negative rate adds no tax.
                    BigDecimal.ZERO
                }

                ReceiptTax(
                    taxCode = taxDetail.taxCode,
                    taxPercent = taxDetail.taxPercent,
                    taxId = taxDetail.taxId,
                    taxAmount = taxAmount,
                    salesAmountWithTax = if (receiptLinesTaxInclusive) lineAmount else lineAmount.add(taxAmount)
                )
            } else {
                null
            }
        }

        // Tax-inclusive line totals already hold their tax; only exclusive ones add it.
        val totalReceiptTotal = receiptLines.map { it.receiptLineTotal }.fold(BigDecimal.valueOf(0)) { acc, item -> acc.add(item) }
            .add(if (receiptLinesTaxInclusive) BigDecimal.ZERO else taxCalculations.map { it.taxAmount }.fold(BigDecimal.valueOf(0)) { acc, item -> acc.add(item) })

        // The suffix is the last six digits of the current time in milliseconds, e.g.
        // "DN-<invoiceNo>-123456".
        val correctionInvoiceNo = "DN-${originalInvoice.invoiceNo}-${System.currentTimeMillis().toString().takeLast(6)}"

        return Receipt(
            receiptType = ReceiptType.DebitNote,
            receiptCurrency = originalInvoice.receiptCurrency,
            receiptCounter = 0,
            receiptGlobalNo = 0,
            invoiceNo = correctionInvoiceNo,
            buyerData = originalInvoice.buyerData,
            receiptNotes = "Price correction debit note for invoice ${originalInvoice.invoiceNo}",
            receiptDate = Date(),
            receiptLinesTaxInclusive = originalInvoice.receiptLinesTaxInclusive,
            receiptLines = receiptLines,
            receiptTotal = totalReceiptTotal,
            receiptTaxes = taxCalculations,
            receiptPayments = payments,
            receiptDeviceSignature = SignatureData("".encodeToByteArray(), "".encodeToByteArray()),
        )
    }

    /** Selects or deselects line [index]; a deselected line keeps its new price. */
    fun toggleLine(index: Int) = updateLines { lines ->
        lines.mapIndexed { i, line -> if (i == index) line.copy(isSelected = !line.isSelected) else line }
    }

    /** Selects every line, or none, and clears their errors. */
    fun selectAll(selected: Boolean) = updateLines { lines -> lines.map(DebitLineSelectionMapper(selected)) }

    /**
     * Sets the new unit price of line [index]. A price at or below the original cannot be debited:
     * the line is then deselected and flagged.
     */
    fun setNewPrice(index: Int, price: Double) = updateLines { lines ->
        lines.mapIndexed { i, line ->
            if (i != index) line
            else {
                val tooLow = price <= line.originalPrice
                DebitLineTransform(price, tooLow, if (tooLow) "New price must be above ${line.originalPrice}" else "")(line)
            }
        }
    }

    fun addPayment(moneyTypeCode: String, amount: Double) {
        val state = debitLineState.value
        debitLineState.value = state.copy(debitPayments = state.debitPayments + Payment(moneyTypeCode, BigDecimal(amount.toString())))
    }

    fun removePayment(index: Int) {
        val state = debitLineState.value
        if (index !in state.debitPayments.indices) return
        debitLineState.value = state.copy(debitPayments = state.debitPayments.filterIndexed { i, _ -> i != index })
    }

    fun dismissError() {
        debitLineState.value = debitLineState.value.copy(error = null)
    }

    /**
     * Replaces the lines and works out the total (the note's, with the tax that a tax-exclusive
     * invoice's lines leave out) and the submit flag again.
     */
    private fun updateLines(transform: (List<DebitLineItem>) -> List<DebitLineItem>) {
        val state = debitLineState.value
        val lines = transform(state.debitLines)
        val selected = lines.filter { it.isSelected }
        debitLineState.value = state.copy(
            debitLines = lines,
            totalDebitAmount = state.originalReceipt?.let { buildDebitNote(it, lines, emptyList()).receiptTotal.toDouble() } ?: selected.sumOf { it.lineAdjustment },
            canSubmit = selected.isNotEmpty() && selected.all { it.canApplyDebit() }
        )
    }

    /**
     * Builds the debit note from the selected lines and the payments and submits it against the
     * original receipt's reference index. isSubmitting is set while the use case runs; success
     * requests the detail screen of the saved note, failure leaves the message in error.
     */
    suspend fun submitDebitNote() {
        val state = debitLineState.value
        val original = state.originalReceipt ?: return
        val debitNote = buildDebitNote(original, state.debitLines, state.debitPayments)
        handleDebitNoteUseCase(debitNote, original.referenceIndex).collect { result ->
            when (result) {
                is LoadingStatus -> debitLineState.value = debitLineState.value.copy(isSubmitting = true, error = null)
                is Success -> {
                    debitLineState.value = debitLineState.value.copy(isSubmitting = false)
                    mutableNavigation.value = CreditNoteItem((result.data as SubmitReceiptResponse).receiptId)
                }
                is ErrorStatus -> debitLineState.value =
                    debitLineState.value.copy(isSubmitting = false, error = "Failed to submit debit note: ${result.message}")
                else -> {}
            }
        }
    }
}
