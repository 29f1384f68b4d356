package net.lorsavia.zw.wiiva.ui.receipt.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.init.AppComponents
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.startMain
import app.tapText
import app.windowNodes
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.WiivaApplication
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

/** Jobs 28 and 29 on a device that is not activated: what a note of chosen lines gives back or asks for, and how. */
@RunWith(RobolectricTestRunner::class)
class NoteRefundTest {
    @After
    fun close() {
        closeDatabase()
    }

    private val activity = startMain()
    private val receipts = ((activity.application as WiivaApplication).b() as AppComponents).receiptRepository.get() as ReceiptRepository
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    /** Types [value] into the field labelled [label] and confirms it with the keyboard's action. */
    private fun type(label: String, value: String) {
        awaitScreen {
            windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && label in nodeTexts(it) }
                ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null
        }
        awaitScreen {
            windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null && label in nodeTexts(it) }
                ?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() != null
        }
    }

    /** Stores a validated invoice with global number 50 of [quantity] loaves at 2.50, 15% VAT included, paid in [moneyType]. */
    private fun validatedInvoice(quantity: String, moneyType: String) = runBlocking {
        val total = BigDecimal("2.50").multiply(BigDecimal(quantity)).setScale(2)
        receipts.saveReceipt(Receipt(
            receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 50, invoiceNo = "INV-50",
            receiptDate = Date(), receiptLinesTaxInclusive = true,
            receiptLines = listOf(ReceiptLine("Sale", 1, "1001", "Bread", BigDecimal("2.50"), BigDecimal(quantity), total, TaxCode.VAT, BigDecimal(15), 1)),
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal("15.0"), 1, total.multiply(BigDecimal(15)).divide(BigDecimal(115), 2, java.math.RoundingMode.HALF_UP), total)),
            receiptPayments = listOf(Payment(moneyType, total)), receiptTotal = total,
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED
        ))
    }

    @Test
    fun partOfACardSaleIsRefundedToTheCard() {
        validatedInvoice("2", "Card")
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
        validatedInvoice("1.5", "Cash")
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
        validatedInvoice("2", "Cash")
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
}
