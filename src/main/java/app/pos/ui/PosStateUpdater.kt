package app.pos.ui

/**
 * Payment screen actions; [action] selects which one runs.
 */
class PosStateUpdater(
    private val viewModel: PaymentViewModel,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            3 -> {
                val uiState = viewModel.uiState
                uiState.value = uiState.value.copy(step = PaymentStep.MethodSelection)
            }
            4 -> {
                val uiState = viewModel.uiState
                uiState.value = uiState.value.copy(step = PaymentStep.AmountInput)
            }
            // Actions 0, 1, 2 and the balance payment stand in UnbuiltPosStateUpdater, since nothing
            // builds them here.
            else -> throw IllegalArgumentException("PosStateUpdater: unknown action $action")
        }
    }
}
