/*
 * Runs one authentication pass and maps each repository result onto an AuthResult in the view
 * model's state flow. It shows Verify first, then suspends on authenticate(), and on denied access
 * or a logout-flagged error it also ends the cloud session.
 */
package app.auth.ui

import net.lorsavia.zw.wiiva.domain.model.AuthenticationResult

class AuthenticateAction(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        // Set before the suspending call so that observers see verification in progress while it
        // runs.
        viewModel.mutableState.value = AuthDestination.Verify

        when (val result = viewModel.authRepository.authenticate()) {
            is AuthenticationResult.Success -> {
                viewModel.mutableState.value = Authenticated(result.organizationId)
            }
            is AuthenticationResult.AccessDenied -> {
                // The error is published before sign-out, and endSession only logs a failed
                // sign-out, so this message stays either way.
                viewModel.mutableState.value = AuthError("Your access has been denied by the organization owner")
                viewModel.endSession()
            }
            is AuthenticationResult.ConfirmAutoAssignment -> {
                viewModel.mutableState.value = RequiresConfirmation(result.organization)
            }
            is AuthenticationResult.OrganizationSelectionRequired -> {
                viewModel.mutableState.value = RequiresOrganizationSelection(result.organizations)
            }
            is AuthenticationResult.RequiresOwnerApproval -> {
                viewModel.mutableState.value = RequiresOwnerApproval(result.memberships)
            }
            is AuthenticationResult.CreateOrJoinOrganizationRequired -> {
                viewModel.mutableState.value = AuthDestination.Register
            }
            is AuthenticationResult.CreateJoinOrLogoutRequired -> {
                viewModel.mutableState.value = AuthDestination.Login
            }
            is AuthenticationResult.JoinOrLogoutRequired -> {
                viewModel.mutableState.value = AuthDestination.Reset
            }
            is AuthenticationResult.Error -> {
                viewModel.mutableState.value = AuthError(result.message)
                // Without the flag the session is kept, and the user stays signed in with the
                // error shown.
                if (result.shouldLogout) {
                    viewModel.endSession()
                }
            }
        }
    }
}
