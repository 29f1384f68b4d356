package net.lorsavia.zw.wiiva.ui.activate

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.FiscalDeviceServer
import app.appGraph
import app.awaitScreen
import app.certificates.CertificateManager
import app.closeDatabase
import app.inLocale
import app.composables.RegistrationViewModel
import app.prinezo.api.PrinezoApi
import app.fiscal4.CertificateGenerator
import app.nodeTexts
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.WiivaApplication
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * With the authority on this machine (up before the application builds its graph, whose
 * public gateway keeps the host it was built with): the activation form registers the device, and
 * the issued certificate and the device's config are stored (its dates as the authority writes
 * them, on a device in Thai); and the start replaces a stored server
 * certificate with the one that the authority serves now.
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
    val keyStore = AndroidKeyStoreRule()

    @After
    fun close() = closeDatabase()

    /** Activates through the form (device 321, serial SN-1, key ACTKEY01) and waits for the config. */
    private fun activate(): Pair<MainActivity, PrinezoApi> {
        val activity = startMain()
        val activation = activity.screenViewModel(R.id.nav_activate, RegistrationViewModel::class.java)
        fun <T : Function<Boolean>> act(label: String, key: SemanticsPropertyKey<AccessibilityAction<T>>) =
            semanticsNodes(activity.window.decorView).first { key in it.config && label in nodeTexts(it) }.config[key].action!!
        listOf("Device ID" to "321", "Serial Number" to "SN-1", "Activation Key" to "ACTKEY01", "Invoice Prefix" to "INV", "Proforma Prefix" to "PF")
            .forEach { (label, text) -> act(label, SemanticsActions.SetText)(AnnotatedString(text)) }
        act("Activate Device", SemanticsActions.OnClick)()
        val store = activation.preferencesRepository
        awaitScreen { runBlocking { store.getQrUrl() }.isNotEmpty() } // the config, stored last
        return activity to store
    }

    @Test
    fun activationAtTheAuthorityStoresTheIssuedCertificateAndTheDevicesConfig() {
        // Activated on a device in Thai, whose dates are of the Buddhist calendar, 543 years on.
        val (activity, store) = inLocale("th-TH") { activate() }
        assertEquals("ACTKEY01", authority.registered.last().activationKey)
        // The CSR's PEM body in 64-character lines with no blank line (OpenSSL refuses a blank one).
        val csrBody = authority.registered.last().certificateRequest.lines().drop(1).dropLast(1)
        assertTrue(csrBody.dropLast(1).all { it.length == 64 } && csrBody.last().length in 1..64)
        // Its subject names the serial number and the device id in ten digits.
        val csr = PEMParser(authority.registered.last().certificateRequest.reader()).readObject() as PKCS10CertificationRequest
        assertEquals("CN=PRINEZO-SN-1-0000000321,O=Zimbabwe Revenue Authority,C=ZW", csr.subject.toString())
        assertTrue(CertificateManager(activity).verifyCertKeyPair())
        assertEquals(listOf(true, 321, "2000123456", "https://verify.example/"),
            runBlocking { listOf(store.loadReceipts(), store.getDeviceId(), store.loadDayReports()!!.taxPayerTIN, store.getQrUrl()) })
        // The config's dates are stored as the authority writes them.
        val config = runBlocking { store.loadDayReports() }!!
        assertEquals(listOf("2030-01-01T00:00:00", "2020-01-01T00:00:00"),
            listOf(config.certificateValidTill, config.applicableTaxes.single().validFrom).map(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)::format))
        // The activated device goes on to the home screen.
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
    }

    @Test
    fun startupStoresTheServerCertificateThatTheAuthorityServes() {
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val certificates = CertificateManager(app)
        // The application's own start-up pass (with no certificate stored) ends first, so that only the pass below may replace it.
        awaitScreen { ShadowLog.getLogsForTag("AppInitializer").any { it.msg == "✅ Application initialization completed successfully" } }
        val replaced = CertificateGenerator(app).buildTestCertificate(certificates.generateKeyPair())
        certificates.storeServerCertificate(replaced)

        runBlocking { appGraph().appInitializerProvider.get().initialize() }
        assertEquals(authority.serverCertificate, certificates.readServerCertificate())
        // The fiscal client's trust manager then takes the authority's certificate and refuses the one it replaced.
        val trust = certificates.createTrustManager()
        fun x509(pem: String) = CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate
        trust.checkServerTrusted(arrayOf(x509(authority.serverCertificate)), "ECDHE_ECDSA")
        assertThrows(CertificateException::class.java) { trust.checkServerTrusted(arrayOf(x509(replaced)), "ECDHE_ECDSA") }
    }

    @Test
    fun certificateManagersOwnClientRefusesAServerCertificateOtherThanTheStoredOne() {
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val certificates = CertificateManager(app)
        awaitScreen { ShadowLog.getLogsForTag("AppInitializer").any { it.msg == "✅ Application initialization completed successfully" } }
        val keyPair = certificates.generateKeyPair()
        certificates.storeDeviceCertificate(CertificateGenerator(app).buildTestCertificate(keyPair))
        val other = CertificateFactory.getInstance("X.509").generateCertificate(CertificateGenerator(app).buildTestCertificate(keyPair).byteInputStream()) as X509Certificate
        // With none stored yet, a certificate that no trusted authority vouches for is refused, not captured.
        assertThrows(CertificateException::class.java) { certificates.createSecureHttpClient().x509TrustManager!!.checkServerTrusted(arrayOf(other), "ECDHE_ECDSA") }
        assertEquals(null, certificates.readServerCertificate())
        certificates.storeServerCertificate(authority.serverCertificate)
        // The stored server certificate is kept: another one is refused, not captured in its place.
        val trust = certificates.createSecureHttpClient().x509TrustManager!!
        assertThrows(CertificateException::class.java) { trust.checkServerTrusted(arrayOf(other), "ECDHE_ECDSA") }
        assertEquals(authority.serverCertificate, certificates.readServerCertificate())
    }
}
