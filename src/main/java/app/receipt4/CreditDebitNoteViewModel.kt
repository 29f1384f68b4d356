package app.receipt4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.broadcast.FormState
import app.dispatch3.MultiModeHolder
import app.fiscal4.HandleCreditNoteUseCase
import app.fiscal4.HandleDebitNoteUseCase
import app.fiscal4.OpenFiscalDayUseCase
import app.fiscal4.ReceiptSubmitter
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData

/**
 * Builds credit notes and draft invoices from an existing receipt, submits them, and exposes print
 * and submission state to the screen.
 */
class CreditDebitNoteViewModel(
    private val receiptRepository: ReceiptRepository,
    private val handleCreditNoteUseCase: HandleCreditNoteUseCase,
    handleDebitNoteUseCase: HandleDebitNoteUseCase,
    private val preferenceStore: MultiModeHolder?,
    private val printerStatusSource: FormState?,
    private val signAndSubmitToFdmsUseCase: ReceiptSubmitter,
    private val deviceStatusUseCase: OpenFiscalDayUseCase,
    private val preferencesRepository: PrinezoApi2,
    private val cashierSessionManager: CashierSessionManager
) : ViewModel() {
    private val _printStatus = MutableStateFlow(ReceiptDetailUiState())
    val printStatusFlow: StateFlow<ReceiptDetailUiState> = _printStatus.asStateFlow()
    /**
     * No replay and no buffer, so a receipt emitted while nothing collects is dropped, and emit
     * waits until current collectors take it.
     */
    private val _submissionState = MutableSharedFlow<Receipt>()
    val submissionStateFlow: SharedFlow<Receipt> = _submissionState.asSharedFlow()

    // Mirrors the original receipt with every amount turned negative.
    private fun buildCreditNote(
        originalReceipt: Receipt,
        reason: String
    ): Receipt {
        val now = Date()
        
        // Lines are renumbered from 1 in the original order. abs().negate() makes every amount
        // negative whatever its sign, so 12.50 and -12.50 both become -12.50. A null price stays
        // null, and quantity keeps its sign.
        val creditLines = originalReceipt.receiptLines.mapIndexed { index, line ->
            ReceiptLine(
                line.receiptLineType,
                index + 1,
                line.receiptLineHSCode,
                line.receiptLineName,
                line.receiptLinePrice?.abs()?.negate(),
                line.receiptLineQuantity,
                line.receiptLineTotal.abs().negate(),
                line.taxCode,
                line.taxPercent,
                line.taxId
            )
        }
        
        val creditTotal = originalReceipt.receiptTotal.abs().negate()
        // The suffix is the last six digits of the current millis, so a clock ending in 987654 on
        // invoice INV1 gives "CN-INV1-987654". The suffix repeats every 1,000,000 ms.
        val creditNoteNo = "CN-${originalReceipt.invoiceNo}-${System.currentTimeMillis().toString().takeLast(6)}"
        
        val creditTaxes = originalReceipt.receiptTaxes.map { tax ->
            ReceiptTax(
                taxCode = tax.taxCode,
                taxPercent = tax.taxPercent,
                taxId = tax.taxId,
                taxAmount = tax.taxAmount.abs().negate(),
                salesAmountWithTax = tax.salesAmountWithTax.abs().negate()
            )
        }
        
        val creditPayments = originalReceipt.receiptPayments.map { payment ->
            Payment(payment.moneyTypeCode, payment.paymentAmount.abs().negate())
        }
        
        val creditSignature = SignatureData(
            "".toByteArray(),
            "".toByteArray()
        )
        
        val creditLinesTaxInclusive = originalReceipt.receiptLinesTaxInclusive
        val creditCurrency = originalReceipt.receiptCurrency

        return Receipt(
            receiptType = ReceiptType.CreditNote,
            receiptCurrency = creditCurrency,
            invoiceNo = creditNoteNo,
            buyerData = originalReceipt.buyerData,
            receiptNotes = if (reason.isNotBlank()) reason else "Credit note for invoice ${originalReceipt.invoiceNo}",
            receiptDate = now,
            receiptLinesTaxInclusive = creditLinesTaxInclusive,
            receiptLines = creditLines,
            receiptTaxes = creditTaxes,
            receiptPayments = creditPayments,
            receiptTotal = creditTotal,
            receiptSignature = creditSignature
        )
    }

    /**
     * Copies buyer, currency, VAT method and lines into an unsigned draft with no taxes, no
     * payments and a zero total.
     */
    private fun createDraftInvoice(originalReceipt: Receipt): Receipt {
        val now = Date()
        // The pattern yyMMddHHmmss gives 12 digits at one-second resolution, formatted in the
        // device's time zone.
        val draftNo = "DRAFT-${SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(now)}"

        // copy keeps every other line field and only renumbers the lines from 1.
        val draftLines = originalReceipt.receiptLines.mapIndexed { index, line ->
            line.copy(lineNo = index + 1)
        }

        return Receipt(
            receiptType = ReceiptType.FiscalInvoice,
            receiptCurrency = originalReceipt.receiptCurrency,
            invoiceNo = draftNo,
            buyerData = originalReceipt.buyerData,
            vatInclusionMethod = originalReceipt.vatInclusionMethod,
            receiptDate = now,
            receiptLinesTaxInclusive = originalReceipt.receiptLinesTaxInclusive,
            receiptLines = draftLines,
            receiptTaxes = emptyList(),
            receiptPayments = emptyList(),
            receiptTotal = BigDecimal.ZERO,
            receiptSignature = SignatureData(ByteArray(0), ByteArray(0)),
            receiptStatus = ReceiptStatus.DRAFT,
            receiptIntegrationSource = ReceiptIntegrationSources.FISCALAPP
        )
    }

    /**
     * The same handler is used for every note, and type is passed through unchanged. Each response
     * clears the submitting flag and is stored before the receipt is announced, so collectors see
     * the updated state first.
     */
    private suspend fun submitReceipt(receipt: Receipt, type: Int) {
        handleCreditNoteUseCase(receipt, type).collect { itemBillingResponse ->
            _printStatus.value = _printStatus.value.copy(isSubmittingReceipt = false, submittedReceiptData = itemBillingResponse)
            _submissionState.emit(receipt)
        }
    }

    /**
     * Replaces only the receipt in the state and leaves other fields as they are. The load is
     * cancelled if the view model is cleared.
     */
    fun scheduleRefresh(generation: Long) {
        viewModelScope.launch {
            val receipt = receiptRepository.getReceiptById(generation)
            _printStatus.value = _printStatus.value.copy(receipt = receipt)
        }
    }
}
