package net.lorsavia.zw.wiiva.ui.receipt.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.appGraph
import app.awaitScreen
import app.closeDatabase
import app.inLocale
import app.windowNodes
import app.tapText
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.startMain
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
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
 * On a device that is not activated: crediting the lines of a validated invoice, or
 * raising a price on it, stores a credited credit note or a debited debit note against it, marks the
 * invoice likewise and opens the note. Such invoices carry no global number: a note started from
 * one's detail takes that one, not the oldest. Back on an items screen after a note, its lines load
 * afresh, with no total, payment or submit left from that note. Part of a sale paid one way is
 * refunded that way; a debit is kept in cents and paid in a method picked from the payment methods.
 * The tax that credited lines of one rate give back is worked out on their sum, as the invoice's was.
 */
@RunWith(RobolectricTestRunner::class)
class NoteItemsFragmentTest {
    @After
    fun close() {
        closeDatabase()
    }

    private val activity = startMain()
    private val receipts = appGraph().receiptRepository.get() as ReceiptRepository
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    private fun node(text: String, action: SemanticsPropertyKey<*>) = windowNodes()
        .lastOrNull { it.config.getOrNull(action) != null && text in nodeTexts(it) }

    /** Types [value] into the field labelled [label] and confirms it with the keyboard's action. */
    private fun type(label: String, value: String) {
        awaitScreen { node(label, SemanticsActions.SetText)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null }
        awaitScreen { node(label, SemanticsActions.OnImeAction)?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() != null }
    }

    private val bread = ReceiptLine("Sale", 1, "1001", "Bread", BigDecimal("2.50"), BigDecimal(2), BigDecimal("5.00"), TaxCode.VAT, BigDecimal(15), 1)

