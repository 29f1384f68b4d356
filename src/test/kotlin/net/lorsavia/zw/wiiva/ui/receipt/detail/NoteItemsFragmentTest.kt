package net.lorsavia.zw.wiiva.ui.receipt.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.windowNodes
import app.tapText
import app.init.AppComponents
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.startMain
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

/**
 * Jobs 28 and 29 on a device that is not activated: crediting the lines of a validated invoice, or
 * raising a price on it, stores a credited credit note or a debited debit note against it, marks the
 * invoice likewise and opens the note.
 */
@RunWith(RobolectricTestRunner::class)
class NoteItemsFragmentTest {
    @After
    fun close() {
        closeDatabase()
    }

    private val activity = startMain()
    private val receipts = ((activity.application as WiivaApplication).b() as AppComponents).receiptRepository.get() as ReceiptRepository
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    private fun node(text: String, action: SemanticsPropertyKey<*>) = windowNodes()
        .lastOrNull { it.config.getOrNull(action) != null && text in nodeTexts(it) }

    /** Types [value] into the field labelled [label] and confirms it with the keyboard's action. */
    private fun type(label: String, value: String) {
        awaitScreen { node(label, SemanticsActions.SetText)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null }
        awaitScreen { node(label, SemanticsActions.OnImeAction)?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() != null }
    }

    /** Stores a validated invoice with global number 50 and opens [destination] for it. */
    private fun openForValidatedInvoice(destination: Int) {
        val line = ReceiptLine("Sale", 1, "1001", "Bread", BigDecimal("2.50"), BigDecimal(2), BigDecimal("5.00"), TaxCode.VAT, BigDecimal(15), 1)
        runBlocking {
            receipts.saveReceipt(Receipt(
                receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 50, invoiceNo = "INV-50",
                receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = listOf(line),
                receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("0.65"), BigDecimal("5.00"))),
                receiptPayments = listOf(Payment("Cash", BigDecimal("5.00"))), receiptTotal = BigDecimal("5.00"),
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED
            ))
        }
        navController.navigate(destination, bundleOf("originalReceiptGlobalNo" to 50))
    }

    @Test
    fun validatedInvoiceIsCreditedOnADeviceThatIsNotActivated() {
        openForValidatedInvoice(R.id.nav_credit_items)
        tapText("All")
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        val note = runBlocking { receipts.getReceiptsByReference(50).first() }.single()
        assertEquals(listOf(ReceiptType.CreditNote, ReceiptStatus.CREDITED, "-5.0"), listOf(note.receiptType, note.status, note.receiptTotal.toPlainString()))
        // The invoice's lines hold their tax: crediting all of them gives back its 0.65.
        assertEquals("-0.65", note.receiptTaxes.single().taxAmount.toPlainString())
        assertEquals(ReceiptStatus.CREDITED, runBlocking { receipts.findByIndex(50) }!!.status)
    }

    @Test
    fun raisedPriceOfATaxInclusiveInvoiceIsDebitedOnADeviceThatIsNotActivated() {
        openForValidatedInvoice(R.id.nav_debit_items)
        tapText("All")
        type("New unit price", "3.00")
        tapText("Add Payment (Remaining: 1.00)")
        type("Amount", "1.00")
        tapText("Add")
        tapText("Create debit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        val note = runBlocking { receipts.getReceiptsByReference(50).first() }.single()
        assertEquals(listOf(ReceiptType.DebitNote, ReceiptStatus.DEBITED, "1.00"), listOf(note.receiptType, note.status, note.receiptTotal.setScale(2).toPlainString()))
        assertEquals(ReceiptStatus.DEBITED, runBlocking { receipts.findByIndex(50) }!!.status)
    }
}
