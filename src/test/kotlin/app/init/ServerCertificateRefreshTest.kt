package app.init

import app.AndroidKeyStore
import app.FiscalDeviceServer
import app.certificates.CertificateManager
import app.closeDatabase
import app.fiscal4.CertificateGenerator
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.WiivaApplication
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 8 with the authority on this machine (up before the application builds its graph, whose
 * public gateway keeps the host it was built with): the start replaces a stored server
 * certificate with the one that the authority serves now.
 */
@RunWith(RobolectricTestRunner::class)
class ServerCertificateRefreshTest {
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
    fun startupStoresTheServerCertificateThatTheAuthorityServes() {
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val certificates = CertificateManager(app)
        certificates.storeServerCertificate(CertificateGenerator(app).buildTestCertificate(certificates.generateKeyPair()))

        runBlocking { (app.b() as AppComponents).appInitializerProvider.get().initialize() }
        assertEquals(authority.serverCertificate, certificates.readServerCertificate())
    }
}
