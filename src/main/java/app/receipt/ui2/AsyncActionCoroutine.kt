/*
 * Runs the app's asynchronous UI actions. A callable wrapper holds one suspend block, and the
 * constructor form chosen decides which block that is. The work itself is in companion suspend
 * functions: email sign-in and sign-up against Supabase, Google sign-in that trades a Credential
 * Manager ID token for a Supabase session, customer search, and notification actions. The auth
 * functions report only through the Compose states they are given. On success they clear the
 * loading flag and inputs, and on failure they clear the loading flag and set the error message.
 * After a successful sign-in they launch handleAuthentication in the view model's scope without
 * waiting for it.
 */
package app.receipt.ui2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.viewModelScope
import app.auth.ui.AuthViewModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import app.fiscal4.PrintMode
import app.integrations.StateSetterLambda
import app.repository.CustomerRepositoryImpl as SearchRepositoryImpl
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.IDToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.receiver.NotificationActionReceiver
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.toDomainModel
import net.lorsavia.zw.wiiva.domain.model.toEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import p2.e

/**
 * R8's merged suspend lambda under the forms its callers build (the kind selects the block), a
 * Function2 of the scope and the continuation as they launch it; each form hands on to the named
 * block below.
 */
internal class AsyncActionCoroutine private constructor(
    private val block: suspend (CoroutineScope) -> Unit,
) : (Any?, Any?) -> Any? {
    /**
     * The form of the customer search effect (BuyerScreens): the repository, the query text, the
     * results, the searching flag and an unused completion slot.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        repository: Any?, query: Any?, results: Any?, isSearching: Any?, completion: Continuation<*>?,
    ) : this({
        // The casts run inside the block, so mismatched arguments construct without error and fail
        // with ClassCastException only when the coroutine runs.
        search(
            repository as SearchRepositoryImpl, query as State<String>, results as MutableState<List<Any>>,
            isSearching as MutableState<Boolean>
        )
    })

    /**
     * Three captures, an unused completion slot and the kind. Kind 4 signs in with Google (the
     * activity, the AuthViewModel and the result callback, StateSetterLambda kind 9, which clears
     * the loading flag it holds and shows the failure in the message it holds: the two states
     * that signInWithGoogle sets). Kind 9 was library code (Room's transaction dispatch), moved to
     * LibraryAsyncActionCoroutines.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int,
    ) : this({
        // The kind is checked only when the block runs, so any kind but 4 constructs without error
        // and throws IllegalArgumentException on launch.
        when (kind) {
            4 -> {
                // The callback's target and output are the loading flag and the message state, so
                // signInWithGoogle updates the same states the callback holds.
                val callback = third as StateSetterLambda
                signInWithGoogle(
                    first as Context, second as AuthViewModel, callback.target as MutableState<Boolean>,
                    callback.output as MutableState<String?>
                )
            }
            else -> throw IllegalArgumentException("AsyncActionCoroutine kind $kind is library code, moved to LibraryAsyncActionCoroutines")
        }
    })

    /**
     * Four captures, an unused completion slot and the kind. Kind 14 (adding a currency) stands in
     * UnbuiltAsyncActionCoroutines: it reads a message state that the view model it is given lacks.
     */
    constructor(
        first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<*>?, kind: Int,
    ) : this({
        // Every kind reaches this throw, but only when the block runs, never at construction.
        throw IllegalArgumentException("AsyncActionCoroutine kind $kind is not built here, see UnbuiltAsyncActionCoroutines")
    })

    /**
     * Runs the block as the launchers and effects call a suspend lambda from their raw Function2
     * view: the scope and the continuation; it returns the result or COROUTINE_SUSPENDED.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (block as (Any?, Any?) -> Any?)(scope, completion)

    /**
     * The three auth functions catch their own exceptions and report through states. search lets
     * repository failures propagate to its caller, and handleNotificationAction only logs them.
     */
    companion object {
    suspend fun signInWithEmail(
        authViewModel: AuthViewModel,
        email: String,
        password: String,
        isLoading: MutableState<Boolean>,
        emailInput: MutableState<String>,
        passwordInput: MutableState<String>,
        errorMessage: MutableState<String?>
    ) {
        // The inputs are cleared only on success, so a failed attempt keeps the typed email and
        // password for a retry.
        val result = try {
            authViewModel.supabaseClient.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
            // launch returns at once, and handleAuthentication runs in viewModelScope, so it can
            // outlive the scope that called this function.
            authViewModel.viewModelScope.launch { authViewModel.handleAuthentication() }
            isLoading.value = false
            emailInput.value = ""
            passwordInput.value = ""
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AuthViewModel", "signInWithEmail failed", e)
            // The wrapper keeps only the message, so the original exception's type and stack
            // survive only in this log entry.
            Result.failure(Exception(e.message ?: "An unexpected error occurred"))
        }
        // Only the failure path writes errorMessage, so a later success leaves any earlier message
        // in place.
        result.exceptionOrNull()?.let {
            isLoading.value = false
            errorMessage.value = it.message ?: "Sign in failed"
        }
    }

    suspend fun signInWithGoogle(
        context: Context,
        authViewModel: AuthViewModel,
        isLoading: MutableState<Boolean>,
        errorMessage: MutableState<String?>
    ) {
        // The Result holds the outcome, so every catch branch shares the single state update at
        // the end.
        val result = try {
            Log.d("AuthViewModel", "signInWithGoogle: Creating CredentialManager")
            val credentialManager = CredentialManager.create(context)
            Log.d("AuthViewModel", "signInWithGoogle: Generating nonce")
            // A random UUID string of 36 characters is the raw nonce that Supabase later checks
            // against the token.
            val rawNonce = UUID.randomUUID().toString()
            val digest = MessageDigest.getInstance("SHA-256").digest(rawNonce.toByteArray())
            // Google receives the SHA-256 of the nonce, Supabase the raw value
            var hashedNonce = ""
            // The 32 digest bytes become 64 lowercase hex characters, and %02x prints negative
            // bytes as unsigned values, so -1 becomes "ff" and 10 becomes "0a".
            for (b in digest) {
                hashedNonce += "%02x".format(b)
            }
            Log.d("AuthViewModel", "signInWithGoogle: Nonce generated successfully")
            Log.d(
                "AuthViewModel",
                "signInWithGoogle: Building GoogleIdOption with clientId: YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
            )
            // The server client ID and the hashed nonce become part of the ID token that Google
            // issues, so Supabase can check the token's audience and nonce.
            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .setNonce(hashedNonce)
                .build()
            Log.d("AuthViewModel", "signInWithGoogle: Building credential request")
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            Log.d("AuthViewModel", "signInWithGoogle: Calling getCredential - this should show Google account picker")
            // getCredential suspends while the account picker is shown and needs a UI context. A
            // dismissed picker ends in GetCredentialCancellationException.
            val response = credentialManager.getCredential(context, request)
            Log.d("AuthViewModel", "signInWithGoogle: Credential received successfully")
            Log.d("AuthViewModel", "signInWithGoogle: Extracting Google ID token")
            // If the credential data does not hold a Google ID token, parsing throws here, and the
            // final catch reports it.
            val googleIdToken = GoogleIdTokenCredential.createFrom(response.credential.data).idToken
            Log.d("AuthViewModel", "signInWithGoogle: Google ID token extracted, length: " + googleIdToken.length)
            Log.d("AuthViewModel", "signInWithGoogle: Signing in to Supabase")
            // The raw nonce goes to Supabase, which hashes it and compares the result with the
            // nonce inside the token.
            authViewModel.supabaseClient.auth.signInWith(IDToken) {
                idToken = googleIdToken
                provider = Google
                nonce = rawNonce
            }
            Log.d("AuthViewModel", "signInWithGoogle: Supabase sign-in successful")
            Log.d("AuthViewModel", "signInWithGoogle: Calling handleAuthentication")
            // The launch does not wait for handleAuthentication, so the loading flag below is
            // cleared while authentication handling may still be running.
            authViewModel.viewModelScope.launch { authViewModel.handleAuthentication() }
            Log.d("AuthViewModel", "signInWithGoogle: handleAuthentication completed")
            Log.d("AuthViewModel", "signInWithGoogle: Sign-in flow completed successfully")
            isLoading.value = false
            Result.success(Unit)
        } catch (e: GetCredentialCancellationException) {
            Log.w("AuthViewModel", "signInWithGoogle: User cancelled the sign-in flow")
            Result.failure(Exception("Sign-in cancelled"))
        } catch (e: GetCredentialException) {
            Log.e("AuthViewModel", "signInWithGoogle: GetCredentialException", e)
            Result.failure(Exception(e.message ?: "Google sign-in failed"))
        } catch (e: Exception) {
            Log.e("AuthViewModel", "signInWithGoogle: Unexpected exception", e)
            Result.failure(Exception(e.message ?: "Google sign-in failed"))
        }
        // Every failure branch wraps a non-null message, so the message shown is the one chosen in
        // the catch.
        result.exceptionOrNull()?.let {
            isLoading.value = false
            errorMessage.value = it.message ?: "Google sign-in failed"
        }
    }

    suspend fun signUpWithEmail(
        authViewModel: AuthViewModel,
        email: String,
        password: String,
        isLoading: MutableState<Boolean>,
        emailInput: MutableState<String>,
        passwordInput: MutableState<String>,
        isSignUpMode: MutableState<Boolean>,
        errorMessage: MutableState<String?>
    ) {
        // Unlike signInWithEmail, no handleAuthentication is launched here, so a sign-up changes
        // only these form states.
        val result = try {
            authViewModel.supabaseClient.auth.signUpWith(Email) {
                this.email = email
                this.password = password
            }
            isLoading.value = false
            emailInput.value = ""
            passwordInput.value = ""
            // Leaving sign-up mode on success returns the form to sign-in, with the inputs already
            // emptied.
            isSignUpMode.value = false
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("AuthViewModel", "signUpWithEmail failed", e)
            Result.failure(Exception(e.message ?: "An unexpected error occurred"))
        }
        result.exceptionOrNull()?.let {
            isLoading.value = false
            errorMessage.value = it.message ?: "Sign up failed"
        }
    }

    suspend fun search(
        repository: SearchRepositoryImpl,
        query: State<String>,
        results: MutableState<List<Any>>,
        isSearching: MutableState<Boolean>
    ) {
        // A blank query, whether empty or all whitespace, skips the repository and clears the
        // results.
        if (!query.value.isBlank()) {
            // collect suspends until the flow completes, and each emission replaces the whole
            // result list. If the flow never emits, isSearching keeps its current value.
            repository.search(query.value).collect { items ->
                results.value = items
                isSearching.value = false
            }
        } else {
            results.value = emptyList()
            isSearching.value = false
        }
    }

    // The PendingResult keeps the broadcast open while this suspends, and it must be finished
    // exactly once.
    suspend fun handleNotificationAction(
        intent: Intent,
        receiver: NotificationActionReceiver,
        context: Context,
        pendingResult: BroadcastReceiver.PendingResult
    ) {
        try {
            // Actions are matched by exact string. A null action goes to the else branch and is
            // logged as "null".
            when (intent.action) {
                "example.zw.wiiva.action.CLOSE_FISCAL_DAY" -> receiver.closeFiscalDay(context)
                "example.zw.wiiva.action.DISMISS_NOTIFICATION" -> receiver.dismissNotification()
                else -> Log.w("NotificationActionReceiver", "Unknown notification action: " + intent.action)
            }
        } catch (e: Exception) {
            // Exceptions from either action are logged, not rethrown, so the broadcast still
            // completes normally.
            Log.e("NotificationActionReceiver", "Error handling notification action", e)
        } finally {
            // finally calls finish on every path, including exceptions, so the pending broadcast
            // is always completed.
            pendingResult.finish()
        }
    }
}
}
