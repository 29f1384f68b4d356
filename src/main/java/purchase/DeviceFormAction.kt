/*
 * Turns a device or receipt form, held as Compose mutable states, into one action that runs on
 * invoke and behaves according to mode. With mode 0 the target is treated as a string callback:
 * once isManualPurchaseValid accepts the ten values, they are sent to it as one JSON text. With
 * any other mode the target is treated as a RegistrationViewModel. Each field is checked, any
 * failure is written into its error state, and only a fully valid form launches registerDevice.
 */
package purchase

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.composables.RegistrationViewModel

/**
 * Both modes use the same states, so mode 0 reads a value and its error state as plain data, while
 * the other mode writes messages into the error states. The target's type must match mode, because
 * the casts below throw ClassCastException otherwise.
 */
internal class DeviceFormAction(
    private val target: Any,
    private val deviceId: MutableState<String>,
    private val deviceIdError: MutableState<String?>,
    private val deviceSerialNumber: MutableState<String>,
    private val deviceSerialError: MutableState<String?>,
    private val activationKey: MutableState<String>,
    private val activationKeyError: MutableState<String?>,
    private val proformaPrefix: MutableState<String>,
    private val proformaPrefixError: MutableState<String?>,
    private val invoicePrefix: MutableState<String>,
    private val invoicePrefixError: MutableState<String?>,
    private val mode: Int,
) : Function0<Unit>
{
    // Escapes a value for use inside a JSON string literal
    private fun String?.escapeJson(): String? =
        this?.replace("\\", "\\\\")?.replace("\"", "\\\"")?.replace("\n", "\\n")?.replace("\r", "\\r")
            ?.replace("\t", "\\t")

    override fun invoke()
    {
        when (mode)
        {
            0 -> // manual purchase input: passes the entered receipt on as JSON
                {
                    @Suppress("UNCHECKED_CAST")
                    val callback = target as (String) -> Unit
                    if (isManualPurchaseValid(
                            deviceId.value, deviceIdError.value,
                            deviceSerialNumber.value, deviceSerialError.value,
                            activationKey.value, activationKeyError.value,
                            proformaPrefix.value, proformaPrefixError.value,
                            invoicePrefix.value, invoicePrefixError.value,
                        )
                    )
                    {
                        // Each of the ten states fills one key in constructor order, error states
                        // included. Because escapeJson keeps null as null, a null error appears as
                        // the text null inside its quotes.
                        val jsonData: String = """
    {
        "date": "${deviceId.value.escapeJson()}",
        "businessName": "${deviceIdError.value.escapeJson()}",
        "tin": "${deviceSerialNumber.value.escapeJson()}",
        "vatNumber": "${deviceSerialError.value.escapeJson()}",
        "invoiceNumber": "${activationKey.value.escapeJson()}",
        "netAmount": "${activationKeyError.value.escapeJson()}",
        "vatAmount": "${proformaPrefix.value.escapeJson()}",
        "grossAmount": "${proformaPrefixError.value.escapeJson()}",
        "category": "${invoicePrefix.value.escapeJson()}",
        "verificationCode": "${invoicePrefixError.value.escapeJson()}"
    }
    """.trimIndent()
                        callback(jsonData)
                    }
                }
            else -> // device registration
                {
                    val vm = target as RegistrationViewModel
                    // Every check below runs even after an earlier one fails, so all faulty fields
                    // get their message in one pass, and this flag alone decides whether
                    // registration starts.
                    var hasError = false

                    // Validate device ID (numeric)
                    if (deviceId.value.isNullOrBlank() || deviceId.value.toIntOrNull() == null)
                    {
                        // toIntOrNull rejects text such as 12a and also numbers beyond Int range
                        // such as 2147483648, so both get this message.
                        deviceIdError.value = "Please enter a valid device ID"
                        hasError = true
                    }

                    // Validate device serial number (required)
                    if (deviceSerialNumber.value.isNullOrBlank())
                    {
                        deviceSerialError.value = "Device serial number is required"
                        hasError = true
                    }

                    // Validate activation key (required)
                    if (activationKey.value.isNullOrBlank())
                    {
                        activationKeyError.value = "Activation key is required"
                        hasError = true
                    }

                    // Validate prefixes (required, restricted format)
                    val prefixRegex = "^[A-Z0-9_-]{1,10}$".toPattern()
                    // The blank test comes first, so the format message only appears for non-blank
                    // text. The pattern needs one to ten characters from A to Z, 0 to 9,
                    // underscore or dash, so AB-12 passes while ab or an eleven-character prefix
                    // fails.
                    if (proformaPrefix.value.isNullOrBlank())
                    {
                        proformaPrefixError.value = "Proforma prefix is required"
                        hasError = true
                    }
                    else if (!prefixRegex.matcher(proformaPrefix.value ?: "").matches())
                    {
                        proformaPrefixError.value = "Uppercase letters, numbers, dash, underscore only (max 10)"
                        hasError = true
                    }
                    if (invoicePrefix.value.isNullOrBlank())
                    {
                        invoicePrefixError.value = "Invoice prefix is required"
                        hasError = true
                    }
                    else if (!prefixRegex.matcher(invoicePrefix.value ?: "").matches())
                    {
                        invoicePrefixError.value = "Uppercase letters, numbers, dash, underscore only (max 10)"
                        hasError = true
                    }

                    if (!hasError)
                    {
                        // toInt cannot throw here because a failed parse already set hasError. The
                        // prefixes are checked, but registerDevice receives only the id, serial
                        // number and key.
                        val parsedDeviceId = deviceId.value!!.toInt()
                        val serialNumber = deviceSerialNumber.value!!
                        val key = activationKey.value!!
                        // The call is tied to viewModelScope, so it is cancelled if the view model
                        // is cleared before it finishes.
                        vm.viewModelScope.launch {
                            vm.registerDevice(parsedDeviceId, serialNumber, key)
                        }
                    }
                }
        }
    }
}
