/*
 * Drives the purchase-receipt screens inside a full MainActivity under Robolectric, feeding
 * receipts in by scanned URL, by a PDF view intent, by the manual form or by direct view-model
 * saves, then checking what lands in the Room purchase table and what the screens show. The open
 * and openList helpers build the activity and return the fragment that navigation put in the nav
 * host, and paid switches the premium bundle on for the tests that need scanning. Receipts are
 * pulled from a local FiscalDeviceServer, and list tests set approval times and currencies
 * directly in the database before opening the list. Every test closes the database when it ends.
 */
package purchase

import app.appGraph
import app.cachePremiumSubscription
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.FiscalDeviceServer
import app.awaitMain
import app.inLocale
import app.callbacks3.DispatchLambda
import app.certificates.ApiEmpty
import app.certificates.ErrorStatus
import app.awaitScreen
import app.closeDatabase
import app.nodeTexts
import app.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.AppDatabaseProvider
import app.repository.FeatureAccess
import app.orders.store.updateStatus
import app.orders.store.whereId
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.dto.request.PaymentDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptLineDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptTaxDto
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataDto
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptListFragment
import net.lorsavia.zw.wiiva.ui.purchase.PurchaseReceiptFragment
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A purchase receipt comes in by URL (fetched from the authority's receipt
 * page), by PDF, or typed in (its fields kept as
 * typed, spaces and commas and all; not without the VAT number and verification code that tell purchases
 * apart), through the start.
 * A receipt scanned again shows as saved; one rejected on the screen leaves the next one, scanned from the screen, to approve.
 * The page's date and a typed one are read as written on a device in another locale (Thai, of the
 * Buddhist calendar).
 * The purchase list filters the period's receipts by status, or shows them all, and its rows by a search, from the
 * month's first moment to its last; a two-month period ending in January starts in December, and its
 * VAT return button opens that period in the list's currency.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseReceiptJobsTest {
    // What ML Kit's start-up provider does in the app; Robolectric installs no providers.
    init { com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication()) }

    /**
     * JUnit runs this after every test, including one that fails, so the next test does not start
     * on this test's database.
     */
    @After
    fun close() {
        closeDatabase()
    }

    /**
     * With no intent the activity is built plainly; with one it is built as if launched by it, as
     * the PDF tests do with an ACTION_VIEW intent. Each call builds a new MainActivity.
     */
    private fun open(intent: Intent? = null, destination: Int? = null, args: android.os.Bundle? = null): Fragment {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        // The looper is idled before navigating so the activity's own start-up navigation has
        // settled, and again after so the target fragment is attached.
        ShadowLooper.idleMainLooper()
        if (destination != null) activity.findNavController(R.id.nav_host_fragment_content_main).navigate(destination, args)
        ShadowLooper.idleMainLooper()
        // single() throws if the nav host holds anything other than exactly one child fragment, so
        // this helper only suits a freshly built activity with a single destination.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.single()
    }

    private fun openList(from: Fragment): PurchaseReceiptListFragment {
        val activity = from.requireActivity()
        // Navigates on top of whatever screen is open; the earlier fragment stays in the nav host,
        // which is why the list is taken as the last child rather than the only one.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_purchase_receipt_list)
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() as PurchaseReceiptListFragment
    }

    /** Scanned codes and PDFs are read only with the premium bundle: the cache of a premium subscription that the backend granted. */
    private fun paid() {
        // The subscription is cached first and billing initialised after it.
        cachePremiumSubscription()
        val access = appGraph().featureEntitlementRepository.get() as FeatureAccess
        access.billing.initialize()
        // Blocks until the bundle flag turns true, so every test that calls this starts with the
        // premium features on.
        awaitScreen { access.bundleActive.value }
    }

    /**
     * Each URL opens its own activity; both are expected to end in an ErrorStatus with code 400,
     * not a fetch.
     */
    @Test
    fun scannedUrlOutsideTheAuthorityHostIsRefused() {
        paid()
        // One host differs from the authority's by an extra leading letter, the other only starts
        // with the authority's host and carries a further domain after it.
        listOf("https://xfdms.prinezo.co.zw/Receipt?id=1", "https://fdms.prinezo.co.zw.example.com/Receipt?id=1").forEach { url ->
            val fragment = open(destination = R.id.nav_purchase_receipt, args = bundleOf("receipt_url" to url)) as PurchaseReceiptFragment
            awaitMain { fragment.viewModel.scanState.value is ErrorStatus }
            assertEquals(400, (fragment.viewModel.scanState.value as ErrorStatus).code)
        }
    }

    /**
     * One tax-inclusive line of 12345.67 with 1610.3 VAT and a matching cash payment; the saved
     * purchase below takes its amounts from this. Net works out as 12345.67 − 1610.30 = 10735.37.
     */
    private val sale = ReceiptDto("FiscalInvoice", "ZWG", 1, 7, "INV-7", receiptDate = "2026-03-05T14:30:00", receiptLinesTaxInclusive = true,
        receiptLines = listOf(ReceiptLineDto("Sale", 1, null, "Fertiliser", 12345.67, 1.0, 12345.67, "VAT", 15.0, 1)), receiptTaxes = listOf(ReceiptTaxDto("VAT", 15.0, 1, 1610.3, 12345.67)),
        receiptPayments = listOf(PaymentDto("Cash", 12345.67)), receiptTotal = 12345.67, receiptDeviceSignature = SignatureDataDto("", "c2lnbmVk"))

    /**
     * use closes the local server when the block ends, whether the test passes or fails.
     */
    @Test
    fun scannedReceiptUrlIsFetchedFromTheAuthorityAndSavedAsPurchase() = FiscalDeviceServer().use { authority ->
        paid()
        // Only the VAT number is set here; the business name and TIN asserted below come from the
        // server's own page.
        authority.vatNumber = "220012345"
        authority.receipts += sale
        // Opened on a device in Thai, whose dates are of the Buddhist calendar, 543 years on: the page's date is read as written.
        val fragment = inLocale("th-TH") {
            (open(destination = R.id.nav_purchase_receipt, args = bundleOf("receipt_url" to authority.receiptUrl(sale))) as PurchaseReceiptFragment)
                .also { awaitMain { it.viewModel.savedReceiptId != null } }
        }
        // whereId returns null when no row has that id, so the !! fails the test if the fetch did
        // not save anything.
        val saved = runBlocking { AppDatabase.INSTANCE!!.getPurchaseReceiptDao().whereId(fragment.viewModel.savedReceiptId!!) }!!
        assertEquals(listOf("Acme Stores", "2000123456", "220012345", "INV-7", "Cash", "ZWG"), listOf(saved.businessName, saved.tin, saved.vatNumber, saved.invoiceNumber, saved.paymentMethod, saved.currency))
        // The page groups thousands ("12,345.67"); every amount is read whole.
        assertEquals(listOf(12345.67, 10735.37, 1610.3, 12345.67, 12345.67), listOf(saved.grossAmount, saved.netAmount, saved.vatAmount, saved.totalUsd, saved.paymentAmount).map { it.toDouble() })
        // The items are stored as a JSON array of each line's description and its amount as a
        // string.
        assertEquals("""[{"description":"Fertiliser","amount":"12345.67"}]""", saved.itemsJson)
        // Formatted outside the Thai locale block with the default locale and time zone, so a date
        // shifted by 543 years would show here.
        assertEquals("05/03/2026 14:30", java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(java.util.Date(saved.date)))
        // The fetched receipt is stored with a verification code of four groups of four uppercase
        // hexadecimal digits joined by hyphens.
        assertTrue(saved.verificationCode.matches(Regex("[0-9A-F]{4}(-[0-9A-F]{4}){3}")))
        // Approved, then scanned again: the saved receipt is shown, approved, not the page's pending copy.
        fragment.viewModel.approve("Stock")
        awaitMain { fragment.viewModel.receiptData.value?.status == app.db.entity.ReceiptStatus2.APPROVED }
        // open builds a fresh activity, so this second screen reads the URL anew rather than
        // reusing the first fragment's state.
        val again = open(destination = R.id.nav_purchase_receipt, args = bundleOf("receipt_url" to authority.receiptUrl(sale))) as PurchaseReceiptFragment
        awaitMain { again.viewModel.receiptData.value?.category == "Stock" }
        assertEquals(app.db.entity.ReceiptStatus2.APPROVED, again.viewModel.receiptData.value!!.status)
    }

    /**
     * The same receipt is scanned, rejected, scanned again through the screen's own button, then
     * approved.
     */
    @Test
    fun aReceiptCapturedAfterARejectedOneCanBeApproved() = FiscalDeviceServer().use { authority ->
        paid()
        authority.receipts += sale
        val fragment = open(destination = R.id.nav_purchase_receipt, args = bundleOf("receipt_url" to authority.receiptUrl(sale))) as PurchaseReceiptFragment
        awaitMain { fragment.viewModel.savedReceiptId != null }
        // The id is kept before rejecting so the database can be checked for the deleted row.
        val rejected = fragment.viewModel.savedReceiptId!!
        app.tapText("Reject")
        // Rejecting clears the screen's receipt data to null.
        awaitMain { fragment.viewModel.receiptData.value == null }
        assertNull(runBlocking { AppDatabase.INSTANCE!!.getPurchaseReceiptDao().whereId(rejected) }) // a rejected receipt is deleted
        // Scanned again from the screen's Scan QR code: the scanner hands its code back as its result.
        app.tapText("Scan QR code")
        // Robolectric records the activity started for a result instead of running it; the intent
        // is taken from that record.
        val scan = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(QRScannerActivity::class.java.name, scan.intent.component!!.className)
        // The result is delivered to the activity as the scanner would, carrying the receipt URL
        // under the qr_code_url extra.
        shadowOf(fragment.requireActivity()).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("qr_code_url", authority.receiptUrl(sale)))
        // Its Approve button is enabled (a busy one shows a spinner, whose frames keep the looper from idling).
        app.stepMain { semanticsNodes(fragment.requireView()).firstOrNull { nodeTexts(it) == listOf("Approve") && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { fragment.viewModel.receiptData.value?.status == app.db.entity.ReceiptStatus2.APPROVED }
    }

    /**
     * On a paid device a file that is not a real PDF reaches the reader and ends in an ErrorStatus
     * with code 500.
     */
    @Test
    fun pdfOpenedWithTheAppIsReadOnThePurchaseScreen() {
        paid()
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "receipt.pdf").apply { writeText("not a pdf") }
        val fragment = open(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")) as PurchaseReceiptFragment
        awaitMain { fragment.viewModel.scanState.value is ErrorStatus }
        assertEquals(500, (fragment.viewModel.scanState.value as ErrorStatus).code)
    }

    /**
     * Without paid() the same file is stopped before reading: the premium message is shown and the
     * scan state stays ApiEmpty.
     */
    @Test
    fun pdfOpenedWithTheAppOnAnUnpaidDeviceImportsNothing() {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "receipt.pdf").apply { writeText("not a pdf") }
        val fragment = open(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")) as PurchaseReceiptFragment
        awaitScreen { semanticsNodes(fragment.requireView()).any { "Scanning receipts and importing PDFs are part of the premium bundle." in nodeTexts(it) } }
        assertEquals(ApiEmpty, fragment.viewModel.scanState.value)
    }

    @Test
    fun pdfOpenedWithTheAppIsNotOpenedAgainWhenTheActivityIsRecreated() {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "receipt.pdf").apply { writeText("not a pdf") }
        // The controller is kept, not just the activity, so the same activity can be recreated
        // below while its launch intent stays the PDF view.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")).setup()
        ShadowLooper.idleMainLooper()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // Back leaves the purchase screen: no second one was opened over it.
        val navController = controller.get().findNavController(R.id.nav_host_fragment_content_main)
        // If recreation had opened a second purchase screen, popping one would leave the other as
        // the current destination.
        navController.popBackStack()
        assertTrue(navController.currentDestination?.id != R.id.nav_purchase_receipt)
    }

    @Test
    fun manualEntryIsSavedAsPendingPurchase() {
        val fragment = open(destination = R.id.nav_manual_purchase_input) as ManualPurchaseInputFragment
        // viewModel here is a lazy holder, read once through value and reused after the locale
        // block.
        val viewModel = fragment.viewModel.value
        // Typed on a device in Thai (of the Buddhist calendar): the date is kept as typed.
        inLocale("th-TH") {
            // The lambda is cast to take a String and called with a JSON object of the form's
            // fields.
            @Suppress("UNCHECKED_CAST")
            (DispatchLambda(18, fragment) as (String) -> Unit)(
                """{"date": "2026-03-05", "businessName": "Acme Farm Supplies, Harare", "tin": "1", "vatNumber": "22", "invoiceNumber": "INV-7", "netAmount": "100.00", "vatAmount": "15.00", "grossAmount": "115.00", "category": "Stock", "verificationCode": "AB12"}"""
            )
            // Waited inside the Thai locale so the save runs while that locale is in force.
            awaitMain { viewModel.savedReceiptId != null }
        }
        val saved = runBlocking { AppDatabase.INSTANCE!!.getPurchaseReceiptDao().whereId(viewModel.savedReceiptId!!) }!!
        // Formatted in the US locale, so the Gregorian year shows: 2026 means the typed date was
        // not shifted into the Buddhist calendar.
        assertEquals("2026-03-05", java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(saved.date)))
        // The supplier keeps its comma and space exactly as typed.
        assertEquals(listOf("Acme Farm Supplies, Harare", "1", "22", "INV-7", "AB12", "Stock"), listOf(saved.businessName, saved.tin, saved.vatNumber, saved.invoiceNumber, saved.verificationCode, saved.category))
        // The VAT percentage is derived from the amounts, 15.00 / 100.00 × 100 = 15, and the
        // payment amount equals the gross, 115.
        assertEquals(listOf(100.0, 15.0, 115.0, 15.0, 115.0), listOf(saved.netAmount, saved.vatAmount, saved.grossAmount, saved.vatPercentage, saved.paymentAmount).map { it.toDouble() })
    }

    @Test
    fun manualEntryWithoutVatNumberAndVerificationCodeIsNotSaved() {
        // Opened from the purchase screen's Enter manually, its only way in.
        val purchase = open(destination = R.id.nav_purchase_receipt)
        app.tapText("Enter manually")
        // The form is pushed onto the same fragment manager, so it shows up as the last fragment
        // there.
        awaitScreen { purchase.parentFragmentManager.fragments.last() is ManualPurchaseInputFragment }
        val fragment = purchase.parentFragmentManager.fragments.last() as ManualPurchaseInputFragment
        // Every field but VAT number and verification code is filled, keys being the field labels
        // as shown on screen.
        val fields = mapOf("Date (yyyy-MM-dd)" to "2026-03-05", "Supplier name" to "Acme", "TIN" to "2000111222", "Invoice number" to "INV-10", "Net amount" to "10", "VAT amount" to "1.50", "Gross amount" to "11.50", "Category" to "Stock")
        // Each entry retries until a text field with that label exists and its SetText action was
        // invoked.
        fields.forEach { (label, value) ->
            awaitScreen { semanticsNodes(fragment.requireView()).firstOrNull { SemanticsActions.SetText in it.config && label in nodeTexts(it) }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null }
        }
        // The form shows what was typed before the button is read.
        awaitScreen { semanticsNodes(fragment.requireView()).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "11.50" } }
        // The Role filter picks the clickable button node rather than the plain text node with the
        // same words.
        val save = semanticsNodes(fragment.requireView()).first { SemanticsProperties.Role in it.config && nodeTexts(it) == listOf("Save purchase") }
        assertTrue(SemanticsProperties.Disabled in save.config)
        // Either one alone leaves it disabled; with both, Save passes the typed amounts on.
        fun type(label: String, value: String) = awaitScreen { semanticsNodes(fragment.requireView()).firstOrNull { SemanticsActions.SetText in it.config && label in nodeTexts(it) }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null }
        // Semantics nodes are snapshots, so the button is looked up afresh each time its enabled
        // state is read.
        fun saveNode() = semanticsNodes(fragment.requireView()).first { SemanticsProperties.Role in it.config && nodeTexts(it) == listOf("Save purchase") }
        type("Verification code", "EF56")
        awaitScreen { semanticsNodes(fragment.requireView()).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "EF56" } }
        // With the verification code alone, Save stays disabled.
        assertTrue(SemanticsProperties.Disabled in saveNode().config)
        type("VAT number", "22")
        // Only after the VAT number is added too does the Disabled flag leave the button.
        awaitScreen { SemanticsProperties.Disabled !in saveNode().config }
        saveNode().config[SemanticsActions.OnClick].action!!()
        awaitMain { fragment.viewModel.value.savedReceiptId != null }
        val saved = runBlocking { AppDatabase.INSTANCE!!.getPurchaseReceiptDao().whereId(fragment.viewModel.value.savedReceiptId!!) }!!
        // The typed amounts 10, 1.50 and 11.50 are stored as 10.0, 1.5 and 11.5.
        assertEquals(listOf(10.0, 1.5, 11.5), listOf(saved.netAmount, saved.vatAmount, saved.grossAmount).map { it.toDouble() })
        assertEquals(listOf("Acme", "INV-10", "22", "EF56", "2000111222", "Stock"), listOf(saved.businessName, saved.invoiceNumber, saved.vatNumber, saved.verificationCode, saved.tin, saved.category))
    }

    @Test
    fun theListsAllChipShowsPendingPurchasesBesideApprovedOnes() {
        val manual = open(destination = R.id.nav_manual_purchase_input) as ManualPurchaseInputFragment
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        // Saved through the view model directly, not the form, and with no VAT number or
        // verification code, so the form's enabling rule plays no part.
        runBlocking { manual.viewModel.value.saveManualReceipt("""{"date": "$today", "businessName": "Acme", "invoiceNumber": "INV-8", "netAmount": "10", "vatAmount": "1.50", "grossAmount": "11.50"}""") }
        val list = openList(manual)
        // Waits for a status filter to be set and loading to finish before the empty result is
        // trusted.
        awaitMain { list.viewModel.status.value != null && !list.viewModel.loading.value }
        assertEquals(emptyList<Any>(), list.viewModel.receipts.value) // approved ones only, at first
        // The All chip is found as the clickable node whose only text is "All".
        app.semanticsNodes(list.requireView()).first { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && app.nodeTexts(it) == listOf("All") }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!()
        awaitMain { list.viewModel.receipts.value.isNotEmpty() }
        // Choosing All clears the status filter to null, and the pending receipt then appears.
        assertNull(list.viewModel.status.value)
        assertEquals(listOf("INV-8"), list.viewModel.receipts.value.map { it.invoiceInfo.invoiceNumber })
        // The row's Approve approves it, and the list shows it approved.
        app.tapText("Approve")
        awaitMain { list.viewModel.receipts.value.singleOrNull()?.status == app.db.entity.ReceiptStatus2.APPROVED }
        // The approval waits in the cloud outbox as the purchase's push.
        assertTrue(runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.single { it.entityType == "purchase_receipt" }.payload.contains("\"status\":\"APPROVED\""))
        // Its Set pending sets it back; the search finds it by supplier or invoice in any case, and not by other text.
        app.tapText("Set pending")
        // Set pending returns the row to PENDING in the list's flow.
        awaitMain { list.viewModel.receipts.value.singleOrNull()?.status == app.db.entity.ReceiptStatus2.PENDING }
        fun shows(text: String) = semanticsNodes(list.requireView()).any { text in nodeTexts(it) }
        // Lower-case queries still match the supplier and invoice, while an unrelated word hides
        // the row and shows the empty-period message instead.
        listOf("acme" to true, "inv-8" to true, "Tools" to false).forEach { (query, found) ->
            app.typeText("Search supplier or invoice", query)
            awaitScreen { shows("Acme") == found && shows("No purchase receipts for this period.") != found }
        }
        // Its row opens it on the purchase screen, to be approved or deleted there.
        app.typeText("Search supplier or invoice", "")
        // Captured before leaving the list, to check the purchase screen loads this same row and
        // to reopen it by uuid later.
        val (id, uuid) = list.viewModel.receipts.value.single().let { it.id to it.uuid }
        app.tapText("Acme")
        // The purchase screen must show this invoice and carry the list row's id as its saved
        // receipt, meaning it opened the stored row, not a new copy.
        awaitMain { (list.parentFragmentManager.fragments.last() as? PurchaseReceiptFragment)?.viewModel?.run { receiptData.value?.invoiceInfo?.invoiceNumber == "INV-8" && savedReceiptId == id } == true }
        // Back returns to the list so its chips can be tapped.
        list.requireActivity().onBackPressedDispatcher.onBackPressed()
        // The ZWG filter leaves out this USD purchase.
        app.tapText("ZWG")
        awaitMain { list.viewModel.receipts.value.isEmpty() }
        // Opened again, and the app stopped by the system there and restored, its screen shows it again.
        list.findNavController().navigate(R.id.nav_purchase_receipt, bundleOf("receipt_uuid" to uuid))
        ShadowLooper.idleMainLooper()
        // Saving the instance state and building a new activity from it stands in for the system
        // stopping and restoring the app; the restored back stack must end on the purchase screen.
        val state = android.os.Bundle().also { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(list.requireActivity(), it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        awaitMain { (restored.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() as PurchaseReceiptFragment).viewModel.receiptData.value?.invoiceInfo?.invoiceNumber == "INV-8" }
    }

    /**
     * The receipts are dated 2026-03, but the list is checked for the current period, which
     * depends on the approval times set below.
     */
    @Test
    fun purchasesApprovedAtTheMonthsFirstAndLastMomentsAreInTheMonth() {
        val manual = open(destination = R.id.nav_manual_purchase_input) as ManualPurchaseInputFragment
        runBlocking { manual.viewModel.value.saveManualReceipt("""{"date": "2026-03-01", "businessName": "Acme", "invoiceNumber": "INV-9", "netAmount": "10", "vatAmount": "1.50", "grossAmount": "11.50", "verificationCode": "EF56"}""") }
        val early = manual.viewModel.value.savedReceiptId!!
        runBlocking { manual.viewModel.value.saveManualReceipt("""{"date": "2026-03-31", "businessName": "Acme", "invoiceNumber": "INV-10", "netAmount": "10", "vatAmount": "1.50", "grossAmount": "11.50", "verificationCode": "GH78"}""") }
        val late = manual.viewModel.value.savedReceiptId!!
        assertTrue(late != early) // told apart by their verification codes
        // Thirty seconds into the current month's first minute; milliseconds are left as the
        // calendar had them.
        val firstOfMonth = java.util.Calendar.getInstance().apply { set(java.util.Calendar.DAY_OF_MONTH, 1); set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 30) }
        // The last day of this month at 23:59:59.999, so an end bound excluding its final
        // millisecond would drop this receipt.
        val lastMoment = java.util.Calendar.getInstance().apply { set(java.util.Calendar.DAY_OF_MONTH, getActualMaximum(java.util.Calendar.DAY_OF_MONTH)); set(java.util.Calendar.HOUR_OF_DAY, 23); set(java.util.Calendar.MINUTE, 59); set(java.util.Calendar.SECOND, 59); set(java.util.Calendar.MILLISECOND, 999) }
        runBlocking {
            // The third argument is the approval time; raw DAO calls set it exactly, which the
            // screen's Approve button would not.
            AppDatabase.INSTANCE!!.getPurchaseReceiptDao().updateStatus(early, app.db.entity.ReceiptStatus2.APPROVED, firstOfMonth.timeInMillis)
            AppDatabase.INSTANCE!!.getPurchaseReceiptDao().updateStatus(late, app.db.entity.ReceiptStatus2.APPROVED, lastMoment.timeInMillis)
        }
        val list = openList(manual)
        awaitMain { list.viewModel.receipts.value.isNotEmpty() }
        // Sorted so the check does not depend on the list's own order.
        assertEquals(listOf("INV-10", "INV-9"), list.viewModel.receipts.value.map { it.invoiceInfo.invoiceNumber }.sorted())
        awaitScreen { semanticsNodes(list.requireView()).any { "Current period" in nodeTexts(it) } }
    }

    /**
     * GregorianCalendar months count from 0, so 10 is November, 11 December and 0 January.
     */
    @Test
    fun aTwoMonthPeriodEndingInJanuaryRunsFromDecemberAndItsVatReturnButtonOpensThatPeriod() {
        val manual = open(destination = R.id.nav_manual_purchase_input) as ManualPurchaseInputFragment
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // Approved at November's last second, December's first moment and January's last second.
        listOf("INV-1" to java.util.GregorianCalendar(year - 1, 10, 30, 23, 59, 59), "INV-2" to java.util.GregorianCalendar(year - 1, 11, 1), "INV-3" to java.util.GregorianCalendar(year, 0, 31, 23, 59, 59)).forEach { (invoice, approved) ->
            runBlocking { manual.viewModel.value.saveManualReceipt("""{"date": "$year-01-05", "businessName": "Acme", "vatNumber": "22", "invoiceNumber": "$invoice", "netAmount": "10", "vatAmount": "1.50", "grossAmount": "11.50", "verificationCode": "$invoice"}""") }
            runBlocking { AppDatabase.INSTANCE!!.getPurchaseReceiptDao().updateStatus(manual.viewModel.value.savedReceiptId!!, app.db.entity.ReceiptStatus2.APPROVED, approved.timeInMillis) }
        }
        // Raw SQL sets every stored purchase's currency to ZWG without going through the DAO.
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL("UPDATE purchase_receipts SET currency = ?", arrayOf<Any?>("ZWG"))
        runBlocking { app.repository.PreferencesStore(AppDatabase.INSTANCE!!.getOrderActivityDao()).loadTransaction(2) } // the tax screen's VAT return period
        val list = openList(manual)
        // The screen's Previous month back to last December, then Next month to January; the ZWG chip.
        fun arrow(description: String) = app.windowNodes().last { SemanticsActions.OnClick in it.config &&
            app.withDescendants(it).any { n -> n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) } }.config[SemanticsActions.OnClick].action!!()
        // Presses Previous month as many times as the view model's month value, then Next month
        // once; the heading check below shows where that lands.
        repeat(list.viewModel.month.value) { arrow("Previous month") }
        arrow("Next month")
        // Applies the ZWG currency filter through the list's filter observer.
        FilterChangeObserver(list.viewModel, 2).invoke("ZWG")
        awaitScreen { semanticsNodes(list.requireView()).any { nodeTexts(it) == listOf("December ${year - 1} - January $year") } }
        // INV-1 is left out and the two in range come in this order, INV-3 before INV-2.
        awaitMain { list.viewModel.receipts.value.map { it.invoiceInfo.invoiceNumber } == listOf("INV-3", "INV-2") }
        app.tapText("VAT return")
        // The VAT return opens with the period as ISO dates from 1 December to 31 January and the
        // list's currency.
        awaitScreen { app.windowNodes().any { nodeTexts(it) == listOf("${year - 1}-12-01 to $year-01-31, ZWG") } }
        // The inputs add up the two receipts in range: net 10 + 10 = 20.00, VAT 1.50 + 1.50 =
        // 3.00, gross 11.50 + 11.50 = 23.00.
        awaitScreen { app.windowNodes().any { nodeTexts(it) == listOf("Inputs (Purchases)", "Net", "20.00", "VAT", "3.00", "Gross", "23.00") } }
    }

    @Test
    fun aPurchaseThatCannotBeReadIsReportedOnTheList() {
        val manual = open(destination = R.id.nav_manual_purchase_input) as ManualPurchaseInputFragment
        runBlocking { manual.viewModel.value.saveManualReceipt("""{"date": "2026-03-02", "businessName": "Acme", "invoiceNumber": "INV-11", "netAmount": "10", "vatAmount": "1.50", "grossAmount": "11.50"}""") }
        // A status text the list cannot read is written straight into the table by SQL.
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL("UPDATE purchase_receipts SET status = ?", arrayOf<Any?>("LOST"))
        val list = openList(manual)
        // All is chosen so the row with that status is part of the query.
        app.semanticsNodes(list.requireView()).first { SemanticsActions.OnClick in it.config && app.nodeTexts(it) == listOf("All") }
            .config[SemanticsActions.OnClick].action!!()
        awaitMain { list.viewModel.errorMessage.value.isNotEmpty() }
        // Only the message's fixed prefix is checked; the rest carries the underlying exception's
        // text.
        assertTrue(list.viewModel.errorMessage.value.startsWith("Error loading purchase receipts: "))
    }
}
