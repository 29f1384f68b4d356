/*
 * Runs two suspend routines written as extensions. The first requests a device certificate through
 * the initializer's repository, reduces the response to a single status, then logs the outcome
 * along with checks of the stored certificate and its key pair. The second validates a cashier
 * form, then creates a cashier or updates the edited one through the cashier service, toggling its
 * status when needed. It reports the result through the view model's loading, error and success
 * fields.
 */
package app.init

import android.util.Log
import app.certificates.ApiEmpty
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.fiscal4.FiscalException as PermissionDeniedException
import cashier.form.CashierFormViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate

/**
 * Issues a new device certificate and logs the outcome.
 */
private suspend fun AppInitializer.issueCertificate(
    deviceId: Int,
    serialNumber: String
): Int? {
    // A thrown request error becomes ErrorStatus with code 0 and the exception message, so it
    // reaches the else branch of the code switch below. Loading states are skipped and the first
    // non-ApiEmpty value is taken; if the only value emitted is ApiEmpty, first throws
    // NoSuchElementException to the caller.
    val result = flow { emit(deviceRepository.requestCertificate(deviceId, serialNumber)) }
        .catch { e -> emit(ErrorStatus(0, e.message.orEmpty())) }
        .filter { it !is LoadingStatus }
        .first { it !is ApiEmpty }
    return when (val cert = result) {
        is Success -> {
            Log.d("AppInitializer", "✅ Device certificate issued successfully")
            // The cast assumes a Success from this request carries a DeviceCertificate; any other
            // payload throws ClassCastException.
            Log.d("AppInitializer", "📅 Certificate valid until: ${(cert.data as DeviceCertificate).validTill}")

            // Verify the certificate was stored and key pair matches
            val certificateManager = certificateManager
            // Checks run in order and stop at the first failure: a missing stored certificate is
            // reported before a key-pair mismatch, and the thumbprint is logged only when both
            // pass.
            when {
                !certificateManager.isCertificateValid() -> {
                    Log.e("AppInitializer", "❌ Certificate not found in storage after issuance")
                }
                !certificateManager.verifyCertKeyPair() -> {
                    Log.e("AppInitializer", "❌ Certificate and key pair verification failed")
                }
                else -> {
                    Log.d("AppInitializer", "✅ Certificate verification passed")
                    // Get thumbprint for logging
                    certificateManager.getCertificateThumbprint()?.let { thumbprint ->
                        Log.d("AppInitializer", "🆔 New certificate thumbprint: $thumbprint")
                    }
                }
            }
        }
        is ErrorStatus -> {
            Log.e("AppInitializer", "❌ Certificate issuance failed: ${cert.message}")
            Log.e("AppInitializer", "🚨 Error code: ${cert.code}")

            // Handle specific error codes
            when (cert.code) {
                // A locally caught exception arrives here as code 0, so it is reported as an
                // unexpected error rather than under any of these codes.
                401 -> {
                    Log.e("AppInitializer", "🚫 Authentication failed - device may need re-registration")
                    Log.e("AppInitializer", "Consider calling preferencesRepository.setDeviceActivated(false)")
                }
                403 -> {
                    Log.e("AppInitializer", "🚫 Device not authorized for certificate issuance")
                }
                422 -> {
                    Log.e("AppInitializer", "📋 Invalid device data or state")
                }
                500, 502 -> {
                    Log.e("AppInitializer", "🛠️ Server error - will retry on next app start")
                }
                else -> {
                    Log.e("AppInitializer", "❓ Unexpected error during certificate issuance")
                }
            }
        }
        is LoadingStatus -> {
            Log.w("AppInitializer", "⚠️ Certificate issuance completed in ${cert::class.simpleName} state")
        }
        is ApiEmpty -> {
            Log.w("AppInitializer", "⚠️ Certificate issuance completed in ${cert::class.simpleName} state")
        }
    }
}

/**
 * Validates the form, then creates a new cashier or updates the edited one.
 */
internal suspend fun CashierFormViewModel.saveCashier() {
    // Every exit path, including each validation return and both catch handlers, sets isLoading
    // back to false so the form does not stay in its loading state.
    try {
        isLoading.value = true
        errorMessage.value = ""
        // Without a stored organisation id, new cashiers are created under the fixed fallback id.
        val organizationId = preferencesRepository.getOrganisationId() ?: "default-org"
        if (name.value.isBlank()) {
            errorMessage.value = "Name is required"
            isLoading.value = false
            return
        }
        // A null editingCashier means the form creates a cashier; otherwise it edits the cashier
        // with that uuid.
        val isNew = editingCashier.value == null
        if (isNew) {
            if (pin.value.isBlank()) {
                errorMessage.value = "PIN is required for new cashiers"
                isLoading.value = false
                return
            }
            // Only the length is compared here, so 1234 passes while 123 or 12345 is rejected.
            if (pin.value.length != 4) {
                errorMessage.value = "PIN must be exactly 4 digits"
                isLoading.value = false
                return
            }
            if (pin.value != confirmPin.value) {
                errorMessage.value = "PINs do not match"
                isLoading.value = false
                return
            }
        }
        // When editing, the PIN is only validated if a new one was entered
        if (!isNew && !pin.value.isBlank()) {
            if (pin.value.length != 4) {
                errorMessage.value = "PIN must be exactly 4 digits"
                isLoading.value = false
                return
            }
            if (pin.value != confirmPin.value) {
                errorMessage.value = "PINs do not match"
                isLoading.value = false
                return
            }
        }
        val result = if (isNew) {
            cashierService.createCashier(name.value.trim(), pin.value, organizationId, role.value)
        } else {
            // A blank PIN on edit is sent as null, so no new PIN value is passed to the update.
            val newPin = if (!pin.value.isBlank()) pin.value else null
            val updateResult = cashierService.updateCashier(
                editingCashier.value!!.uuid,
                name.value.trim(),
                newPin,
                role.value
            )
            // The toggle runs only after a successful update, and its own result is not kept, so
            // result reflects the update alone.
            if (updateResult.isSuccess) {
                val cashier = updateResult.getOrNull()
                // The toggle flips the status, so it runs only when the saved cashier's active
                // flag differs from the form, or when no cashier came back. A refused toggle ends
                // in the catch below.
                if (cashier == null || cashier.isActive != isActive.value) {
                    cashierService.toggleStatus(editingCashier.value!!.uuid).getOrThrow()
                }
            }
            updateResult
        }
        if (result.isFailure) {
            // A failure whose exception has no message falls back to the generic text.
            errorMessage.value = result.exceptionOrNull()?.message ?: "Failed to save user"
        } else {
            // Login needs a cashier in the result; a success carrying null still sets saveSuccess
            // without logging in.
            if (loginAfterSave) {
                val cashier = result.getOrNull()
                if (cashier != null) {
                    sessionManager.login(cashier)
                }
            }
            saveSuccess.value = true
        }
        isLoading.value = false
    } catch (e: PermissionDeniedException) {
        errorMessage.value = "Access denied: insufficient permissions"
        isLoading.value = false
    } catch (e: Exception) {
        Log.e("CashierFormViewModel", "Error saving user", e)
        errorMessage.value = "Error: ${e.message}"
        isLoading.value = false
    }
}
