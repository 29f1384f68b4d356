package app.payments

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.integration.IntegrationModel
import app.prinezo.api.PrinezoApi2
import ke.o_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import beltalix.BeltalixIntegrationModel

class PaymentMethodSettingsViewModel(
    val preferencesRepository: PrinezoApi2,
    models: o_2<IntegrationModel>
) : ViewModel() {
    /**
     * Every model must be a BeltalixIntegrationModel, or the cast throws while the view model is
     * built. Models sharing a paymentMethod keep only the last one.
     */
    val methodStates = models.associateBy {
        (it as BeltalixIntegrationModel).paymentMethod
    }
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
                var enabledCodes =
                    preferencesRepository.loadInvoices()
                // An empty stored list cannot be told apart from nothing saved, so it loads
                // DEFAULT_ENABLED.
                if (enabledCodes.isEmpty()) {
                    enabledCodes = PaymentMethod.DEFAULT_ENABLED.map {
                        it.code
                    }
                }

                // Options follow the order of PaymentMethod.ALL, not the stored codes.
                val options = PaymentMethod.ALL.map { method ->
                    val model =
                        methodStates[method]
                    // A method with an integration is available only when the wallet app is installed.
                    val available = if (model != null) {
                        // getPackageInfo throws when the package is not installed. Any exception
                        // marks the method unavailable.
                        try {
                            (model as BeltalixIntegrationModel).context.packageManager
                                .getPackageInfo("com.beltalix.stellar_wallet", 0)
                            true
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        // Methods with no integration model are always available.
                        true
                    }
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
                Log.e("PaymentMethodSettings", "Error loading settings", e)
                stateFlow.value = stateFlow.value.copy(isLoading = false)
            }
        }
    }
}
