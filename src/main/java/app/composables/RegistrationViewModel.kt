package app.composables

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.core.RegistrationServices
import app.dispatch3.MultiModeHolder
import app.fiscal4.ActivationTask
import app.prinezo.api.PrinezoApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The view model of the activation screen (view model 0): the device is registered with the
 * fiscal authority by ActivationTask.registerDevice, which follows the registration through
 * [uiState] and stores the device's settings once it succeeded.
 */
class RegistrationViewModel(
    @JvmField val deviceRepository: RegistrationServices,
    @JvmField val preferencesRepository: PrinezoApi,
    @JvmField val fiscalClient: MultiModeHolder,
) : ViewModel() {

    /** ApiEmpty before a registration, then LoadingStatus, then Success or ErrorStatus. */
    @JvmField val uiState = MutableStateFlow<ApiResult<*>>(ApiEmpty)

    /** The same state under the name that the registration's collectors write. */
    @JvmField val activationResult: MutableStateFlow<ApiResult<*>> = uiState

    @JvmField val serialNumber = MutableStateFlow("")
    @JvmField val activationKey = MutableStateFlow("")

    /** The invoice prefix as typed (PrefixChangeHandler 0). */
    @JvmField val errorText = MutableStateFlow("")

    /** The proforma prefix as typed (PrefixChangeHandler 1). */
    @JvmField val messageText = MutableStateFlow("")

    /**
     * Registers the device with the id, serial number and activation key that the form checked;
     * the invoice and proforma prefixes typed on the form are stored first (a blank one keeps the
     * stored prefix). It runs to its end even when the screen leaves on the first Success (the
     * settings and the device config are stored after it).
     */
    suspend fun registerDevice(deviceId: Int, serialNumber: String, activationKey: String) {
        this.serialNumber.value = serialNumber
        this.activationKey.value = activationKey
        if (errorText.value.isNotBlank()) preferencesRepository.removeAttachment(errorText.value)
        if (messageText.value.isNotBlank()) preferencesRepository.deleteByName(messageText.value)
        withContext(NonCancellable) { ActivationTask().registerDevice(this@RegistrationViewModel, deviceId, serialNumber, activationKey) }
    }
}

/** The activation form's content names the same view model so. */
typealias ActivationViewModel = RegistrationViewModel

/**
 * The prefix fields' change handler, as the activation form builds it: with the form's field
 * states, which hold the prefix text and its error message.
 */
@Suppress("UNCHECKED_CAST")
internal fun PrefixChangeHandler(
    viewModel: RegistrationViewModel, codeField: MutableState<*>, errorField: MutableState<*>, kind: Int,
): CurrencyCodeHandler =
    CurrencyCodeHandler(viewModel, codeField as MutableState<String>, errorField as MutableState<String?>, kind)
