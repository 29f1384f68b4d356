/*
 * Handles PIN-pad keys chosen by kind: 0 deletes the last digit, 1 clears the PIN but keeps the
 * cashier, and any other kind returns to cashier selection.
 */
package app.ui.cashier

class PinKeyAction(
    val viewModel: LoginViewModel,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {

            // Delete last PIN digit
            0 -> {
                val pin = viewModel.pin.value
                // On an empty PIN nothing changes, so the error also stays.
                if (pin.isNotEmpty()) {
                    viewModel.pin.value = pin.dropLast(1)
                    viewModel.error.value = null
                }
            }

            // Clear PIN
            1 -> {
                viewModel.pin.value = ""
                viewModel.error.value = null
                viewModel.stage.value = LoginStage.ENTER_PIN
            }

            // Back to cashier selection
            else -> {
                // All selection state is reset, so PIN entry starts fresh.
                viewModel.selectedCashier.value = null
                viewModel.pin.value = ""
                viewModel.error.value = null
                viewModel.stage.value = LoginStage.SELECT_CASHIER
            }
        }
    }
}
