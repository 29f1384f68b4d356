package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class DebitItemsUiState(
    val originalReceipt: Receipt?,
    val debitLines: List<CreditLineItem>,
    val isLoading: Boolean,
    val error: String?,
    val isSubmitting: Boolean,
    val totalDebitAmount: Double,
    val canSubmit: Boolean,
    val debitPayments: List<Payment>
) {
    /**
     * This goes negative when payments exceed the total. For example, 100 - (60 + 50) = -10.
     */
    fun getRemainingDebit(): Double {
        return totalDebitAmount - debitPayments.sumOf { it.paymentAmount.toDouble() }
    }
}
