/*
 * Holds ConfigViewModel actions that each make one repository or session call and copy the outcome
 * into a state field. joinOrganization and redeemCode turn failures into user-facing messages. The
 * three setters write a preference first and update their state only after that write returns. A
 * thrown error therefore leaves the state unchanged and is only logged.
 */
package app.config2

import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success

suspend fun ConfigViewModel.joinOrganization(code: String) {
    try {
        val result = settingsStore.validateManagerMembership(code)
        if (result.isSuccess) {
            // On success both the error and the pending order are cleared before
            // refreshDeviceStatus runs.
            lastSyncErrorState.value = null
            pendingOrderState.value = null
            refreshDeviceStatus()
        } else {
            lastSyncErrorState.value = "Failed to join organization: ${result.exceptionOrNull()?.message}"
        }
    } catch (e: Exception) {
        Log.e("ConfigViewModel", "Error joining organization", e)
        lastSyncErrorState.value = "Error: ${e.message}"
    }
}

suspend fun ConfigViewModel.redeemCode(code: String) {
    // The loading status is set before the call so progress shows; then only one of onSuccess or
    // onFailure replaces it.
    businessProfileState.value = LoadingStatus("Redeeming code...")
    try {
        val result = adsSession.s(code)
        result.onSuccess { response ->
            businessProfileState.value =
                Success("Subscription activated! Tier: ${response.tier}")
        }
        result.onFailure { e ->
            businessProfileState.value = ErrorStatus(code = 0, message = redeemErrorMessage(e))
        }
    } catch (e: Exception) {
        // A thrown exception gets the same ErrorStatus as a failed Result, so both paths show
        // redeemErrorMessage.
        businessProfileState.value = ErrorStatus(code = 0, message = redeemErrorMessage(e))
    }
}

suspend fun ConfigViewModel.setDefaultVatInclusion(value: String) {
    try {
        preferencesRepository.updateInvoiceNote(value)
        receiptModeState.value = value
    } catch (e: Exception) {
        Log.e("ConfigViewModel", "Error setting default VAT inclusion method", e)
    }
}

suspend fun ConfigViewModel.setPosMode(mode: String) {
    try {
        preferencesRepository.updateProductNote(mode)
        businessTypeState.value = mode
    } catch (e: Exception) {
        Log.e("ConfigViewModel", "Error setting POS mode", e)
    }
}

suspend fun ConfigViewModel.setSelectedPrinterType(type: String) {
    try {
        preferencesRepository.updateCustomerNote(type)
        themeModeState.value = type
    } catch (e: Exception) {
        Log.e("ConfigViewModel", "Error setting selected printer type", e)
    }
}
