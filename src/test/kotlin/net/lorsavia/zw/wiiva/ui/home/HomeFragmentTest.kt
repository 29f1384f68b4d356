package net.lorsavia.zw.wiiva.ui.home

import app.appGraph
import app.awaitMain
import app.awaitScreen
import app.certificates.ErrorStatus
import app.closeDatabase
import app.home.compose.HomeTab
import app.home.compose.HomeViewModel
import app.prinezo.api.PrinezoApi
import app.prinezo.api.ReceiptRepository
import app.nodeTexts
import app.semanticsNodes
import app.startMain
import app.runMainTasks
import app.windowNodes
import app.typeText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import androidx.navigation.findNavController
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The home dashboard lists today's receipts from Room, with the day's summary (a receipt kept as
 * CREDITED or DEBITED, a note of a device that is not activated or the sale it notes, counts as validated), the pending and draft counts and the device status,
 * and its buttons open the QR scanner, a new invoice, the history, the settings, the cashier login and the POS of the stored mode.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @After
    fun close() {
        closeDatabase()
    }

    private fun receipt(no: String, type: ReceiptType, status: ReceiptStatus, total: String) = Receipt(
        receiptType = type, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 1, invoiceNo = no, receiptDate = Date(),
        receiptLinesTaxInclusive = true, receiptLines = emptyList(), receiptTaxes = emptyList(), receiptPayments = emptyList(),
        receiptTotal = BigDecimal(total), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = status
    )

    @Test
    fun todaysReceiptsSummaryAndPendingCountsComeFromTheStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepository
        runBlocking {
            receipts.saveReceipt(receipt("INV-1", ReceiptType.FiscalInvoice, ReceiptStatus.FISCALISED, "100.00")
                .copy(receiptGlobalNo = 57, buyerData = Buyer("Chipo Traders", null, null, "2000123456", null, null)))
            receipts.saveReceipt(receipt("INV-2", ReceiptType.FiscalInvoice, ReceiptStatus.VALIDATED, "40.00").copy(cashierName = "Tendai"))
            repeat(3) { receipts.saveReceipt(receipt("CN-1", ReceiptType.CreditNote, ReceiptStatus.FISCALISED, "-10.00")) } // no two of the day's counts equal
            receipts.saveReceipt(receipt("DRAFT-1", ReceiptType.FiscalInvoice, ReceiptStatus.DRAFT, "0"))
            repeat(6) { receipts.saveReceipt(receipt("DN-1", ReceiptType.DebitNote, ReceiptStatus.DEBITED, "7.00")) } // a debit note not yet submitted
            repeat(4) { receipts.saveReceipt(receipt("DN-2", ReceiptType.DebitNote, ReceiptStatus.FISCALISED, "3.00")) }
            receipts.saveReceipt(receipt("INV-4", ReceiptType.FiscalInvoice, ReceiptStatus.FAILED, "9.00")) // refused by the authority: still waiting
            // A validated sale credited on a device that is not activated: the note and the sale are kept as CREDITED.
            receipts.saveReceipt(receipt("INV-3", ReceiptType.FiscalInvoice, ReceiptStatus.CREDITED, "25.00"))
            repeat(5) { receipts.saveReceipt(receipt("CN-2", ReceiptType.CreditNote, ReceiptStatus.CREDITED, "-5.00")) }
            (appGraph().preferencesRepository.get() as PrinezoApi).updateProductNote("CANTEEN")
        }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as HomeFragment
        val viewModel = home.viewModel.value as HomeViewModel

        awaitMain { viewModel.receipts.value.size == 23 && viewModel.syncState.value.draftCount == 1 }
        val summary = viewModel.summary.value!!
        assertEquals(listOf(1, 3, 4, 2, 5), listOf(summary.fiscalisedInvoiceCount, summary.fiscalisedCreditNoteCount, summary.fiscalisedDebitNoteCount,
            summary.validatedInvoiceCount, summary.validatedCreditNoteCount))
        assertEquals("100.00 -30.00 12.00 65.00 -25.00 6 42.00", "${summary.fiscalisedInvoiceAmount} ${summary.fiscalisedCreditNoteAmount} ${summary.fiscalisedDebitNoteAmount} " +
            "${summary.validatedInvoiceAmount} ${summary.validatedCreditNoteAmount} ${summary.validatedDebitNoteCount} ${summary.validatedDebitNoteAmount}")
        assertEquals(2, viewModel.syncState.value.pendingCount)
        fun tap(tag: String) = awaitScreen { semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        // The summary card shows each figure beside its own label.
        ShadowLooper.idleMainLooper()
        assertEquals("Today, Fiscalised invoices, 1, 100.00, Fiscalised credit notes, 3, -30.00, Fiscalised debit notes, 4, 12.00, Validated invoices, 2, 65.00, " +
            "Validated credit notes, 5, -25.00, Validated debit notes, 6, 42.00", nodeTexts(semanticsNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "homeDailySummary" }).joinToString())
        typeText("Search invoice, buyer or cashier", "inv-2")
        awaitMain { viewModel.receipts.value.map { it.invoiceNo } == listOf("INV-2") }
        viewModel.onSearchQueryChange("tendai") // the cashier
        awaitMain { viewModel.receipts.value.map { it.invoiceNo } == listOf("INV-2") }
        for (buyer in listOf("chipo", "0012345", "57")) { // the buyer's name and TIN, and the receipt's global number
            viewModel.onSearchQueryChange(buyer)
            awaitMain { viewModel.receipts.value.map { it.invoiceNo } == listOf("INV-1") }
        }
        viewModel.onSearchQueryChange("")
        tap("homeStatusFilter")
        runMainTasks(200)
        // The menu's VALIDATED, its window over the rows' badges.
        windowNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && "VALIDATED" in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { viewModel.receipts.value.map { it.invoiceNo } == listOf("INV-2") }
        viewModel.setFilter(null)
        // The tabs are the home's bottom bar.
        tap("homeTab_DRAFTS")
        awaitMain { viewModel.receipts.value.map { it.invoiceNo } == listOf("DRAFT-1") }
        viewModel.selectTab(HomeTab.PENDING)
        awaitMain { viewModel.receipts.value.map { it.invoiceNo }.sorted() == listOf("INV-2", "INV-4") }
        assertEquals(ErrorStatus(999, "Device not activated"), viewModel.deviceStatus.value)

        // Scan a purchase QR, then a new invoice, the history, the settings and the cashier login from the dashboard's buttons.
        tap("scanPurchaseButton")
        assertEquals(QRScannerActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        for ((tag, destination) in listOf("newInvoiceButton" to R.id.nav_receipt, "historyButton" to R.id.nav_history,
                "homeConfigButton" to R.id.nav_config, "cashierLoginButton" to R.id.nav_cashier_login)) {
            tap(tag)
            ShadowLooper.idleMainLooper()
            assertEquals(destination, navController.currentDestination?.id)
            navController.popBackStack()
            ShadowLooper.idleMainLooper()
        }
        // A new sale opens the POS of the stored mode.
        tap("newSaleButton")
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_canteen_pos, navController.currentDestination?.id)
    }

    @Test
    fun todayMovesOnWhenTheHomeComesBackAfterMidnight() {
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // A zone where it is 22:xx now, then one three hours ahead, where it is 01:xx of the next day.
        val offset = (22 - (now / 3_600_000 % 24).toInt()).let { if (it > 14) it - 24 else it }
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(offset)))
        try {
            val activity = startMain()
            val receipts = appGraph().receiptRepository.get() as ReceiptRepository
            runBlocking {
                receipts.saveReceipt(receipt("INV-LATE", ReceiptType.FiscalInvoice, ReceiptStatus.FISCALISED, "30.00").copy(receiptDate = Date(now - 7_200_000)))
                receipts.saveReceipt(receipt("INV-NOW", ReceiptType.FiscalInvoice, ReceiptStatus.FISCALISED, "12.00").copy(receiptDate = Date(now)))
            }
            activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
            ShadowLooper.idleMainLooper()
            val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
                .childFragmentManager.fragments.single() as HomeFragment
            val viewModel = home.viewModel.value as HomeViewModel
            awaitMain { viewModel.receipts.value.size == 2 && viewModel.summary.value?.fiscalisedInvoiceCount == 2 }

            // Midnight passes; the home is shown again (its onStart refreshes it).
            TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(offset + 3)))
            viewModel.refresh()
            awaitMain { viewModel.receipts.value.map { it.invoiceNo } == listOf("INV-NOW") && viewModel.summary.value?.fiscalisedInvoiceCount == 1 }
            assertEquals(BigDecimal("12.00"), viewModel.summary.value!!.fiscalisedInvoiceAmount)
            // With no POS mode stored, a new sale opens the retail POS.
            awaitScreen { semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "newSaleButton" }
                ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.nav_pos, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