    /** Stores a validated invoice of [line] (15% included, or added when not [inclusive], the percent as the device's config gives it) with global number [globalNo], paid in [moneyType], and gives its id. */
    private fun validatedInvoice(globalNo: Int, invoiceNo: String, line: ReceiptLine = bread, buyer: Buyer? = null, inclusive: Boolean = true, moneyType: String = "Cash"): Long = runBlocking {
        val tax = line.receiptLineTotal.multiply(BigDecimal(15)).divide(BigDecimal(if (inclusive) 115 else 100), 2, RoundingMode.HALF_UP)
        val total = if (inclusive) line.receiptLineTotal else line.receiptLineTotal.add(tax)
        receipts.saveReceipt(Receipt(
            receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = globalNo, invoiceNo = invoiceNo,
            receiptDate = Date(), receiptLinesTaxInclusive = inclusive, receiptLines = listOf(line), buyerData = buyer,
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal("15.0"), 1, tax, total)),
            receiptPayments = listOf(Payment(moneyType, total)), receiptTotal = total,
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED
        ))
    }

    /**
     * Two invoices as a device that is not activated issues them, with no global number: an older
     * one of milk and one of bread, whose detail is opened and its [button] confirmed with a reason.
     * Gives the ids of both.
     */
    private fun noteFromDetailOfTheLaterOf2Invoices(button: String): Pair<Long, Long> {
        val milk = ReceiptLine("Sale", 1, "1002", "Milk", BigDecimal("1.00"), BigDecimal(1), BigDecimal("1.00"), TaxCode.VAT, BigDecimal(15), 1)
        val ids = validatedInvoice(0, "INV-1", milk) to validatedInvoice(0, "INV-2", buyer = Buyer("Acme Ltd", null, null, "2000123456", null, null))
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to ids.second))
        tapText(button)
        type("Reason", "Price agreed")
        tapText("Continue")
        return ids
    }

    private inline fun <reified T> itemsScreen(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun status(id: Long) = runBlocking { receipts.findById(id) }!!.status

    @Test
    fun validatedInvoiceIsCreditedOnADeviceThatIsNotActivated() {
        val buyer = Buyer("Acme Ltd", null, null, "2000123456", null, null)
        val invoice = validatedInvoice(50, "INV-50", ReceiptLine("Sale", 1, "1003", "Roll", BigDecimal("1.15"), BigDecimal("1.5"), BigDecimal("1.73"), TaxCode.VAT, BigDecimal(15), 1), buyer)
        // The items are reached from the invoice's detail: Credit, then Choose items.
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to invoice))
        tapText("Credit")
        tapText("Choose items")
        awaitScreen { navController.currentDestination?.id == R.id.nav_credit_items }
        // Ticking the line, typing its 1.5 and All each offer the invoice's 1.73 (1.725 rounded half up) in the line's amount field.
        val amount = { String.format(Locale.US, "%.2f", itemsScreen<CreditItemsFragment>().viewModel.uiState.value.creditLines.single().creditAmount) }
        awaitScreen { windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        assertEquals("1.73", amount())
        type("Quantity", "1.5")
        assertEquals("1.73", amount())
        // Typing the line's whole amount, 1.725, is taken with no over-maximum error.
        type("Amount", "1.725")
        assertEquals(listOf("1.73", false), listOf(amount(), itemsScreen<CreditItemsFragment>().viewModel.uiState.value.creditLines.single().hasError))
        tapText("All")
        assertEquals("1.73", amount())
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        val note = runBlocking { receipts.getReceiptsByReference(50).first() }.single()
        // 1.5 rolls at 1.15 credit the invoice's 1.73 in cents, not the Doubles' product 1.7249999999999999 (1.72, or unrounded).
        assertEquals(listOf(ReceiptType.CreditNote, ReceiptStatus.CREDITED, "-1.73", "-1.73"),
            listOf(note.receiptType, note.status, note.receiptTotal.toPlainString(), note.receiptLines.single().receiptLineTotal.toPlainString()))
        // The invoice's lines hold their tax: crediting all of them gives back its 0.23.
        assertEquals("-0.23", note.receiptTaxes.single().taxAmount.toPlainString())
        // The note is made out to the invoice's buyer.
        assertEquals(buyer, note.buyerData)
        assertEquals(ReceiptStatus.CREDITED, runBlocking { receipts.findByIndex(50) }!!.status)
        // The note's detail offers Duplicate, which only a sales invoice takes: the note stays on screen with why.
        tapText("Duplicate")
        val detail = itemsScreen<ReceiptDetailFragment>().viewModel.statusFlow
        awaitScreen { detail.value.error != null }
        assertEquals("Only sales invoices can be duplicated" to R.id.nav_receipt_detail, detail.value.error to navController.currentDestination?.id)
        // A debit note may be made of a credit note: its reason is asked for.
        tapText("Debit")
        awaitScreen { windowNodes().any { "Adjust the prices of items" in nodeTexts(it) } }
        // Back on the items screen, its lines are loaded again: nothing is picked, so there is no total and nothing to submit.
        navController.popBackStack()
        val state = { itemsScreen<CreditItemsFragment>().viewModel.uiState.value }
        awaitScreen { state().creditLines.none { it.isSelected } }
        assertEquals(listOf(0.0, false), listOf(state().totalCreditAmount, state().canSubmit))
    }

    @Test
    fun aPartlyCreditedLineOffersOnlyWhatIsLeftOfIt() {
        validatedInvoice(50, "INV-50")
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        type("Quantity", "1")
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        // 1 of the 2 loaves is left: All, 5.00 typed, 2 loaves typed and the line ticked each credit 1 (2.50).
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        awaitScreen { windowNodes().any { "Available to credit: 1.0" in nodeTexts(it) } }
        val total = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() as CreditItemsFragment).viewModel.uiState.value.totalCreditAmount }
        tapText("All")
        assertEquals(2.5, total(), 0.0)
        for ((field, value, credit) in listOf(Triple("Amount", "1.00", 1.0), Triple("Amount", "5.00", 2.5), Triple("Quantity", "2", 2.5))) {
            type(field, value)
            assertEquals(credit, total(), 0.0)
        }
        awaitScreen { windowNodes().any { "Max: 1.0" in nodeTexts(it) } }
        tapText("None")
        awaitScreen { windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        assertEquals(2.5, total(), 0.0)
        // A kilo of cheese credited 0.7 here and 0.1 by a note of an activated device leaves 0.2, where the Doubles' sum and
        // difference give 1.0 - 0.7999999999999999 or 1.0 - 0.8 (0.19999999999999996), and the 0.2 typed is taken.
        val cheese = ReceiptLine("Sale", 1, "1004", "Cheese", BigDecimal("10.00"), BigDecimal("1.0"), BigDecimal("10.00"), TaxCode.VAT, BigDecimal(15), 1)
        validatedInvoice(51, "INV-51", cheese)
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 51))
        tapText("All")
        type("Quantity", "0.7")
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        runBlocking { receipts.saveReceipt(receipts.getReceiptsByReference(51).first().single().copy(id = null, uuid = "cheese-0.1", integrationUniqueKey = null, status = ReceiptStatus.FISCALISED,
            receiptLines = listOf(cheese.copy(receiptLinePrice = BigDecimal("-10.00"), receiptLineQuantity = BigDecimal("0.1"), receiptLineTotal = BigDecimal("-1.00"))))) }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 51))
        awaitScreen { windowNodes().any { "Available to credit: 0.2" in nodeTexts(it) } }
        tapText("All")
        type("Quantity", "0.2")
        assertEquals(listOf(0.2, true, 2.0), (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() as CreditItemsFragment)
            .viewModel.uiState.value.run { listOf(creditLines.single().creditQuantity, canSubmit, totalCreditAmount) })
    }

    @Test
    fun taxExclusiveInvoiceIsCreditedForTheTotalShown() {
        validatedInvoice(50, "INV-50", bread.copy(receiptLinePrice = BigDecimal("1.15"), receiptLineTotal = BigDecimal("2.30")), inclusive = false)
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        val total = { itemsScreen<CreditItemsFragment>().viewModel.uiState.value.totalCreditAmount }
        // The 2 loaves' 2.30 and the 0.35 that the invoice charged on it (0.345 rounded half up); then 1 loaf's 1.15 and its 0.17.
        tapText("All")
        assertEquals(2.65, total(), 0.0)
        type("Quantity", "1")
        assertEquals(1.32, total(), 0.0)
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        assertEquals("-1.32", runBlocking { receipts.getReceiptsByReference(50).first() }.single().receiptTotal.toPlainString())
    }

    @Test
    fun taxOfCreditedLinesOfOneRateIsWorkedOutOnTheirSum() {
        val loaf = bread.copy(receiptLinePrice = BigDecimal("10.00"), receiptLineQuantity = BigDecimal.ONE, receiptLineTotal = BigDecimal("10.00"))
        runBlocking {
            receipts.saveReceipt(Receipt(
                receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 50, invoiceNo = "INV-50",
                receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = listOf(loaf, loaf.copy(receiptLineNo = 2, receiptLineName = "Rolls")),
                receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal("15.0"), 1, BigDecimal("2.61"), BigDecimal("20.00"))),
                receiptPayments = listOf(Payment("Cash", BigDecimal("20.00"))), receiptTotal = BigDecimal("20.00"),
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED
            ))
        }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        // The 15% in 20.00 is 2.61, as the invoice has it, where each line's 1.30 would give back 2.60.
        assertEquals("-2.61", runBlocking { receipts.getReceiptsByReference(50).first() }.single().receiptTaxes.single().taxAmount.toPlainString())
    }

    @Test
    fun invoiceOnScreenIsCreditedWholeWhenInvoicesHaveNoGlobalNumber() {
        val (first, second) = noteFromDetailOfTheLaterOf2Invoices("Credit")
        awaitScreen { status(second) == ReceiptStatus.CREDITED }
        assertEquals(ReceiptStatus.VALIDATED, status(first))
        val note = runBlocking { receipts.getReceiptsByReference(-second.toInt()).first() }.single()
        // The note is made out to the invoice's buyer, for the reason typed.
        assertEquals(listOf(ReceiptType.CreditNote, "-5.00", runBlocking { receipts.findById(second) }!!.buyerData, "Price agreed"),
            listOf(note.receiptType, note.receiptTotal.toPlainString(), note.buyerData, note.receiptNotes))
        // The note's own detail opens, and says that no credit note is made of a credit note.
        awaitScreen { navController.currentBackStackEntry?.arguments?.getLong("receiptId") == note.id }
        tapText("Credit")
        awaitScreen { windowNodes().any { "Credit notes cannot be created for this receipt type" in nodeTexts(it) } }
        // Back shows the invoice's detail, credited, and stays on it.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitScreen { windowNodes().any { "CREDITED" in nodeTexts(it) } }
        assertEquals(second, navController.currentBackStackEntry?.arguments?.getLong("receiptId"))
    }

    @Test
    fun raisedPriceOfATaxInclusiveInvoiceIsDebitedOnADeviceThatIsNotActivated() {
        val (first, second) = noteFromDetailOfTheLaterOf2Invoices("Debit")
        tapText("All")
        type("New unit price", "2.80")
        tapText("Add Payment (Remaining: 0.60)")
        type("Amount", "0.60")
        tapText("Add")
        // Paid in full, nothing remains to pay.
        awaitScreen { windowNodes().any { "Add Payment (Remaining: 0.00)" in nodeTexts(it) } }
        tapText("Create debit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        val note = runBlocking { receipts.getReceiptsByReference(-second.toInt()).first() }.single()
        // 0.30 more on each of the 2 loaves: the prices' difference, not the Doubles' 0.2999999999999998.
        assertEquals(listOf(ReceiptType.DebitNote, ReceiptStatus.DEBITED, "0.60", "0.08"),
            listOf(note.receiptType, note.status, note.receiptTotal.setScale(2).toPlainString(), note.receiptTaxes.single().taxAmount.toPlainString()))
        assertEquals(listOf(ReceiptStatus.VALIDATED, ReceiptStatus.DEBITED), listOf(status(first), status(second)))
        // The note's own detail opens, and says that no debit note is made of a debit note.
        awaitScreen { navController.currentBackStackEntry?.arguments?.getLong("receiptId") == note.id }
        tapText("Debit")
        awaitScreen { windowNodes().any { "Debit notes cannot be created for this receipt type" in nodeTexts(it) } }
        // A credit note may be made of a debit note: its reason is asked for.
        tapText("Credit")
        awaitScreen { windowNodes().any { "Credit the whole receipt" in nodeTexts(it) } }
    }

    @Test
    fun raisedPriceOfATaxExclusiveInvoiceIsPaidWithItsTax() {
        validatedInvoice(50, "INV-50", inclusive = false)
        navController.navigate(R.id.nav_debit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        type("New unit price", "3.65")
        // 2.30 more on the 2 loaves and 15% of it, 0.345, rounded half up as an invoice's tax is; the payment starts at what remains.
        tapText("Add Payment (Remaining: 2.65)")
        // The totals card: the 1 line of 1 picked, for 2.65.
        fun totals() = nodeTexts(windowNodes().first { "Total debit amount" in nodeTexts(it) }).dropWhile { it != "Selected items" }.take(4)
        assertEquals(listOf("Selected items", "1 / 1", "Total debit amount", "2.65 USD"), totals())
        tapText("Add")
        tapText("Create debit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        val note = runBlocking { receipts.getReceiptsByReference(50).first() }.single()
        assertEquals(listOf("2.65", "2.65"), listOf(note.receiptTotal, note.receiptPayments.single().paymentAmount).map { it.setScale(2).toPlainString() })
        // Back on the items screen, the note's payment is not offered again for the next one.
        navController.popBackStack()
        val state = { itemsScreen<DebitItemsFragment>().viewModel.debitLineFlow.value }
        awaitScreen { state().debitLines.none { it.isSelected } }
        assertEquals(listOf(emptyList<Any>(), 0.0, false), listOf(state().debitPayments, state().totalDebitAmount, state().canSubmit))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Selected items", "0 / 1", "Total debit amount", "0.00 USD"), totals())
    }

    @Test
    fun partOfACardSaleIsRefundedToTheCard() {
        validatedInvoice(50, "INV-50", moneyType = "Card")
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        type("Quantity", "1")
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        // One loaf's 2.50 goes back the way the sale was paid, not as cash.
        val refund = runBlocking { receipts.getReceiptsByReference(50).first() }.single().receiptPayments.single()
        assertEquals(listOf("Card", "-2.50"), listOf(refund.moneyTypeCode, refund.paymentAmount.toPlainString()))
    }

    @Test
    fun aRaisedPriceOnAPartQuantityIsDebitedInCents() {
        validatedInvoice(50, "INV-50", bread.copy(receiptLineQuantity = BigDecimal("1.5"), receiptLineTotal = BigDecimal("3.75")))
        navController.navigate(R.id.nav_debit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        type("New unit price", "2.55")
        tapText("Add Payment (Remaining: 0.08)")
        tapText("Add")
        tapText("Create debit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        // 0.05 more on 1.5 loaves is 0.075, which is 0.08 in cents, as the payment has it.
        val note = runBlocking { receipts.getReceiptsByReference(50).first() }.single()
        assertEquals(listOf("0.08", "0.08", "0.08"), listOf(note.receiptLines.single().receiptLineTotal, note.receiptTotal, note.receiptPayments.single().paymentAmount).map { it.toPlainString() })
    }

    @Test
    fun aDebitIsPaidInAMoneyTypePickedFromThePaymentMethods() {
        validatedInvoice(50, "INV-50")
        navController.navigate(R.id.nav_debit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        type("New unit price", "2.80")
        tapText("Add Payment (Remaining: 0.60)")
        tapText("Card")
        tapText("Add")
        tapText("Create debit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        val payment = runBlocking { receipts.getReceiptsByReference(50).first() }.single().receiptPayments.single()
        assertEquals(listOf("Card", "0.6"), listOf(payment.moneyTypeCode, payment.paymentAmount.toPlainString()))
    }

    @Test
    fun anAmountConfirmedAsOfferedOnADeviceInGermanIsCreditedWhole() {
        inLocale("de-DE") {
            validatedInvoice(50, "INV-50")
            navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
            tapText("All")
            // The line's amount, 5.00, is confirmed with the keyboard's action as offered.
            awaitScreen { node("Amount", SemanticsActions.OnImeAction)?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() != null }
            assertEquals(5.0, itemsScreen<CreditItemsFragment>().viewModel.uiState.value.totalCreditAmount, 0.0)
        }
    }

    @Test
    fun aDebitOnADeviceInGermanIsPaidTheRemainingAsOffered() {
        inLocale("de-DE") {
            validatedInvoice(50, "INV-50")
            navController.navigate(R.id.nav_debit_items, bundleOf("originalReceiptGlobalNo" to 50))
            tapText("All")
            type("New unit price", "2.80")
            // The payment dialog offers the 0.60 that remains, and it is added as offered.
            tapText("Add Payment (Remaining: 0,60)")
            tapText("Add")
            assertEquals(listOf("Cash 0.6"), itemsScreen<DebitItemsFragment>().viewModel.debitLineFlow.value.debitPayments.map { "${it.moneyTypeCode} ${it.paymentAmount}" })
        }
    }
}
