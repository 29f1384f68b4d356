/*
 * Drives the activation screen's view model in two ways. It calls registerDevice directly, then
 * checks the error state, the kept key pair and the empty store. It also fills the Compose form
 * through semantics actions and clicks its button. Both tests start the main activity and reach
 * the nav_activate screen's view model, then read that view model's preferencesRepository to see
 * what was stored. The form test needs its first submit refused before it makes the second,
 * because the second checks that the corrected prefix reaches the store.
 */
package app.composables

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.awaitScreen
import app.certificates.ApiEmpty
import app.nodeTexts
import app.semanticsNodes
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
import org.robolectric.shadows.ShadowLooper

/**
 * Activation makes the device key pair and its CSR, keeps the key pair, and ends in the
 * gateway's error when the tax authority can't be reached; the device stays unactivated, with none
 * of the activation details stored. The form's submit checks the prefixes, and a registration
 * stores them as the invoice and proforma prefixes.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    /**
     * The key store from this rule lets CertificateManager load back the key pair that activation
     * made.
     */
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Runs after every test and closes the database used by that test's activity.
     */
    @After
    fun close() = closeDatabase()

    @Test
    fun activationMakesTheKeyAndCsrThenFailsAtTheUnreachableAuthorityAndStoresNothing() {
        val activation = startMain().screenViewModel(R.id.nav_activate, RegistrationViewModel::class.java)
        // runBlocking waits for the suspending registration to finish, so the state read next is
        // its final one.
        runBlocking { activation.registerDevice(12345, "SN-0001", "ACTKEY01") }
        // The cast doubles as an assertion: any state other than ErrorStatus throws here.
        val state = activation.uiState.value as ErrorStatus
        assertEquals("Network Error: Failed to connect to localhost/127.0.0.1:9", state.message)
        // A failed registration still leaves the generated key pair in place.
        assertNotNull(CertificateManager(RuntimeEnvironment.getApplication()).loadKeyPair())
        val store = activation.preferencesRepository
        // Both reads run in one runBlocking; false and null mean nothing from the activation was
        // stored.
        assertEquals(listOf(false, null), runBlocking { listOf(store.loadReceipts(), store.clearHistory()) })
    }

    @Test
    fun theFormChecksItsPrefixesAndStoresThemWhenItRegisters() {
        val activity = startMain()
        // Navigating only queues the fragment transaction; idling the main looper runs it, so the
        // activation fragment is in place before it is looked up.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_activate)
        ShadowLooper.idleMainLooper()
        // The nav host's last child fragment is the one now shown.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
        val activation = ViewModelProvider(fragment)[RegistrationViewModel::class.java]
        // Finds the first semantics node that carries the given action and whose texts include the
        // label, and returns its action; the !! fails if that node has no action lambda.
        fun <T : Function<Boolean>> act(label: String, key: SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<T>>) =
            semanticsNodes(fragment.requireView()).first { key in it.config && label in nodeTexts(it) }.config[key].action!!
        fun type(label: String, text: String) = act(label, SemanticsActions.SetText)(AnnotatedString(text))
        // "shop 1" holds a space, which the prefix check refuses, so the first submit must fail.
        listOf("Device ID" to "12345", "Serial Number" to "SN-0001", "Activation Key" to "ACTKEY01", "Invoice Prefix" to "shop 1", "Proforma Prefix" to "pf")
            .forEach { (label, text) -> type(label, text) }
        act("Activate Device", SemanticsActions.OnClick)()
        awaitScreen { "Uppercase letters, numbers, dash, underscore only (max 10)" in semanticsNodes(fragment.requireView()).flatMap(::nodeTexts) }
        assertEquals(ApiEmpty, activation.uiState.value) // nothing registered

        // With a dash in place of the space, the prefix passes the check.
        type("Invoice Prefix", "shop-1")
        act("Activate Device", SemanticsActions.OnClick)()
        // Any state other than ApiEmpty shows that registration ran; its result is not asserted,
        // only what it stored.
        awaitScreen { activation.uiState.value != ApiEmpty }
        val store = activation.preferencesRepository
        // The prefixes are stored uppercased: "shop-1" becomes "SHOP-1" and "pf" becomes "PF".
        assertEquals(listOf("SHOP-1", "PF"), runBlocking { listOf(store.resetCounters(), store.clearCache()) })
    }
}
