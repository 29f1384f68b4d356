package net.lorsavia.zw.wiiva.ui.activate

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import app.AndroidKeyStore
import app.FiscalDeviceServer
import app.awaitScreen
import app.certificates.CertificateManager
import app.closeDatabase
import app.composables.RegistrationViewModel
import app.nodeTexts
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 5 with the authority on this machine (up before the application builds its graph, whose
 * public gateway keeps the host it was built with): the activation form registers the device, and
 * the issued certificate and the device's config are stored.
 */
@RunWith(RobolectricTestRunner::class)
class ActivateComposeFragmentTest {
    companion object {
        lateinit var authority: FiscalDeviceServer

        @BeforeClass @JvmStatic
        fun startAuthority() { authority = FiscalDeviceServer() }

        @AfterClass @JvmStatic
        fun stopAuthority() = authority.close()
    }

    @get:Rule
    val keyStore = AndroidKeyStore.Installed()

    @After
    fun close() = closeDatabase()

    @Test
    fun activationAtTheAuthorityStoresTheIssuedCertificateAndTheDevicesConfig() {
        val activity = startMain()
        val activation = activity.screenViewModel(R.id.nav_activate, RegistrationViewModel::class.java)
        fun <T : Function<Boolean>> act(label: String, key: SemanticsPropertyKey<AccessibilityAction<T>>) =
            semanticsNodes(activity.window.decorView).first { key in it.config && label in nodeTexts(it) }.config[key].action!!
        listOf("Device ID" to "321", "Serial Number" to "SN-1", "Activation Key" to "ACTKEY01", "Invoice Prefix" to "INV", "Proforma Prefix" to "PF")
            .forEach { (label, text) -> act(label, SemanticsActions.SetText)(AnnotatedString(text)) }
        act("Activate Device", SemanticsActions.OnClick)()
        val store = activation.preferencesRepository
        awaitScreen { runBlocking { store.getQrUrl() }.isNotEmpty() } // the config, stored last
        assertEquals(listOf("ACTKEY01"), authority.registered.map { it.activationKey })
        assertTrue(CertificateManager(activity).verifyCertKeyPair())
        assertEquals(listOf(true, 321, "2000123456", "https://verify.example/"),
            runBlocking { listOf(store.loadReceipts(), store.getDeviceId(), store.loadDayReports()!!.taxPayerTIN, store.getQrUrl()) })
    }
}
