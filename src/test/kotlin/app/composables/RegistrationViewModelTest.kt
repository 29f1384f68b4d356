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
 * Job 5: activation with the tax authority's device API out of reach ends in an error, and the
 * device stays unactivated, with none of the activation details stored.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun activationAgainstAnUnreachableAuthorityFailsAndStoresNothing() {
        val activation = startMain().screenViewModel(R.id.nav_activate, RegistrationViewModel::class.java)
        runBlocking { activation.registerDevice(12345, "SN-0001", "ACTKEY01") }
        val state = activation.uiState.value
        assertTrue("$state", state is ErrorStatus)
        val store = activation.preferencesRepository
        assertEquals(listOf(false, null), runBlocking { listOf(store.loadReceipts(), store.clearHistory()) })
    }
}
