package net.lorsavia.zw.wiiva.domain.model.prinezo

/**
 * Tax rates result wrapper with activation and submission status
 */
sealed class TaxRatesResult {
    /**
     * canSubmitReceipts defaults to true independently of isDeviceActivated.
     */
    data class Success(
        val taxRates: List<Tax>,
        val isDeviceActivated: Boolean,
        val canSubmitReceipts: Boolean = true
    ) : TaxRatesResult()

    /**
     * isDeviceNotRegistered defaults to false for other failures.
     */
    data class Error(
        val message: String,
        val isDeviceNotRegistered: Boolean = false
    ) : TaxRatesResult()
}
