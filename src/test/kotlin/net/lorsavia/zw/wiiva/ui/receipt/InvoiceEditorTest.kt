package net.lorsavia.zw.wiiva.ui.receipt

import app.appGraph
import app.cachePremiumSubscription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.runMainTasks
import app.awaitScreen
import app.closeDatabase
import app.currency.ui.ItemFormViewModel
import app.db.entity.PriceEntry
import app.nodeTexts
import app.prinezo.api.ReceiptRepository
import app.receipt.ui2.Editing
import app.receipt.ui2.ReceiptViewModel
import app.repository.FeatureAccess
import app.repository.ItemRepositoryImpl
import app.screenViewModel
import app.startMain
import app.windowNodes
import app.withDescendants
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Through the start: the invoice editor issues only an invoice that passes the invoice
 * checks (a failed one is edited again as it was), and the home list opens only drafts in it
 * (issued invoices open in the detail screen), whose unsaved lines outlast the editor made again.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceEditorTest {
    private val activity = startMain()
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
    private val components = appGraph()
    private val receipts = components.receiptRepository.get() as ReceiptRepository

    @After
    fun close() = closeDatabase()

    /** Runs the main looper task by task: the editor's spinner asks for frame after frame, so it is never idle. */
    private fun step() = runMainTasks(300)

    private fun tagged(tag: String): List<SemanticsNode> =
        windowNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Steps the looper until [find] gives a node (Room answers on its own threads), and returns it. */
    private fun await(find: () -> SemanticsNode?): SemanticsNode {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            step()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("node never shown")
    }

    private fun tap(node: SemanticsNode) {
        check(SemanticsProperties.Disabled !in node.config) { "tapped a disabled control" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    @Test
    fun submitOfAnEmptyInvoiceShowsTheChecksAndIssuesNothing() {
        navController.navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        tap(await { tagged("submitButton").singleOrNull() })
        val error = await { tagged("receiptError").singleOrNull() }
        assertEquals(listOf("Validation failed: Receipt has no lines\nReceipt has no payments"), nodeTexts(error))
        assertEquals(emptyList<Receipt>(), runBlocking { receipts.observeByStatus(ReceiptStatus.VALIDATED).first() })
    }

    private fun button(text: String) = await { windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) } }

    /** Opens a new invoice and adds a line of bread at [price] to it (not yet saved). */
    private fun newInvoiceOfBread(price: String = "2.50") {
        navController.navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        lineOfBread(price)
    }

    /** Adds a line of bread at [price] to the invoice in the editor (not yet saved). */
    private fun lineOfBread(price: String = "2.50") {
        tap(await { tagged("addLineButton").singleOrNull() })
        for ((tag, value) in listOf("lineNameField" to "Bread", "linePriceField" to price)) {
            await { tagged(tag).singleOrNull() }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        tap(await { windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Selected) != null } })
        tap(await { tagged("addLineConfirm").singleOrNull() })
    }

    @Test
    fun lineEditorLooksTheHsCodeUpAndTheLineTakesThePickedCode() {
        (components.hsCodeDatabase.get() as HsCodeDatabase).openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO hs_codes (hscode, section, description, parent, level) VALUES (?, ?, ?, NULL, 8)", arrayOf("19059000", "IV", "Bread and pastry"))
        newInvoiceOfBread()
        tap(button("Bread"))
        tap(await { windowNodes().lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            withDescendants(n).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Search HS codes") } } })
        tap(button("19059000"))
        // The quantity changed in the line editor: the line's total is 3 x 2.50.
        await { tagged("editLineQuantity").singleOrNull() }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("3"))
        tap(await { tagged("editLineSave").singleOrNull() })
        assertTrue(nodeTexts(await { tagged("receiptScreen").singleOrNull() }).containsAll(listOf("HS 19059000", "7.50")))
    }

    /** Opens a new invoice's line screen with [items] in the catalogue to pick from (a premium feature). */
    private fun addLineOfCatalogue(vararg items: Item) {
        // Picking catalogue items is a premium feature.
        cachePremiumSubscription()
        val access = components.featureEntitlementRepository.get() as FeatureAccess
        access.billing.initialize()
        runBlocking { (components.itemRepository.get() as ItemRepositoryImpl).insertItems(arrayListOf(*items)).getOrThrow() }
        awaitScreen { access.isFeatureUnlocked(Feature.ITEM_MANAGEMENT) }
        navController.navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        tap(await { tagged("addLineButton").singleOrNull() })
    }

    @Test
    fun aPickedItemOfPriceEntriesOnlyTakesItsEntryOfTheInvoiceCurrency() {
        addLineOfCatalogue(Item(uuid = "milk", receiptLineName = "Milk", prices = listOf(
            PriceEntry("ZWG", "RETAIL", BigDecimal("30.00"), null, null, null), PriceEntry("USD", "RETAIL", BigDecimal("1.20"), null, null, null))))
        tap(button("Milk  1.20"))
        assertEquals("1.20", tagged("linePriceField").single().config[SemanticsProperties.EditableText].text)
    }

    /** A cloud item's receipt line price of 3.00, repriced to 3.50 in the item form, is picked at 3.50, as the POS sells it. */
    @Test
    fun aPickedItemTakesThePriceItWasGivenInTheItemForm() {
        addLineOfCatalogue(Item(uuid = "sugar", receiptLineName = "Sugar", receiptLinePrice = BigDecimal("3.00")))
        navController.navigate(R.id.nav_item_form, bundleOf("item_uuid" to "sugar"))
        val form = activity.screenViewModel(0, ItemFormViewModel::class.java)
        awaitScreen { form.nameInput.value == "Sugar" }
        form.priceInput.value = "3.50"
        form.saveItem()
        awaitScreen { form.saveSucceededFlow.value }
        navController.navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        tap(await { tagged("addLineButton").singleOrNull() })
        tap(button("Sugar  3.50"))
        assertEquals("3.50", tagged("linePriceField").single().config[SemanticsProperties.EditableText].text)
    }

    /** An item of the zero-rated tax code (as the item form keeps it, with no tax id) is added at the zero rate, as the POS sells it, even after an item of the 15% tax was picked; one of a tax the device doesn't list takes no tax from the item picked before it. */
    @Test
    fun aPickedItemTakesTheTaxOfItsTaxCode() {
        addLineOfCatalogue(Item(uuid = "bread", receiptLineName = "Bread", taxId = 1, defaultPrice = BigDecimal("2.50")),
            Item(uuid = "milk", receiptLineName = "Milk", taxCode = "ZER", defaultPrice = BigDecimal("1.20")),
            Item(uuid = "jam", receiptLineName = "Jam", taxId = 99, defaultPrice = BigDecimal("4.00")))
        tap(button("Bread  2.50"))
        tap(button("Jam  4.00"))
        assertTrue(SemanticsProperties.Disabled in tagged("addLineConfirm").single().config)
        tap(button("Milk  1.20"))
        tap(await { tagged("addLineConfirm").singleOrNull() })
        await { tagged("receiptScreen").singleOrNull() }
        val editor = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last())[ReceiptViewModel::class.java]
        val line = (editor.uiState.value as Editing).receipt.receiptLines.single()
        assertEquals(listOf("Milk", 2, "0.0", "ZER"), listOf(line.receiptLineName, line.taxId, line.taxPercent?.toPlainString(), line.taxCode?.code))
    }

    @Test
    fun retryAfterAFailedCheckKeepsTheUnsavedLine() {
        newInvoiceOfBread("-2.50") // a price typed negative
        tap(await { tagged("submitButton").singleOrNull() })
        assertEquals(listOf("Validation failed: Line 1 (Bread): total must not be negative\nReceipt total must not be negative\nReceipt has no payments"),
            nodeTexts(await { tagged("receiptError").singleOrNull() }))
        tap(button("Retry"))
        assertTrue("Bread" in nodeTexts(await { tagged("receiptScreen").singleOrNull() }))
    }

    @Test
    fun retryAfterAFailedStoreKeepsTheUnsavedLineAndPayment() {
        newInvoiceOfBread()
        tap(await { tagged("addPaymentButton").singleOrNull() })
        tap(button("Add"))
        // The database turns read-only under the editor: saving a draft, and then issuing, fails.
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL("PRAGMA query_only = 1")
        for ((tag, error) in listOf("saveDraftButton" to "Could not save the draft", "submitButton" to "Could not save the receipt")) {
            tap(await { tagged(tag).singleOrNull() })
            assertTrue(nodeTexts(await { tagged("receiptError").singleOrNull() }).single().startsWith(error))
            tap(button("Retry"))
            assertTrue(nodeTexts(await { tagged("receiptScreen").singleOrNull() }).containsAll(listOf("Bread", "Cash Payment")))
        }
        // Writable again, the draft is stored as a draft with its line.
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL("PRAGMA query_only = 0")
        tap(await { tagged("saveDraftButton").singleOrNull() })
        await { windowNodes().firstOrNull { "Invoice Saved Successfully!" in nodeTexts(it) } }
        assertEquals("Bread", runBlocking { receipts.observeByStatus(ReceiptStatus.DRAFT).first() }.single().receiptLines.single().receiptLineName)
    }

    @Test
    fun homeRowOpensADraftInTheEditorAndAnIssuedInvoiceInTheDetail() {
        runBlocking {
            // Sales Intellect sales open in their review until they are issued (SI-2 was).
            for ((no, status) in listOf("INV-50" to ReceiptStatus.VALIDATED, "INV-51" to ReceiptStatus.FAILED, "DRAFT-1" to ReceiptStatus.DRAFT,
                    "SI-1" to ReceiptStatus.IMPORTED, "SI-2" to ReceiptStatus.FISCALISED)) {
                receipts.saveReceipt(Receipt(
                    receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 50, invoiceNo = no,
                    receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = emptyList(), receiptTaxes = emptyList(),
                    receiptPayments = emptyList(), receiptTotal = BigDecimal("5.00"),
                    receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = status, uuid = "uuid-$no",
                    integrationSource = if (no.startsWith("SI")) ReceiptIntegrationSources.SALESINTELLECT else ReceiptIntegrationSources.FISCALAPP
                ))
            }
        }
        navController.navigate(R.id.nav_home)
        for ((no, destination) in listOf("INV-50" to R.id.nav_receipt_detail, "INV-51" to R.id.nav_receipt_detail, "DRAFT-1" to R.id.nav_receipt,
                "SI-1" to R.id.nav_si_review, "SI-2" to R.id.nav_receipt_detail)) {
            tap(await { tagged("homeReceiptRow").firstOrNull { no in nodeTexts(it) } })
            assertEquals(destination, navController.currentDestination?.id)
            navController.popBackStack()
            step()
        }
        // A line added to the draft and not yet saved outlasts its editor made again (as when the device turns).
        tap(await { tagged("homeReceiptRow").firstOrNull { "DRAFT-1" in nodeTexts(it) } })
        lineOfBread()
        navController.navigate(R.id.nav_history)
        step()
        navController.popBackStack()
        await { tagged("addLineButton").singleOrNull() }
        Thread.sleep(500) // the time the editor's read of the stored draft takes many times over
        step()
        val editor = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last())[ReceiptViewModel::class.java]
        assertEquals(listOf("Bread"), (editor.uiState.value as Editing).receipt.receiptLines.map { it.receiptLineName })
    }
}
