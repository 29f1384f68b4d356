package app.core

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.prinezo.api.PrinezoApi
import app.prinezo.api.PrinezoDayApi
import app.repository.NetworkDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * What the activation screen registers the device with: the fiscal device gateway (primary), the
 * certificate manager (secondary.certificateManager) and the settings store (tertiary).
 */
class RegistrationServices(
    val primary: PrinezoDayApi,
    val secondary: NetworkDependencies,
    val tertiary: PrinezoApi,
) {
    /**
     * Makes a key pair and a CSR for the device, sends RegisterDevice with the activation key and
     * stores the certificate that the authority issues. Emits LoadingStatus, then the gateway's
     * statuses: one Success with the certificate, or an ErrorStatus.
     */
    fun deviceRegistration(deviceId: Int, deviceSerialNumber: String, activationKey: String): Flow<ApiResult<*>> = flow {
        emit(LoadingStatus())
        val certificateManager = secondary.certificateManager
        val csr = try {
            certificateManager.generateCsr(deviceId, deviceSerialNumber)
        } catch (e: Exception) {
            // Without a CSR nothing is sent.
            emit(ErrorStatus(0, "Failed to generate CSR: ${e.message}"))
            return@flow
        }
        primary.submitFiscalData(activationKey, deviceId, csr).collect { status ->
            if (status is Success) {
                // Stored before the Success goes on, so the secure client finds it at once.
                certificateManager.storeDeviceCertificate(status.data.certificateData)
            }
            emit(status)
        }
    }
}
