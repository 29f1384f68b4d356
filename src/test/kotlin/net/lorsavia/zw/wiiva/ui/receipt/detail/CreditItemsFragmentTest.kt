package net.lorsavia.zw.wiiva.ui.receipt.detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.init.AppComponents
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.semanticsNodes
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
 * Job 28: on a device that is not activated, crediting the lines of a validated invoice stores a
 * credited credit note against it, marks the invoice credited and opens the note.
 */
@RunWith(RobolectricTestRunner::class)
class CreditItemsFragmentTest {
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun validatedInvoiceIsCreditedOnADeviceThatIsNotActivated() {
        val activity = startMain()
        val receipts = ((activity.application as WiivaApplication).b() as AppComponents).receiptRepository.get() as ReceiptRepository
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
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        fun tap(text: String) = awaitScreen {
            val node = semanticsNodes(activity.window.decorView)
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
            node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        tap("All")
        tap("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        val note = runBlocking { receipts.getReceiptsByReference(50).first() }.single()
        assertEquals(listOf(ReceiptType.CreditNote, ReceiptStatus.CREDITED, "-5.0"), listOf(note.receiptType, note.status, note.receiptTotal.toPlainString()))
        assertEquals(ReceiptStatus.CREDITED, runBlocking { receipts.findByIndex(50) }!!.status)
    }
}
