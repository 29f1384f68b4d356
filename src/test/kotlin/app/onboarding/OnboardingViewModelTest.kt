/*
 * Tests the onboarding screen's organisation step and the auth repository's membership rules while
 * no backend session exists. Each test starts the main activity and reaches its objects through
 * that activity's view models. The first test drives its own OnboardingViewModel through the
 * session error, a create request and a join request. The second stores an organisation and syncs
 * it. The third feeds hand-built memberships to resultFromMemberships.
 */
package app.onboarding

import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.AuthenticationResult
import net.lorsavia.zw.wiiva.domain.model.Organization
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership
import net.lorsavia.zw.wiiva.domain.model.UserRole
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start screen's organisation step, with the cloud backend out of reach.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    /**
     * JUnit runs this after every test, passed or failed, so the database the started activity
     * opened is closed before the next test.
     */
    @After
    fun close() = closeDatabase()

    @Test
    fun withoutSessionTheStepSaysWhyAndCreatingOrJoiningAnOrganisationFails() {
        // The screen clears each error as soon as it has shown it, so these steps are watched on a
        // second view model over the graph's parts.
        val screen = startMain().screenViewModel(0, OnboardingViewModel::class.java)
        // The activity's view model must not be watched here: its screen clears each error right
        // after showing it. This copy shares the same store, repositories and client, so it sees
        // the same backend state without a screen consuming its errors.
        val onboarding = OnboardingViewModel(screen.store, screen.authRepository, screen.preferencesRepository, screen.supabase)
        // awaitScreen polls until the step has moved to ShowSyncing and an error is set; either
        // one alone could still be an earlier state.
        awaitScreen { onboarding.stepStateFlow.value == OnboardingAction.ShowSyncing && onboarding.errorStateFlow.value != null }
        assertEquals("User not authenticated", onboarding.errorStateFlow.value)

        // Creating one, and joining one by invitation code, each get as far as the backend's request.
        onboarding.submit("Corner Shop", "SOLE_TRADER")
        // Waiting for loading to end as well as for an error keeps the check from reading an error
        // left over from the step above.
        awaitScreen { !onboarding.loadingFlow.value && onboarding.errorStateFlow.value != null }
        assertTrue(onboarding.errorStateFlow.value!!, onboarding.errorStateFlow.value!!.startsWith("HTTP request to"))
        // An empty name with a code goes the join path, and its failure names the accept_invite
        // RPC, which tells it apart from the create request above.
        onboarding.submit("", "INVITE-42")
        awaitScreen { !onboarding.loadingFlow.value && onboarding.errorStateFlow.value != null }
        assertTrue(onboarding.errorStateFlow.value!!, onboarding.errorStateFlow.value!!.contains("/rpc/accept_invite"))

        // The device is linked only within a session.
        val linked = runBlocking { onboarding.authRepository.ensureDeviceRegistered("org-1") }
        // Device registration fails on its own with this message, before any request is made.
        assertEquals("Not authenticated", linked.exceptionOrNull()?.message)
        // Nothing was stored by either failed request, so loadLogs is still null.
        assertEquals(null, runBlocking { onboarding.preferencesRepository.loadLogs() })
    }

    @Test
    fun storedOrganisationWhosePullFailsLeavesTheDeviceInManualMode() {
        val activity = startMain()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        // Stores "org-1" through deleteProduct, so startSync below has an organisation to pull.
        runBlocking { onboarding.preferencesRepository.deleteProduct("org-1") }
        onboarding.startSync()
        // DismissAction is reached even though the pull fails, and the stored value is kept.
        awaitScreen { onboarding.stepStateFlow.value == OnboardingAction.DismissAction }
        assertEquals("org-1", runBlocking { onboarding.preferencesRepository.loadLogs() })
        assertEquals(null, runBlocking { onboarding.preferencesRepository.countPending() })
        // Onboarding is over: the main screen takes its place, so Back leaves the app.
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
        activity.onBackPressedDispatcher.onBackPressed()
        // isFinishing shows that Back closed the activity rather than returning to an onboarding
        // screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun membershipsOfferOnlyManagedUndeniedOrganisations() {
        val auth = startMain().screenViewModel(0, OnboardingViewModel::class.java).authRepository
        fun member(id: String, role: UserRole, denied: Boolean = false) =
            OrganizationMembership(Organization(id, "Shop $id", null, null, null, "ZW"), role, denied)

        // Of these four, only "b" is offered. "a" is left out for being denied, and "c" and "d"
        // for their roles.
        val offered = auth.resultFromMemberships(listOf(member("a", UserRole.OWNER, true), member("b", UserRole.MANAGER), member("c", UserRole.MEMBER), member("d", UserRole.ACCOUNTANT)))
        assertEquals(listOf("b"), (offered as AuthenticationResult.OrganizationSelectionRequired).organizations.map { it.id })
        // When every membership is denied, the result is AccessDenied rather than an empty
        // selection.
        assertEquals(AuthenticationResult.AccessDenied, auth.resultFromMemberships(listOf(member("a", UserRole.OWNER, true), member("c", UserRole.MEMBER, true))))
        // An undenied membership with a role that is not offered leads to create, join or log out,
        // not to AccessDenied.
        assertEquals(AuthenticationResult.CreateJoinOrLogoutRequired, auth.resultFromMemberships(listOf(member("a", UserRole.OWNER, true), member("c", UserRole.MEMBER))))
    }
}
