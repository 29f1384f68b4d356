/*
 * Turns a confirmed dialog into a coroutine on the view model's scope and hides the dialog without
 * waiting for that work.
 */
package app.cashier

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

// Starts the balance change selected by mode and closes the dialog right away.
class TransactionSubmitAction(
    val viewModel: CashierViewModel,
    val dialogVisible: MutableState<Boolean>,
    val mode: Int,
) : (BigDecimal, String, String) -> Unit {
    override fun invoke(
        amount: BigDecimal,
        currency: String,
        description: String,
    ) {
        when (this.mode) {
            // Mode 0 launches the continuation with last argument 1; every other mode, including
            // the 1 used for deposits, passes 0.
            0x0 -> {
                viewModel.viewModelScope.launch(block = BalanceChangeContinuation(viewModel, amount, currency, description, null, 1))
                // launch returns at once, so the dialog closes before the launched work runs or
                // fails.
                dialogVisible.value = false
            }
            else -> {
                viewModel.viewModelScope.launch(block = BalanceChangeContinuation(viewModel, amount, currency, description, null, 0))
                dialogVisible.value = false
            }
        }
    }
}
