package net.lorsavia.zw.wiiva.domain.model

/**
 * Sealed, so a when over these states must handle every case; each state except Idle and Completed
 * carries a label.
 */
sealed class IntegrationUiState {
    /** Idle / not yet started */
    data object Idle : IntegrationUiState()

    /** Launching the external integration */
    data class Launching(val label: String) : IntegrationUiState()

    /** Waiting for the external result */
    data class AwaitingExternalResult(val label: String) : IntegrationUiState()

    /** User input of the given type is required */
    data class UserInputRequired(
        val label: String,
        val inputType: IntegrationInputType
    ) : IntegrationUiState()

    /** Integration finished with a result */
    data class Completed(val result: IntegratedPaymentResult) : IntegrationUiState()
}
