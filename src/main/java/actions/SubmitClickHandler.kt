package actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.composables.RegistrationViewModel
import kotlinx.coroutines.launch

/**
 * The activation form's submit (kind 1): checks the device id, serial number and activation key,
 * puts a message in the error state of each that fails, and registers the device when all three
 * pass. The prefixes are kept by their own change handlers and are not needed to register.
 */
@Suppress("UNCHECKED_CAST")
class SubmitClickHandler(
    private val viewModel: RegistrationViewModel,
    private val deviceId: MutableState<*>,
    private val deviceIdError: MutableState<*>,
    private val serialNumber: MutableState<*>,
    private val serialNumberError: MutableState<*>,
    private val activationKey: MutableState<*>,
    private val activationKeyError: MutableState<*>,
    private val proformaPrefix: MutableState<*>,
    private val proformaPrefixError: MutableState<*>,
    private val invoicePrefix: MutableState<*>,
    private val invoicePrefixError: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val idText = (deviceId.value as String?).orEmpty().trim()
        val serial = (serialNumber.value as String?).orEmpty().trim()
        val key = (activationKey.value as String?).orEmpty().trim()
        val id = idText.toIntOrNull()
        (deviceIdError as MutableState<String?>).value = when {
            idText.isEmpty() -> "Device ID is required"
            id == null -> "Device ID must be a number"
            else -> null
        }
        (serialNumberError as MutableState<String?>).value =
            if (serial.isEmpty()) "Serial number is required" else null
        (activationKeyError as MutableState<String?>).value =
            if (key.isEmpty()) "Activation key is required" else null
        if (id == null || serial.isEmpty() || key.isEmpty()) return
        viewModel.viewModelScope.launch { viewModel.registerDevice(id, serial, key) }
    }
}
