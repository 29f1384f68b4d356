/*
 * Handles one kind of tap, chosen by kind: kind 0 takes a Cashier, selects it and moves to PIN
 * entry, and any other kind appends a digit to the PIN. When the fourth character lands, it
 * launches the block built by m2_2 in the view model's scope.
 */
package app.ui.cashier

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Cashier
import app.bridge2.m2_2

class PinDigitHandler(
    val viewModel: LoginViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {

            // Cashier selection handler
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything but a Cashier;
                // the same holds for Int below.
                val cashier = p1 as Cashier
                viewModel.selectedCashier.value = cashier
                // The PIN and error are reset so nothing left from a previous cashier carries
                // over.
                viewModel.pin.value = ""
                viewModel.error.value = null
                viewModel.stage.value = LoginStage.ENTER_PIN
            }

            // PIN digit handler
            else -> {
                val digit = p1 as Int
                val pin = viewModel.pin.value

                // Once four characters are held, further digits are dropped and nothing is
                // launched again.
                if (pin.length < 4) {
                    val newPin = pin + digit
                    viewModel.pin.value = newPin

                    // auto-submit at 4 digits
                    if (newPin.length == 4) {
                        val cashier = viewModel.selectedCashier.value
                        // With no cashier selected the PIN still fills to four, but no launch
                        // happens.
                        if (cashier != null) {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.viewModelScope.launch(
                                block = m2_2(viewModel, cashier, newPin, null, 13)
                                    as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                }
            }
        }
    }
}
