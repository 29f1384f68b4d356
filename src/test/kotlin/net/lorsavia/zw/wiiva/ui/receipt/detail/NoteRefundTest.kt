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

/** Job 28 on a device that is not activated: what a credit note of chosen lines gives back, and how. */
@RunWith(RobolectricTestRunner::class)
class NoteRefundTest {
    @After
    fun close() {
        closeDatabase()
    }

    private val activity = startMain()
    private val receipts = ((activity.application as WiivaApplication).b() as AppComponents).receiptRepository.get() as ReceiptRepository
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    @Test
    fun partOfACardSaleIsRefundedToTheCard() {
        runBlocking {
            receipts.saveReceipt(Receipt(
                receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 50, invoiceNo = "INV-50",
                receiptDate = Date(), receiptLinesTaxInclusive = true,
                receiptLines = listOf(ReceiptLine("Sale", 1, "1001", "Bread", BigDecimal("2.50"), BigDecimal(2), BigDecimal("5.00"), TaxCode.VAT, BigDecimal(15), 1)),
                receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal("15.0"), 1, BigDecimal("0.65"), BigDecimal("5.00"))),
                receiptPayments = listOf(Payment("Card", BigDecimal("5.00"))), receiptTotal = BigDecimal("5.00"),
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED
            ))
        }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 50))
        tapText("All")
        awaitScreen {
            windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && "Quantity" in nodeTexts(it) }
                ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("1")) != null
        }
        awaitScreen {
            windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null && "Quantity" in nodeTexts(it) }
                ?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() != null
        }
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        // One loaf's 2.50 goes back the way the sale was paid, not as cash.
        val refund = runBlocking { receipts.getReceiptsByReference(50).first() }.single().receiptPayments.single()
        assertEquals(listOf("Card", "-2.50"), listOf(refund.moneyTypeCode, refund.paymentAmount.toPlainString()))
    }
}
