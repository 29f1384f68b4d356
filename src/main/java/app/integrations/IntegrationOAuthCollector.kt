/*
 * Routes flow emissions into the IntegrationSetupViewModel's _uiState in one of two modes, chosen
 * by which public constructor is called. In mode 1 each value is the integration list, which
 * replaces the list in state and clears isLoading. In mode 0 each value is an OAuth exchange
 * ApiResult: success marks the matching integration ACTIVE in the repository and sets a message,
 * and failure sets an error. Mode 0 finds that integration in the list that a mode-1 collector has
 * already written to state.
 */
package app.integrations

import android.util.Log
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import kotlinx.coroutines.CoroutineScope as ContextProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus

class IntegrationOAuthCollector private constructor(
    // 0 collects OAuth exchange results, 1 collects the list of integrations
    val mode: Int,
    val viewModel: IntegrationSetupViewModel
) : FlowCollector<Any?> {

    constructor(viewModel: IntegrationSetupViewModel) : this(1, viewModel)

    /**
     * The ContextProvider argument is never stored; it only gives this constructor a different
     * signature, which selects mode 0.
     */
    constructor(viewModel: IntegrationSetupViewModel, contextProvider: ContextProvider) : this(0, viewModel)

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Any mode other than 0 takes the list branch, and a value that is not an ApiResult
            // throws ClassCastException here.
            0 -> handleOAuthResult(value as ApiResult<*>)
            else -> {
                // The unchecked cast only checks that the value is a List, so elements of the
                // wrong type fail later, when they are read.
                @Suppress("UNCHECKED_CAST")
                val integrations = value as List<IntegrationSetup>
                viewModel._uiState.update { currentState ->
                    currentState.copy(integrations = integrations, isLoading = false)
                }
            }
        }
    }

    suspend fun handleOAuthResult(result: ApiResult<*>) {
        Log.d(TAG, "Received response: ${result}")
        when (result) {
            is Success<*> -> {
                Log.d(TAG, "OAuth exchange successful")
                // The lookup always uses the "valsalia" id and reads the list the mode-1 collector
                // loaded, so an empty or not-yet-loaded list falls to the not-found branch.
                val integration = viewModel._uiState.value.integrations.find { it.id == "valsalia" }
                if (integration != null) {
                    Log.d(TAG, "Updating integration status for: ${integration.name}")
                    // This suspend call finishes before the state update below, so if it throws,
                    // the spinner stays on and no message is shown.
                    viewModel.integrationRepository.updateIntegrationStatus(
                        integrationId = integration.id,
                        integrationStatus = IntegrationStatus.ACTIVE
                    )
                    // Only success clears processingId and showOAuth; both failure branches hide
                    // the spinner and set error but leave those two fields as they were.
                    viewModel._uiState.update { currentState ->
                        currentState.copy(
                            message = "${integration.name} connected successfully",
                            processingId = null,
                            showSpinner = false, showOAuth = false
                        )
                    }
                } else {
                    // Log warning that the integration isn't found for the provided id
                    Log.w(TAG, "Integration with ID valsalia not found")
                    viewModel._uiState.update { currentState ->
                        currentState.copy(showSpinner = false, error = "Integration not found")
                    }
                }
            }
            is ErrorStatus -> {
                Log.e(TAG, "OAuth exchange failed: ${result.message}")
                viewModel._uiState.update { currentState ->
                    currentState.copy(showSpinner = false, error = "Failed to connect: ${result.message}")
                }
            }
            is ApiEmpty -> {
                // ApiEmpty and LoadingStatus leave the state untouched, so showSpinner stays set
                // until a Success or ErrorStatus arrives.
                Log.d(TAG, "Initial response")
            }
            is LoadingStatus -> {
                Log.d(TAG, "Loading response")
            }
        }
    }

    companion object {
        private const val TAG = "IntegrationsVM"
    }
}
