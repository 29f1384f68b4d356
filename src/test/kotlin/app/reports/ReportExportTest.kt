/*
 * Starts the main activity and opens the reports screen's view model. Sales are saved through a
 * receipt repository built over the same database, with a fiscal gateway whose calls all fail.
 * export taps a report button, takes the share chooser the app starts and reads the CSV behind the
 * shared URI. The one test checks the refusal on an empty day, then both reports for today's
 * sales, an older sale and a credit note.
 */
package app.reports

import android.content.Intent
import app.balance.SequenceIncrementer
import app.certificates.CertificateManager
import app.network.AppDatabaseProvider
import app.repository.FiscalGatewayRepository
import app.repository.NetworkDependencies
import app.repository.PreferencesStore
import app.repository.ReceiptRepositoryImpl
import app.awaitScreen
import app.screenViewModel
import app.forgetFileProviderRoots
import app.startMain
import app.tapText
import app.sync.ReceiptSyncRepository
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Through the start (nav_reports): today's sales and items-sold reports are written as CSV and shared. */
@RunWith(RobolectricTestRunner::class)
class ReportExportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val certificates = CertificateManager(app)
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)
    private val receipts = ReceiptRepositoryImpl(
        database.getReceiptDao(), certificates, NetworkDependencies({ Any() }, certificates), preferences, gateway,
        SequenceIncrementer(database.getCursorSequenceDao()), database.getOrderDao(),
        ReceiptSyncRepository(unconnectedSupabase(), database.getReceiptDao(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        database, unconnectedSupabase()
    )
    /**
     * Drains every activity the start launched, so the first one export picks up is the share
     * chooser.
     */
    private val viewModel = startMain().screenViewModel(R.id.nav_reports, ReportsViewModel::class.java)
        .also { while (shadowOf(app).nextStartedActivity != null) continue } // the start's permission request

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
        forgetFileProviderRoots()
    }

    /**
     * Each Pair is a line's name and quantity; every line total is 1 and its unit price null, and
     * the receipt total is given separately from the lines.
     */
    private fun sale(no: Int, total: String, vararg lines: Pair<String, String>) = Receipt(
        uuid = "sale-$no", receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = no, receiptGlobalNo = no,
        invoiceNo = "INV-$no", receiptDate = Date(), receiptLinesTaxInclusive = true, receiptTaxes = emptyList(), receiptPayments = emptyList(),
        receiptLines = lines.mapIndexed { i, (name, qty) -> ReceiptLine("Sale", i + 1, null, name, null, BigDecimal(qty), BigDecimal.ONE, null, taxId = 1) },
        receiptTotal = BigDecimal(total), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0))
    )

    private fun export(button: String): String {
        tapText(button)
        var chooser: Intent? = null
        // Keeps the first activity started after the tap; the chooser carries the target intent
        // under EXTRA_INTENT.
        awaitScreen { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val target = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, target.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) // the chosen app may read the file
        @Suppress("DEPRECATION")
        val shared = target.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // Reads the shared file back through the content resolver, by the same URI the receiving
        // app is given.
        return app.contentResolver.openInputStream(shared)!!.bufferedReader().readText()
    }

    @Test
    fun todaysReceiptsAreSummedPerReportAndAnEmptyDayIsRefused() {
        tapText("End of Day Sales Report")
        // Nothing is saved yet, so the end-of-day report is refused with this error.
        awaitScreen { viewModel.uiState.value.error == "No receipts found for today" }

        runBlocking {
            receipts.saveReceipt(sale(1, "10.50", "Bread" to "2", "Milk \"2L\"" to "3"))
            receipts.saveReceipt(sale(2, "4.25", "Bread" to "1.5").copy(buyerData = Buyer("Moyo \"Bros\"", "Moyo Traders", null, null, null, null)))
            // Dated at the epoch, so this sale is not today's and is left out of both reports.
            receipts.saveReceipt(sale(3, "99.00", "Bread" to "7").copy(receiptDate = Date(0)))
            // A credit note gives one Bread back (its total is negative; a note keeps its quantities positive).
            receipts.saveReceipt(sale(4, "-2.50", "Bread" to "1").copy(receiptType = ReceiptType.CreditNote))
        }
        forgetFileProviderRoots()
        // Bread is 2 + 1.5 - 1 = 2.5, and the 7 of the old sale is not counted; every name is
        // quoted, and quotes inside a name are doubled.
        assertEquals("Name,Total Sold\n\"Milk \"\"2L\"\"\",3\n\"Bread\",2.5\n", export("Items Sold Report"))
        val endOfDay = export("End of Day Sales Report").lines().filter { it.isNotEmpty() }
        // 10.50 + 4.25 - 2.50 = 12.25: the credit note lowers the day's total, and the old sale is
        // left out.
        assertEquals(",,,Total - 12.25", endOfDay.last())
        // Each of today's receipts is a row: after its date, its buyer's register name, its line count and its total.
        assertEquals(listOf("\"\",1,-2.50", "\"\",2,10.50", "\"Moyo \"\"Bros\"\"\",1,4.25"), endOfDay.drop(1).dropLast(1).map { it.substringAfter(',') }.sorted())
        // Once both exports are done, no error is left and no export is in progress.
        assertEquals(null to false, viewModel.uiState.value.let { it.error to it.isExporting })
    }
}
