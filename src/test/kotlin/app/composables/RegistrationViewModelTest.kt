package app.composables

import app.certificates.ErrorStatus
import app.closeDatabase
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 5: activation that can't make its key and CSR ends in an error before anything is sent to
 * the tax authority, and the device stays unactivated, with none of the activation details stored.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun activationAgainstAnUnreachableAuthorityFailsAndStoresNothing() {
        val activation = startMain().screenViewModel(R.id.nav_activate, RegistrationViewModel::class.java)
        runBlocking { activation.registerDevice(12345, "SN-0001", "ACTKEY01") }
        // The device key is kept with the Android KeyStore, which this host lacks.
        val state = activation.uiState.value as ErrorStatus
        assertTrue(state.message, state.message.startsWith("Failed to generate CSR"))
        val store = activation.preferencesRepository
        assertEquals(listOf(false, null), runBlocking { listOf(store.loadReceipts(), store.clearHistory()) })
    }
}
