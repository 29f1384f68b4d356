/*
 * Runs end-to-end import tests against a local server that plays both integration hosts. A
 * signed-in owner with a premium plan sets up either the token-based host or the OAuth host, the
 * background fetch turns that host's sales into local receipts, and the review screen and the
 * submitter then act on them. The hosts server is shared by the whole class and reset before each
 * test, so each test seeds the tokens, codes and receipts it needs. Helpers build host DTOs, sign
 * in with a paid plan, save a device config with one standard tax and read back receipts in either
 * import status.
 */
package app.integration

import app.appGraph
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.IntegrationHostsServer
import app.SignedInCloudTestBase
import app.inLocale
import app.awaitScreen
import app.integrations.IntegrationSetupViewModel
import app.nodeTexts
import app.prinezo.api.PrinezoApi2
import app.receipt.ui.ReceiptError
import app.receipt.ui.ReceiptViewModel
import app.receipt.ui.ReviewState
import app.repository.FeatureAccess
import app.repository.IntegrationRepository
import app.repository.ReceiptRepositoryImpl
import app.screenViewModel
import app.startMain
import app.stepMain
import app.windowNodes
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectCustomerDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectLineModifierDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectLineProductDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectLineTaxDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectPaymentDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectReceiptDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect.SalesIntellectTaxDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaLineItemDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaLineTaxDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaPaymentDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaReceiptDto
import net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia.ValsaliaTotalTaxDto
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceOperatingMode
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.ui.integrations.oauth.OAuthActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Signed in with a paid plan, against the integrations' hosts on this machine: a token or
 * an OAuth login given on the integrations screen imports the host's sales, the home panel's refresh
 * imports again, and an imported receipt opens for review.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInImportTest : SignedInCloudTestBase() {
    companion object {
        /**
         * Set in the class-level setup, so reading it before startHosts has run throws.
         */
        lateinit var hosts: IntegrationHostsServer

        /**
         * Started once for the class; each test is kept apart by the reset below rather than by a
         * new server.
         */
        @BeforeClass @JvmStatic
        fun startHosts() { hosts = IntegrationHostsServer() }

        @AfterClass @JvmStatic
        fun stopHosts() = hosts.close()
    }

    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * The checks on recorded requests, such as single() and a size of 3, count from this reset
     * state.
     */
    @Before
    fun resetHosts() = hosts.reset()

    /**
     * Truncated to whole seconds so the ISO text the DTOs carry parses back to the same epoch
     * milliseconds that the Thai-locale test compares against.
     */
    private val hourAgo = Instant.now().minus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)

    /**
     * Builds one line whose gross amount is price × quantity, with a 15 % included tax. The total
     * is passed in so a discount can show in it, for example Tea: 2 × 5.0 = 10.0 gross, 1.0
     * discount, 9.0 total.
     */
    private fun siLine(id: String, name: String, quantity: Int, price: Double, discount: Double, total: Double, tax: Double) =
        SalesIntellectLineProductDto(id, "C-$id", name, "cat-1", "Drinks", quantity, price, price * quantity, discount, total, 1.0, 1.0 * quantity, "",
            listOf(SalesIntellectLineTaxDto("t-1", "VAT", "VAT 15%", "INCLUDED", tax, 15.0)), listOf(SalesIntellectLineModifierDto("m-1", "NO-SUGAR", "1", "0.00")))

    /**
     * A refund refers to an earlier receipt number and a sale carries null there. The date is
     * local time an hour ago with no nanoseconds, the 12.0 total is the lines' 9.0 + 3.0, and the
     * 1.56 tax is the lines' 1.17 + 0.39.
     */
    private fun siReceipt(number: String, type: String = "SALE") = SalesIntellectReceiptDto(
        number, type, if (type == "REFUND") "SI-99" else null, "", "", LocalDateTime.now().minusHours(1).withNano(0).toString(), 12.0, "cust-1",
        listOf(SalesIntellectCustomerDto("cust-1", "K-1", "Chipo Traders", "chipo@example.com", "0771000000", "12 Main St", "Harare", "Harare Metropolitan",
            "", "ZW", "V123", "2000123456", "", "", "", "", "")),
        1.0, "emp-1", "shop-1", "pos-1", "DINE_IN", "7", "Table 4", 1.56, listOf(SalesIntellectTaxDto("t-1", "VAT", "VAT 15%", "INCLUDED", 1.56, 15.0)), 0.0,
        listOf(siLine("p-1", "Tea", 2, 5.0, 1.0, 9.0, 1.17), siLine("p-2", "Bun", 1, 3.0, 0.0, 3.0, 0.39)),
        listOf(SalesIntellectPaymentDto("pt-1", "EcoCash", "MOBILE", 12.0, hourAgo.toString())), false, ""
    )

    /**
     * One line of 1.5 units: 6.0 gross, 0.6 discount, 5.4 total and 0.7 included tax, paid by
     * three payments of 2.0 + 2.0 + 1.4 = 5.4. The second date drops the trailing Z and adds
     * milliseconds: the same instant in another text form.
     */
    private fun valsaliaReceipt(number: String) = ValsaliaReceiptDto(
        number, "Window seat", "SALE", null, null, hourAgo.toString(), "${hourAgo.toString().removeSuffix("Z")}.000Z", hourAgo.toString(), null, "POS",
        5.4, 0.7, 0.0, 0.0, 0.0, "cust-9", 0.6, "emp-2", "store-2", "pos-2", null, emptyList(),
        listOf(ValsaliaTotalTaxDto("vat", "INCLUDED", "VAT", 15.0, 0.7)), 0.0, 0.0,
        listOf(ValsaliaLineItemDto("l-1", "item-1", "var-1", "Coffee", "Large", null, 1.5, 4.0, 6.0, 5.4, null, null, null,
            listOf(ValsaliaLineTaxDto(0.7, "vat", "INCLUDED", "VAT", 15.0)), 0.6, emptyList(), emptyList())),
        listOf(ValsaliaPaymentDto("pt-2", "Card", "CARD", 2.0, hourAgo.toString(), null), ValsaliaPaymentDto("pt-3", "EcoCash", "MOBILE", 2.0, hourAgo.toString(), null),
            ValsaliaPaymentDto("pt-4", "Bank", "BANK_TRANSFER", 1.4, hourAgo.toString(), null))
    )

    /** The owner signed in on org-b, whose premium plan the cloud holds; the app paid for before the test goes on. */
    private fun signedInPaid(): MainActivity {
        // The subscription row is seeded before the sign-in and the subscription fetch below,
        // which is where the premium plan for org-b comes from.
        cloud.seed("subscriptions", """{"id":"sub-1","org_id":"org-b","tier":"premium","status":"active","expires_at":"2099-01-01T00:00:00Z"}""")
        val activity = startMain()
        val access = appGraph().featureEntitlementRepository.get() as FeatureAccess
        runBlocking {
            (appGraph().preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            appGraph().supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
            // Fetching subscriptions after sign-in lets the billing side see the seeded premium
            // row.
            access.billing.fetchSubscriptions()
        }
        // The setup screen is opened only after this unlock, so the paid integration rows are
        // available when the tests reach them.
        awaitScreen { access.isFeatureUnlocked(Feature.SALES_INTELLECT_INTEGRATION) }
        return activity
    }

    /** Keeps the device config that the fiscal server gives, its one tax the standard 15 % as id 3. */
    private fun keepStandardTax() = runBlocking {
        (appGraph().preferencesRepository.get() as PrinezoApi2).savePrinezoConfig(PrinezoDeviceConfig("Acme Stores", "2000123456", "V1", "SN-1", "Main",
            Address(null, "Harare", "1 Samora Machel", null), null, DeviceOperatingMode.ONLINE, 24, 2, listOf(Tax(3, 15.0, "Standard rated", Date(0), null)), Date(), "https://verify.example/"))
    }

    /** The imported receipts on the device (imported, or waiting for HS codes). */
    private fun receipts(): List<Receipt> = runBlocking {
        // Both statuses are read because a receipt whose lines lack HS codes is stored as
        // NEEDS_CORRECTION rather than IMPORTED; first() takes the current value of each status
        // flow.
        listOf(ReceiptStatus.IMPORTED, ReceiptStatus.NEEDS_CORRECTION).flatMap { (appGraph().receiptRepository.get() as ReceiptRepositoryImpl).getReceiptsByStatus(it).first() }
    }

    /**
     * Returns null until a matching node exists, which lets stepMain poll on it.
     */
    private fun control(text: String) = windowNodes().lastOrNull { SemanticsActions.OnClick in it.config && text in nodeTexts(it) }

    /** Opens the integrations screen and taps the Setup of the row [name]. */
    private fun setup(activity: MainActivity, name: String) {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        // Waits until the named row and a Setup control are both shown; the Setup tapped next is
        // the last one listed, so the row under test must own that one.
        stepMain { windowNodes().any { name in nodeTexts(it) && control("Setup") != null } }
        // Invokes the node's click action directly instead of sending a touch.
        control("Setup")!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun aSalesIntellectTokenImportsTheHostsSaleWithItsLinesBuyerAndPaymentsAndItOpensForReview() {
        val app = RuntimeEnvironment.getApplication()
        // The host accepts only tokens in this list; the same value is typed into the API Key
        // field below.
        hosts.salesIntellectTokens += "si-token-1"
        // A sale and a refund are offered, but only SI-100 ends up stored, as the single() below
        // shows.
        hosts.salesIntellectReceipts += listOf(siReceipt("SI-100"), siReceipt("SI-101", "REFUND"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.salesintellect.pos" })
        val activity = signedInPaid()
        setup(activity, "Sales Intellect")
        stepMain { windowNodes().any { "API Key" in nodeTexts(it) && SemanticsActions.SetText in it.config } }
        // The field is found by its label together with a SetText action, and the token is entered
        // through that action.
        windowNodes().last { "API Key" in nodeTexts(it) && SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("si-token-1"))
        // The wait ends once the Save node no longer carries the Disabled property.
        stepMain { control("Save")?.config?.getOrElseNullable(SemanticsProperties.Disabled) { null } == null }
        control("Save")!!.config[SemanticsActions.OnClick].action!!()

        // Saving starts the import; polling the database until a receipt appears is the only sign
        // that the import is done.
        stepMain { receipts().isNotEmpty() }
        val receipt = receipts().single()
        // Exactly one host request was made, and it carried the token as a bearer header.
        assertEquals("Bearer si-token-1", hosts.requests.single().authorization)
        // Its products have no HS codes yet, so it waits for them.
        assertEquals(listOf(ReceiptIntegrationSources.SALESINTELLECT, "SI-100", "shop-1", "USD", BigDecimal("12.0"), true, "Table 4", ReceiptStatus.NEEDS_CORRECTION),
            listOf(receipt.integrationSource, receipt.invoiceNo, receipt.storeId, receipt.receiptCurrency, receipt.receiptTotal, receipt.receiptLinesTaxInclusive, receipt.receiptNotes, receipt.status))
        // Tea's 1.00 discount leaves 9.00 for 2, so its price is 4.50.
        assertEquals(listOf("1 Tea 2 4.50 9.0 p-1", "2 Bun 1 3.00 3.0 p-2"),
            receipt.receiptLines.map { "${it.receiptLineNo} ${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLinePrice} ${it.receiptLineTotal} ${it.integrationProductId}" })
        // The buyer comes from the host customer whose id matches the receipt's, with the name,
        // VAT number, TIN, phone, email and address mapped across.
        assertEquals(listOf("Chipo Traders", "V123", "2000123456", "0771000000", "chipo@example.com", "Harare Metropolitan", "Harare", "12 Main St"),
            receipt.buyerData!!.let { listOf(it.buyerRegisterName, it.vatNumber, it.buyerTIN, it.buyerContacts?.phoneNo, it.buyerContacts?.email, it.buyerAddress?.province, it.buyerAddress?.city, it.buyerAddress?.street) })
        // The payment's type, not its name, gives its money type.
        assertEquals(listOf("MobileWallet 12.0"), receipt.receiptPayments.map { "${it.moneyTypeCode} ${it.paymentAmount}" })

        // The stored sale opens for review at its unmapped lines, its totals matching the
        // source's; with both lines mapped, the host's customer is a complete buyer.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_si_review, Bundle().apply { putString("receipt_id", receipt.uuid) })
        val review = activity.screenViewModel(0, ReceiptViewModel::class.java)
        // The review screen loads the receipt by the uuid passed as receipt_id; its state's
        // receipt stays null until that load ends.
        awaitScreen { review.state.value.receipt != null }
        // The indices are 0-based positions in receiptLines, so both lines are unmapped.
        assertEquals(listOf(listOf(0, 1), true), review.state.value.let { listOf(it.unmappedLineIndices, it.reconciled) })
        // Each call gives a code to the first line still unmapped, so the calls map Tea and then
        // Bun, as the next sale's line codes below confirm; after the last call the review moves
        // to SAVING.
        runBlocking { review.reconcileFirstLine("0902"); review.reconcileFirstLine("1905") }
        assertEquals(ReviewState.SAVING, review.state.value.step)

        // The codes given in the review map the host's products, and the next sale of them
        // comes in with those codes; with the device's standard tax they take it, and the sale's one
        // tax row takes 15 % out of the 12.00 of its lines.
        keepStandardTax()
        // A new receipt number, so the fetch stores it rather than skipping it as already
        // imported.
        hosts.salesIntellectReceipts += siReceipt("SI-102")
        // Calls the background fetch directly instead of waiting for its schedule.
        runBlocking { (appGraph().integrationBgService.get() as IntegrationBgService).fetchNewInvoices() }
        val next = receipts().single { it.invoiceNo == "SI-102" }
        // Products p-1 and p-2 come in with the codes given in the review, in line order, and each
        // line takes the device's tax id 3.
        assertEquals(listOf("0902 VAT 3", "1905 VAT 3"), next.receiptLines.map { "${it.receiptLineHSCode} ${it.taxCode} ${it.taxId}" })
        // With codes present the receipt is IMPORTED. The tax row is recomputed from the lines:
        // 12.00 × 15 / 115 = 1.565…, rounded to 1.57 rather than the source's 1.56, with 12.0 as
        // its sales amount with tax.
        assertEquals(listOf(ReceiptStatus.IMPORTED, "VAT 15.0 3 1.57 12.0"), listOf(next.status) + next.receiptTaxes.map { "${it.taxCode} ${it.taxPercent} ${it.taxId} ${it.taxAmount} ${it.salesAmountWithTax}" })

        // Submit hands the reviewed sale to the submitter, which here refuses it only for the device
        // (not activated), not for the status that the missing codes gave it.
        review.submitReceipt()
        awaitScreen { review.state.value.step is ReceiptError }
        assertEquals(listOf("Device not activated"), review.state.value.submitErrors)
    }

    @Test
    fun aValsaliaLoginReturnedThroughTheRedirectExchangesItsCodeAndImportsTheSales() {
        val app = RuntimeEnvironment.getApplication()
        // V-8's tax is added to its lines, not included in them.
        hosts.valsaliaReceipts += listOf(valsaliaReceipt("V-7"), valsaliaReceipt("V-8").copy(total_money = 6.21, total_taxes = listOf(ValsaliaTotalTaxDto("vat", "ADDED", "VAT", 15.0, 0.81))))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.valsalia.sale" })
        val activity = signedInPaid()
        // An activated device (the Valsalia import reaches back from the activation date), whose config's 15 % tax is id 3.
        runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).setAutoSync(true) }
        keepStandardTax()
        setup(activity, "Valsalia POS")
        // Waits for both the login control and a node whose text holds the authorize URL, so the
        // link exists before the tap.
        stepMain { control("Login with Valsalia") != null && windowNodes().any { n -> nodeTexts(n).any { it.contains("oauth/authorize") } } }
        control("Login with Valsalia")!!.config[SemanticsActions.OnClick].action!!()
        // Polls until the activity has started an intent and keeps that first one as the browser
        // intent.
        val browser = run { var started: Intent? = null; stepMain { shadowOf(activity).nextStartedActivity?.also { started = it } != null }; started!! }
        // The browser is sent to the authorize endpoint under the base URL read from the
        // wiiva.valsalia.url system property.
        assertTrue(browser.data.toString().startsWith(System.getProperty("wiiva.valsalia.url") + "oauth/authorize?"))

        // The browser's login: the host issues a code, and the redirect comes back through OAuthActivity.
        hosts.valsaliaCodes += "code-1"
        // The redirect carries back the state query parameter from the authorize URL, as an OAuth
        // callback must.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("https://redirect.example/valsalia-oauth/?code=code-1&state=${browser.data!!.getQueryParameter("state")}"))
        // OAuthActivity is created with the redirect and starts a forwarding intent, which is what
        // the main activity receives next.
        val forwarded = shadowOf(Robolectric.buildActivity(OAuthActivity::class.java, redirect).create().get()).nextStartedActivity
        // onNewIntent is protected, so reflection delivers the forwarded intent to the running
        // main activity, as the system would for an activity already on top.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, forwarded))

        val viewModel = ViewModelProvider(activity)[IntegrationSetupViewModel::class.java]
        // Two receipts, V-7 and V-8, show that both the code exchange and the receipts fetch have
        // run.
        stepMain { receipts().size == 2 }
        assertEquals(IntegrationStatus.ACTIVE, viewModel.uiState.value.integrations.single { it.id == "valsalia" }.status)
        val token = hosts.requests.first { it.path == "/oauth/token" }
        // The token request's JSON body must carry the code that the host issued.
        assertTrue(token.body, token.body.contains("\"code\":\"code-1\""))
        // Only the bearer prefix is checked, because the token value is chosen by the host.
        assertTrue(hosts.requests.last { it.path == "/v1.0/receipts" }.authorization!!.startsWith("Bearer "))
        val receipt = receipts().single { it.invoiceNo == "V-7" }
        assertEquals(listOf(ReceiptIntegrationSources.VALSALIA, "V-7", "store-2", BigDecimal("5.4"), true, "Window seat", ReceiptStatus.NEEDS_CORRECTION),
            listOf(receipt.integrationSource, receipt.invoiceNo, receipt.storeId, receipt.receiptTotal, receipt.receiptLinesTaxInclusive, receipt.receiptNotes, receipt.status))
        // The discounted line's price is net of its discount: 3.60 x 1.5 = 5.40.
        assertEquals(listOf("Coffee - Large 1.5 3.60 5.4 15.0 VAT 3"),
            receipt.receiptLines.map { "${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLinePrice} ${it.receiptLineTotal} ${it.taxPercent} ${it.taxCode} ${it.taxId}" })
        // Each payment keeps its money type.
        assertEquals(listOf("Card 2.0", "MobileWallet 2.0", "BankTransfer 1.4"), receipt.receiptPayments.map { "${it.moneyTypeCode} ${it.paymentAmount}" })
        // The tax's sales amount is its line's 5.40, not 5.37 grossed up from the rounded 0.70.
        assertEquals(listOf("15.0 3 0.7 5.4"), receipt.receiptTaxes.map { "${it.taxPercent} ${it.taxId} ${it.taxAmount} ${it.salesAmountWithTax}" })
        // An added tax is on top of its line's 5.40.
        assertEquals(listOf(false, "15.0 3 0.81 6.21"), receipts().single { it.invoiceNo == "V-8" }.let { listOf(it.receiptLinesTaxInclusive) + it.receiptTaxes.map { t -> "${t.taxPercent} ${t.taxId} ${t.taxAmount} ${t.salesAmountWithTax}" } })
    }

    /** On a device set to Thai, whose calendar is the Buddhist one (543 years on): an imported sale keeps the date that Valsalia sends. */
    @Test
    fun aValsaliaSaleImportedOnADeviceInThaiKeepsItsDate() {
        hosts.valsaliaCodes += "code-2"
        // The range is inclusive: 51 receipts, V-8 through V-58.
        hosts.valsaliaReceipts += (8..58).map { valsaliaReceipt("V-$it") } // more than the 50 of a page
        signedInPaid()
        val repository = appGraph().integrationRepository.get() as IntegrationRepository
        // Only the exchange and the import run under th-TH; the date check afterwards compares
        // epoch milliseconds, which do not depend on locale.
        inLocale("th-TH") {
            runBlocking {
                (appGraph().preferencesRepository.get() as PrinezoApi2).setAutoSync(true)
                // getOrThrow makes a failed exchange fail the test at this line rather than at the
                // receipt-count wait.
                repository.exchangeValsaliaAuthCode("code-2", "client", "secret", "https://redirect.example/valsalia-oauth/").getOrThrow()
                // No fetch is called directly here: the receipts appear after this status change.
                repository.updateIntegrationStatus("valsalia", IntegrationStatus.ACTIVE)
            }
            // A count of 51 means the second page was read too.
            awaitScreen { receipts().size == 51 }
        }
        // A one-element set means all 51 dates are the same instant, equal to hourAgo.
        assertEquals(setOf(hourAgo.toEpochMilli()), receipts().map { it.receiptDate.time }.toSet())
    }

    @Test
    fun theHomePanelsRefreshImportsNewSalesAndSkipsTheOnesAlreadyImported() {
        hosts.salesIntellectTokens += "si-token-2"
        hosts.salesIntellectReceipts += siReceipt("SI-200")
        val activity = signedInPaid()
        val repository = appGraph().integrationRepository.get() as IntegrationRepository
        runBlocking {
            // Saving the token and marking the integration ACTIVE imports SI-200 without going
            // through the setup screen.
            repository.saveCredentials("sales_intellect", "si-token-2")
            repository.updateIntegrationStatus("sales_intellect", IntegrationStatus.ACTIVE)
        }
        // The first import finishes before more sales are added, so the sales added next are met
        // only by the refresh.
        awaitScreen { receipts().size == 1 }
        // 51 sales in the window, more than the 50 a page holds: the refresh reads both pages.
        hosts.salesIntellectReceipts += (201..250).map { siReceipt("SI-$it") }
        // The home screen's pending-invoices view model, whose count shows the refresh's result.
        val pending = activity.screenViewModel(R.id.nav_home, app.receipt2.PendingInvoicesViewModel::class.java)
        // The panel's Refresh button
        stepMain { windowNodes().any { n -> SemanticsActions.OnClick in n.config && app.withDescendants(n).any { "Refresh" in it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() } } }
        // The Refresh button is a clickable node with a descendant whose content description
        // contains Refresh; its click is invoked directly.
        windowNodes().last { n -> SemanticsActions.OnClick in n.config && app.withDescendants(n).any { "Refresh" in it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() } }
            .config[SemanticsActions.OnClick].action!!()
        // 51 pending is SI-200 from the first import plus the 50 new sales, and isLoading false
        // means the refresh has ended.
        stepMain { pending.uiState.value.let { it.totalPendingCount == 51 && !it.isLoading } }
        // Three host requests: one from the first import and two pages from the refresh.
        assertEquals(3, hosts.requests.size)
        // SI-200 appears only once, although the refresh fetched it again, so an already imported
        // sale is skipped.
        assertEquals((200..250).map { "SI-$it" }, receipts().map { it.invoiceNo }.sorted())
    }
}
