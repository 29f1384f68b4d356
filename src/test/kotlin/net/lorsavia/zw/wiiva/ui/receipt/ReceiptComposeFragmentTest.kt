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
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 20 through the start: a new invoice gets a line typed in with its tax rate and a payment, and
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

    @Test
    fun newInvoiceLineIsTaxedAndTheInvoiceIsStoredValidated() {
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
        val viewModel = ViewModelProvider(fragment)[ReceiptViewModel::class.java]
        awaitScreen { viewModel.uiState.value is Editing }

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
        assertEquals(ReceiptStatus.VALIDATED, stored.status)
        assertEquals("Bread 2 5.00 VAT 15", stored.receiptLines.single().run { "$receiptLineName $receiptLineQuantity $receiptLineTotal ${taxCode?.code} ${taxPercent?.toInt()}" })
        assertEquals("5.00 0.65", "${stored.receiptTotal.setScale(2)} ${stored.receiptTaxes.single().taxAmount.setScale(2)}")
    }
}
