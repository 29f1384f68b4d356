package app.pos.ui

import net.lorsavia.zw.wiiva.domain.model.PaymentMethod

suspend fun PaymentViewModel.refreshPaymentState() {
    val activated = preferencesRepository.loadReceipts()
    val saved     = preferencesRepository.loadInvoices()
    // Fall back to the default payment methods when none are saved
    val methods   = saved.ifEmpty { PaymentMethod.DEFAULT_ENABLED.map { it.code } }
    // Only these two fields change; copy() keeps the rest of the payment state as it was.
    uiState.value = uiState.value.copy(
        enabledPaymentMethods = methods,
        isDeviceActivated     = activated,
    )
}
