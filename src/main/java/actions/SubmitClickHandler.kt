package actions

import androidx.compose.runtime.MutableState
import app.composables.RegistrationViewModel
import purchase.DeviceFormAction

/**
 * The activation form's submit (kind 1), as the form builds it: DeviceFormAction's device
 * registration, which checks the device id, serial number, activation key and both prefixes, puts
 * a message in the error state of each that fails, and registers the device when all pass.
 */
@Suppress("UNCHECKED_CAST")
fun SubmitClickHandler(
    viewModel: RegistrationViewModel,
    deviceId: MutableState<*>,
    deviceIdError: MutableState<*>,
    serialNumber: MutableState<*>,
    serialNumberError: MutableState<*>,
    activationKey: MutableState<*>,
    activationKeyError: MutableState<*>,
    proformaPrefix: MutableState<*>,
    proformaPrefixError: MutableState<*>,
    invoicePrefix: MutableState<*>,
    invoicePrefixError: MutableState<*>,
    kind: Int,
): () -> Unit = DeviceFormAction(
    viewModel, deviceId as MutableState<String>, deviceIdError as MutableState<String?>,
    serialNumber as MutableState<String>, serialNumberError as MutableState<String?>,
    activationKey as MutableState<String>, activationKeyError as MutableState<String?>,
    proformaPrefix as MutableState<String>, proformaPrefixError as MutableState<String?>,
    invoicePrefix as MutableState<String>, invoicePrefixError as MutableState<String?>, kind,
)
