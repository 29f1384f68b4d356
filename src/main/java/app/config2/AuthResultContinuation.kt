/*
 * Calls the settings store's authenticate function and maps each AuthenticationResult variant onto
 * the view model's observable state fields. Most branches clear pendingOrderState and
 * lastSyncErrorState, so a stale organization list or error is not left showing, and then set the
 * field that the variant's data goes into. Access denial, and errors flagged shouldLogout, also
 * end the session and reset hasSubscriptionState. Cancellation is rethrown. Any other exception is
 * logged and posted to lastSyncErrorState through LogHelper, including the one thrown for
 * CreateOrJoinOrganizationRequired.
 */
package app.config2

import android.util.Log
import app.repository.FeatureAccess
import app.util.CustomerSessionProvider
import auth.AuthSessionManager
import logging.LogHelper
import net.lorsavia.zw.wiiva.domain.model.AuthenticationResult
import kotlin.coroutines.cancellation.CancellationException

internal class AuthResultContinuation(
    private val viewModel: ConfigViewModel
) {
    suspend fun run(): Unit {
        try {
            val result = viewModel.settingsStore.authenticate()
            when (result) {
                is AuthenticationResult.Success -> {
                    viewModel.lastSyncErrorState.value = null
                    viewModel.pendingOrderState.value = null
                    // Device status is refreshed before subscriptions are fetched. The cast
                    // requires the entitlement repository to implement FeatureAccess; otherwise
                    // the ClassCastException ends up in the generic catch below.
                    viewModel.refreshDeviceStatus()
                    (viewModel.featureEntitlementRepository as FeatureAccess).billing.fetchSubscriptions()
                }
                is AuthenticationResult.AccessDenied -> {
                    viewModel.lastSyncErrorState.value =
                        "Your access has been denied by the organization owner"
                    viewModel.pendingOrderState.value = null
                    // The logout sequence is the same as in the shouldLogout path of Error: end
                    // the session, then set hasSubscriptionState to false.
                    val session = CustomerSessionProvider.getSessionManager(viewModel.supabase)
                    AuthSessionManager.logout(session)
                    viewModel.hasSubscriptionState.value = false
                }
                is AuthenticationResult.ConfirmAutoAssignment -> {
                    viewModel.backupFileState.value = result.organization
                    viewModel.pendingOrderState.value = null
                    viewModel.lastSyncErrorState.value = null
                }
                is AuthenticationResult.OrganizationSelectionRequired -> {
                    // This is the only branch that fills pendingOrderState instead of clearing it.
                    // It receives the organizations to choose from.
                    viewModel.pendingOrderState.value = result.organizations
                    viewModel.lastSyncErrorState.value = null
                }
                is AuthenticationResult.RequiresOwnerApproval -> {
                    viewModel.restoreFileState.value = result.memberships
                    viewModel.pendingOrderState.value = null
                    viewModel.lastSyncErrorState.value = null
                }
                is AuthenticationResult.CreateJoinOrLogoutRequired -> {
                    // This branch and JoinOrLogoutRequired raise different flags (offlineModeState
                    // versus licenseValidState) and set exportInProgressState differently: false
                    // here, true there.
                    viewModel.offlineModeState.value = true
                    viewModel.exportInProgressState.value = false
                    viewModel.pendingOrderState.value = null
                    viewModel.lastSyncErrorState.value = null
                }
                is AuthenticationResult.CreateOrJoinOrganizationRequired -> {
                    // The generic handler below catches this exception, so it is logged and posted
                    // to lastSyncErrorState rather than escaping run.
                    throw Exception("AuthenticationResult.CreateOrJoinOrganizationRequired should not be possible")
                }
                is AuthenticationResult.JoinOrLogoutRequired -> {
                    viewModel.licenseValidState.value = true
                    viewModel.exportInProgressState.value = true
                    viewModel.pendingOrderState.value = null
                    viewModel.lastSyncErrorState.value = null
                }
                is AuthenticationResult.Error -> {
                    viewModel.lastSyncErrorState.value = result.message
                    viewModel.pendingOrderState.value = null
                    // Without shouldLogout the error message stays set and the session is kept.
                    if (result.shouldLogout) {
                        val session = CustomerSessionProvider.getSessionManager(viewModel.supabase)
                        AuthSessionManager.logout(session)
                        viewModel.hasSubscriptionState.value = false
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown ahead of the generic catch so that a cancelled coroutine stops instead of
            // being reported as an authentication failure.
            throw e
        } catch (e: Exception) {
            Log.e("ConfigViewModel", "Error handling post-authentication", e)
            LogHelper.postMessage("Authentication failed: ", e.message, viewModel.lastSyncErrorState)
        }
    }
}
