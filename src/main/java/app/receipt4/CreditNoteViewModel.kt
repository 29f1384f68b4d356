package app.receipt4

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.referenceIndex
import app.fiscal4.HandleCreditNoteUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

// Credit note viewmodel with integrated state
class CreditNoteViewModel(
    val receiptRepository: ReceiptRepository,
    val handleCreditNoteUseCase: HandleCreditNoteUseCase
) : ViewModel() {
    
    // UI State
    @JvmField val uiState = MutableStateFlow(CreditItemsUiState())
    /**
     * Read-only view for the UI. The mutable flow stays public because ReceiptWorkLambda and the
     * screen's input handlers write it.
     */
    @JvmField val uiStateFlow: StateFlow<CreditItemsUiState> = uiState.asStateFlow()

    /**
     * Set to the saved credit note once the submission succeeds; the fragment opens its detail
     * screen and sets this back to null.
     */
    val mutableNavigation = MutableStateFlow<DebitNoteItem?>(null)
    val events: StateFlow<DebitNoteItem?> = mutableNavigation.asStateFlow()
    
    // Message state
    private val mutableMessage = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = mutableMessage.asStateFlow()
    

    
    /**
     * Builds the credit note only. Nothing here saves or submits it.
     */
    fun buildCreditNote(originalReceipt: Receipt, creditLines: List<CreditLineItem>): Receipt {
        // Only lines that are both selected and creditable are kept. With none, the note has no
        // lines or taxes and a zero cash payment.
        val selectedCreditLines = creditLines.filter { it.isSelected && it.canCredit }
        
        // Build credit note lines (negative price and total)
        val creditNoteLines = selectedCreditLines.mapIndexed { index, creditLine ->
            ReceiptLine(
                receiptLineType = creditLine.originalLine.receiptLineType,
                receiptLineNo = index + 1,
                receiptLineHSCode = creditLine.originalLine.receiptLineHSCode,
                receiptLineName = creditLine.originalLine.receiptLineName,
                receiptLinePrice = BigDecimal(creditLine.linePrice.toString()).abs().negate(),
                receiptLineQuantity = BigDecimal(creditLine.creditQuantity.toString()),
                receiptLineTotal = BigDecimal(creditLine.creditAmount.toString()).setScale(2, RoundingMode.HALF_UP).abs().negate(),
                taxCode = creditLine.originalLine.taxCode,
                taxPercent = creditLine.originalLine.taxPercent,
                taxId = creditLine.originalLine.taxId
            )
        }
        
        // Build credit note taxes (all negative) from the credited line totals
        val creditNoteTaxes = originalReceipt.receiptTaxes.mapNotNull { originalTax ->
            creditNoteLines.filter { line ->
                line.taxId == originalTax.taxId
            }.takeIf { it.isNotEmpty() }?.let { taxLines ->
                // Tax on the credited line totals at the tax percent; zero without a positive percent
                val taxPercent = originalTax.taxPercent
                // Tax is computed on the sum of the lines and rounded half up to cents once, as the
                // invoice's tax and the debit note's are (two lines of 10.00 at 15 included give
                // 2.61, not twice 1.30). Inclusive totals already hold the tax: 5.00 at 15 gives
                // 5.00 × 15 / 115 = 0.65; exclusive ones give 10.00 × 15 / 100 = 1.50. A null or
                // non-positive percent adds nothing, but the tax entry is still emitted.
                val lineTotal = taxLines.fold(BigDecimal.ZERO) { acc, line -> acc.add(line.receiptLineTotal.abs()) }
                val taxAmount = if (taxPercent != null && taxPercent > BigDecimal.ZERO) {
                        val divisor = if (originalReceipt.receiptLinesTaxInclusive) BigDecimal("100").add(taxPercent) else BigDecimal("100")
                        lineTotal.multiply(taxPercent).divide(divisor, 2, RoundingMode.HALF_UP)
                    } else {
                        BigDecimal.ZERO
                    }
                
                // Lines of -10.00 and -5.00 sum to 15.00 and are stored as -15.00; tax-exclusive
                // line totals leave the tax out, so it is added, as the invoice's sales amount has it.
                val creditNoteSalesAmount = taxLines.fold(BigDecimal.ZERO) { acc, line -> 
                    acc.add(line.receiptLineTotal.abs()) 
                }.let { if (originalReceipt.receiptLinesTaxInclusive) it else it.add(taxAmount) }
                
                // An original tax with no credited line sharing its taxId is dropped by
                // mapNotNull. abs().negate() keeps every amount non-positive whatever sign the
                // input had.
                ReceiptTax(
                    taxCode = originalTax.taxCode,
                    taxPercent = originalTax.taxPercent,
                    taxId = originalTax.taxId,
                    taxAmount = taxAmount.abs().negate(),
                    salesAmountWithTax = creditNoteSalesAmount.abs().negate()
                )
            }
        }
        
        // Build payments list - a single payment for the credited total, in the money type the
        // original was paid in (as the whole receipt's credit note mirrors its payments), else cash
        // The total is the sum of the lines' totals in cents (3 x 1.15 is 3.45, where the Doubles'
        // product is 3.4499999999999997); a tax-exclusive note's total adds its taxes to the lines.
        val creditTotal = creditNoteTaxes.fold(creditNoteLines.fold(BigDecimal.ZERO) { acc, line -> acc.add(line.receiptLineTotal.abs()) }) { acc, tax ->
            if (originalReceipt.receiptLinesTaxInclusive) acc else acc.add(tax.taxAmount.abs())
        }.negate()
        val payments = listOf(
            Payment(
                moneyTypeCode = originalReceipt.receiptPayments.map { it.moneyTypeCode }.distinct().singleOrNull() ?: "Cash",
                paymentAmount = creditTotal
            )
        )
        
        // Counter and global number are 0, and the signature and certificate are empty. The
        // invoice number takes the last six digits of the current millis, so INV1 at …1234567
        // becomes "CN-INV1-234567".
        return Receipt(
            receiptLines = creditNoteLines,
            receiptType = ReceiptType.CreditNote,
            receiptCurrency = originalReceipt.receiptCurrency,
            receiptCounter = 0,
            receiptGlobalNo = 0,
            invoiceNo = "CN-${originalReceipt.invoiceNo}-${System.currentTimeMillis().toString().takeLast(6)}",
            buyerData = originalReceipt.buyerData,
            receiptDate = Date(),
            receiptLinesTaxInclusive = originalReceipt.receiptLinesTaxInclusive,
            receiptTaxes = creditNoteTaxes,
            receiptPayments = payments,
            receiptTotal = creditTotal,
            receiptNotes = "Credit note for invoice ${originalReceipt.invoiceNo}",
            receiptDeviceSignature = SignatureData(
                signature = ByteArray(0),
                hash = ByteArray(0)
            )
        )
    }

    /**
     * Builds the credit note from the selected lines of [state] and submits it against the
     * original receipt's reference index. isSubmitting is set while the use case runs; success
     * requests the detail screen of the saved note, failure leaves the message in error.
     */
    suspend fun submitCreditNote(state: CreditItemsUiState, originalReceipt: Receipt) {
        val creditNote = buildCreditNote(originalReceipt, state.creditLines)
        handleCreditNoteUseCase(creditNote, originalReceipt.referenceIndex).collect { result ->
            when (result) {
                is LoadingStatus -> uiState.value = uiState.value.copy(isSubmitting = true, error = null)
                is Success -> {
                    uiState.value = uiState.value.copy(isSubmitting = false)
                    mutableNavigation.value = DebitNoteItem((result.data as SubmitReceiptResponse).receiptId)
                }
                is ErrorStatus -> uiState.value =
                    uiState.value.copy(isSubmitting = false, error = "Failed to submit credit note: ${result.message}")
                else -> {}
            }
        }
    }
}
