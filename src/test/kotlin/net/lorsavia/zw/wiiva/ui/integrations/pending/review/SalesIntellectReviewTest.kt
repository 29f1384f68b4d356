/*
 * Tests the review of an imported Sales Intellect receipt, both through its Compose screen and
 * through direct calls on its ReceiptViewModel. Each test first calls openReview, which starts
 * MainActivity, imports one receipt, opens it on nav_si_review and waits until the view model has
 * loaded it. Some tests then drive the screen through its unmerged semantics tree, typing with
 * SetText and tapping with OnClick. Others call buildReconcileState or reconcileFirstLine
 * directly. The tests then check the view model's state and the receipt as stored. The controller
 * field is shared so that one test can recreate the activity, and settle runs after each test.
 */
package net.lorsavia.zw.wiiva.ui.integrations.pending.review

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.appGraph
import app.awaitMain
import app.closeDatabase
import app.prinezo.api.ReceiptRepository
import app.receipt.ui.IncompleteBuyerState
import app.receipt.ui.LineReview
import app.receipt.ui.ReceiptError
import app.receipt.ui.ReceiptViewModel
import app.receipt.ui.ReviewState
import app.receipt2.PendingInvoicesAction
import app.receipt2.PendingInvoicesViewModel
import app.screenViewModel
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** An imported receipt opened on nav_si_review is reconciled against its source total; once corrected, the pending invoices queue can fiscalise it. */
@RunWith(RobolectricTestRunner::class)
class SalesIntellectReviewTest {
    /**
     * Builds a VAT line at 15 % with quantity one, so the given total is both its unit price and
     * its line total; a null hsCode makes it an unmapped line.
     */
    private fun line(no: Int, hsCode: String?, total: String) = ReceiptLine(
        "Sale", no, hsCode, "Item $no", BigDecimal(total), BigDecimal.ONE, BigDecimal(total), TaxCode.VAT, BigDecimal("15"), 1
    )

    /**
     * 69.00 + 46.00 = 115.00 equals receiptTotal, so with tax-inclusive lines the totals
     * reconcile; line index 1 has no HS code and is the one left to map. The uuid "si-1" is the
     * receipt_id that openReview navigates with.
     */
    private val imported = Receipt(
        uuid = "si-1", integrationUniqueKey = "SALESINTELLECT:INV-1", integrationSource = ReceiptIntegrationSources.SALESINTELLECT,
        receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 0, receiptGlobalNo = 0, invoiceNo = "INV-1",
        receiptDate = Date(0), receiptLinesTaxInclusive = true, receiptLines = listOf(line(1, "01012100", "69.00"), line(2, null, "46.00")),
        receiptTaxes = emptyList(), receiptPayments = emptyList(), receiptTotal = BigDecimal("115.00"),
        receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.IMPORTED
    )

    /**
     * Collects the node's own texts first, then its children's, depth first, so a button's label
     * is found even when the text sits on a child node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    /** Starts the app, stores [receipt] and opens it on nav_si_review as ReceiptOpenHandler does. */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The fragment is taken as the nav host's single child, and its ViewModelProvider returns the
     * same ReceiptViewModel the screen uses. awaitMain then waits until the asynchronous load has
     * filled state.receipt.
     */
    private fun openReview(receipt: Receipt = imported): Pair<SalesIntellectReviewFragment, ReceiptViewModel> {
        // Kept in the controller field so that a test can recreate the activity later.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val graph = appGraph()
        // Uses the repository's import path rather than a plain save, so the receipt is stored the
        // way an integration import stores it.
        runBlocking { (graph.receiptRepository.get() as ReceiptRepository).importReceipts(listOf(receipt)) }
        activity.findNavController(R.id.nav_host_fragment_content_main)
            .navigate(R.id.nav_si_review, Bundle().apply { putString("receipt_id", "si-1") })
        // Runs the navigation so the fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as SalesIntellectReviewFragment
        val viewModel = ViewModelProvider(fragment)[ReceiptViewModel::class.java]
        awaitMain { viewModel.state.value.receipt != null }
        return fragment to viewModel
    }

