/*
 * Opens the home screen of a full MainActivity and imports receipts through the repository that
 * the home fragment's component holds. It then watches the pending invoices panel through its view
 * model's uiState and through the Compose semantics tree. homeWith does this set-up and waits
 * until the pending count is loaded. composeRoot, nodes, texts and click find the Compose root
 * inside the fragment's view, read its texts and press buttons by their labels. The tests cover
 * dismissing a row, a refused fiscalisation, and which receipts the queue holds and in what order.
 */
package app.receipt2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.awaitMain
import app.closeDatabase
import app.init.AppComponent
import app.repository.ReceiptRepositoryImpl
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The pending (imported) invoices queue, a panel of the home screen. */
@RunWith(RobolectricTestRunner::class)
class PendingInvoicesTest {
    @After
    fun close() {
        closeDatabase()
    }

    /**
     * An imported invoice of 9.99 USD with no lines, taxes or payments and a zero counter and
     * global number; the invoice number also forms its uuid and integration key, so each new
     * number gives a distinct receipt.
     */
    private fun imported(invoiceNo: String) = Receipt(
        uuid = "uuid-$invoiceNo", integrationUniqueKey = "SALESINTELLECT:$invoiceNo", integrationSource = ReceiptIntegrationSources.SALESINTELLECT,
        receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 0, receiptGlobalNo = 0, invoiceNo = invoiceNo,
        receiptDate = Date(1_000), receiptLinesTaxInclusive = true, receiptLines = emptyList(), receiptTaxes = emptyList(),
        receiptPayments = emptyList(), receiptTotal = BigDecimal("9.99"), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
        status = ReceiptStatus.IMPORTED
    )

    /** The home screen, with the repository's invoice imported and the panel's view model (the fragment's) loaded. */
    private fun homeWith(vararg receipts: Receipt, pending: Int = receipts.size): Pair<HomeFragment, PendingInvoicesViewModel> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
        // Runs the pending main-thread work, so the navigation has finished and the home fragment
        // exists before it is looked up.
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as HomeFragment
        val repository = (home.generatedComponent() as AppComponent).session.receiptRepository.get() as ReceiptRepositoryImpl
        runBlocking { repository.importReceipts(receipts.toList()) }
        val viewModel = ViewModelProvider(home)[PendingInvoicesViewModel::class.java]
        // pending defaults to the number of receipts given; a caller passes another count when not
        // all of them should be waiting.
        awaitMain { viewModel.uiState.value.totalPendingCount == pending }
        return home to viewModel
    }

    @Test
    fun homeListsAPendingInvoiceOfTheRepositoryAndItsDismissDropsIt() {
        val (home, viewModel) = homeWith(imported("SI-7"))
        val root = composeRoot(home.requireView())
        assertTrue(texts(root).containsAll(listOf("Pending Invoices", "SI-7", "9.99 USD")))

        click(root, "Dismiss")
        awaitMain { viewModel.uiState.value.pendingReceipts.isEmpty() }
        val after = texts(root)
        assertTrue("No pending invoices" in after && "SI-7" !in after)
    }

    @Test
    fun failedFiscalisationKeepsTheInvoiceAndShowsWhy() {
        val (home, viewModel) = homeWith(imported("SI-8"))
        val navController = home.requireActivity().findNavController(R.id.nav_host_fragment_content_main)
        click(composeRoot(home.requireView()), "Fiscalise") // the row's button
        // Waits until no receipt is being processed and the reload is over, so the state read next
        // is the settled one.
        awaitMain { viewModel.uiState.value.let { it.processingReceiptIds.isEmpty() && !it.isLoading } }

        // The submitter refuses (this device is not activated); the list is loaded again, and the
        // reason stays for the snackbar.
        val state = viewModel.uiState.value
        assertEquals("Device not activated", state.error)
        assertEquals(listOf("SI-8"), state.pendingReceipts.map { it.invoiceNo })
        // Then the receipt's detail opens.
        assertEquals(listOf<Any?>(R.id.nav_receipt_detail, 1L), navController.currentBackStackEntry!!.let { listOf(it.destination.id, it.arguments?.getLong("receiptId")) })
    }

    @Test
    fun queueHoldsTheWaitingStatusesNewestFirstAndAtMost25() {
        val waiting = listOf(ReceiptStatus.DRAFT, ReceiptStatus.NEEDS_CORRECTION, ReceiptStatus.IMPORTED, ReceiptStatus.REJECTED)
        // it % 4 spreads the four waiting statuses over the 26 receipts (Q-1 NEEDS_CORRECTION, Q-2
        // IMPORTED, Q-3 REJECTED, Q-4 DRAFT, and round again), and Q-n is dated n seconds after
        // the epoch; F-1 is the newest but fiscalised.
        val receipts = (1..26).map { imported("Q-$it").copy(status = waiting[it % 4], receiptDate = Date(it * 1_000L)) } +
            imported("F-1").copy(status = ReceiptStatus.FISCALISED, receiptDate = Date(99_000))
        // All 26 waiting receipts count as pending, and F-1 does not.
        val (_, viewModel) = homeWith(*receipts.toTypedArray(), pending = 26)

        // Only 25 are listed, newest first, from Q-26 down to Q-2, so the oldest, Q-1, is left out
        // of the list though it still counts.
        assertEquals((26 downTo 2).map { "Q-$it" }, viewModel.uiState.value.pendingReceipts.map { it.invoiceNo })
    }

    /**
     * Searches the view tree depth-first for the first ViewRootForTest. A branch without one
     * fails, either because a leaf's cast to ViewGroup fails or because firstNotNullOf finds
     * nothing. runCatching turns each such failure into null, so only the top call throws, and
     * only when there is no root at all.
     */
    private fun composeRoot(view: View): ViewRootForTest = when (view) {
        is ViewRootForTest -> view
        else -> (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { composeRoot(view.getChildAt(it)) }.getOrNull() }
    }

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        // Measures and lays out first, so the semantics tree matches the latest state before it is
        // read.
        root.measureAndLayoutForTest()
        // Lists each node before its children, over the unmerged tree, so a button and the text
        // inside it are separate nodes.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Joins a node's text parts with a comma and a space; a node without text gives an empty
     * string.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun texts(root: ViewRootForTest) = nodes(root).map { text(it) }.filter { it.isNotEmpty() }

    /** Clicks the button whose label is [label]. */
    private fun click(root: ViewRootForTest, label: String) {
        // single throws unless exactly one clickable node has a direct child with this label, so
        // the label must be unique among clickable nodes.
        val button = nodes(root).single { node -> SemanticsActions.OnClick in node.config && node.children.any { text(it) == label } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
