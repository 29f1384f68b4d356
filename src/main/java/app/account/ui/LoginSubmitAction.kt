/*
 * Submits the login form from a coroutine. It reads rememberFlag to choose between two view-model
 * calls and passes both the current email and password. Each call gets a callback object built
 * from the same shared state holders.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import app.auth.ui.AuthViewModel
import app.callbacks.AccountAction
import app.checkout2.CustomerSearchCallback
import kotlinx.coroutines.CoroutineScope

class LoginSubmitAction(
    private val viewModel: AuthViewModel,
    private val rememberFlag: MutableState<Boolean>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val agreedToTerms: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the flag is true, checkout gets an AccountAction that also holds rememberFlag.
        // Otherwise generateCashAppQrCode gets a CustomerSearchCallback built without it.
        if (LoginComposables.getBooleanState(rememberFlag)) {
            viewModel.checkout(
                email = emailState.value,
                password = passwordState.value,
                action = AccountAction(agreedToTerms, emailState, passwordState, rememberFlag, showError, 6),
            )
        } else {
            viewModel.generateCashAppQrCode(
                email = emailState.value,
                password = passwordState.value,
                action = CustomerSearchCallback(
                    agreedToTerms,
                    emailState,
                    passwordState,
                    showError,
                    1,
                ),
            )
        }
    }
}
