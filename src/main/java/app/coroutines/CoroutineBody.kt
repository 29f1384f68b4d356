/*
 * Pays part of a checkout total from a customer's balance for case 6. It adds a balance entry
 * capped at the amount still owed, recomputes the remaining balance and change, and writes the new
 * state into the view model. For this case, primary must be the state, secondary the balance and
 * tertiary the view model.
 */
package app.coroutines

import app.pos.ui.PaymentEntry
import app.pos.ui.PaymentStep
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import java.math.BigDecimal

// Runs the body selected by caseIndex: case 6 pays from the customer's balance; the other cases,
// which nothing builds, are in UnbuiltCoroutineBody (out of the build).
public class CoroutineBody(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val caseIndex: Int,
) {
    public operator fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            6 -> {
                val uiState = primary as PaymentUiState
                val totalAmount = uiState.totalAmount
                val selectedPayments = uiState.selectedPayments
                var currentTotal = 0.toBigDecimal()
                for (it in selectedPayments) {
                    currentTotal = currentTotal.add(it.amount)
                }
                // Clamped at zero so that an overpaid total gives no negative remainder: a total
                // of 50 with 60 paid gives 0.
                val remainingBalance = totalAmount.subtract(currentTotal).max(BigDecimal.ZERO)
                val balanceAmount = secondary as BigDecimal
                // A balance of 30 with 20 owed adds only 20, so this entry alone never creates
                // change.
                val customerPayment = balanceAmount.min(remainingBalance)
                val updatedPayments = selectedPayments + PaymentEntry("CustomerBalance", customerPayment)
                var newTotalPaid = 0.toBigDecimal()
                for (it in updatedPayments) {
                    newTotalPaid = newTotalPaid.add(it.amount)
                }
                val updatedRemainingBalance = totalAmount.subtract(newTotalPaid).max(BigDecimal.ZERO)
                // Change is positive only if the earlier payments already exceeded the total.
                val newChange = newTotalPaid.subtract(totalAmount).max(BigDecimal.ZERO)
                val state = tertiary as PaymentViewModel
                // The step goes back to AmountInput while anything is still owed; otherwise the
                // current step is kept.
                state.uiState.value = uiState.copy(
                    amountInput = "",
                    selectedPayments = updatedPayments,
                    changeDue = newChange,
                    totalChangeDue = newChange,
                    pendingIntegrationAmount = BigDecimal.ZERO,
                    step = if (updatedRemainingBalance > BigDecimal.ZERO) PaymentStep.AmountInput else uiState.step,
                )
                Unit
            }
            else -> throw IllegalArgumentException("CoroutineBody case $caseIndex")
        }
    }
}
