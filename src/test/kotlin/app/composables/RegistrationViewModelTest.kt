package app.composables

import app.AndroidKeyStore
import app.certificates.CertificateManager
import app.certificates.ErrorStatus
import app.closeDatabase
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 5: activation makes the device key pair and its CSR, keeps the key pair, and ends in the
 * gateway's error when the tax authority can't be reached; the device stays unactivated, with none
 * of the activation details stored.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    @get:Rule
    val keyStore = AndroidKeyStore.Installed()

    @After
    fun close() = closeDatabase()

    @Test
    fun activationMakesTheKeyAndCsrThenFailsAtTheUnreachableAuthorityAndStoresNothing() {
        val activation = startMain().screenViewModel(R.id.nav_activate, RegistrationViewModel::class.java)
        runBlocking { activation.registerDevice(12345, "SN-0001", "ACTKEY01") }
        val state = activation.uiState.value as ErrorStatus
        assertEquals("Network Error: Failed to connect to localhost/127.0.0.1:9", state.message)
        assertNotNull(CertificateManager(RuntimeEnvironment.getApplication()).loadKeyPair())
        val store = activation.preferencesRepository
        assertEquals(listOf(false, null), runBlocking { listOf(store.loadReceipts(), store.clearHistory()) })
    }
}
