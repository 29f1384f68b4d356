package app.receipt.ui

import androidx.lifecycle.ViewModel
import app.fiscal3.TaxCodeResolver
import app.dispatch3.MultiModeHolder
import app.repository.HsCodeRepository
import app.repository.PurchaseSync
import app.sync.receipts.ReceiptHandler
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import com.google.android.gms.internal.ads.tg_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReceiptViewModel(
    val receiptRepository: ReceiptRepository,
    private val productHsCodeMappingRepository: PurchaseSync,
    private val hsCodeRepository: HsCodeRepository,
    private val taxCodeResolver: TaxCodeResolver,
    private val prefs: tg_2,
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

    companion object {
        /**
         * Calculate receipt total from line items
         */
        fun receiptTotal(receiptInput: Receipt): BigDecimal {
            var total = BigDecimal.ZERO

            val taxInclusive =  receiptInput.receiptLinesTaxInclusive

            for (line in receiptInput.receiptLines) {
                var lineTotal = line.receiptLineTotal
                val taxPercent = line.taxPercent ?: BigDecimal.ZERO
                // Inclusive totals already contain tax. Exclusive tax is rounded to 2 places per
                // line before summing.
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
