package net.lorsavia.zw.wiiva.ui.history

import app.appGraph
import app.cachePremiumSubscription
import android.content.Intent
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.runMainTasks
import app.awaitScreen
import app.closeDatabase
import app.tapText
import app.windowNodes
import app.withDescendants
import app.nodeTexts
import app.prinezo.api.BillingRepository
import app.prinezo.api.ReceiptRepository
import app.forgetFileProviderRoots
import app.startMain
import app.ui.screens.HistoryViewModel
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Through the start: the history lists the last 30 days' receipts and sums them, counts those waiting for the
 * cloud, its status menu filters them (a filter holds when receipts change), and Export shares the listed receipts as CSV.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    @After
    fun close() {
        closeDatabase()
        forgetFileProviderRoots()
    }

    private fun receipt(no: String, status: ReceiptStatus, daysAgo: Int, date: Date = Date(System.currentTimeMillis() - daysAgo * 86_400_000L)) = Receipt(
        receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 1, invoiceNo = no,
        receiptDate = date, receiptLinesTaxInclusive = true, receiptLines = emptyList(),
        receiptTaxes = emptyList(), receiptPayments = emptyList(), receiptTotal = BigDecimal("12.50"),
        receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = status
    )

    /** Steps the main looper: while the status menu's popup is open it asks for frame after frame, so idle() would not return. */
    private fun step() = runMainTasks(200)

    @Test
    fun historyListsTheMonthFiltersByStatusAndExportsCsv() {
        val activity = startMain()
        val graph = appGraph()
        val receipts = graph.receiptRepository.get() as ReceiptRepository
        runBlocking {
            receipts.saveReceipt(receipt("INV-1", ReceiptStatus.FISCALISED, 1))
            receipts.saveReceipt(receipt("INV-2", ReceiptStatus.VALIDATED, 2))
            receipts.saveReceipt(receipt("INV-0", ReceiptStatus.VALIDATED, 40))
            receipts.saveReceipt(receipt("CN-1", ReceiptStatus.FISCALISED, 3).copy(receiptType = ReceiptType.CreditNote, receiptTotal = BigDecimal("-2.50")))
        }
        // The export is a premium bundle feature.
        cachePremiumSubscription()
        (graph.billingRepository.get() as BillingRepository).initialize()

        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_history)
        ShadowLooper.idleMainLooper()
        val history = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HistoryFragment
        val state = (history.viewModel.value as HistoryViewModel).uiState
        awaitScreen { state.value.receipts.map { it.invoiceNo }.toSet() == setOf("INV-1", "INV-2", "CN-1") }
        // The summary covers the listed range (INV-0, 40 days old, is left out) and gives its amounts with two decimals.
        awaitScreen { windowNodes().any { "Validated" in nodeTexts(it) } }
        val texts = windowNodes().flatMap { nodeTexts(it) }.distinct()
        assertTrue(texts.toString(), "12.50" in texts && "25.00" !in texts)
        assertEquals(1, state.value.summary!!.validatedInvoiceCount)
        // The fiscalised credit note's count, name and amount.
        assertTrue(texts.toString(), windowNodes().any { java.util.Collections.indexOfSubList(nodeTexts(it), listOf("1", "Credit", "Notes", "-2.50")) >= 0 })
        // The four receipts saved wait in the cloud outbox: the count the Sync button's badge shows.
        awaitScreen { state.value.pendingSyncCount == 4 }

        tapText("Status: All")
        step()
        windowNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && "Validated" in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        step()
        awaitScreen { state.value.receipts.map { it.invoiceNo } == listOf("INV-2") }
        // A new receipt wakes the list's load; the earlier, unfiltered one no longer answers it.
        for (day in 3..7) {
            runBlocking { receipts.saveReceipt(receipt("INV-$day", ReceiptStatus.FISCALISED, day)) }
            repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            assertEquals(listOf("INV-2"), state.value.receipts.map { it.invoiceNo })
        }
        forgetFileProviderRoots()
        tapText("Export")
        // The start may have asked for a permission first; the share sheet is the chooser.
        var chooser: Intent? = null
        awaitScreen { chooser = generateSequence { shadowOf(activity.application).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val csv = activity.cacheDir.listFiles { f -> f.name.startsWith("receipts_export_") }!!.single().readLines()
        assertEquals(2, csv.size)
        assertEquals("\"INV-2\",1,0,\"VALIDATED\"", csv[1].split(",").take(4).joinToString(","))
        // The later fields: the taxes summed, the lines counted, a quote in the buyer's name doubled, a fiscalised receipt's verification code.
        val sold = receipt("INV-9", ReceiptStatus.FISCALISED, 0).copy(buyerData = Buyer("Moyo \"Bros\"", null, null, null, null, null),
            receiptLines = listOf(ReceiptLine("Sale", 1, null, "Bread", BigDecimal("12.50"), BigDecimal.ONE, BigDecimal("12.50"), TaxCode.VAT, BigDecimal(15), 1)),
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("1.63"), BigDecimal("12.50"))),
            receiptDeviceSignature = SignatureData(ByteArray(32) { it.toByte() }, ByteArray(64) { it.toByte() }))
        assertEquals("12.50,1.63,1,\"Moyo \"\"Bros\"\"\",\"B2D3-F56B-C197-FD98\"",
            HistoryViewModel.buildCsv(history.viewModel.value as HistoryViewModel, listOf(sold)).lines()[1].substringAfter("\"USD\","))
    }

    /** The history's buttons that [description] labels (their icon's content description). */
    private fun buttons(description: String) = windowNodes().filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
        withDescendants(n).any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }

    /** The cloud sync is the premium bundle's, as the screen's action button has it; an unpaid device finds the top bar's Sync off too. */
    @Test
    fun anUnpaidDeviceCannotStartTheCloudSync() {
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_history)
        ShadowLooper.idleMainLooper()
        awaitScreen { buttons("Sync").isNotEmpty() }
        assertEquals(listOf(true), buttons("Sync").map { SemanticsProperties.Disabled in it.config })
    }

    /** Picks [day] in the date picker that the button described as [button] opens. */
    private fun pickDate(button: String, day: Calendar) {
        awaitScreen {
            windowNodes().lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                withDescendants(n).any { button in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
                ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        awaitScreen { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pickedDatesTakeTheWholeFirstAndLastDayInListAndSummary() {
        val activity = startMain()
        val graph = appGraph()
        val receipts = graph.receiptRepository.get() as ReceiptRepository
        val first = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 500) }
        val last = (first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59) }
        runBlocking {
            receipts.saveReceipt(receipt("INV-FIRST", ReceiptStatus.FISCALISED, 0, first.time))
            receipts.saveReceipt(receipt("INV-LAST", ReceiptStatus.FISCALISED, 0, last.time))
            receipts.saveReceipt(receipt("INV-AFTER", ReceiptStatus.FISCALISED, 0, Date(last.timeInMillis + 1_000))) // the next day's first second
        }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_history)
        ShadowLooper.idleMainLooper()
        val history = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HistoryFragment
        val state = (history.viewModel.value as HistoryViewModel).uiState
        awaitScreen { state.value.receipts.size == 3 && state.value.summary?.fiscalisedInvoiceCount == 3 }
        pickDate("From date", first)
        pickDate("To date", last)
        awaitScreen { state.value.receipts.map { it.invoiceNo }.toSet() == setOf("INV-FIRST", "INV-LAST") }
        // The summary follows the picked range.
        awaitScreen { state.value.summary?.fiscalisedInvoiceCount == 2 }
        // A day with no receipts sums to nothing, not to the range shown before it.
        val empty = (first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -10) }
        pickDate("From date", empty)
        pickDate("To date", empty)
        awaitScreen { state.value.receipts.isEmpty() && state.value.summary?.run { fiscalisedInvoiceCount == 0 && fiscalisedInvoiceAmount.signum() == 0 } == true }
    }

    /** A date picker left open while the list changes stays one dialog, and its Cancel leaves none open. */
    @Test
    fun anOpenDatePickerIsShownOnceWhileTheListChanges() {
        val activity = startMain()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepository
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_history)
        ShadowLooper.idleMainLooper()
        val history = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HistoryFragment
        val state = (history.viewModel.value as HistoryViewModel).uiState
        awaitScreen { buttons("From date").lastOrNull()?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitScreen { ShadowDialog.getLatestDialog() is DatePickerDialog }
        runBlocking { receipts.saveReceipt(receipt("INV-NOW", ReceiptStatus.FISCALISED, 0)) }
        awaitScreen { state.value.receipts.map { it.invoiceNo } == listOf("INV-NOW") }
        fun pickers() = ShadowDialog.getShownDialogs().filter { it is DatePickerDialog && it.isShowing }
        assertEquals(1, pickers().size)
        (pickers().single() as DatePickerDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, pickers().size)
    }

    @Test
    fun theLast30DaysRunFromTheFirstDaysStartToTheEndOfToday() {
        val activity = startMain()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepository
        val firstDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -30); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 500) }
        runBlocking {
            receipts.saveReceipt(receipt("INV-FIRST", ReceiptStatus.FISCALISED, 0, firstDay.time))
            // The day before the first is left out.
            receipts.saveReceipt(receipt("INV-BEFORE", ReceiptStatus.FISCALISED, 0, Date(firstDay.timeInMillis - 1_000)))
        }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_history)
        ShadowLooper.idleMainLooper()
        val history = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HistoryFragment
        val state = (history.viewModel.value as HistoryViewModel).uiState
        awaitScreen { state.value.receipts.map { it.invoiceNo } == listOf("INV-FIRST") }
        // A receipt issued while the history is open is listed.
        Thread.sleep(5)
        runBlocking { receipts.saveReceipt(receipt("INV-NOW", ReceiptStatus.FISCALISED, 0)) }
        awaitScreen { state.value.receipts.map { it.invoiceNo } == listOf("INV-NOW", "INV-FIRST") }
    }
}
