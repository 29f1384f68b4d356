package app.core

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.fiscal4.ReceiptFlowCollector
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
     * Makes a key pair and a CSR for the device and sends RegisterDevice with the activation key.
     * On success ReceiptFlowCollector stores the issued certificate and marks the device activated
     * with its id and serial number. Emits LoadingStatus, then one Success with the certificate or
     * an ErrorStatus.
     */
    fun deviceRegistration(deviceId: Int, deviceSerialNumber: String, activationKey: String): Flow<ApiResult<*>> = flow {
        emit(LoadingStatus())
        val csr = try {
            secondary.certificateManager.generateCsr(deviceId, deviceSerialNumber)
        } catch (e: Exception) {
            // Without a CSR nothing is sent.
            emit(ErrorStatus(0, "Failed to generate CSR: ${e.message}"))
            return@flow
        }
        primary.submitFiscalData(activationKey, deviceId, csr)
            .collect(ReceiptFlowCollector(this@RegistrationServices, deviceId, deviceSerialNumber, this))
    }
}