    /** Lets the screen's last frame run, so that no frame of it stays scheduled for the next test. */
    @After
    fun settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Called only after the main looper has been idled, so the screen's last frame runs before
        // the database is closed.
        closeDatabase()
    }

    @Test
    fun reviewShowsTheImportedReceiptAtItsUnmappedLineWithMatchingTotals() {
        // The default fixture: one unmapped line (index 1), so the review opens on the HS code
        // step.
        val (fragment, viewModel) = openReview()
        val state = viewModel.state.value
        assertEquals(listOf(1), state.unmappedLineIndices)
        // The LineReview total counts the lines to map: one here.
        assertEquals(1, (state.step as LineReview).total)
        // Tax-inclusive lines: the fiscal total is their sum, which matches the source total.
        assertEquals(listOf(BigDecimal("115.00"), true, "INCLUSIVE"), listOf(state.fiscalTotal, state.reconciled, state.vatMode))

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a frame composes the review with the receipt
        // The fragment's first child view is the Compose root; its unmerged semantics tree holds
        // the screen's texts.
        val screen = texts(((fragment.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // The screen's texts are the failure message, so a mismatch shows what was composed.
        assertTrue(screen.toString(), screen.containsAll(listOf("HS code 1 of 1", "Totals match", "Item 2: 46.00, HS code -")))
    }

    @Test
    fun exclusiveTaxIsAddedPerTaxBeforeTheTotalsAreComparedAndMappedLinesGoOnToTheBuyer() = runBlocking {
        val (_, viewModel) = openReview()
        val exclusive = imported.copy(receiptLinesTaxInclusive = false, receiptLines = listOf(line(1, "0101", "60.00"), line(2, "0102", "40.00")))
        val noVat = Buyer("Buyer", null, null, "123", null, BuyerAddress(null, "Harare", null, null, null))

        // 60.00 + 9.00 and 40.00 + 6.00: a source total without its tax differs, one 5 cents off still matches.
        viewModel.buildReconcileState(exclusive.copy(receiptTotal = BigDecimal("100.00"), buyerData = noVat.copy(buyerTIN = " ")))
        // 100.00 against a fiscal total of 115.00 does not reconcile. The buyer's TIN is blank and
        // it has no VAT number, so both are listed as missing; its address, with only a city, is
        // not listed.
        var state = viewModel.state.value
        assertEquals(listOf(BigDecimal("115.00"), false, "EXCLUSIVE"), listOf(state.fiscalTotal, state.reconciled, state.vatMode))
        assertEquals(IncompleteBuyerState(arrayListOf("TIN", "VAT number")), state.step)

        // 115.05 is 5 cents off and still matches. With TIN "123" and VAT number "V1" nothing in
        // the buyer is missing, so the step goes on to SAVING.
        viewModel.buildReconcileState(exclusive.copy(receiptTotal = BigDecimal("115.05"), buyerData = noVat.copy(vatNumber = "V1")))
        state = viewModel.state.value
        assertEquals(listOf(true, ReviewState.SAVING), listOf(state.reconciled, state.step))
        // At 115.06, 6 cents off, the totals no longer match and the step is NONE.
        viewModel.buildReconcileState(exclusive.copy(receiptTotal = BigDecimal("115.06")))
        assertEquals(listOf(false, ReviewState.NONE), listOf(viewModel.state.value.reconciled, viewModel.state.value.step))
        // Three lines of 0.50: their 15 % (0.225) is rounded once, to 0.23, as the receipt's tax row takes it.
        viewModel.buildReconcileState(exclusive.copy(receiptTotal = BigDecimal("1.73"), receiptLines = List(3) { line(it + 1, "0101", "0.50") }))
        // 1.50 plus 0.23 gives 1.73. Rounding each line's 0.075 to 0.08 first would give 0.24 and
        // a total of 1.74.
        assertEquals(BigDecimal("1.73"), viewModel.state.value.fiscalTotal)
    }

    @Test
    fun mappingTheUnmappedLineStoresItsHsCodeAndRederivesTheTotals() = runBlocking {
        val (fragment, viewModel) = openReview()
        val repository = viewModel.receiptRepository
        // The screen's HS code field and its button map the line; the device has no tax
        // configuration, so the code's tax is VAT with no percent (id 0).
        val owner = ((fragment.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner
        // Walks the tree level by level. Each step takes the children of the whole previous level,
        // and the sequence ends when a level has none.
        fun nodes(): List<SemanticsNode> = owner.unmergedRootSemanticsNode.let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The first node that takes text is the HS code field of the line under review.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("0102"))
        // Lets the typed code recompose before the Map line button is tapped, so the tap sees the
        // new text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        nodes().first { SemanticsActions.OnClick in it.config && "Map line" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        // Mapping the last unmapped line moves the step off LineReview.
        awaitMain { viewModel.state.value.step !is LineReview }
        val state = viewModel.state.value
        // Index 1 is the line that was unmapped.
        val stored = repository.findByUuid("si-1")!!.receiptLines[1]
        assertEquals(listOf("0102", TaxCode.VAT, null, 0), listOf(stored.receiptLineHSCode, stored.taxCode, stored.taxPercent, stored.taxId))
        assertEquals(listOf(emptyList<Int>(), ReviewState.NONE, true), listOf(state.unmappedLineIndices, state.step, state.reconciled))
        // The stored tax rows, per tax id: 15 % taken out of 69.00, none on the mapped line.
        assertEquals(listOf("1 9.00 69.00", "0 0.00 46.00"), repository.findByUuid("si-1")!!.receiptTaxes.map { "${it.taxId} ${it.taxAmount} ${it.salesAmountWithTax}" })

        // Exclusive lines: the mapped line loses its 15 %, so its 6.00 leaves the fiscal total.
        viewModel.buildReconcileState(imported.copy(receiptLinesTaxInclusive = false, receiptTotal = BigDecimal("115.00"),
            receiptLines = listOf(line(1, "0101", "60.00"), line(2, null, "40.00"))))
        // After the rebuild, line index 1 is again the first unmapped line, and it is mapped with
        // 0102.
        viewModel.reconcileFirstLine("0102")
        // 60.00 + 9.00 + 40.00 = 109.00 against the source total of 115.00, so the totals do not
        // match.
        assertEquals(listOf(BigDecimal("109.00"), false), viewModel.state.value.let { listOf(it.fiscalTotal, it.reconciled) })
        // The stored tax rows now take the exclusive line's 40.00 for tax id 0, while tax id 1
        // keeps 9.00 on 69.00.
        assertEquals(listOf("1 9.00 69.00", "0 0.00 40.00"), repository.findByUuid("si-1")!!.receiptTaxes.map { "${it.taxId} ${it.taxAmount} ${it.salesAmountWithTax}" })
    }

    @Test
    fun theNextUnmappedLineGetsAnEmptyHsCodeField() = runBlocking {
        // Both lines start unmapped, so mapping the first leaves the second under review in the
        // same field.
        val (fragment, viewModel) = openReview(imported.copy(receiptLines = listOf(line(1, null, "69.00"), line(2, null, "46.00"))))
        val owner = ((fragment.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner
        fun nodes() = generateSequence(listOf(owner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        fun field() = nodes().first { SemanticsActions.SetText in it.config }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("0101"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        nodes().first { SemanticsActions.OnClick in it.config && "Map line" in texts(it) }.config[SemanticsActions.OnClick].action!!()
        awaitMain { viewModel.state.value.unmappedLineIndices == listOf(1) }
        // Lets the field recompose for the next line before its text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Item 2's field does not offer item 1's code (typing on it would add to that code).
        assertEquals(listOf(listOf(1), ""), listOf(viewModel.state.value.unmappedLineIndices, field().config[SemanticsProperties.EditableText].text))
    }

    @Test
    fun aSaleCorrectedInItsReviewIsFiscalisedLaterFromThePendingInvoices() = runBlocking {
        // A receipt in NEEDS_CORRECTION goes through the same review; mapping its one unmapped
        // line corrects it.
        val (fragment, viewModel) = openReview(imported.copy(status = ReceiptStatus.NEEDS_CORRECTION))
        viewModel.reconcileFirstLine("0102")
        // Back on home, the pending invoices' Fiscalise takes the corrected sale past its status to
        // the device check (this device is not activated).
        val pending = (fragment.requireActivity() as MainActivity).screenViewModel(R.id.nav_home, PendingInvoicesViewModel::class.java)
        awaitMain { pending.uiState.value.pendingReceipts.isNotEmpty() }
        // Runs the Fiscalise action on the single pending receipt with a callback that does
        // nothing.
        PendingInvoicesAction(pending, pending.uiState.value.pendingReceipts.single(), fragment.requireActivity(), { _: Any? -> }).invoke()
        awaitMain { pending.uiState.value.error != null }
        assertEquals("Device not activated", pending.uiState.value.error)
    }

    @Test
    fun submittingWithNoSecureConnectionToTheFiscalHostKeepsTheReceiptImportedWithTheReason() = runBlocking {
        val (_, viewModel) = openReview()
        viewModel.reconcileFirstLine("0102")
        val graph = appGraph()
        graph.preferencesRepository.get().deleteReport(7) // the settings store's setter of device_id
        // Gives the active network the internet capability before Submit is tapped.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        app.tapText("Submit") // the review's Submit
        awaitMain { viewModel.state.value.step is ReceiptError }
        // Exactly one submit error is kept, with the fiscal host's refusal as its text.
        assertEquals(listOf("Failed to verify fiscal day status: Device not activated - secure connection not available"), viewModel.state.value.submitErrors)
        // A refused submission leaves the stored receipt's status unchanged.
        assertEquals(ReceiptStatus.IMPORTED, viewModel.receiptRepository.findByUuid("si-1")!!.status)
        // Turned, the review keeps the refusal and its reason (the stored receipt is not read into it again).
        controller.recreate()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        awaitMain { true }
        // viewModel is the instance read before the recreate; it still holds the error step and
        // its one reason.
        assertEquals(listOf(true, 1), listOf(viewModel.state.value.step is ReceiptError, viewModel.state.value.submitErrors.size))
    }

    @Test
    fun editBuyerCompletesTheBuyerInItsFormAndStoresItOnTheReceipt() = runBlocking {
        // The buyer has a name, TIN and contacts but no VAT number or address.
        val buyer = Buyer("Chipo Traders", null, null, "2000123456", BuyerContacts("0771000000", "chipo@example.com"), null)
        // Both lines are mapped here, so the review opens directly on the buyer step.
        val (fragment, viewModel) = openReview(imported.copy(receiptLines = listOf(line(1, "0101", "69.00"), line(2, "0102", "46.00")), buyerData = buyer))
        assertEquals(IncompleteBuyerState(arrayListOf("VAT number", "Address")), viewModel.state.value.step)
        val owner = ((fragment.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner
        fun nodes(): List<SemanticsNode> = owner.unmergedRootSemanticsNode.let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        }
        // Taps the first clickable node whose texts, its children's included, hold the given text.
        fun click(text: String) = nodes().first { SemanticsActions.OnClick in it.config && text in texts(it) }.config[SemanticsActions.OnClick].action!!()
        // Fills the first text field whose texts include the label, so each field is found by its
        // label.
        fun type(label: String, text: String) = nodes().first { SemanticsActions.SetText in it.config && label in texts(it) }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        click("Edit Buyer")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        type("VAT number", "V123")
        type("Street", "12 Main St")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        click("Update Buyer")
        // Once the buyer is complete and the totals match, the step moves on to SAVING.
        awaitMain { viewModel.state.value.step == ReviewState.SAVING }
        val stored = viewModel.receiptRepository.findByUuid("si-1")!!.buyerData!!
        // The stored buyer keeps its name, TIN and contacts and gains the typed VAT number and
        // street.
        assertEquals(listOf("Chipo Traders", "V123", "2000123456", "0771000000", "chipo@example.com", "12 Main St"),
            listOf(stored.buyerRegisterName, stored.vatNumber, stored.buyerTIN, stored.buyerContacts?.phoneNo, stored.buyerContacts?.email, stored.buyerAddress?.street))
    }
}
