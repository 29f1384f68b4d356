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

/**
 * Holds the onboarding step and error state as StateFlows. The flow starts once at construction
 * and again on each startSync call.
 */
class OnboardingViewModel(
    val store: MultiModeHolder,
    val authRepository: HandleAuthenticationUseCase,
    val preferencesRepository: PrinezoApi2,
    val supabase: d_2
) : ViewModel() {
    val stepState = MutableStateFlow<OnboardingAction>(OnboardingAction.ShowSyncing)
    val stepStateFlow: StateFlow<OnboardingAction> = stepState.asStateFlow()
    
    val errorState = MutableStateFlow<String?>(null)
    val errorStateFlow: StateFlow<String?> = errorState.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    init {
        viewModelScope.launch {
           ActivationCoroutine(this@OnboardingViewModel)
        }
    }

    /**
     * A sync failure never propagates. The failed organization's entry is deleted and the screen
     * is dismissed all the same.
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
     * Each call launches a new coroutine. Overlapping calls can both write stepState, and the last
     * write wins.
     */
    fun startSync() {
        viewModelScope.launch {
            ActivationCoroutine(this@OnboardingViewModel)
        }
    }

}
