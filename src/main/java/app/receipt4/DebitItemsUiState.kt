/*
 * Holds the screen state for building a debit note against an original receipt, and derives how
 * much of the debit total is still unpaid.
 */
package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class DebitItemsUiState(
    val originalReceipt: Receipt?,
    val debitLines: List<DebitLineItem>,
    val isLoading: Boolean,
    val error: String?,
    val isSubmitting: Boolean,
    val totalDebitAmount: Double,
    val canSubmit: Boolean,
    val debitPayments: List<Payment>
) {
    /** The state before the original receipt is loaded. */
    constructor() : this(null, emptyList(), false, null, false, 0.0, false, emptyList())

    /**
     * Subtracts the summed payments from the total, so a total of 100.0 with payments of 30 and 20
     * gives 50.0. The result turns negative if the payments exceed the total.
     */
    fun getRemainingDebit(): Double {
        return totalDebitAmount - debitPayments.sumOf { it.paymentAmount.toDouble() }
    }
}
