/*
 * Builds the receipt and purchase repositories directly over the app database, with an offline
 * gateway and unconnected Supabase clients, and seeds sales and purchases through them. It then
 * opens nav_vat_return in the main activity and reads both the VatReturnViewModel's state and the
 * Compose semantics tree. Each test saves its data before calling vatReturn(), which navigates and
 * waits until the view model holds a return. The activity is created lazily, so a test that never
 * opens the screen never starts it. One test collects VatReturnGenerator's flow directly instead
 * of going through the screen.
 */
package app.fiscal4

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.awaitScreen
import app.nodeTexts
import app.balance.SequenceIncrementer
import app.coroutine.VatReturnEffectLambda
import app.coroutine.VatReturnViewModel
import app.certificates.CertificateManager
import app.certificates.LoadingStatus
import app.db.entity.ReceiptStatus2
import app.network.AppDatabaseProvider
import app.repository.FiscalGatewayRepository
import app.repository.NetworkDependencies
import app.repository.PreferencesStore
import app.repository.PurchaseReceiptRepositoryImpl
import app.repository.ReceiptRepositoryImpl
import app.screenViewModel
import app.forgetFileProviderRoots
import app.startMain
import app.sync.ReceiptSyncRepository
import app.tax.TaxJobRunner
import app.unconnectedSupabase
import app.windowNodes
import app.withDescendants
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals
import net.lorsavia.zw.wiiva.domain.model.VerificationInfo
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Purchases are captured once and approved, and the VAT return screen sets a period's output VAT against them. */
@RunWith(RobolectricTestRunner::class)
class VatReturnGeneratorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    /**
     * A single sequence incrementer is shared by both repositories, so they draw from one
     * sequence.
     */
    private val sequence = SequenceIncrementer(database.getCursorSequenceDao())
    private val certificates = CertificateManager(app)
    /**
     * The service proxy throws on every method, so no test can reach a network gateway.
     */
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)
    /**
     * The receipt sync repository decodes and encodes with Moshi plus KotlinJsonAdapterFactory,
     * which builds adapters for Kotlin classes by reflection.
     */
    private val receipts = ReceiptRepositoryImpl(
        database.getReceiptDao(), certificates, NetworkDependencies({ Any() }, certificates), preferences, gateway, sequence, database.getOrderDao(),
        ReceiptSyncRepository(unconnectedSupabase(), database.getReceiptDao(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        database, unconnectedSupabase()
    )
    private val purchases = PurchaseReceiptRepositoryImpl(database.getPurchaseReceiptDao(), preferences, sequence,
        database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), unconnectedSupabase())

    /**
     * forgetFileProviderRoots is also called at the start of the CSV export test.
     */
    @After
    fun close() {
        forgetFileProviderRoots()
        database.close()
        // Setting INSTANCE to null keeps the next test's getDatabase call from returning this
        // closed database.
        AppDatabase.INSTANCE = null
    }

    /**
     * The receipt counter, global number and invoice number all derive from no. The single 15% VAT
     * tax reports the whole total as its sales. The default date of 5,000 ms lies inside the
     * period from 0 to end.
     */
    private fun sale(no: Int, type: ReceiptType, total: String, vat: String, status: ReceiptStatus, currency: String = "USD", day: Long = 5_000) = Receipt(
        uuid = "sale-$no", receiptType = type, receiptCurrency = currency, receiptCounter = no, receiptGlobalNo = no, invoiceNo = "INV-$no",
        receiptDate = Date(day), receiptLinesTaxInclusive = true, receiptLines = emptyList(),
        receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal(vat), BigDecimal(total))), receiptPayments = emptyList(),
        receiptTotal = BigDecimal(total), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = status
    )

    /**
     * Net is gross minus VAT, for example 46.00 − 6.00 = 40.00. The invoice number is "P-"
     * followed by the code, and the code is also the verification value. The invoice date is 40
     * days and 12 hours after the epoch. Purchases start PENDING, so only those later set to
     * APPROVED count.
     */
    private fun purchase(code: String, currency: String, gross: String, vat: String) = PurchaseReceiptData(
        businessInfo = BusinessInfo("Farm Supplies", "2000111222", "220099", "", "", "", ""),
        invoiceInfo = InvoiceInfo("P-$code", "4", "", "SN-9", "77", Date(40 * 86_400_000L + 43_200_000L)), items = emptyList(),
        totals = ReceiptTotals(BigDecimal(gross), currency, "CASH", BigDecimal(gross), 1, BigDecimal(gross) - BigDecimal(vat), BigDecimal(vat), BigDecimal(15), BigDecimal(gross)),
        verification = VerificationInfo("", code, "", null, null), status = ReceiptStatus2.PENDING
    )

    // Purchases count by when they were approved, so the period runs to now.
    private val end = System.currentTimeMillis() + 60_000

    /**
     * setScale(2) with no rounding mode pads values, so 12 becomes 12.00. It would throw on an
     * amount with more than two non-zero decimals.
     */
    private fun VATReturnTotals.text() = listOf(totalNetAmount, totalVatAmount, totalGrossAmount).map { it.setScale(2).toPlainString() }

    /**
     * Lazy, so the activity starts only after a test has seeded its data, and the collector test
     * never starts it.
     */
    private val activity by lazy { startMain() }

    /** The return that nav_vat_return shows for the period and USD, as the purchase list opens it. */
    private fun vatReturn(): VATReturnData {
        // Each call navigates again, so the data is reloaded after preference changes such as the
        // flag reset later in the first test.
        activity.findNavController(R.id.nav_host_fragment_content_main)
            .navigate(R.id.nav_vat_return, bundleOf("startDate" to 0L, "endDate" to end, "currency" to "USD"))
        val screen = activity.screenViewModel(0, VatReturnViewModel::class.java)
        // awaitScreen keeps polling until the view model has produced a return.
        awaitScreen { screen.uiState.value.vatReturnData != null }
        return screen.uiState.value.vatReturnData!!
    }

    @Test
    fun salesOfTheDeviceModeAreSetAgainstApprovedPurchasesOfTheCurrency() = runBlocking {
        // Only sales 1 and 2 are expected to count. Sale 3 is only VALIDATED, sale 4 is in ZWG,
        // and sale 5 falls 1 ms after the period end.
        listOf(
            sale(1, ReceiptType.FiscalInvoice, "115.00", "15.00", ReceiptStatus.FISCALISED, day = end), // the period's first and last moments
            sale(2, ReceiptType.CreditNote, "-23.00", "-3.00", ReceiptStatus.FISCALISED, day = 0).copy(buyerData = Buyer("Moyo Traders Ltd", "Moyo", "220011", "2000999888", null, null)),
            sale(3, ReceiptType.FiscalInvoice, "46.00", "6.00", ReceiptStatus.VALIDATED),
            sale(4, ReceiptType.FiscalInvoice, "230.00", "30.00", ReceiptStatus.FISCALISED, currency = "ZWG"),
            sale(5, ReceiptType.FiscalInvoice, "230.00", "30.00", ReceiptStatus.FISCALISED, day = end + 1)
        ).forEach { receipts.saveReceipt(it) }
        val first = purchases.saveReceipt(purchase("AB12", "USD", "46.00", "6.00"))
        // Saving the same purchase again creates no second row and reports the first one's id.
        assertEquals(first.receiptId, purchases.saveReceipt(purchase("AB12", "USD", "46.00", "6.00")).existingReceiptId)
        purchases.updateStatus(first.receiptId, ReceiptStatus2.APPROVED)
        // CD34 stays PENDING, and EF56 is approved but in ZWG, so neither reaches the USD return.
        purchases.saveReceipt(purchase("CD34", "USD", "23.00", "3.00"))
        purchases.updateStatus(purchases.saveReceipt(purchase("EF56", "ZWG", "23.00", "3.00")).receiptId, ReceiptStatus2.APPROVED)

        preferences.setAutoSync(true) // the activation flag: fiscalised sales count
        val activated = vatReturn()
        assertEquals(listOf("INV-1", "INV-2"), activated.salesReceipts.map { it.invoiceNumber }.sorted())
        // Gross is 115.00 − 23.00 = 92.00, VAT is 15.00 − 3.00 = 12.00, and net is 92.00 − 12.00 =
        // 80.00.
        assertEquals(listOf("80.00", "12.00", "92.00"), activated.salesTotals.text())
        assertEquals(listOf("P-AB12"), activated.purchaseReceipts.map { it.invoiceNumber })
        assertEquals(listOf("40.00", "6.00", "46.00"), activated.purchaseTotals.text())
        // The screen's cards: outputs, inputs, output less input VAT, and the credit note's own buyer and amounts.
        val cards = windowNodes().map { nodeTexts(it) }
        assertTrue(cards.toString(), listOf("Outputs (Sales)", "Net", "80.00", "VAT", "12.00", "Gross", "92.00") in cards)
        assertTrue(cards.toString(), listOf("Inputs (Purchases)", "Net", "40.00", "VAT", "6.00", "Gross", "46.00") in cards)
        // The amount payable is the 12.00 of sales VAT less the 6.00 of purchase VAT, which is
        // 6.00.
        assertTrue(cards.toString(), listOf("VAT PAYABLE", "6.00", "Sales VAT: 12.00 - Purchase VAT: 6.00") in cards)
        // Scrolls the screen's scrollable list to item 3 so that the credit note's card gets
        // composed and its texts can be found.
        windowNodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(3)
        awaitScreen { windowNodes().any { nodeTexts(it).firstOrNull() == "Moyo Traders Ltd" &&
            nodeTexts(it).drop(2) == listOf("Invoice INV-2", "TIN 2000999888   VAT No. 220011", "Net", "-20.00", "VAT", "-3.00", "Gross", "-23.00") } }

        preferences.setAutoSync(false)
        // With the flag off, only the VALIDATED sale 3 counts: gross 46.00, VAT 6.00, net 40.00.
        // The fiscalised sales drop out.
        assertEquals(listOf("40.00", "6.00", "46.00"), vatReturn().salesTotals.text())
    }

    @Test
    fun aCollectorThatTakesOnlyTheFirstStatesGetsThemWithoutAnError() = runBlocking {
        // A collector that stops early ends the job; its stop is not reported as a failed return.
        val states = VatReturnGenerator(Date(0), Date(end), "USD", TaxJobRunner(receipts, purchases, preferences, null)).generate().take(2).toList()
        // take(2) cancels collection after the initial state and the generating state, and no
        // error state is emitted as a result.
        assertEquals(listOf(LoadingStatus(), LoadingStatus("Generating VAT return...")), states)
    }

    @Test
    fun aValidatedSaleAndItsNotesCountOnADeviceNotActivated() = runBlocking {
        // As the notes of a device not activated leave them: the sale that a note refers to is
        // CREDITED or DEBITED, as is the note itself.
        listOf(
            sale(1, ReceiptType.FiscalInvoice, "115.00", "15.00", ReceiptStatus.CREDITED),
            sale(2, ReceiptType.CreditNote, "-23.00", "-3.00", ReceiptStatus.CREDITED),
            sale(3, ReceiptType.DebitNote, "11.50", "1.50", ReceiptStatus.DEBITED)
        ).forEach { receipts.saveReceipt(it) }
        // Gross is 115.00 − 23.00 + 11.50 = 103.50, VAT is 15.00 − 3.00 + 1.50 = 13.50, and net is
        // 90.00.
        assertEquals(listOf("90.00", "13.50", "103.50"), vatReturn().salesTotals.text())
    }

    @Test
    fun theExportedReturnIsTheProgramsVatReturnCsv() = runBlocking {
        forgetFileProviderRoots()
        // A supplier name with quotes and a comma is exported whole (quotes doubled inside its field).
        val captured = purchase("AB12", "USD", "46.00", "6.00")
        // The name contains quotes and a comma, both of which need CSV quoting.
        val named = captured.copy(businessInfo = captured.businessInfo.copy(businessName = "Joe \"Big\", Café"))
        purchases.updateStatus(purchases.saveReceipt(named).receiptId, ReceiptStatus2.APPROVED)
        vatReturn()
        // The return screen's Share VAT Return button writes the file that it shares.
        windowNodes().last { SemanticsActions.OnClick in it.config && withDescendants(it).any { n ->
            n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { null } == listOf("Share VAT Return") } }
            .config[SemanticsActions.OnClick].action!!()
        // The shared file is looked up through the chooser intent, which carries the share intent
        // under EXTRA_INTENT.
        var chooser: Intent? = null
        awaitScreen { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is read from the cache directory by the URI's last path segment, which matches
        // the name the export wrote there.
        val lines = java.io.File(app.cacheDir, shared.lastPathSegment!!).readLines()
        assertEquals("COMPANY PURCHASES VAT RETURN", lines[0])
        // In the supplier row the invoice number is quoted while the amounts are written bare.
        assertTrue(lines[2], lines[2].contains("\"P-AB12\",40.00,6.00,46.00,"))
        // No USD sales are seeded in this test, so the payable line shows 0 − 6.00 = −6.00.
        assertEquals("\"\",\"\",\"\",\"\",\"VAT PAYABLE\",,\"-6.00\",,\"\"", lines.last())
        // Parsing the row back with opencsv restores the name whole, doubled quotes and comma
        // included.
        assertEquals(listOf("1970-02-10", "Joe \"Big\", Café", "2000111222", "220099", "P-AB12", "40.00", "6.00", "46.00", ""), com.opencsv.CSVReader(lines[2].reader()).readNext().toList())
        // With no sales, the outputs total is written as a bare 0 and not as 0.00.
        assertEquals(listOf("\"\",\"\",\"\",\"\",\"INPUTS TOTAL\",40.00,6.00,46.00,\"\"", "\"\",\"\",\"\",\"\",\"OUTPUTS TOTAL\",0,0,0,\"\""), listOf(lines[4], lines[6]))
    }

    @Test
    fun aFailedExportStaysOnTheSnackbar() {
        vatReturn()
        // A folder takes the export's file name, so the file can't be written.
        val day = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault())
        // The directory takes the exact name the export would write, built with the default
        // locale's yyyyMMdd over the period's start and end.
        java.io.File(app.cacheDir, "vat_return_USD_${day.format(Date(0))}_${day.format(Date(end))}.csv").mkdirs()
        VatReturnEffectLambda(activity.screenViewModel(0, VatReturnViewModel::class.java), 1).invoke()
        fun shown() = windowNodes().any { node -> nodeTexts(node).any { it.startsWith("Failed to export VAT return") } }
        awaitScreen { shown() }
        // The test waits a further second and then asserts again, so a message that disappears
        // within a second fails it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(shown())
    }
}
