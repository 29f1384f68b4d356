/*
 * Applies payment flow results to the PaymentViewModel's uiState as a FlowCollector, with variant
 * choosing what each value is taken to be. Variant 0 copies each IntegrationUiState into the
 * state. Any other variant treats each value as an IntegratedPaymentResult for the integration
 * payment recorded in pendingIntegrationAmount and activeIntegration. Each handled outcome clears
 * those fields, returns integrationUiState to Idle and then cancels the view model's collectJob.
 */
package app.pos.ui

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector

import net.lorsavia.zw.wiiva.domain.model.IntegratedPaymentResult
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState

/**
 * variant is fixed at construction, so one instance handles one kind of value for its whole life.
 */
class PaymentResultHandler(
    val viewModel: PaymentViewModel, val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // A value of any other type fails this cast with ClassCastException, and the same
                // holds for the cast in the other branch.
                val integrationState = value as IntegrationUiState
                val uiState = viewModel.uiState
                uiState.value = uiState.value.copy(integrationUiState = integrationState)
            }

            else -> {
                val result = value as IntegratedPaymentResult
                val paymentViewModel = viewModel
                val uiState = paymentViewModel.uiState
                // Every branch below builds its new state by copying this one snapshot.
                val current = uiState.value
                val pendingAmount = current.pendingIntegrationAmount
                val totalDue = current.totalAmount
                // A result that arrives with no pending amount or no active integration is dropped.
                // State is unchanged and collectJob keeps running.
                if (pendingAmount != null) {
                    val method = current.activeIntegration
                    if (method != null) {
                        if (result is IntegratedPaymentResult.Approved) {
                            // The entry pairs the integration's method code with the pending
                            // amount, not with amountInput.
                            val entry = PaymentEntry(method.code, pendingAmount)
                            val payments = current.selectedPayments + entry
                            // Paid is summed over all payments including the new entry. Example:
                            // totalAmount 50, earlier payments 20, pending 40 gives paid 60,
                            // remaining 0 and change 10. With pending 10 instead, paid is 30,
                            // remaining 20, change 0, and the step goes back to AmountInput.
                            var paid = BigDecimal.valueOf(0L)
                            for (payment in payments) {
                                paid = paid.add(payment.amount)
                            }
                            val zero = BigDecimal.ZERO
                            val remaining = totalDue.subtract(paid).max(zero)
                            val change = paid.subtract(totalDue).max(zero)
                            // Change is written to both changeDue and totalChangeDue, and any
                            // credit of change is reset. The step moves to AmountInput only while
                            // money remains; otherwise it stays as it was.
                            uiState.value = current.copy(
                                amountInput = "", selectedPayments = payments, changeDue = change, totalChangeDue = change,
                                amountToCredit = zero, creditChangeToCustomer = false,
                                step = if (remaining.compareTo(zero) > 0) PaymentStep.AmountInput else current.step,
                                activeIntegration = null, processingMethod = null, integrationUiState = IntegrationUiState.Idle, pendingIntegrationAmount = null
                            )
                            // The state is written before the cancel, and the ?. operator skips a
                            // null collectJob.
                            paymentViewModel.collectJob?.cancel(null)
                        } else if (result is IntegratedPaymentResult.Declined) {
                            val reason = result.reason
                            // With a null reason and a displayName of Card, the message reads
                            // "Card payment was declined".
                            uiState.value = current.copy(
                                errorMessage = reason ?: method.displayName + " payment was declined",
                                activeIntegration = null, processingMethod = null, integrationUiState = IntegrationUiState.Idle, pendingIntegrationAmount = null
                            )
                            paymentViewModel.collectJob?.cancel(null)
                        } else if (result is IntegratedPaymentResult.Cancelled) {
                            // A cancel sets no errorMessage, so any message already in the state
                            // is kept.
                            uiState.value = current.copy(
                                activeIntegration = null, processingMethod = null, integrationUiState = IntegrationUiState.Idle, pendingIntegrationAmount = null
                            )
                            paymentViewModel.collectJob?.cancel(null)
                        } else {
                            // Any other IntegratedPaymentResult type ends here with
                            // NoWhenBranchMatchedException and leaves the state unchanged.
                            if (result !is IntegratedPaymentResult.Error) {
                                throw NoWhenBranchMatchedException()
                            }
                            // With a null throwable message and a displayName of Card, the error
                            // reads "Card payment error".
                            val message = result.throwable.message
                            uiState.value = current.copy(
                                errorMessage = message ?: method.displayName + " payment error",
                                activeIntegration = null, processingMethod = null, integrationUiState = IntegrationUiState.Idle, pendingIntegrationAmount = null
                            )
                            paymentViewModel.collectJob?.cancel(null)
                        }
                    }
                }
            }
        }
    }
}
