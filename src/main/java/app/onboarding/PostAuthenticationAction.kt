package app.onboarding

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.AuthenticationResult
import io.github.jan.supabase.auth.auth
import kotlin.coroutines.cancellation.CancellationException

/**
 * Decides the next onboarding step after sign-in. Every path ends by setting stepState, directly
 * or through syncOrganizationData.
 */
class PostAuthenticationAction(private val viewModel: OnboardingViewModel) {

    suspend fun perform() {
        // Ensure checking state is shown
        viewModel.stepState.value = OnboardingAction.CheckingAuth
        // Clears any message from an earlier attempt so it does not show beside the new
        // CheckingAuth step.
        viewModel.errorState.value = null
        try {
            // Use the organization stored in local preferences, if any
            val localResult = viewModel.preferencesRepository.loadLogs()
            // A stored value skips authentication entirely. The return keeps the authentication
            // branch from running as well.
            if (localResult != null) {
                viewModel.syncOrganizationData(localResult)
                return
            }

            // Otherwise resolve the organization through authentication
            when (val result = viewModel.authRepository.authenticate()) {
                is AuthenticationResult.Success -> {
                    viewModel.syncOrganizationData(result.organizationId)
                }
                is AuthenticationResult.ConfirmAutoAssignment -> {
                    // Registration runs before the sync. If it fails, the catch below handles it
                    // and no sync is attempted.
                    viewModel.authRepository.ensureDeviceRegistered(result.organization.id).getOrThrow()
                    viewModel.syncOrganizationData(result.organization.id)
                }

                is AuthenticationResult.OrganizationSelectionRequired -> {
                    // Multiple organizations - user must select
                    viewModel.stepState.value = SelectOrganization(result.organizations)
                }

                is AuthenticationResult.CreateJoinOrLogoutRequired,
                is AuthenticationResult.CreateOrJoinOrganizationRequired -> {
                    // User has no organizations - show create/join dialog
                    viewModel.stepState.value = OnboardingAction.ShowCreateJoinDialog
                }

                is AuthenticationResult.JoinOrLogoutRequired -> {
                    // Same create/join dialog as above
                    viewModel.stepState.value = OnboardingAction.ShowCreateJoinDialog
                }

                is AuthenticationResult.RequiresOwnerApproval -> {
                    // User submitted join request, waiting for approval
                    viewModel.errorState.value = "Your membership is pending owner approval"
                    // The pending case still ends on ShowSyncing, with the error message carrying
                    // the explanation.
                    viewModel.stepState.value = OnboardingAction.ShowSyncing
                }

                is AuthenticationResult.AccessDenied -> {
                    // User's access was rejected
                    viewModel.errorState.value = "Access denied by organization owner"
                    // Logout and show error
                    viewModel.supabase.auth.signOut()
                    viewModel.stepState.value = OnboardingAction.ShowSyncing
                }

                is AuthenticationResult.Error -> {
                    viewModel.errorState.value = result.message
                    // Logout happens only when the result asks for it. Otherwise the session is
                    // kept and only the message is shown.
                    if (result.shouldLogout) {
                        // Force logout
                        viewModel.supabase.auth.signOut()
                    }
                    viewModel.stepState.value = OnboardingAction.ShowSyncing
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This also catches exceptions thrown inside syncOrganizationData, so every failure
            // lands on ShowSyncing with a message.
            Log.e("OnboardingViewModel", "Error in post-authentication", e)
            viewModel.errorState.value = "Authentication failed: ${e.message}"
            viewModel.stepState.value = OnboardingAction.ShowSyncing
        }
    }
}
