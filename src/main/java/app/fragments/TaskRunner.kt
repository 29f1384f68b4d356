package app.fragments

import app.pos.ui.PaymentEntry
import app.pos.ui.PaymentStep
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import java.math.BigDecimal
import kotlin.jvm.functions.Function0

/**
 * Runs one of several deferred tasks, chosen by [kind], on the three captured values: kind 1
 * removes a payment; the others, which nothing builds, are in UnbuiltTaskRunner (out of the build).
 */
class TaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val selectedPayment = first as PaymentEntry
                val state = third as p2.y0_2<PaymentUiState>
                val viewModel = second as PaymentViewModel
                // The entry is looked up again in the view model's current list, since the
                // observed state's list may differ from it.
                val idx = state.value.selectedPayments.indexOf(selectedPayment)
                if (idx >= 0) {
                    // Drop the entry and recompute the amounts from the payments that are left
                    val uiState = viewModel.uiState
                    val currentState = uiState.value
                    val currentIdx = currentState.selectedPayments.indexOf(selectedPayment)
                    if (currentIdx >= 0) {
                        val payments = vk.n_2.i0(currentState.selectedPayments)
                        payments.removeAt(currentIdx)
                        val newTotal = payments.fold(BigDecimal.ZERO) { acc, payment -> acc.add(payment.amount) }
                        // Clamped so the amount never goes below zero.
                        val remaining = newTotal.subtract(currentState.totalAmount).max(BigDecimal.ZERO)
                        // Returns to amount input with an empty amount field after a removal; what
                        // the payments left still pay over the total is the change due, which may be
                        // credited, and a credit chosen for the earlier change is dropped.
                        uiState.value = currentState.copy(
                            amountInput = "",
                            selectedPayments = payments,
                            changeDue = remaining,
                            totalChangeDue = remaining,
                            amountToCredit = BigDecimal.ZERO,
                            creditChangeToCustomer = false,
                            step = PaymentStep.AmountInput
                        )
                    }
                }
            }
            else -> throw IllegalArgumentException("TaskRunner kind $kind")
        }
        // Kind 1 returns Unit.
        return Unit
    }
}
