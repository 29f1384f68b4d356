package net.lorsavia.zw.wiiva.ui.gallery

import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.awaitScreen
import app.certificates.CertificateManager
import app.closeDatabase
import app.startMain
import app.sunmiTerminal
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import printerservice.PrinterServiceProxy

/**
 * The diagnostics screen's test run makes the device key pair and CSR, stores and checks a
 * device and a server certificate against that key and builds the secure client, logging each step;
 * Reset, on a cleared log, removes the certificates and keys again; Test print reports the printer and prints its test page.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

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
        assertFalse(log.text.toString(), "Certificate Manager Test Complete" in log.text)
        assertEquals(listOf(null, null, null), listOf(certificates.loadKeyPair(), certificates.readDeviceCertificate(), certificates.readServerCertificate()))
        // The buttons take taps again, and Clear empties the log.
        awaitScreen { view.findViewById<Button>(R.id.btnClear)!!.isEnabled }
        view.findViewById<Button>(R.id.btnClear)!!.performClick()
        assertEquals("", log.text.toString())
    }

    @Test
    fun testPrintReportsThePrinterAndPrintsItsTestPage() {
        // A Sunmi terminal, whose built-in printer service the stand-in answers.
        sunmiTerminal()
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_gallery)
        ShadowLooper.idleMainLooper() // the print service connects
        val view = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single().requireView()
        PrinterServiceProxy.printed.setLength(0)

        view.findViewById<Button>(R.id.btnPrint)!!.performClick()
        awaitScreen { "Test Print" in PrinterServiceProxy.printed }
        assertEquals("Sunmi printer found and ready", view.findViewById<TextView>(R.id.tvLogOutput)!!.text.toString().trim())
    }
}
