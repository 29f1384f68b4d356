package app.receipt4

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies shared by several view models. [arity] selects the action and [arg] is its
 * integer argument; [source] is the view model the action runs on.
 */
class ReceiptWorkLambda(
    val source: Any,
    val arg: Int,
    val arity: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form the fragments use, with an unused completion slot. */
    constructor(source: Any, arg: Int, completion: Continuation<*>?, arity: Int) : this(source, arg, arity)

    /**
     * Each branch casts source to the type it expects, so an arity paired with the wrong view
     * model throws ClassCastException. The other cases stand in UnbuiltReceiptWorkLambdas; any
     * arity other than 0 and 1 throws IllegalArgumentException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (arity) {
            0 -> {
                val vm = source as CreditNoteViewModel
                // Load the original receipt and turn its lines into credit line items
                vm.uiState.value = vm.uiState.value.copy(isLoading = true, error = null)
                try {
                    val receipt = vm.receiptRepository.findByIndex(arg)
                    if (receipt == null) {
                        vm.uiState.value = vm.uiState.value.copy(isLoading = false, error = "Original receipt not found")
                        // Returning here leaves any earlier originalReceipt and creditLines in the
                        // state unchanged.
                        return
                    }
                    // The lines of the credit notes issued against it so far (fiscalised, or
                    // credited on a device that is not activated); a note's lines keep the names
                    // and unit prices of the lines they credit, so what they credited is summed by
                    // name and price.
                    fun key(line: ReceiptLine) = line.receiptLineName to (line.receiptLinePrice?.abs()?.toDouble() ?: 0.0)
                    val credited = vm.receiptRepository.getReceiptsByReference(arg).first()
                        .filter { it.receiptType == ReceiptType.CreditNote && (it.status == ReceiptStatus.FISCALISED || it.status == ReceiptStatus.CREDITED) }
                        .flatMap { it.receiptLines }
                        .groupingBy { key(it) }.fold(java.math.BigDecimal.ZERO) { sum, line -> sum + line.receiptLineQuantity.abs() }.toMutableMap()
                    // One credit item per original line, in the same order, with the original
                    // quantity as a Double and what those notes already credited of it: an item on
                    // several lines has its credited quantity counted once, against its lines in
                    // order. None is picked, so the total and the submit flag start again with them.
                    val creditLines = receipt.receiptLines.map { line ->
                        val taken = minOf(credited[key(line)] ?: java.math.BigDecimal.ZERO, line.receiptLineQuantity).also { credited[key(line)] = (credited[key(line)] ?: java.math.BigDecimal.ZERO) - it }
                        CreditLineItem(line, 0.0, line.receiptLineQuantity.toDouble(), 0.0, false, false, null, taken.toDouble())
                    }
                    vm.uiState.value = vm.uiState.value.copy(originalReceipt = receipt, creditLines = creditLines, isLoading = false, error = null,
                        totalCreditAmount = 0.0, canSubmit = false)
                } catch (e: Exception) {
                    // Any exception, including one from the lookup, clears the loading flag. A
                    // null message shows as "null" in the text.
                    vm.uiState.value = vm.uiState.value.copy(isLoading = false, error = "Failed to load original receipt: ${e.message}")
                }
            }
            1 -> {
                val vm = source as DebitNoteViewModel
                vm.debitLineState.value = vm.debitLineState.value.copy(isLoading = true, error = null)
                try {
                    val receipt = vm.receiptRepository.findByIndex(arg)
                    if (receipt == null) {
                        vm.debitLineState.value = vm.debitLineState.value.copy(isLoading = false, error = "Original receipt not found")
                        return
                    }
                    // None of the lines is picked: the total, the submit flag and the payments start again with them.
                    val debitLines = receipt.receiptLines.map { line ->
                        DebitLineItem(line, 0.0, false, false, null)
                    }
                    vm.debitLineState.value = vm.debitLineState.value.copy(originalReceipt = receipt, debitLines = debitLines, isLoading = false, error = null,
                        totalDebitAmount = 0.0, canSubmit = false, debitPayments = emptyList())
                } catch (e: Exception) {
                    vm.debitLineState.value = vm.debitLineState.value.copy(isLoading = false, error = "Failed to load original receipt: ${e.message}")
                }
            }
            else -> throw IllegalArgumentException("ReceiptWorkLambda case $arity")
        }
    }
}
