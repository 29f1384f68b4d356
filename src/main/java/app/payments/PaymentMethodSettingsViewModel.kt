/*
 * Holds and changes the payment method settings. On creation it loads the saved enabled codes,
 * falling back to PaymentMethod.DEFAULT_ENABLED when none are saved. For each method with an
 * integration model, it checks whether the wallet package is installed, then publishes one option
 * per method through state. toggleMethod flips an option in state at once, saves the enabled codes
 * in the background, and reverts the flip if saving throws.
 */
package app.payments

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import integrations.PaymentIntegration as IntegrationModel
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import beltalix.BeltalixIntegrationModel

class PaymentMethodSettingsViewModel(
    val preferencesRepository: PrinezoApi2,
    models: Set<IntegrationModel>
) : ViewModel() {
    /**
     * Every model must be a BeltalixIntegrationModel, or the cast throws while the view model is
     * built. Models sharing a paymentMethod keep only the last one.
     */
    val methodStates = models.associateBy {
        (it as BeltalixIntegrationModel).paymentMethod
    }
    /**
     * Starts with no options and loading on, until the init coroutine replaces it.
     */
    private val stateFlow = MutableStateFlow(
        PaymentMethodSettingsState(
            emptyList(),
            true
        )
    )
    val state: StateFlow<PaymentMethodSettingsState> = stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // The result of loadInvoices is treated as the list of enabled method codes.
                var enabledCodes =
                    preferencesRepository.loadInvoices()
                // Because an empty list means defaults, switching every method off saves an empty
                // list, and the next load shows the defaults enabled again.
                if (enabledCodes.isEmpty()) {
                    enabledCodes = PaymentMethod.DEFAULT_ENABLED.map {
                        it.code
                    }
                }

                // Options follow the order of PaymentMethod.ALL, which is also the order the codes
                // are saved in.
                val options = PaymentMethod.ALL.map { method ->
                    val model =
                        methodStates[method]
                    // A method with an integration is available only when the wallet app is installed.
                    val available = if (model != null) {
                        // getPackageInfo throws when the package is missing, and any exception
                        // here counts as unavailable.
                        try {
                            (model as BeltalixIntegrationModel).context.packageManager
                                .getPackageInfo("com.beltalix.stellar_wallet", 0)
                            true
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        // Methods without a model are always available.
                        true
                    }
                    // The requirement is set only for methods that have a model but no installed
                    // app.
                    PaymentMethodOption(
                        method = method,
                        enabled = enabledCodes.contains(
                            method.code
                        ),
                        available = available,
                        requirement = if (!available && model != null) (model as BeltalixIntegrationModel).requirement else null
                    )
                }
                stateFlow.value = PaymentMethodSettingsState(options, false)
            } catch (e: Exception) {
                // On failure the options stay as they were (empty on this first load), and only
                // the loading flag is cleared.
                Log.e("PaymentMethodSettings", "Error loading settings", e)
                stateFlow.value = stateFlow.value.copy(isLoading = false)
            }
        }
    }

    /**
     * Turns a method on or off and stores the enabled codes, in the order of the options. A method
     * whose app is not installed stays as it is.
     */
    fun toggleMethod(method: PaymentMethod) {
        val current = stateFlow.value
        // A method not in the list is ignored.
        val option = current.methods.firstOrNull { it.method == method } ?: return
        if (!option.available) return
        // State changes before the save, so the UI reacts without waiting.
        val methods = current.methods.map { if (it.method == method) it.copy(enabled = !it.enabled) else it }
        stateFlow.value = current.copy(methods = methods)
        viewModelScope.launch {
            try {
                preferencesRepository.saveBatch(ArrayList(methods.filter { it.enabled }.map { it.method.code }))
            } catch (e: Exception) {
                Log.e("PaymentMethodSettings", "Error saving settings", e)
                // The rollback restores option.enabled, the value before this toggle, and starts
                // from the latest state so that other toggles made meanwhile are kept. For
                // example, enabled true is toggled to false, the save fails, and it becomes true
                // again.
                val latest = stateFlow.value
                stateFlow.value = latest.copy(methods = latest.methods.map { if (it.method == method) it.copy(enabled = option.enabled) else it })
            }
        }
    }
}
