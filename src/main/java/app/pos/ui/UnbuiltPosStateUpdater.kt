package app.pos.ui

import androidx.lifecycle.viewModelScope
import app.payment.BalancePaymentTask
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Actions of PosStateUpdater that nothing in the program builds (0 and 2 reset the state, 1 applies
 * a partial amount, any other pays from the customer's balance), moved here whole; only the
 * unbuilt PosController content (UnbuiltMultiActionLambda kind 13) builds action 2. It stays out of
 * the build.
 */
class UnbuiltPosStateUpdater(
    private val viewModel: PaymentViewModel,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> viewModel.resetState()
            1 -> {
                val uiState = viewModel.uiState
                val value = uiState.value
                val amountDue = value.amountDue
                // Empty or unparseable input counts as zero.
                val entered = value.amountInput.toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Amounts above the amount due are ignored.
                if (entered <= amountDue) {
                    // Zero means paying in full: the whole amount due stays remaining and the
                    // payment is not partial.
                    if (entered.signum() == 0) {
                        uiState.value = value.copy(
                            remainingAmount = value.amountDue,
                            partialAmount = BigDecimal.ZERO,
                            isPartialPayment = false,
                        )
                    } else {
                        // For example, 50 due and 20 entered gives 30 remaining and a partial
                        // amount of 20.
                        uiState.value = value.copy(
                            remainingAmount = amountDue.subtract(entered),
                            partialAmount = entered,
                            isPartialPayment = true,
                        )
                    }
                }
            }
            // Actions 0 and 2 both reset the state.
            2 -> viewModel.resetState()
            else -> {
                // Any action other than 0 to 4 pays from the customer's balance.
                val uiState = viewModel.uiState
                val value = uiState.value
                val balance = value.customerBalance
                // A null, zero or negative balance shows an error instead of starting the payment.
                if (balance != null && balance > BigDecimal.ZERO) {
                    viewModel.viewModelScope.launch(block = BalancePaymentTask(value, balance, viewModel, 6))
                } else {
                    uiState.value = value.copy(errorMessage = "Customer has no available balance")
                }
            }
        }
    }
}