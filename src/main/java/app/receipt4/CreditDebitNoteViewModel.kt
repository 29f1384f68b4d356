package app.receipt4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch3.PrintReceiptUseCase
import app.dispatch3.MultiModeHolder
import app.fiscal4.HandleCreditNoteUseCase
import app.fiscal4.HandleDebitNoteUseCase
import app.fiscal4.OpenFiscalDayUseCase
import app.fiscal4.ReceiptSubmitter
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.referenceIndex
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
import kotlinx.coroutines.CoroutineScope
import app.coroutine.SuspendLambdaTask
import android.app.Activity
import android.content.Intent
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
    val receiptRepository: ReceiptRepository,
    private val handleCreditNoteUseCase: HandleCreditNoteUseCase,
    handleDebitNoteUseCase: HandleDebitNoteUseCase,
    private val preferenceStore: MultiModeHolder?,
    val printerStatusSource: PrintReceiptUseCase?,
    val signAndSubmitUseCase: ReceiptSubmitter,
    val deviceStatusUseCase: OpenFiscalDayUseCase,
    private val preferencesRepository: PrinezoApi2,
    val sessionManager: CashierSessionManager
) : ViewModel() {
    @JvmField val printStatus = MutableStateFlow(ReceiptDetailUiState())
    val statusFlow: StateFlow<ReceiptDetailUiState> = printStatus.asStateFlow()

    /** The same state flow as [printStatus], under the name the navigation handler reads. */
    @JvmField val uiState = printStatus

    /**
     * Intents that the fragment starts, such as the share sheet for the loaded receipt. Nothing is
     * replayed, so an intent emitted while no view collects is dropped.
     */
    @JvmField val events = MutableSharedFlow<Intent>()
    val eventFlow: SharedFlow<Intent> = events.asSharedFlow()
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
            receiptDeviceSignature = creditSignature,
            receiptCounter = 0,
            receiptGlobalNo = 0
        )
    }

    /**
     * Copies buyer, currency, VAT method and lines into an unsigned draft with no taxes, no
     * payments and a zero total.
     */
    fun createDraftInvoice(originalReceipt: Receipt): Receipt {
        val now = Date()
        // The pattern yyMMddHHmmss gives 12 digits at one-second resolution, formatted in the
        // device's time zone.
        val draftNo = "DRAFT-${SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(now)}"

        // copy keeps every other line field and only renumbers the lines from 1.
        val draftLines = originalReceipt.receiptLines.mapIndexed { index, line ->
            line.copy(receiptLineNo = index + 1)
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
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
            status = ReceiptStatus.DRAFT,
            integrationSource = ReceiptIntegrationSources.FISCALAPP,
            receiptCounter = 0,
            receiptGlobalNo = 0
        )
    }

    /**
     * The same handler is used for every note, and type (the original receipt's reference index) is
     * passed through unchanged. Each result goes into the credit note state through
     * SubmitCreditNoteLambda.
     */
    private suspend fun submitReceipt(receipt: Receipt, type: Int) {
        handleCreditNoteUseCase(receipt, type).collect(SubmitCreditNoteLambda(this, 1))
    }

    /**
     * Builds a credit note for the whole receipt with the reason the user gave, and submits it
     * against the receipt's reference index.
     */
    suspend fun createCreditNote(originalReceipt: Receipt, reason: String) {
        submitReceipt(buildCreditNote(originalReceipt, reason), originalReceipt.referenceIndex)
    }

    /**
     * Prints the receipt on the device printer; the print results go into isPrinting and the
     * messages through SubmitCreditNoteLambda. Without a print use case nothing happens.
     */
    suspend fun printReceipt(receipt: Receipt, activity: Activity) {
        printerStatusSource?.printReceipt(receipt, activity)?.collect(SubmitCreditNoteLambda(this, 0))
    }

    /**
     * Offers the loaded receipt to the share sheet: its number, date, total and, once fiscalised,
     * the verification link of its QR code. Without a loaded receipt nothing is emitted.
     */
    suspend fun shareReceipt() {
        val state = printStatus.value
        val receipt = state.receipt ?: return
        val text = buildString {
            append(receipt.receiptType.name).append(' ').append(receipt.invoiceNo).append('\n')
            append(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(receipt.receiptDate)).append('\n')
            append(receipt.receiptCurrency).append(' ').append(receipt.receiptTotal.toPlainString())
            state.qrContent?.let { append('\n').append(it) }
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, receipt.invoiceNo)
            .putExtra(Intent.EXTRA_TEXT, text)
        events.emit(Intent.createChooser(send, "Share receipt"))
    }

    /**
     * Replaces the receipt, its QR content and the activation flag in the state and leaves other
     * fields as they are, and reads whether the fiscal day is open (SuspendLambdaTask's last
     * kind). The load is cancelled if the view model is cleared.
     */
    fun load(generation: Long) {
        viewModelScope.launch(block = SuspendLambdaTask(this, null, 29) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch {
            val receipt = receiptRepository.findById(generation)
            // Only a fiscalised receipt has a verification link to show (generateQrCode gives null otherwise).
            val qrContent = receipt?.let { receiptRepository.generateQrCode(it) }
            val activated = preferencesRepository.loadReceipts()
            printStatus.value = printStatus.value.copy(receipt = receipt, qrContent = qrContent, isDeviceActivated = activated)
        }
    }
}
