/*
 * Drives the signer and submitter that the running app wires into the receipt screen's
 * ReceiptViewModel, so they use the app's own preferences and receipt repositories instead of
 * test-built ones. The test runs in a fixed order. Signing with no stored certificate fails first.
 * A certificate is then stored and the network is given internet capability, so submission goes as
 * far as the day-status check. Three signings follow, and each receipt is saved as FISCALISED
 * before the next signing, so each new signature takes in the previous hash.
 */
package app.fiscal4

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import app.AndroidKeyStoreRule
import app.certificates.CertificateManager
import app.closeDatabase
import app.receipt.ui2.ReceiptViewModel
import app.screenViewModel
import app.startMain
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.Signature
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The invoice screen's submitter stops at the unreachable authority's day status before
 * signing; its signer refuses a device without a certificate, and otherwise signs the receipt's
 * canonical data (device id, type, currency, global number, date, total in cents, each tax's percent,
 * tax and sales in cents by tax id, then the day's last fiscalised receipt's hash) with the device
 * key, verifiable with the stored public key.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptSubmitterTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * JUnit runs this after every test, whatever the test's outcome.
     */
    @After
    fun close() = closeDatabase()

    /**
     * Checks both halves of the signature data. The stored hash must equal SHA-256 of the expected
     * string's UTF-8 bytes, and the signature must verify against the public key that
     * CertificateManager loads. A wrong field order or a different key fails one of the two.
     */
    private fun assertSigned(signed: Receipt, data: String, certificates: CertificateManager) {
        val bytes = data.toByteArray()
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(bytes), signed.receiptDeviceSignature.hash)
        // SHA256withECDSA digests the bytes passed to update, so the signature is checked against
        // the raw canonical string rather than against the stored hash.
        assertTrue(Signature.getInstance("SHA256withECDSA").run {
            initVerify(certificates.loadKeyPair()!!.public); update(bytes); verify(signed.receiptDeviceSignature.signature)
        })
    }

    @Test
    fun receiptIsSignedWithTheDeviceKeyAndChainedToTheDaysLastFiscalisedReceipt() {
        // startMain launches the real main activity, and the submitter is taken from the view
        // model of the receipt destination.
        val submitter = startMain().screenViewModel(R.id.nav_receipt, ReceiptViewModel::class.java).receiptSubmitter
        // The signed strings below start with 321, which shows that the call with 321 sets the
        // device id the signer reads.
        runBlocking { submitter.preferencesRepository.run { deleteReport(321); setAutoSync(true) } } // activated as device 321
        // Several fields show up in the signed string. The currency "usd" is signed as "USD", the
        // type FiscalInvoice as "FISCALINVOICE", and the total 9.99 as "999" cents. Calendar month
        // 0 is January, so the date is signed with month 01. The taxes are listed with ids 3, 1,
        // 2, which tests that signing orders them by tax id. The empty signature is a placeholder
        // that the signer replaces.
        val receipt = Receipt(
            uuid = "uuid-1", receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "usd", receiptCounter = 1, receiptGlobalNo = 107,
            invoiceNo = "INV-1", receiptDate = GregorianCalendar(2026, 0, 15, 10, 30).time, receiptLinesTaxInclusive = true,
            receiptLines = emptyList(), receiptPayments = emptyList(), receiptTotal = BigDecimal("9.99"),
            receiptTaxes = listOf(ReceiptTax("ZER", BigDecimal.ZERO, 3, BigDecimal.ZERO, BigDecimal("1.09")), ReceiptTax("VAT", BigDecimal("15.5"), 1, BigDecimal("0.93"), BigDecimal("6.90")),
                ReceiptTax("EXE", null, 2, BigDecimal.ZERO, BigDecimal("2.00"))),
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED, fiscalDayNo = 7
        )
        // signReceipt suspends, so it runs inside runBlocking within assertThrows.
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { submitter.receiptSigner.signReceipt(receipt) } }
        assertEquals("Device certificate not found", error.message)

        val app = RuntimeEnvironment.getApplication()
        val certificates = CertificateManager(app)
        // The certificate wraps the newly generated key pair, and assertSigned later verifies
        // against that same pair's public key.
        certificates.storeDeviceCertificate(CertificateGenerator(app).buildProductionCertificate(certificates.generateKeyPair()))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Without the internet capability on the active network, submitReceipt would not attempt
        // the authority request at all.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The one error is the wrapped connection failure, so submission stops at the day-status
        // check and does not go on to sign.
        val refused = runBlocking { submitter.submitReceipt(receipt, null) } as ReceiptValidationFailure
        assertEquals(listOf("Failed to verify fiscal day status: Network Error: Failed to connect to localhost/127.0.0.1:9"), refused.errors)
        // Signing needs no network and succeeds now that a certificate is stored.
        val first = runBlocking { submitter.receiptSigner.signReceipt(receipt) }
        // Each tax by tax id: its percent with two decimals (empty for exempt), then its tax and its sales with tax in cents.
        val taxes = "15.50" + "93" + "690" + "" + "0" + "200" + "0.00" + "0" + "109"
        // The string traces as device 321, FISCALINVOICE, USD, global number 107, the date, 999
        // cents and the taxes. Nothing follows the taxes because no receipt of the day is
        // fiscalised yet.
        assertSigned(first, "321FISCALINVOICEUSD1072026-01-15T10:30:00999$taxes", certificates)

        // Only a receipt saved as FISCALISED counts as the previous receipt for chaining; the
        // VALIDATED original does not.
        runBlocking { submitter.receiptRepository.saveReceipt(first.copy(status = ReceiptStatus.FISCALISED)) }
        val second = runBlocking { submitter.receiptSigner.signReceipt(receipt.copy(uuid = "uuid-2", receiptGlobalNo = 108)) }
        // NO_WRAP keeps the Base64 text free of line breaks, which would otherwise become part of
        // the signed bytes.
        val previousHash = Base64.encodeToString(first.receiptDeviceSignature.hash, Base64.NO_WRAP)
        assertSigned(second, "321FISCALINVOICEUSD1082026-01-15T10:30:00999$taxes$previousHash", certificates)
        // The chain follows the day's last fiscalised receipt, not its first.
        runBlocking { submitter.receiptRepository.saveReceipt(second.copy(status = ReceiptStatus.FISCALISED)) }
        // With both earlier receipts fiscalised, the third must chain to the second's hash and not
        // to the first's.
        val third = runBlocking { submitter.receiptSigner.signReceipt(receipt.copy(uuid = "uuid-3", receiptGlobalNo = 109)) }
        val secondHash = Base64.encodeToString(second.receiptDeviceSignature.hash, Base64.NO_WRAP)
        assertSigned(third, "321FISCALINVOICEUSD1092026-01-15T10:30:00999$taxes$secondHash", certificates)
    }
}
