package app.fiscal4

import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.core.RegistrationServices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// RegistrationCoroutine's registerDevice, moved out whole: the device registration stands in the
// build as RegistrationServices.deviceRegistration, which ActivationTask.registerDevice collects;
// this copy, which nothing calls, waits on RegistrationStatus, AlreadyRegisteredStatus,
// InitialSuccessResponse and SuccessResponse, which the tree lacks, so it stays out of the build.

/**
 * Emits LoadingStatus first, then either one CSR error or the statuses relayed from submission.
 * Any exception thrown in the steps ends the flow with a single ErrorStatus of code 0.
 */
fun registerDevice(
    services: RegistrationServices,
    selectedDevice: Int,
    selectedDeviceSerialNumber: String,
    companyTin :  String
): Flow<RegistrationStatus> = flow {
    emit(LoadingStatus())

    try {
        // Step 1: Generate CSR - wrap this operation in runCatching
        val csrResult = runCatching {
            services.secondary.certificateManager.generateCsr(
                selectedDevice,
                selectedDeviceSerialNumber
            )
        }

        // Handle the CSR generation result
        csrResult.exceptionOrNull()?.let {
            emit(ErrorStatus(0, message = "Failed to generate CSR: ${it.message}"))
            // Ends the flow here, so submission is never attempted without a CSR.
            return@flow
        }

        // Cannot throw at this point, because the failure case has already returned.
        val csr = csrResult.getOrThrow()

        // Step 2: Submit to server
        val response = services.primary.submitFiscalData(
            companyTin,
            selectedDevice,
            csr
        )

        // Handle the response
        response.collect { status ->
            when (status) {
                is LoadingStatus -> emit(status)
                is ErrorStatus -> emit(status)
                is AlreadyRegisteredStatus -> emit(status)
                is InitialSuccessResponse -> {
                    // Store device configuration immediately
                    with(status.fiscalRepository) {
                            deviceConfig.deviceId = status.deviceId
                            deviceConfig.operatingTaxCode = status.operatingTaxCode
                            deviceConfig.taxPayerName = status.taxPayerName
                            deviceConfig.qrURL = status.qrURL
                            deviceConfig.taxPayerTIN = status.taxPayerTIN
                            deviceConfig.vatNumber = status.vatNumber
                            deviceConfig.deviceSerialNo = selectedDeviceSerialNumber
                            // Cleared so that no certificate from an earlier registration is kept.
                            // SuccessResponse stores the new one.
                            deviceConfig.certificateString = null
                    }
                }

                is SuccessResponse -> {
                    with(status.fiscalRepository) {
                            deviceConfig.apiKey = status.apiKey
                            deviceConfig.deviceModelName = status.deviceModelName
                            deviceConfig.deviceModelVersion = status.deviceModelVersion
                            deviceConfig.serverVersion = status.serverVersion
                            deviceConfig.certificateString =
                                status.certificate.normalizeCertificateString()
                    }
                    // The config is written before emitting, so a collector reacting to success
                    // reads the stored values.
                    emit(status)
                }
            }
        }
    } catch (e: Exception) {
        emit(
            ErrorStatus(
                0,
                message = "Error during device registration: ${e.message}"
            )
        )
    }
}
