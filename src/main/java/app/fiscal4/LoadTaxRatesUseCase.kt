/*
 * Works out which tax rates to use and whether receipts may be submitted, returning a
 * TaxRatesResult. invoke checks activation and then the device id through preferencesRepository.
 * It then calls isFiscalDayOpen and loadApplicableTaxes in that order. Each of these waits on a
 * deviceRepository flow for its first Success or ErrorStatus and maps ErrorStatus to null. invoke
 * turns a null from either call into an Error, and a thrown exception into an Error that carries
 * its message.
 */
package app.fiscal4

import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.Success
import app.printsync.defaultTaxRates
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxRatesResult
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax

/**
 * UseCase to load tax rates from device configuration
 * Handles device activation and registration checks
 */
internal class LoadTaxRatesUseCase(
    private val deviceRepository: PrinezoDayApi,
    private val preferencesRepository: PrinezoApi2
) {
    suspend operator fun invoke(): TaxRatesResult {
        return try {
            // Check if device is activated
            val isActivated = preferencesRepository.loadReceipts()
            // When loadReceipts() reports false, it returns default rates with submission allowed
            // before any device lookups.
            if (!isActivated) {
                Log.d(TAG, "Device not activated, returning default tax rates")
                return TaxRatesResult.Success(
                    taxRates = defaultTaxRates(),
                    isDeviceActivated = false,
                    canSubmitReceipts = true
                )
            }

            // Check if device is registered
            val deviceId = preferencesRepository.clearHistory()
            // A null id from clearHistory() means the device is activated but not registered, and
            // isDeviceNotRegistered lets callers tell this Error apart from the others.
            if (deviceId == null) {
                Log.w(TAG, "Device activated but not registered")
                return TaxRatesResult.Error(
                    message = "Device not registered. Please register device first.",
                    isDeviceNotRegistered = true
                )
            }

            // Get fiscal day status to determine canSubmitReceipts
            val canSubmitReceipts = isFiscalDayOpen(deviceId)
                ?: return TaxRatesResult.Error(
                    message = "Failed to check device status"
                )

            // Load tax rates from device configuration
            val taxRates = loadApplicableTaxes(deviceId)
                ?: return TaxRatesResult.Error(
                    message = "Failed to load tax rates from device configuration"
                )

            // Reached only when both device lookups returned non-null values.
            Log.d(TAG, "Loaded ${taxRates.size} tax rates, canSubmitReceipts=$canSubmitReceipts")

            TaxRatesResult.Success(
                taxRates = taxRates,
                isDeviceActivated = true,
                canSubmitReceipts = canSubmitReceipts
            )

        } catch (e: Exception) {
            // This also catches NoSuchElementException from first() when a flow completes without
            // emitting a Success or ErrorStatus.
            Log.e(TAG, "Error loading tax rates", e)
            TaxRatesResult.Error(
                message = "Failed to load tax rates: ${e.message}"
            )
        }
    }

    /**
     * Returns true for OPENED or CLOSE_FAILED, false for any other status, and null when the flow
     * yields ErrorStatus.
     */
    suspend fun isFiscalDayOpen(deviceId: Int): Boolean? {
        // Wait for the first finished result emitted by the status flow
        return deviceRepository.fetchDayStatus(deviceId)
            .first { it is Success || it is ErrorStatus }
            .let { result ->
                when (result) {
                    is Success -> {
                        val status = result.value
                        Log.d(TAG, "Fiscal Day Status: ${status.fiscalDayStatus}")
                        // CLOSE_FAILED counts as open, so canSubmitReceipts stays true after a
                        // failed close.
                        status.fiscalDayStatus == FiscalDayStatusType.OPENED ||
                                status.fiscalDayStatus == FiscalDayStatusType.CLOSE_FAILED
                    }
                    is ErrorStatus -> {
                        Log.e(TAG, "Failed to get device status: ${result.message}")
                        null
                    }
                    else -> null
                }
            }
    }

    /**
     * Follows the same waiting pattern as isFiscalDayOpen. A null result makes invoke return an
     * Error, while an empty applicableTaxes list becomes a Success with zero rates.
     */
    suspend fun loadApplicableTaxes(deviceId: Int): List<Tax>? {
        // Wait for the first finished result emitted by the config flow
        return deviceRepository.fetchConfig(deviceId)
            .first { it is Success || it is ErrorStatus }
            .let { result ->
                when (result) {
                    is Success -> {
                        val config: PrinezoDeviceConfig = result.value
                        config.applicableTaxes
                    }
                    is ErrorStatus -> {
                        // Only the message is logged, and invoke reports a generic failure text.
                        Log.e(TAG, "Failed to get device config: ${result.message}")
                        null
                    }
                    else -> null
                }
            }
    }

    companion object {
        private const val TAG = "LoadTaxRatesUseCase"
    }
}
