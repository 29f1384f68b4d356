/*
 * Stores a validated invoice that holds bread on three lines, credits two of those lines through
 * the credit items screen, then opens that screen again to check what each line has left. The
 * activity, the repository and the nav controller are built when the test instance is created and
 * are shared by its steps. The first visit to the screen creates a note, and the second visit
 * reads the remainders from the screen's view model state.
 */
package net.lorsavia.zw.wiiva.ui.receipt.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.appGraph
import app.awaitScreen
import app.closeDatabase
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.startMain
import app.tapText
import app.windowNodes
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * An invoice may hold one item on several lines. What a credit note credited of such lines
 * is counted once, against the lines of its name and price, so the credit items screen offers each
 * line what is left of it.
 */
@RunWith(RobolectricTestRunner::class)
class CreditedLinesTest {
    @After
    fun close() = closeDatabase()

    /**
     * JUnit 4 creates a new instance for each test method, so each test starts its own main
     * activity here.
     */
    private val activity = startMain()
    /**
     * The invoice saved through this repository is the one the credit items screen loads by its
     * global number.
     */
    private val receipts = appGraph().receiptRepository.get() as ReceiptRepository
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    /**
     * The line total is the price times the quantity, for example 2.50 x 2 = 5.00. Every line
     * shares the item code, the name and the 15% VAT of tax id 1, so only the price tells the
     * lines apart.
     */
    private fun bread(no: Int, price: String, quantity: Int) =
        ReceiptLine("Sale", no, "1001", "Bread", BigDecimal(price), BigDecimal(quantity), BigDecimal(price).multiply(BigDecimal(quantity)), TaxCode.VAT, BigDecimal(15), 1)

    /**
     * The screen is opened twice, so last() takes the newest CreditItemsFragment and not an
     * earlier one.
     */
    private fun creditItems() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        .childFragmentManager.fragments.filterIsInstance<CreditItemsFragment>().last().viewModel.uiState.value

    @Test
    fun breadOnThreeLinesOffersEachLineWhatIsLeftOfIt() {
        runBlocking {
            // The lines sum to 5.00 + 2.50 + 3.00 = 10.50, which the total and the payment repeat.
            // The tax is 10.50 x 15 / 115 = 1.3695, rounded to 1.37.
            receipts.saveReceipt(Receipt(
                receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 50, invoiceNo = "INV-50",
                receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = listOf(bread(1, "2.50", 2), bread(2, "2.50", 1), bread(3, "3.00", 1)),
                receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal("15.0"), 1, BigDecimal("1.37"), BigDecimal("10.50"))),
                receiptPayments = listOf(Payment("Cash", BigDecimal("10.50"))), receiptTotal = BigDecimal("10.50"),
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED
            ))
        }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        // The first line's 2 loaves at 2.50 and the third line's loaf at 3.00 are credited.
        for (line in listOf(0, 2)) {
            awaitScreen {
                // Each line's checkbox is a toggleable node, taken by its index. awaitScreen
                // retries until that node exists and its click has run.
                windowNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.getOrNull(line)
                    ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
            }
        }
        // The totals card: 2 of the 3 lines picked, for 2 x 2.50 + 3.00.
        ShadowLooper.idleMainLooper()
        // dropWhile skips the card's earlier texts, and take(4) keeps the two label and value
        // pairs.
        assertEquals(listOf("Selected items", "2 / 3", "Total credit amount", "8.00 USD"),
            nodeTexts(windowNodes().first { "Total credit amount" in nodeTexts(it) }).dropWhile { it != "Selected items" }.take(4))
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        // The screen must finish loading and show all three lines before the remainders are read.
        // Before that, the lines may be missing.
        awaitScreen { creditItems().run { !isLoading && creditLines.size == 3 } }
        // The second line's loaf at 2.50 is all that is left.
        assertEquals(listOf(0.0, 1.0, 0.0), creditItems().creditLines.map { it.maxCreditQuantity - it.creditedQuantity })
    }
}
