package app.init

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import app.AndroidKeyStore
import app.FiscalDeviceServer
import app.certificates.CertificateManager
import app.closeDatabase
import app.fiscal4.CertificateGenerator
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.WiivaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Jobs 8 and 69: at start-up an activated device whose stored certificate no longer matches its key pair
 * asks for a new certificate; with the authority unreachable the stored certificate stays.
 */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    @get:Rule
    val keyStore = AndroidKeyStore.Installed()

    @After
    fun close() = closeDatabase()

    @Test
    fun startupReissuesAMismatchedCertificateAndKeepsItWhenTheAuthorityIsUnreachable() {
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val graph = app.b() as AppComponents
        // With an auto-close that failed on an earlier day, whose alert the start shows.
        runBlocking { (graph.preferencesRepository.get() as PrinezoApi2).run { setAutoSync(true); deleteReport(321); saveSerialNumber("SN-0001"); searchReceipts("2000-01-01") } }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val certificates = CertificateManager(app)
        val stale = CertificateGenerator(app).buildProductionCertificate(certificates.generateKeyPair())
        certificates.generateKeyPair()
        certificates.storeDeviceCertificate(stale)

        runBlocking { graph.appInitializerProvider.get().initialize() }
        val log = ShadowLog.getLogsForTag("AppInitializer").map { it.msg }
        assertTrue(log.toString(), "⚠️ Certificate and key pair mismatch - re-issuing certificate" in log)
        assertTrue(log.toString(), "❌ Device certificate issuance failed" in log)
        assertEquals(stale, certificates.readDeviceCertificate())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Missed Auto-Close" })
    }

    @Test
    fun startupStoresTheCertificateThatTheAuthorityReissues() = FiscalDeviceServer().use { authority ->
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val graph = app.b() as AppComponents
        runBlocking { (graph.preferencesRepository.get() as PrinezoApi2).run { setAutoSync(true); deleteReport(321); saveSerialNumber("SN-0001") } }
        val certificates = CertificateManager(app)
        certificates.storeDeviceCertificate(CertificateGenerator(app).buildProductionCertificate(certificates.generateKeyPair()))
        certificates.generateKeyPair()

        runBlocking { graph.appInitializerProvider.get().initialize() }
        assertEquals(1, authority.issued.size)
        assertTrue(certificates.verifyCertKeyPair())
    }
}
