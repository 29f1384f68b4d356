/*
 * Drives the onboarding steps after sign-in through three state flows (current step, error text
 * and loading flag), which both its own methods and PostAuthenticationAction write. Creating the
 * view model, and calling startSync, load or retry, runs the post-authentication check. User
 * choices (confirming a selected organisation, creating one or joining by code) go through
 * authRepository and then to syncOrganizationData, which moves the step to DismissAction whether
 * the sync succeeded or failed. confirmOrganization does nothing until selectOrganization has
 * stored a choice.
 */
package app.onboarding

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch3.MultiModeHolder
import app.fiscal4.HandleAuthenticationUseCase
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.dispatch4.d_2
import net.lorsavia.zw.wiiva.domain.model.AuthenticationResult
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import net.lorsavia.zw.wiiva.domain.model.Organization

class OnboardingViewModel(
    val store: MultiModeHolder,
    val authRepository: HandleAuthenticationUseCase,
    val preferencesRepository: PrinezoApi2,
    val supabase: d_2
) : ViewModel() {
    /**
     * The initial value is ShowSyncing, and PostAuthenticationAction replaces it with CheckingAuth
     * as soon as it starts.
     */
    val stepState = MutableStateFlow<OnboardingAction>(OnboardingAction.ShowSyncing)
    val stepStateFlow: StateFlow<OnboardingAction> = stepState.asStateFlow()
    
    val errorState = MutableStateFlow<String?>(null)
    val errorStateFlow: StateFlow<String?> = errorState.asStateFlow()

    /**
     * Only withLoading sets this flag, so the checks started from init and startSync never show
     * loading.
     */
    val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    private val selectedOrganization = MutableStateFlow<Organization?>(null)

    /**
     * The check starts as soon as the view model is created, before any UI call.
     */
    init {
        viewModelScope.launch {
           PostAuthenticationAction(this@OnboardingViewModel).perform()
        }
    }

    /**
     * On a failed sync, the failure is logged and preferencesRepository.deleteProduct is called
     * with the same id before the step changes.
     */
    suspend fun syncOrganizationData(organizationId: String) {
        val syncResult = authRepository.syncOrganizationToDevice(organizationId)
        if (syncResult.isFailure) {
            val error = syncResult.exceptionOrNull()
            Log.w("OnboardingViewModel", "Failed to sync org $organizationId data, falling back to manual entry", error)
            preferencesRepository.deleteProduct(organizationId)
        }
        // Always go to main screen after sync attempt (success: sync complete; failure: manual mode)
        stepState.value = OnboardingAction.DismissAction
    }

    /**
     * Does the same work as init, but without the loading flag, unlike load.
     */
    fun startSync() {
        viewModelScope.launch {
            PostAuthenticationAction(this@OnboardingViewModel).perform()
        }
    }

    /** Runs the post-authentication check again, showing progress while it runs. */
    fun load() {
        viewModelScope.launch { withLoading { PostAuthenticationAction(this@OnboardingViewModel).perform() } }
    }

    fun clearError() {
        errorState.value = null
    }

    fun onStepChanged(step: OnboardingAction) {
        Log.d("OnboardingViewModel", "Onboarding step: ${step.javaClass.simpleName}")
    }

    fun selectOrganization(organization: Organization) {
        selectedOrganization.value = organization
    }

    /**
     * Checks the user's access to the chosen organisation; with access, the device is linked to
     * it and its data pulled, otherwise the reason is shown.
     */
    fun confirmOrganization() {
        // With no stored selection, nothing is launched and no error is shown.
        val organization = selectedOrganization.value ?: return
        viewModelScope.launch {
            withLoading {
                // The else branch covers every other result, so, for example,
                // OrganizationSelectionRequired ends with the "not a member" message.
                when (val result = authRepository.resolveOrganizationAccess(organization.id)) {
                    is AuthenticationResult.Success -> linkAndSync(result.organizationId)
                    is AuthenticationResult.AccessDenied -> errorState.value = "Access denied by organization owner"
                    is AuthenticationResult.Error -> errorState.value = result.message
                    else -> errorState.value = "You are not a member of ${organization.name}"
                }
            }
        }
    }

    /**
     * Clears the choice so a later confirmOrganization does nothing, then returns to the
     * create/join dialog.
     */
    fun dismissOrganizationSelection() {
        selectedOrganization.value = null
        stepState.value = OnboardingAction.ShowCreateJoinDialog
    }

    fun retry() = load()

    /**
     * Creates an organisation named [first] of business type [second], or, with a blank [first],
     * joins the organisation whose invitation code is [second]. Either way the device is linked
     * to it and its data pulled.
     */
    fun submit(first: String, second: String) {
        viewModelScope.launch {
            withLoading {
                // Clears any earlier message so only this attempt's failure is shown.
                errorState.value = null
                val organizationId = if (first.isNotBlank()) {
                    // The name is matched exactly and case-sensitively, so "sole_trader" or an
                    // unknown name falls back to SOLE_TRADER.
                    val type = BusinessType.entries.firstOrNull { it.name == second } ?: BusinessType.SOLE_TRADER
                    authRepository.createOrganization(first.trim(), type)
                } else {
                    // The membership result is mapped to the organisation id, so both branches
                    // produce the id or a failure.
                    authRepository.validateManagerMembership(second.trim()).map { it.organization.id }
                }
                // On success, the id goes straight to syncOrganizationData without
                // ensureDeviceRegistered, unlike confirmOrganization.
                organizationId.fold(
                    onSuccess = { syncOrganizationData(it) },
                    onFailure = { errorState.value = it.message ?: "Could not set up the organization" }
                )
            }
        }
    }

    /**
     * Leaves onboarding without running any sync.
     */
    fun dismissRetry() {
        stepState.value = OnboardingAction.DismissAction
    }

    private suspend fun linkAndSync(organizationId: String) {
        // The device is registered before the sync. If registration fails, the sync is skipped and
        // the error is shown instead.
        authRepository.ensureDeviceRegistered(organizationId).fold(
            onSuccess = { syncOrganizationData(organizationId) },
            onFailure = {
                Log.w("OnboardingViewModel", "Failed to register device with $organizationId", it)
                errorState.value = it.message ?: "Could not link this device"
            }
        )
    }

    /**
     * The finally block clears the flag even when the block throws or the coroutine is cancelled.
     */
    private suspend fun withLoading(block: suspend () -> Unit) {
        _loading.value = true
        try {
            block()
        } finally {
            _loading.value = false
        }
    }

}
