package app.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal4.HandleAuthenticationUseCase
import app.dispatch4.SupabaseClient
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import app.auth.model.CustomerSummary
import app.auth.signin.SignInHost
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.IDToken
import io.github.jan.supabase.auth.status.SessionStatus
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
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
    
    /** The cloud client, under the name the sign-in steps use. */
    val supabaseClient: SupabaseClient get() = supabase

    /** True while a cloud session is held. */
    val isSignedIn: StateFlow<Boolean> = supabase.auth.sessionStatus
        .map { it is SessionStatus.Authenticated }
        .stateIn(viewModelScope, SharingStarted.Eagerly, supabase.auth.currentSessionOrNull() != null)

    /** True once authentication has let the account into its organisation (Authenticated), while its session lasts. */
    val isAdmin: StateFlow<Boolean> = combine(stateFlow, isSignedIn) { state, signedIn -> state is Authenticated && signedIn }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The signed-in account, or null. */
    val currentUser: StateFlow<CustomerSummary?> = supabase.auth.sessionStatus
        .map { currentAccount() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, currentAccount())

    private fun currentAccount(): CustomerSummary? {
        val user = supabase.auth.currentUserOrNull() ?: return null
        return CustomerSummary(user.id, user.email, user.email ?: user.phone ?: user.id)
    }

    /** Runs the authentication pass again, as after a sign-in. */
    suspend fun handleAuthentication() {
        AuthenticateAction(this).invoke()
    }

    /**
     * Signs in with email and password, or creates the account when [isSignUp]. [onDone] gets
     * null on success and the message on failure; after either the authentication pass runs (a
     * sign-up that opens a session goes on as a sign-in does).
     */
    fun signInWithEmail(host: SignInHost, email: String, password: String, isSignUp: Boolean, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            val error = try {
                if (isSignUp) {
                    supabase.auth.signUpWith(Email) {
                        this.email = email
                        this.password = password
                    }
                } else {
                    supabase.auth.signInWith(Email) {
                        this.email = email
                        this.password = password
                    }
                }
                viewModelScope.launch { handleAuthentication() }
                null
            } catch (e: Exception) {
                Log.e("AuthViewModel", "Email sign-in failed", e)
                e.message ?: if (isSignUp) "Sign up failed" else "Sign in failed"
            }
            onDone(error)
        }
    }

    /**
     * Signs in with a Google account picked through the credential manager; the ID token, with a
     * nonce whose SHA-256 Google gets, opens the cloud session. [onDone] as for email.
     */
    fun signInWithGoogle(host: SignInHost, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            val error = try {
                val rawNonce = UUID.randomUUID().toString()
                val hashedNonce = MessageDigest.getInstance("SHA-256").digest(rawNonce.toByteArray())
                    .joinToString("") { "%02x".format(it) }
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .setNonce(hashedNonce)
                    .build()
                val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
                val response = CredentialManager.create(host).getCredential(host, request)
                val googleIdToken = GoogleIdTokenCredential.createFrom(response.credential.data).idToken
                supabase.auth.signInWith(IDToken) {
                    idToken = googleIdToken
                    provider = Google
                    nonce = rawNonce
                }
                viewModelScope.launch { handleAuthentication() }
                null
            } catch (e: GetCredentialCancellationException) {
                "Sign-in cancelled"
            } catch (e: Exception) {
                Log.e("AuthViewModel", "Google sign-in failed", e)
                e.message ?: "Google sign-in failed"
            }
            onDone(error)
        }
    }

    /** Ends the cloud session; authentication starts over. */
    fun signOut() {
        viewModelScope.launch {
            endSession()
            mutableState.value = AuthDestination.Idle
        }
    }

    /** Ends the cloud session; a failure is logged and the state is left as it is. */
    suspend fun endSession() {
        try {
            supabase.auth.signOut()
        } catch (e: Exception) {
            Log.e("AuthViewModel", "Sign-out failed", e)
        }
    }

}
