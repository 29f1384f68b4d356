/*
 * Drives the backup screen end to end: a PIN is typed into its text field, Export or Import is
 * tapped, and the document picker this opens is answered with a content Uri whose streams come
 * from the shadow resolver. Export is refused until a device id is saved and the fiscal device
 * server reports a closed day; the bytes it writes are kept in memory and fed back for import.
 * Import is tried with a wrong PIN, then after wiping tables, certificates and keys, and lastly on
 * a file that holds only an empty JSON object.
 */
package app.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.AndroidKeyStoreRule
import app.FiscalDeviceServer
import app.appGraph
import app.awaitScreen
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.closeDatabase
import app.fiscal4.CertificateGenerator
import app.fiscal4.MigrationResult
import app.orders.store.getAllCountersForDay
import app.orders.store.insertCounter
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import app.tapText
import app.windowNodes
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device's state (receipts, settings, certificates and key pair) goes to a picked file
 * once the fiscal day is closed at the authority's device API (its stand-in on this machine), and
 * comes back from it on a wiped device.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationViewModelTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Runs after each test, whether it passed or failed, to close the database that startMain
     * opened.
     */
    @After
    fun close() = closeDatabase()

    /** Types [pin] on the backup screen, taps [button], picks [file] in the document picker it opens and waits for [state]'s outcome. */
    private fun transfer(activity: MainActivity, button: String, file: Uri, state: MutableStateFlow<ApiResult<*>>, pin: String = "1234"): ApiResult<*> {
        // Resetting to ApiEmpty first means the wait below can only see this transfer's outcome,
        // not a Success or ErrorStatus left in the same flow by an earlier call.
        state.value = ApiEmpty
        // Polls until some window node offers SetText and that action has been invoked with the
        // PIN; a null anywhere in the chain keeps the wait going, so it also covers a field that
        // has not appeared yet.
        awaitScreen { windowNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(pin)) != null }
        // Drains activities started earlier, so the next started activity read after the tap is
        // the picker this button opens and not a leftover.
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        tapText(button)
        // Answers the picker as if the user chose file: the same intent comes back with RESULT_OK
        // and the Uri as its data, which is how the screen learns where to write or read.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        // Either outcome ends the wait; while the flow stays ApiEmpty, awaitScreen keeps polling.
        awaitScreen { state.value.let { it is Success<*> || it is ErrorStatus } }
        return state.value
    }

    @Test
    fun deviceExportedAfterAClosedDayIsRestoredOnAWipedDevice() = FiscalDeviceServer().use { server ->
        val activity = startMain()
        val migration = activity.screenViewModel(R.id.nav_migration, MigrationViewModel::class.java)
        // These are taken from the view model itself, so the test writes to the same store,
        // certificate manager and counter source that the screen reads.
        val store = migration.preferencesRepository
        val certificates = migration.discoveryRepository.certificateManager
        val counters = migration.discoveryRepository.profileSyncWorker
        val receipts = appGraph().receiptRepository.get() as ReceiptRepository
        val resolver = shadowOf(activity.contentResolver)
        // Export writes into the output stream registered for this Uri, and both imports read
        // copies of those bytes, so one Uri serves the whole round trip.
        val file = Uri.parse("content://documents/wiiva_backup.json")
        // One fiscalised receipt with counter 1 and global number 121; after import it is looked
        // up by its uuid and must still carry invoice number SHOP-1-121.
        val sale = Receipt(uuid = "uuid-1", receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1,
            receiptGlobalNo = 121, invoiceNo = "SHOP-1-121", receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = emptyList(),
            receiptTaxes = emptyList(), receiptPayments = emptyList(), receiptTotal = BigDecimal("50.00"),
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.FISCALISED)
        val written = ByteArrayOutputStream().also { resolver.registerOutputStream(file, it) }
        // First export, before any device id is saved, fails with status 400 and the device
        // message.
        assertEquals(ErrorStatus(400, "Device ID not found. Device not activated yet."), transfer(activity, "Export", file, migration.migrationState))

        // Fills the device with what the backup must carry: device id 321, auto sync, fiscal day
        // 7, the receipt, and two counters whose second argument is that same 7, each worth 50.00.
        runBlocking {
            store.saveDeviceId(321)
            store.setAutoSync(true)
            store.saveFiscalDayNo(7)
            store.removeAttachment("SHOP-1")
            receipts.saveReceipt(sale)
            counters.insertCounter(FiscalCounterEntity(0, 7, "SaleByTax", "USD", BigDecimal(15), 1, null, BigDecimal("50.00")))
            counters.insertCounter(FiscalCounterEntity(0, 7, "BalanceByMoneyType", "USD", null, null, "Cash", BigDecimal("50.00")))
        }
        certificates.storeDeviceCertificate(CertificateGenerator(activity).buildProductionCertificate(certificates.generateKeyPair()))
        certificates.storeServerCertificate(server.serverCertificate)
        // While the day is open the export is refused; only once the server's day status is
        // FiscalDayClosed does the same call save the backup.
        server.dayStatus = "FiscalDayOpened"
        val refused = transfer(activity, "Export", file, migration.migrationState) as ErrorStatus
        assertTrue(refused.message, refused.message.startsWith("Cannot export - fiscal day must be closed"))
        server.dayStatus = "FiscalDayClosed"
        assertEquals(Success("Backup saved successfully"), transfer(activity, "Export", file, migration.migrationState))
        // Restored here with a wrong PIN, the file's key is refused and the device keeps its own key pair.
        resolver.registerInputStream(file, ByteArrayInputStream(written.toByteArray()))
        // The private key is read before the wrong-PIN import so the key found afterwards can be
        // compared with it.
        val key = certificates.loadKeyPair()!!.private
        // Import reports through exportStatusState, not migrationState; with PIN 4321 instead of
        // the 1234 used for export, it ends with status 0.
        assertEquals(ErrorStatus(0, "Failed to restore key pair - restoration method returned false"), transfer(activity, "Import", file, migration.exportStatusState, "4321"))
        assertEquals(key, certificates.loadKeyPair()!!.private)

        // The wipe: every table emptied (row ids start at 1 again, as on a new device), the certificates and the key pair removed.
        thread { migration.discoveryRepository.database.run { clearAllTables(); openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence") } }.join()
        // Once these are gone, verifyCertKeyPair at the end can only pass with a certificate and
        // key pair restored from the file.
        certificates.resetCertificatesAndKeys()
        // A counter of the same day left on the new device is replaced by the file's; a receipt of its own, in the file receipt's row id, stays.
        runBlocking { counters.insertCounter(FiscalCounterEntity(0, 7, "SaleByTax", "USD", BigDecimal(15), 1, null, BigDecimal("9.99"))); receipts.saveReceipt(sale.copy(uuid = "uuid-own", invoiceNo = "PRO-1")) }
        // A fresh stream of the same bytes is registered, because the wrong-PIN import has already
        // consumed the earlier one.
        resolver.registerInputStream(file, ByteArrayInputStream(written.toByteArray()))
        // This import uses the default PIN 1234, the same as the export.
        val imported = transfer(activity, "Import", file, migration.exportStatusState) as Success<*>
        // Expected: 1 receipt and 2 counters migrated from source device 321; the device's own
        // receipt and its 9.99 counter are not counted.
        assertEquals(listOf(1, 2, 321), (imported.data as MigrationResult).let { listOf(it.migratedReceipts, it.migratedCounters, it.sourceDeviceId) })
        // Every read comes after import. The first three store calls must return 321, SHOP-1 and
        // true, the values saved before export. Both receipts must be found. The day's counters,
        // keyed by type, must show the file's 50.00, with the local 9.99 replaced.
        val restored = runBlocking { listOf(store.clearHistory(), store.resetCounters(), store.connect(), receipts.findByUuid("uuid-1")?.invoiceNo, receipts.findByUuid("uuid-own")?.invoiceNo,
            counters.getAllCountersForDay(store.loadUsers()).associate { it.fiscalCounterType to it.fiscalCounterValue }) }
        assertEquals(listOf(321, "SHOP-1", true, "SHOP-1-121", "PRO-1", mapOf("SaleByTax" to BigDecimal("50.00"), "BalanceByMoneyType" to BigDecimal("50.00"))), restored)
        assertEquals(server.serverCertificate, certificates.readServerCertificate())
        // Passes only if the restored certificate matches the restored key pair.
        assertTrue(certificates.verifyCertKeyPair())
    }

    @Test
    fun fileThatIsNoBackupIsReportedAsAFailedImport() {
        val activity = startMain()
        val migration = activity.screenViewModel(R.id.nav_migration, MigrationViewModel::class.java)
        val file = Uri.parse("content://documents/other.json")
        // The stream for this Uri holds only an empty JSON object.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(file, ByteArrayInputStream("{}".toByteArray()))

        // Calls transferFromUri directly instead of going through the picker.
        migration.transferFromUri("1234", file)
        var shown = emptyList<String>()
        // Collects every distinct on-screen text that contains "failed" and retries until one
        // appears; the assertion then requires exactly one, starting with "Import failed: ".
        awaitScreen {
            shown = semanticsNodes(activity.window.decorView).flatMap { nodeTexts(it) }.filter { "failed" in it }.distinct()
            shown.isNotEmpty()
        }
        assertTrue(shown.toString(), shown.single().startsWith("Import failed: "))
    }
}
