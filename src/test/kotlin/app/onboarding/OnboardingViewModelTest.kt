package app.onboarding

import app.awaitMain
import app.closeDatabase
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 2, 3 and 4: the start screen's organisation step, with the cloud backend out of reach.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun withoutSessionTheStepSaysWhyAndCreatingOrJoiningAnOrganisationFails() {
        val onboarding = startMain().screenViewModel(0, OnboardingViewModel::class.java)
        awaitMain { onboarding.stepStateFlow.value == OnboardingAction.ShowSyncing && onboarding.errorStateFlow.value != null }
        assertEquals("User not authenticated", onboarding.errorStateFlow.value)

        // Creating one, and joining one by invitation code, each get as far as the backend's request.
        onboarding.submit("Corner Shop", "SOLE_TRADER")
        awaitMain { !onboarding.loadingFlow.value && onboarding.errorStateFlow.value != null }
        assertTrue(onboarding.errorStateFlow.value!!, onboarding.errorStateFlow.value!!.startsWith("HTTP request to"))
        onboarding.submit("", "INVITE-42")
        awaitMain { !onboarding.loadingFlow.value && onboarding.errorStateFlow.value != null }
        assertTrue(onboarding.errorStateFlow.value!!, onboarding.errorStateFlow.value!!.contains("/rpc/accept_invite"))

        // Job 3: the device is linked only within a session.
        val linked = runBlocking { onboarding.authRepository.ensureDeviceRegistered("org-1") }
        assertEquals("Not authenticated", linked.exceptionOrNull()?.message)
        assertEquals(null, runBlocking { onboarding.preferencesRepository.loadLogs() })
    }

    @Test
    fun storedOrganisationWhosePullFailsLeavesTheDeviceInManualMode() {
        val activity = startMain()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        runBlocking { onboarding.preferencesRepository.deleteProduct("org-1") }
        onboarding.startSync()
        awaitMain { onboarding.stepStateFlow.value == OnboardingAction.DismissAction }
        assertEquals("org-1", runBlocking { onboarding.preferencesRepository.loadLogs() })
        assertEquals(null, runBlocking { onboarding.preferencesRepository.countPending() })
    }
}
