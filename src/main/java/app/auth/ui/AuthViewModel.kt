package app.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal4.HandleAuthenticationUseCase
import app.dispatch4.SupabaseClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    val supabase: SupabaseClient,
    val authRepository: HandleAuthenticationUseCase
) : ViewModel() {
    
    /**
     * Starts at Idle and only changes once the init coroutine runs.
     */
    val mutableState: MutableStateFlow<AuthResult> = MutableStateFlow(AuthDestination.Idle)
    val stateFlow: StateFlow<AuthResult> = mutableState.asStateFlow()
    
    val mutableIsLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableIsLoading.asStateFlow()
    
    val mutableError = MutableStateFlow<AuthError?>(null)
    val error: StateFlow<AuthError?> = mutableError.asStateFlow()
    
    /**
     * Authentication runs once per view model instance, not on each recomposition.
     */
    init {
        viewModelScope.launch {
            AuthenticateAction(this@AuthViewModel).invoke()
        }
    }
    
    /**
     * The block runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun dispatch(block: AuthViewModel.() -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

}
