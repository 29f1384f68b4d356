package net.lorsavia.zw.wiiva.ui.receipt

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.windowNodes
import app.tapText
import app.nodeTexts
import app.receipt.ui2.Editing
import app.receipt.ui2.ReceiptViewModel
import app.receipt.ui2.SubmitSuccessState
import app.fiscal4.CreateValidatedInvoiceUseCase
import java.math.BigDecimal
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Through the start: a new invoice gets a line typed in with its tax rate and a payment, and
 * Submit on a device that is not activated stores it validated, with its tax and total, and reports it saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ReceiptComposeFragmentTest {
    @After
    fun close() = closeDatabase()

    private fun type(tag: String, value: String) = awaitScreen {
        windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null
    }

    /** Opens the editor for a new invoice and gives its view model once the draft is being edited. */
    private fun newInvoice(): ReceiptViewModel {
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
        val viewModel = ViewModelProvider(fragment)[ReceiptViewModel::class.java]
        awaitScreen { viewModel.uiState.value is Editing }
        return viewModel
    }

    @Test
    fun newInvoiceLineIsTaxedAndTheInvoiceIsStoredValidated() {
        val viewModel = newInvoice()

        tapText("Add line")
        type("lineNameField", "Bread")
        type("linePriceField", "2.50")
        type("lineQuantityField", "2")
        // The first tax rate's radio button: VAT 15%.
        awaitScreen { windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Selected) != null }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        tapText("Add")
        awaitScreen { (viewModel.uiState.value as? Editing)?.receipt?.receiptLines?.size == 1 }
        // An invoice is issued only with a payment (the invoice checks).
        tapText("Add payment")
        awaitScreen {
            windowNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && "Amount" in nodeTexts(it) }
                ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("5.00")) != null
        }
        tapText("Add")
        awaitScreen { (viewModel.uiState.value as? Editing)?.receipt?.receiptPayments?.size == 1 }
        tapText("Submit")
        awaitScreen { viewModel.uiState.value is SubmitSuccessState }
        awaitScreen { windowNodes().any { "Invoice Saved Successfully!" in nodeTexts(it) } }

        val id = (viewModel.uiState.value as SubmitSuccessState).response.receiptId
        val stored = runBlocking { viewModel.receiptRepository.findById(id) }!!
        // Stored under the first proforma number, the default prefix followed by the counter.
        assertEquals("VALIDATED PRO1", "${stored.status} ${stored.proformaNumber}")
        assertEquals("1 Bread 2 5.00 VAT 15", stored.receiptLines.single().run { "$receiptLineNo $receiptLineName $receiptLineQuantity $receiptLineTotal ${taxCode?.code} ${taxPercent?.toInt()}" })
        assertEquals("5.00 0.65", "${stored.receiptTotal.setScale(2)} ${stored.receiptTaxes.single().taxAmount.setScale(2)}")
    }

    /** An invoice issued while a cashier is signed in is stored with that cashier, as a POS sale is. */
    @Test
    fun anInvoiceIssuedByTheSignedInCashierCarriesTheCashier() {
        val viewModel = newInvoice()
        runBlocking { (viewModel.createValidatedInvoice as CreateValidatedInvoiceUseCase).K1.login(Cashier("cashier-2", "Tino", "org-1")) }
        viewModel.addLine(ReceiptLine("Sale", 0, null, "Bread", BigDecimal("5.00"), BigDecimal.ONE, BigDecimal("5.00"), TaxCode.VAT, BigDecimal("15.0"), 1))
        viewModel.addPayment("Cash", 5.0)
        viewModel.submitReceipt((viewModel.uiState.value as Editing).receipt, null)
        awaitScreen { viewModel.uiState.value is SubmitSuccessState }
        val stored = runBlocking { viewModel.receiptRepository.findById((viewModel.uiState.value as SubmitSuccessState).response.receiptId) }!!
        assertEquals("cashier-2 Tino", "${stored.cashierUuid} ${stored.cashierName}")
    }

    /** The buyer typed into the editor's buyer screen is stored with the invoice, each detail under its own name. */
    @Test
    fun theBuyerTypedInTheEditorIsStoredWithTheInvoice() {
        val viewModel = newInvoice()
        viewModel.addLine(ReceiptLine("Sale", 0, null, "Bread", BigDecimal("5.00"), BigDecimal.ONE, BigDecimal("5.00"), TaxCode.VAT, BigDecimal("15.0"), 1))
        viewModel.addPayment("Cash", 5.0)
        tapText("Add buyer")
        for ((tag, text) in listOf("buyerNameField" to "Chipo Traders", "buyerTinField" to "2000123456", "buyerVatField" to "220099887", "buyerCityField" to "Harare")) type(tag, text)
        tapText("Save")
        awaitScreen { (viewModel.uiState.value as Editing).receipt.buyerData != null }
        tapText("Submit")
        awaitScreen { viewModel.uiState.value is SubmitSuccessState }
        val stored = runBlocking { viewModel.receiptRepository.findById((viewModel.uiState.value as SubmitSuccessState).response.receiptId) }!!
        assertEquals("Chipo Traders 2000123456 220099887 Harare", stored.buyerData!!.run { "$buyerRegisterName $buyerTIN $vatNumber ${buyerAddress?.city}" })
    }

    /**
     * Lines of two rates get one tax row per rate; with prices including VAT the total is the lines',
     * and switched to exclusive each rate's tax is added on top of its summed lines.
     */
    @Test
    fun linesOfTwoRatesGetATaxRowEachAndExclusiveTaxIsAddedToTheTotal() {
        val viewModel = newInvoice()
        for ((name, total, rate) in listOf(Triple("Bread", "10.00", 1), Triple("Milk", "4.00", 2), Triple("Jam", "2.30", 1))) {
            viewModel.addLine(ReceiptLine("Sale", 0, null, name, BigDecimal(total), BigDecimal.ONE, BigDecimal(total),
                if (rate == 1) TaxCode.VAT else TaxCode.ZER, BigDecimal(if (rate == 1) "15.0" else "0.0"), rate))
        }
        fun taxes() = (viewModel.uiState.value as Editing).receipt.let { r -> r.receiptTaxes.map { "${it.taxId} ${it.taxAmount} ${it.salesAmountWithTax}" } + "${r.receiptTotal}" }
        assertEquals(listOf("1 1.60 12.30", "2 0.00 4.00", "16.30"), taxes())
        awaitScreen { windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "vatInclusiveSwitch" }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitScreen { (viewModel.uiState.value as Editing).receipt.receiptLinesTaxInclusive.not() }
        assertEquals(listOf("1 1.85 14.15", "2 0.00 4.00", "18.15"), taxes())
        awaitScreen { windowNodes().any { "USD 18.15" in nodeTexts(it) } }
        // Milk's line removed: the others are numbered again from 1 and only the 15% row is left.
        viewModel.removeLine(1)
        assertEquals(listOf(1, 2), (viewModel.uiState.value as Editing).receipt.receiptLines.map { it.receiptLineNo })
        assertEquals(listOf("1 1.85 14.15", "14.15"), taxes())
    }
}
