package net.lorsavia.zw.wiiva.ui.receipt.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.appGraph
import app.awaitMain
import app.closeDatabase
import app.nodeTexts
import app.semanticsNodes
import app.prinezo.api.ReceiptRepository
import androidx.lifecycle.ViewModelProvider
import app.receipt.ui2.Editing
import app.receipt.ui2.ReceiptViewModel
import app.receipt4.ReceiptDetailActions
import app.shopDeviceConfig
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.receipt.ReceiptComposeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The detail screen loads the receipt from Room and shows its total, line and payment; submitting
 * it is refused on a device that is not activated, printing goes to the standard print (a failed print after it shows no success), and duplicating it
 * opens a new draft for the same buyer for editing, totalled from its lines.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailFragmentTest {
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun validatedInvoiceIsShownSubmittedPrintedAndDuplicatedAsADraft() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val graph = appGraph()
        val receipts = graph.receiptRepository.get() as ReceiptRepository
        val buyer = Buyer("Acme Ltd", null, null, "2000123456", null, null)
        val line = ReceiptLine("Sale", 3, "1001", "Bread", BigDecimal("2.50"), BigDecimal(2), BigDecimal("5.00"), TaxCode.VAT, BigDecimal(15), 1)
        val id = runBlocking {
            receipts.saveReceipt(Receipt(
                receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 4, receiptGlobalNo = 40, invoiceNo = "INV-40", buyerData = buyer,
                receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = listOf(line), receiptTaxes = emptyList(),
                receiptPayments = listOf(Payment("Card", BigDecimal("5.00"))), receiptTotal = BigDecimal("5.00"), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
                status = ReceiptStatus.VALIDATED
            ))
        }
        // A cashier is signed in: the detail offers no credit or debit note of it (a manager's or owner's does).
        runBlocking { activity.cashierSessionManager.login(Cashier("cashier-1", "Tino", "org-1")) }
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
        ShadowLooper.idleMainLooper()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as ReceiptDetailFragment
        val state = detail.viewModel.statusFlow
        awaitMain { state.value.receipt != null }
        assertEquals("INV-40", state.value.receipt!!.invoiceNo)
        // It shows its total, its line (2 loaves at 2.50 make 5.00) and how it was paid.
        fun tagged(tag: String) = semanticsNodes(activity.window.decorView).singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        awaitMain { tagged("totalAmount") != null }
        assertEquals(listOf("USD 5.00"), nodeTexts(tagged("totalAmount")!!))
        val shown = semanticsNodes(activity.window.decorView).flatMap { nodeTexts(it) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Bread", "5.00", "2 × 2.50 · HS 1001", "Card")))
        assertEquals(listOf(null, null), listOf("creditNoteButton", "debitNoteButton").map { tagged(it) })

        ReceiptDetailActions(detail, 5).invoke()
        awaitMain { state.value.error != null }
        assertEquals("Failed to submit to tax authority: Device not activated", state.value.error)

        // The screen's Print: the standard print (the graph's printer for this screen) with the kept device config.
        runBlocking { graph.preferencesRepository.get().savePrinezoConfig(shopDeviceConfig()) }
        tagged("printButton")!!.config[SemanticsActions.OnClick].action!!()
        awaitMain { state.value.message != null }
        assertEquals("Receipt printed successfully" to false, state.value.message to state.value.isPrinting)
        // A print that fails after it (here the kept device config gone) shows its failure, not the earlier print's success.
        runBlocking { net.lorsavia.zw.wiiva.data.local.AppDatabase.INSTANCE!!.getOrderActivityDao().insertPreferences("device_config") }
        ReceiptDetailActions(detail, 7).invoke()
        awaitMain { state.value.error != null }
        assertEquals(null to "Failed to print: Failed to get device config: Device ID not found. Device not activated yet.", state.value.message to state.value.error)
        runBlocking { graph.preferencesRepository.get().savePrinezoConfig(shopDeviceConfig()) }

        ReceiptDetailActions(detail, 6).invoke()
        awaitMain { navController.currentDestination?.id == R.id.nav_receipt }
        val draft = runBlocking { receipts.findByUuid(navController.currentBackStackEntry!!.arguments!!.getString("receipt_id")!!) }!!
        assertEquals(ReceiptStatus.DRAFT, draft.status)
        assertEquals(listOf(line.copy(receiptLineNo = 1)) to buyer, draft.receiptLines to draft.buyerData)
        // The draft is stored with no taxes and a 0.00 total; the editor opens it with both worked out from its lines.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() is ReceiptComposeFragment }
        val editor = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last())[ReceiptViewModel::class.java]
        awaitMain { editor.uiState.value is Editing }
        assertEquals("5.00 0.65", (editor.uiState.value as Editing).receipt.run { "$receiptTotal ${receiptTaxes.single().taxAmount}" })
    }
}
