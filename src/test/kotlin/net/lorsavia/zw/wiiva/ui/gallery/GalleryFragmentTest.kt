package net.lorsavia.zw.wiiva.ui.gallery

import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import app.AndroidKeyStore
import app.awaitScreen
import app.certificates.CertificateManager
import app.closeDatabase
import app.startMain
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job 65: the diagnostics screen's test run makes the device key pair and CSR, stores and checks a
 * device and a server certificate against that key and builds the secure client, logging each step;
 * Reset removes the certificates and keys again.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {
    @get:Rule
    val keyStore = AndroidKeyStore.Installed()

    @After
    fun close() = closeDatabase()

    @Test
    fun certificateTestPassesEachStepAndResetRemovesTheKeys() {
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_gallery)
        ShadowLooper.idleMainLooper()
        val view = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single().requireView()
        val log = view.findViewById<TextView>(R.id.tvLogOutput)!!

        view.findViewById<Button>(R.id.btnRunTest)!!.performClick()
        awaitScreen { "Certificate Manager Test Complete" in log.text }
        assertFalse(log.text.toString(), "❌" in log.text)
        val certificates = CertificateManager(activity)
        assertEquals(true, certificates.verifyCertKeyPair())

        view.findViewById<Button>(R.id.btnReset)!!.performClick()
        awaitScreen { "Reset complete" in log.text }
        assertEquals(listOf(null, null, null), listOf(certificates.loadKeyPair(), certificates.readDeviceCertificate(), certificates.readServerCertificate()))
    }
}
