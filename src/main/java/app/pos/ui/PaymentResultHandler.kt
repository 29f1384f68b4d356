package app.pos.ui

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector

import net.lorsavia.zw.wiiva.domain.model.IntegratedPaymentResult
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState

/**
 * Variant 0 copies each IntegrationUiState into the payment state. Any other variant applies a
 * final IntegratedPaymentResult to the pending payment.
 */
class PaymentResultHandler(
    val viewModel: PaymentViewModel, val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val integrationState = value as IntegrationUiState
                val uiState = viewModel.uiState
                uiState.value = PaymentUiState.a(
                    uiState.value, null, null, null, null, null, null, null, false, null, false,
                    false, null, false, null, null, null, integrationState, null, 6291455
                )
            }

            else -> {
                val result = value as IntegratedPaymentResult
                val paymentViewModel = viewModel
                val uiState = paymentViewModel.uiState
                val current = uiState.value
                val pendingAmount = current.pendingAmount
                val totalDue = current.totalDue
                // A result that arrives with no pendingAmount or no pendingMethod is dropped.
                // State is unchanged and collectJob keeps running.
                if (pendingAmount != null) {
                    val method = current.pendingMethod
                    if (method != null) {
                        if (result is IntegratedPaymentResult.Approved) {
                            val entry = PaymentEntry(method.code, pendingAmount)
                            val payments = current.payments + entry
                            // Paid is summed over all payments including the new entry. Example:
                            // totalDue 50, earlier payments 20, pending 40 gives paid 60,
                            // remaining 0 and change 10. With pending 10 instead, paid is 30,
                            // remaining 20, change 0, and the step goes back to AmountInput.
                            var paid = BigDecimal.valueOf(0L)
                            for (payment in payments) {
                                paid = paid.add(payment.amount)
                            }
                            val zero = BigDecimal.ZERO
                            // Both values are floored at zero, so at most one of remaining and
                            // change is positive.
                            val remaining = totalDue.subtract(paid).max(zero)
                            val change = paid.subtract(totalDue).max(zero)
                            uiState.value = PaymentUiState.a(
                                current, null, null, "", payments, change, change, zero, false, null,
                                false, false, null, false,
                                if (remaining.compareTo(zero) > 0) PaymentStep.AmountInput else current.step,
                                null, null, IntegrationUiState.Idle, null, 776255
                            )
                            // Every final branch writes state first and then cancels collectJob,
                            // so no later result is applied. The call is skipped when collectJob
                            // is null.
                            paymentViewModel.collectJob?.cancel(null)
                        } else if (result is IntegratedPaymentResult.Declined) {
                            val reason = result.reason
                            // A null reason falls back to the method's display name followed by "
                            // payment was declined".
                            uiState.value = PaymentUiState.a(
                                current, null, null, null, null, null, null, null, false, null, false,
                                false,
                                reason ?: method.displayName + " payment was declined",
                                false, null, null, null, IntegrationUiState.Idle, null, 983039
                            )
                            paymentViewModel.collectJob?.cancel(null)
                        } else if (result is IntegratedPaymentResult.Cancelled) {
                            uiState.value = PaymentUiState.a(
                                current, null, null, null, null, null, null, null, false, null, false,
                                false, null, false, null, null, null, IntegrationUiState.Idle, null,
                                1048575
                            )
                            paymentViewModel.collectJob?.cancel(null)
                        } else {
                            // A result that is none of the four known kinds throws
                            // NoWhenBranchMatchedException before any state is written.
                            if (result !is IntegratedPaymentResult.Error) {
                                throw NoWhenBranchMatchedException()
                            }
                            val message = result.throwable.message
                            uiState.value = PaymentUiState.a(
                                current, null, null, null, null, null, null, null, false, null, false,
                                false,
                                message ?: method.displayName + " payment error",
                                false, null, null, null, IntegrationUiState.Idle, null, 983039
                            )
                            paymentViewModel.collectJob?.cancel(null)
                        }
                    }
                }
            }
        }
    }
}
