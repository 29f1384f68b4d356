package app.receipt.ui

import androidx.lifecycle.ViewModel
import app.fiscal3.TaxCodeResolver
import app.dispatch3.MultiModeHolder
import app.repository.HsCodeRepository
import app.repository.PurchaseSync
import app.sync.receipts.ReceiptHandler
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import app.fiscal4.CreateValidatedInvoiceUseCase
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.fiscal4.ReceiptNetworkFailure
import app.fiscal4.ReceiptSuccess
import app.fiscal4.ReceiptValidationFailure
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import app.repository.ReceiptRepositoryImpl
import app.util.DecimalUtils

class ReceiptViewModel(
    val receiptRepository: ReceiptRepository,
    private val productHsCodeMappingRepository: PurchaseSync,
    private val hsCodeRepository: HsCodeRepository,
    private val taxCodeResolver: TaxCodeResolver,
    private val prefs: CreateValidatedInvoiceUseCase,
    private val preferencesRepository: PrinezoApi2,
    private val multiModeHolder: MultiModeHolder,
    private val receiptHandler: ReceiptHandler,
) : ViewModel() {

    private val _state = MutableStateFlow(ReconcileState())
    val state: StateFlow<ReconcileState> = _state.asStateFlow()

    fun buildTaxLines(
        lines: List<ReceiptLine>,
        taxInclusive: Boolean
    ): List<ReceiptTax> {
        // Group by taxId, not taxPercent
        return lines.groupBy { it.taxId }.map { (taxId, groupLines) ->
            val representative = groupLines.first()

            val taxCodeString = when (representative.taxCode) {
                TaxCode.VAT  -> "VAT"
                TaxCode.ZER  -> "ZER"
                TaxCode.EXE  -> "EXE"
                TaxCode.NON  -> "NON"
                // A line with no tax code is reported as "VAT".
                null         -> "VAT"  // fallback
            }

            val taxPercent = representative.taxPercent

            val lineTotal = groupLines.sumOf { it.receiptLineTotal }

            val netAmount: BigDecimal
            val taxAmount: BigDecimal

            // A null or zero percent gives zero tax, and the sales amount equals the line total.
            if (taxPercent != null && taxPercent.signum() != 0) {
                if (taxInclusive) {
                    // Tax is taken out of a gross total. For example, 115.00 at 15% gives 115 × 15
                    // / 115 = 15.00.
                    val tax = lineTotal
                        .multiply(taxPercent)
                        .divide(BigDecimal(100).add(taxPercent), 2, RoundingMode.HALF_UP)
                    netAmount = lineTotal
                    taxAmount = tax
                } else {
                    // Tax is added on top. For example, 100.00 at 15% gives tax 15.00 and a sales
                    // amount with tax of 115.00.
                    val tax = lineTotal
                        .multiply(taxPercent)
                        .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                    taxAmount = tax
                    netAmount = lineTotal.add(tax)
                }
            } else {
                netAmount = lineTotal
                taxAmount = BigDecimal.ZERO
            }

            ReceiptTax(
                taxCode    = taxCodeString,
                taxPercent = taxPercent,
                taxId      = taxId,
                taxAmount  = taxAmount.setScale(2, RoundingMode.HALF_UP),
                salesAmountWithTax = netAmount.setScale(2, RoundingMode.HALF_UP)
            )
        }
    }

    suspend fun buildReconcileState(stored: Receipt) {
        // Indices of receipt lines whose HS code is null or blank.
        val others = stored.receiptLines
            .mapIndexedNotNull { index, line -> if (line.receiptLineHSCode.isNullOrBlank()) index else null }

        val calculatedTotal = receiptTotal(stored)
        val receiptTotal = stored.receiptTotal
        val matchesStored = amountsMatch(calculatedTotal = calculatedTotal, receiptTotal)
        // Tax-inclusive receipts always use "INCLUSIVE". Otherwise the mode comes from the
        // preferences repository.
        val taxMode = if (stored.receiptLinesTaxInclusive) "INCLUSIVE" else preferencesRepository.loadCustomers()

        // Line review takes precedence. The buyer is checked only once every line has an HS code.
        val reviewStep = when {
            others.isNotEmpty() -> LineReview(others.size)
            stored.buyerData == null -> ReviewState.NONE
            else -> validateBuyer(stored.buyerData!!)
        }

        _state.value = ReconcileState(
            step = reviewStep,
            receipt = stored,
            unmappedLineIndices = others,
            targetTotal = receiptTotal,
            fiscalTotal = calculatedTotal,
            reconciled = matchesStored,
            vatMode = taxMode
        )
    }

    /**
     * Confirms an HS code for the *first* unmapped line. The tax code is resolved
     * from (HS code, receipt date); when the line carries an integration product,
     * a purchase record is written, then the updated receipt is persisted and the
     * next step is derived from the lines still lacking an HS code.
     */
    suspend fun reconcileFirstLine(hsCode: String) {
        val current = _state.value
        // Any other step, a missing receipt or no unmapped lines makes the call return without
        // changes.
        if (current.step !is LineReview) return
        val receipt = current.receipt ?: return
        val lineIdx = current.unmappedLineIndices.getOrNull(0) ?: return
        val line = receipt.receiptLines.getOrNull(lineIdx) ?: return

        val cached = taxCodeResolver.resolveTaxForHsCode(hsCode, receipt.receiptDate)
        // With no resolved tax, the line gets VAT, a null percent and tax id 0.
        val taxCode = cached?.taxCode ?: TaxCode.VAT
        val updatedLine = line.copy(
            receiptLineHSCode = hsCode,
            taxCode = taxCode,
            taxPercent = cached?.taxPercent?.let { DecimalUtils.fromDouble(it) },
            taxId = cached?.taxId ?: 0
        )
        // Only the list copy is changed, and the new receipt is built from it with copy.
        val updatedLines = receipt.receiptLines.toMutableList().apply { this[lineIdx] = updatedLine }
        // Re-derive tax lines
        val updatedTaxLines =
            buildTaxLines(updatedLines, receipt.receiptLinesTaxInclusive)
        // An imported sale that waited for HS codes is IMPORTED once its last line has one, as the
        // import stores a sale whose lines all have codes.
        val updatedReceipt = receipt.copy(
            receiptLines = updatedLines,
            receiptTaxes = updatedTaxLines,
            status = if (receipt.status == ReceiptStatus.NEEDS_CORRECTION && updatedLines.none { it.receiptLineHSCode.isNullOrBlank() }) ReceiptStatus.IMPORTED else receipt.status
        )

        // Purchase record for the line's integration product
        line.integrationProductId?.let { productId ->
            productHsCodeMappingRepository.insertPurchaseRecord(
                integrationSource =
                    "SALESINTELLECT",
                productId = productId,
                productName = line.receiptLineName,
                productCode = "",
                hsCode = hsCode
            )
        }

        // updateReceipt returns nothing, so the receipt that it stored is the one built here.
        (receiptRepository as ReceiptRepositoryImpl).updateReceipt(updatedReceipt)
        val persisted = updatedReceipt
        // Unmapped indices are recomputed from the persisted lines rather than by dropping the first
        // index.
        val unmapped = persisted.receiptLines.indices
            .filter { persisted.receiptLines[it].receiptLineHSCode.isNullOrBlank() }
        val remaining = persisted.buyerData
        // Review goes on while any HS code is blank, then ends with NONE when there is no buyer data,
        // or otherwise goes to buyer validation.
        val nextStep: ReviewStep = when {
            unmapped.isNotEmpty() -> LineReview(unmapped.size)
            remaining == null -> ReviewState.NONE
            else -> validateBuyer(remaining)
        }
        val fiscalTotal = receiptTotal(persisted)
        // reconciled compares the recomputed total with the receipt's own stated total.
        _state.update {
            it.copy(
                step = nextStep,
                receipt = persisted,
                unmappedLineIndices = unmapped,
                fiscalTotal = fiscalTotal,
                reconciled = amountsMatch(fiscalTotal, persisted.receiptTotal)
            )
        }
    }

    /**
     * Submits the reviewed receipt to the fiscal server: the step is "Submitting" (FAILED) while
     * the invoice pipeline's submitter checks, signs and sends it, then Done (EmptyState) with
     * the fiscalised receipt, or an error whose messages stay in submitErrors; a receipt that is
     * not fiscalised keeps the status that the submitter left it in.
     */
    fun submitReceipt() {
        // An imported sale whose lines lacked codes is stored NEEDS_CORRECTION, which the submitter
        // refuses; the review is where it is corrected, so it goes to the submitter as IMPORTED.
        val receipt = (_state.value.receipt ?: return).let { if (it.status == ReceiptStatus.NEEDS_CORRECTION) it.copy(status = ReceiptStatus.IMPORTED) else it }
        viewModelScope.launch {
            _state.update { it.copy(step = ReviewState.FAILED, submitErrors = emptyList()) }
            val method = if (_state.value.vatMode == "INCLUSIVE") VatInclusionMethod.INCLUSIVE else VatInclusionMethod.EXCLUSIVE
            val errors = when (val result = prefs.receiptSubmitter.submitReceipt(receipt, method)) {
                is ReceiptSuccess -> {
                    _state.update { it.copy(step = EmptyState.INSTANCE, receipt = result.receipt) }
                    return@launch
                }
                is ReceiptValidationFailure -> result.errors ?: result.validationErrors.orEmpty().map { it.validationErrorCode }
                is ReceiptNetworkFailure -> result.errors.orEmpty()
                else -> listOf("Submission status unknown - please check receipt status manually")
            }
            val stored = receipt.uuid?.let { receiptRepository.findByUuid(it) } ?: receipt
            _state.update {
                it.copy(step = ReceiptError(errors.firstOrNull() ?: "Submission failed"), receipt = stored, submitErrors = errors)
            }
        }
    }

    companion object {
        /**
         * Calculate receipt total from line items
         */
        fun receiptTotal(receiptInput: Receipt): BigDecimal {
            var total = BigDecimal.ZERO

            val taxInclusive =  receiptInput.receiptLinesTaxInclusive

            for (group in receiptInput.receiptLines.groupBy { it.taxId }.values) {
                var lineTotal = group.sumOf { it.receiptLineTotal }
                val taxPercent = group.first().taxPercent ?: BigDecimal.ZERO
                // Inclusive totals already contain tax. Exclusive tax is rounded to 2 places per
                // tax id, on the sum of its lines, as buildTaxLines rounds it.
                if (!taxInclusive && taxPercent.signum() != 0) {
                    val taxAmount =   lineTotal
                        .multiply(taxPercent)
                        .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                    lineTotal = lineTotal.add(taxAmount)
                }

                total = total.add(lineTotal)
            }
            return total.setScale(2, RoundingMode.HALF_UP)
        }

        /**
         * Compare calculated vs stored total with small tolerance
         */
        private fun amountsMatch(
            calculatedTotal: BigDecimal,
            receiptTotal: BigDecimal
        ): Boolean {
            // The bound is inclusive. For example, 100.05 against 100.00 matches, but 100.06 does
            // not.
            val tolerance = BigDecimal("0.05") // 5 cents tolerance
            val difference =  calculatedTotal.setScale(2, RoundingMode.HALF_UP)
                .subtract(receiptTotal.setScale(2, RoundingMode.HALF_UP))
                .abs()

            return difference.compareTo(tolerance) <= 0
        }

        fun validateBuyer(buyer: Buyer): ReviewStep {
            val missing = mutableListOf<String>()

            if (buyer.buyerTIN.isNullOrBlank()) missing.add("TIN")

            if (buyer.vatNumber.isNullOrBlank()) missing.add("VAT number")
            
            // Address counts as missing only when both street and city are blank. A null address
            // also counts as missing.
            if (buyer.buyerAddress?.street.isNullOrBlank() && buyer.buyerAddress?.city.isNullOrBlank())
                missing.add("Address")

            // A buyer with nothing missing moves straight to SAVING.
            return if (missing.isEmpty()) ReviewState.SAVING else IncompleteBuyerState(ArrayList(missing))
        }
    }
}
