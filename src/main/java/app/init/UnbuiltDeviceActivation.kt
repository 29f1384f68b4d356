package app.init

import app.activation.DeviceActivator
import app.payment.ui.ActivationRequest

// StartupCoroutine's private device activation, moved out whole: nothing calls it, and the tree
// holds neither DeviceActivator nor ActivationRequest, so this file stays out of the build.

/**
 * Performs device activation.
 */
private suspend fun DeviceActivator.activateDevice(
    invoiceRef: Int,
    request: ActivationRequest
) {
    activate(invoiceRef, request.options)
}
