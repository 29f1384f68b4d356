package app.init

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import app.AndroidKeyStoreRule
import app.FiscalDeviceServer
import app.certificates.CertificateManager
import app.certificatePem
import app.closeDatabase
import app.fiscal4.CertificateGenerator
import app.prinezo.api.PrinezoApi2
import app.resetWorkManager
import app.appGraph
import app.awaitScreen
import app.cachePremiumSubscription
import app.repository.FeatureAccess
import net.lorsavia.zw.wiiva.domain.model.Feature
import java.math.BigInteger
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.WiivaApplication
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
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
 * At start-up an activated device whose stored certificate no longer matches its key pair,
 * or has run out, asks for a new certificate; with the authority unreachable the stored certificate stays.
 */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    @After
    fun close() = closeDatabase()

    @Test
    fun startupReissuesAMismatchedCertificateAndKeepsItWhenTheAuthorityIsUnreachable() {
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val graph = appGraph()
        // The application's own start pass ends first, so that only the pass below may queue the auto-close.
        awaitScreen { ShadowLog.getLogsForTag("AppInitializer").any { it.msg == "✅ Application initialization completed successfully" } }
        // With an auto-close that failed on an earlier day, whose alert the start shows, and auto-close on under its entitlement.
        runBlocking { (graph.preferencesRepository.get() as PrinezoApi2).run { setAutoSync(true); deleteReport(321); saveSerialNumber("SN-0001"); searchReceipts("2000-01-01"); setDebugMode(true) } }
        cachePremiumSubscription()
        (graph.featureEntitlementRepository.get() as FeatureAccess).let { access -> access.billing.initialize(); awaitScreen { access.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE) } }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val certificates = CertificateManager(app)
        val stale = CertificateGenerator(app).buildProductionCertificate(certificates.generateKeyPair())
        certificates.generateKeyPair()
        certificates.storeDeviceCertificate(stale)

        resetWorkManager(app)
        runBlocking { graph.appInitializerProvider.get().initialize() }
        // The start schedules the outbox's upload and the day's auto-close.
        assertEquals(listOf(1, 1), listOf("outbox_sync", "auto_close_fiscal_day").map { androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get().size })
        val log = ShadowLog.getLogsForTag("AppInitializer").map { it.msg }
        assertTrue(log.toString(), "⚠️ Certificate and key pair mismatch - re-issuing certificate" in log)
        assertTrue(log.toString(), "❌ Device certificate issuance failed" in log)
        assertEquals(stale, certificates.readDeviceCertificate())
        val alert = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last { it.extras.getString(Notification.EXTRA_TITLE) == "Missed Auto-Close" }
        // Its tap opens the close of that day (MainActivity's navigate_to).
        val opens = shadowOf(alert.contentIntent).savedIntent
        assertEquals(listOf(MainActivity::class.java.name, "close_fiscal_day", "2000-01-01"),
            listOf(opens.component?.className, opens.getStringExtra("navigate_to"), opens.getStringExtra("missed_date")))
    }

    @Test
    fun startupStoresTheCertificateThatTheAuthorityReissues() = FiscalDeviceServer().use { authority ->
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val graph = appGraph()
        runBlocking { (graph.preferencesRepository.get() as PrinezoApi2).run { setAutoSync(true); deleteReport(321); saveSerialNumber("SN-0001") } }
        val certificates = CertificateManager(app)
        // A certificate of the device's own key that ran out long ago.
        val keys = certificates.generateKeyPair()
        val expired = JcaX509v3CertificateBuilder(X500Name("CN=Authority"), BigInteger.ONE, Date(0), Date(86_400_000L), X500Name("CN=Device"), keys.public)
            .build(JcaContentSignerBuilder("SHA256withECDSA").build(keys.private))
        certificates.storeDeviceCertificate(certificatePem(expired.encoded))

        runBlocking { graph.appInitializerProvider.get().initialize() }
        // The request names the device's serial number and id, and the certificate stored is in date, of the device's key.
        assertEquals("CN=PRINEZO-SN-0001-0000000321,O=Zimbabwe Revenue Authority,C=ZW",
            (PEMParser(authority.issued.single().reader()).readObject() as PKCS10CertificationRequest).subject.toString())
        assertTrue(certificates.isCertificateValid() && certificates.verifyCertKeyPair())
    }
}
