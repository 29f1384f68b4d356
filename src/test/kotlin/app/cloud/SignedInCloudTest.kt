package app.cloud

import app.appGraph
import android.app.Activity
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import org.robolectric.Shadows.shadowOf
import printerservice.PrinterServiceProxy
import app.db.entity.PriceEntry
import app.dispatch3.MultiModeHolder
import app.fiscal2.FiscalReceiptSubmitter
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.SignedInCloudTestBase
import app.SupabaseServer
import app.init.AppComponents
import app.auth.ui.AuthViewModel
import app.awaitNetwork
import app.awaitScreen
import app.certificates.ErrorStatus
import app.config2.ConfigViewModel
import app.config2.redeemCode
import app.resetWorkManager
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.ReceiptRepository
import app.db.entity.CustomerEntity
import app.repository.CustomerRepositoryImpl
import app.repository.ItemRepositoryImpl
import net.lorsavia.zw.wiiva.domain.model.Item
import app.repository.FeatureAccess
import app.screenViewModel
import app.startMain
import app.sync.AccountRepository
import app.sync.CustomerSyncRepository
import app.sync.Versioned
import app.orders.store.SessionRemoteSource
import app.sync.SupabaseTable
import app.tapText
import app.ui.customer.CustomerFormViewModel
import app.ui.customer.ViewModelLaunchLambda
import app.pos.ui.PosViewModel
import app.repository.OrderRepositoryImpl
import app.repository.ReceiptRepositoryImpl
import app.repository.entityToReceipt
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import app.windowNodes
import app.nodeTexts
import app.orders.store.getOrderById
import app.semanticsNodes
import app.windowRoots
import app.sunmiTerminal
import app.shopDeviceConfig
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.github.jan.supabase.auth.auth
import net.lorsavia.zw.wiiva.data.worker.OutboxSyncWorker
import io.github.jan.supabase.auth.providers.builtin.Email
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.MembershipSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganizationSelectDto
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Feature
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.ui.users.UserListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Users, subscriptions, held orders (retrieving and cancelling one), the cloud sync and sign-out with a real session, against the cloud backend's stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class SignedInCloudTest : SignedInCloudTestBase() {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    private val owner get() = cloud.userId("owner@example.com")

    /** The owner signed in, on a device whose organisation is org-b. */
    private fun signedIn() = startMain().also {
        runBlocking {
            (appGraph().preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            appGraph().supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
        }
    }

    private fun sale(uuid: String) = Receipt(
        receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 3, receiptGlobalNo = 30, invoiceNo = "INV-30",
        receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = emptyList(), receiptTaxes = emptyList(),
        receiptPayments = emptyList(), receiptTotal = BigDecimal("12.50"), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
        status = ReceiptStatus.VALIDATED, uuid = uuid, cashierUuid = "cashier-1", cashierName = "Rudo"
    )

    private fun JsonObject.text(column: String) = (this[column] as? JsonPrimitive)?.contentOrNull

    private fun seedOwner() {
        cloud.seed("organisation", OrganizationSelectDto("org-b", "Shop B", null, "RETAIL", false, "ZW", mapOf("vat_number" to "V-1")))
        cloud.seed("membership", MembershipSelectDto("m-1", owner, "org-b", "OWNER", true, null, "2026-01-01T00:00:00Z", null, null),
            MembershipSelectDto("m-2", cloud.userId("clerk@example.com"), "org-b", "MEMBER", true, null, "2026-01-01T00:00:00Z", null, null))
    }

    @Test
    fun manageUsersListsTheSignedInUsersMembershipsFromTheServer() {
        seedOwner()
        // One organisation that denies the account, and a membership that was ended.
        cloud.seed("organisation", OrganizationSelectDto("org-c", "Shop C", null, "RETAIL", false, "ZW", mapOf("accessDenied" to true)), OrganizationSelectDto("org-d", "Shop D", null, "RETAIL", false, "ZW", null))
        cloud.seed("membership", MembershipSelectDto("m-3", owner, "org-c", "MANAGER", true, null, "2026-01-01T00:00:00Z", null, null), MembershipSelectDto("m-4", owner, "org-d", "OWNER", false, null, "2026-01-01T00:00:00Z", null, null))
        val activity = signedIn()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config)
        val users = activity.screenViewModel(R.id.action_config_to_userList, UserListViewModel::class.java)

        awaitScreen { !users.isLoading.value }
        assertNull(users.error.value)
        awaitScreen { windowNodes().any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == "Shop B - OWNER" } == true } }
        // Only the signed-in user's own active memberships: the repository has no call for the others,
        // nor for approving, denying or inviting, so the screen sends no such request.
        awaitScreen { windowNodes().any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == "Shop C - MANAGER (access denied)" } == true } }
        assertEquals(listOf("org-b", "org-c"), users.memberships.value.map { it.organization.id })
        assertTrue(cloud.requests.none { it.method != "GET" && it.path.startsWith("/rest/") })
    }

    @Test
    fun entitlementsStayClosedUntilTheServerHoldsAPaidSubscription() {
        val activity = signedIn()
        val access = appGraph().featureEntitlementRepository.get() as FeatureAccess
        // The start's billing fetch, on the signed-in session
        awaitScreen { cloud.requests.any { it.path == "/rest/v1/subscriptions" } }
        runBlocking { access.billing.fetchSubscriptions() }
        assertFalse(access.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE))
        assertTrue(cloud.requests.last { it.path == "/rest/v1/subscriptions" }.query.let { "org_id=eq.org-b" in it && "status=eq.active" in it })
        // An activation code the backend refuses is told with its reason.
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        runBlocking { config.redeemCode(" WIIVA-AB12-CD34 ") }
        assertEquals(ErrorStatus(0, "Invalid activation code"), config.businessProfileState.value)
        assertEquals("""{"p_code":"WIIVA-AB12-CD34","p_org_id":"org-b"}""", cloud.requests.last { it.path.endsWith("/redeem_activation_code") }.body)

        cloud.seed("subscriptions", """{"id":"sub-x","org_id":"org-x","tier":"premium","status":"active","expires_at":null}""",
            """{"id":"sub-old","org_id":"org-b","tier":"premium","status":"active","expires_at":"2020-01-01T00:00:00Z"}""",
            """{"id":"sub-i","org_id":"org-b","tier":"integration","status":"active","expires_at":null}""",
            """{"id":"sub-c","org_id":"org-b","tier":"custom","status":"active","expires_at":null,"features":["feature_xero"]}""")
        runBlocking { access.billing.fetchSubscriptions() }
        // The integration and custom rows hold their own features only.
        awaitScreen { access.isFeatureUnlocked(Feature.VALSALIA_INTEGRATION) && access.isFeatureUnlocked(Feature.XERO) }
        assertFalse(access.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE))

        cloud.seed("subscriptions", """{"id":"sub-1","org_id":"org-b","tier":"premium","status":"active","expires_at":"2099-01-01T00:00:00Z"}""")
        runBlocking { access.billing.fetchSubscriptions() }
        // The owned products reach FeatureAccess through its own scope, after the fetch returns.
        awaitScreen { access.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE) && access.bundleActive.value }

        // The next start, before any fetch, shows the cached products until the running row's
        // expiry: the expired row beside it does not cut the cache short.
        runBlocking { appGraph().supabaseClient.get().auth.signOut() }
        access.billing.initialize()
        assertTrue(Feature.AUTO_DAY_CLOSE.productId in runBlocking { access.billing.products.first() })
    }

    @Test
    fun aProSubscriptionHoldsThePremiumBundleThatScreensRead() {
        signedIn()
        val access = appGraph().featureEntitlementRepository.get() as FeatureAccess
        // Only a test sets paid: the top tier, which holds every feature. History's sync and export
        // and the purchase screen's scanning read bundleActive.
        cloud.seed("subscriptions", """{"id":"sub-p","org_id":"org-b","tier":"pro","status":"active","expires_at":"2099-01-01T00:00:00Z"}""")
        runBlocking { access.billing.fetchSubscriptions() }
        awaitScreen { access.bundleActive.value }
    }

    @Test
    fun theStartsSyncPushesTheQueuedRowsAndPullsAChangedOne() {
        startMain()
        val graph = appGraph()
        val receipts = graph.receiptRepository.get() as ReceiptRepository
        runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-1", "Chipo Traders", "org-b", buyerTradeName = "Chipo's", buyerTIN = "2000123456", vatNumber = "100012345", phoneNo = "0771234567", city = "Harare")).getOrThrow()
            receipts.saveReceipt(sale("r-1").copy(proformaNumber = "PRO7"))
            (graph.itemRepository.get() as ItemRepositoryImpl).saveItems(listOf(Item(uuid = "item-9", organisationId = "org-b", receiptLineName = "Tea", receiptLinePrice = BigDecimal("1.50"),
                prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("40.00"), null, null, null))))).getOrThrow()
            graph.supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
            graph.appInitializerProvider.get().initialize()
        }
        awaitScreen { cloud.table("receipts").isNotEmpty() && cloud.table("customers").isNotEmpty() && cloud.table("items").isNotEmpty() && cloud.requests.any { it.method == "GET" && it.path == "/rest/v1/journal_entries" } }
        val receipt = cloud.table("receipts").single()
        assertEquals(listOf("r-1", "org-b", "INV-30", "30", "12.5", "VALIDATED", "FiscalInvoice", "cashier-1", "Rudo"),
            listOf("uuid", "organisation_id", "invoice_no", "receipt_global_no", "receipt_total", "status", "receipt_type", "cashier_uuid", "cashier_name").map { receipt.text(it) })
        val customer = cloud.table("customers").single()
        assertEquals(listOf("c-1", "Chipo Traders", "org-b", "2000123456", "0771234567", "Harare"), listOf("uuid", "name", "organisation_id", "tax_number", "phone", "address").map { customer.text(it) })
        assertEquals(listOf("item-9", "Tea", "1.5", "org-b"), listOf("uuid", "receipt_line_name", "receipt_line_price", "organisation_id").map { cloud.table("items").single().text(it) })
        assertEquals("ZWG 40.0", cloud.table("items").single()["prices"]!!.jsonArray.single().jsonObject.let { "${it.text("currency")} ${it.text("sale_amount")}" })

        // A later change at the server (version 2) comes in with the next sync; what the cloud row lacks stays.
        val changed = JsonObject(receipt + mapOf("receipt_notes" to JsonPrimitive("Paid by card"), "version" to JsonPrimitive(2), "cursor" to JsonPrimitive(7)))
        cloud.table("receipts")[0] = changed
        cloud.table("customers")[0] = JsonObject(customer + mapOf("email" to JsonPrimitive("chipo@example.com"), "version" to JsonPrimitive(2), "cursor" to JsonPrimitive(7)))
        // The item, deleted on another device, comes down as its tombstone and leaves the item list.
        cloud.table("items")[0] = JsonObject(cloud.table("items")[0] + mapOf("deleted_at" to JsonPrimitive(5000), "version" to JsonPrimitive(2), "cursor" to JsonPrimitive(7)))
        runBlocking { graph.cloudSyncService.get().let { it as app.balance.CloudSyncService }.syncAll() }
        assertEquals(emptyList<Item>(), runBlocking { (graph.itemRepository.get() as ItemRepositoryImpl).observeItems().first() })
        val local = runBlocking { graph.receiptSyncRepository.get().fetchPage("r-1") }!!
        assertEquals(listOf("Paid by card", 2, "Rudo", "PRO7"), listOf(local.receiptNotes, local.version, local.cashierName, local.proformaNumber))
        val buyer = runBlocking { (graph.customerSyncRepository.get() as CustomerSyncRepository).fetchPage("c-1") } as CustomerEntity
        assertEquals(listOf("chipo@example.com", "Chipo's", "2000123456", "100012345", "Harare"), listOf(buyer.email, buyer.buyerTradeName, buyer.buyerTIN, buyer.vatNumber, buyer.city))
    }

    @Test
    fun aReceiptPulledOnASecondDeviceKeepsTheCentsOfItsTotal() {
        val activity = signedIn()
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        val receipts = appGraph().receiptRepository.get() as ReceiptRepository
        val pushed = runBlocking {
            receipts.saveReceipt(sale("r-8").copy(receiptPayments = listOf(Payment("Card", BigDecimal("12.50"))), fiscalDayNo = 7))
            sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow()
            appGraph().receiptSyncRepository.get().fetchPage("r-8")!!
        }
        runBlocking {
            // A second device of org-b: an empty database that pulls the same row.
            kotlinx.coroutines.withContext(Dispatchers.IO) { AppDatabase.INSTANCE!!.clearAllTables() }
            (appGraph().preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow()
        }
        // Every column the cloud row carries (counter, currency, payments, day) comes back as pushed.
        assertEquals(pushed.copy(cursor = null), runBlocking { appGraph().receiptSyncRepository.get().fetchPage("r-8") }!!.copy(id = pushed.id, cursor = null))
        // There: the history's export gives the total of 12.50 as this device gives it.
        val history = activity.screenViewModel(R.id.nav_history, app.ui.screens.HistoryViewModel::class.java)
        val csv = app.ui.screens.HistoryViewModel.buildCsv(history, listOf(runBlocking { receipts.findByUuid("r-8") }!!))
        assertEquals("12.50", csv.lines()[1].split(",")[6])
    }

    /**
     * The outbox worker's run at a start: [queue] stores changes of organisation org-b while signed out,
     * the start (its sync stops at once) queues the outbox push, and the owner signs in.
     */
    private fun workerRunAfter(queue: suspend (AppComponents) -> Unit) {
        startMain()
        val graph = appGraph()
        runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            queue(graph)
            resetWorkManager(RuntimeEnvironment.getApplication())
            graph.appInitializerProvider.get().initialize()
            graph.supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
        }
    }

    @Test
    fun theOutboxWorkerPushesWhatWasQueuedBeforeTheSignIn() {
        workerRunAfter { graph ->
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-2", "Tariro Foods", "org-b")).getOrThrow()
            (graph.receiptRepository.get() as ReceiptRepository).saveReceipt(sale("r-2"))
            // What the other synced tables' repositories save is queued alike.
            (graph.categoryRepository.get() as app.repository.CategoryRepositoryImpl).saveCategory(net.lorsavia.zw.wiiva.domain.model.Category("cat-1", "org-b", "Bakery")).getOrThrow()
            (graph.exchangeRateRepository.get() as app.repository.ExchangeRateRepository).saveExchangeRate(
                net.lorsavia.zw.wiiva.domain.model.ExchangeRate("rate-1", "org-b", "USD", "ZWG", BigDecimal("26.5"))).getOrThrow()
            (graph.prinezoCashierApi.get() as app.repository.CashierRepository).setCashierPin(net.lorsavia.zw.wiiva.domain.model.Cashier("cashier-1", "Rudo", "org-b"), "0427").getOrThrow()
            (graph.purchaseReceiptRepository.get() as app.repository.PurchaseReceiptRepositoryImpl).saveReceipt(net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData(
                businessInfo = net.lorsavia.zw.wiiva.domain.model.BusinessInfo("Farm Supplies", "2000111222", "220099", "", "", "", ""),
                invoiceInfo = net.lorsavia.zw.wiiva.domain.model.InvoiceInfo("P-1", "4", "", "SN-9", "77", Date(6_000)), items = emptyList(),
                totals = net.lorsavia.zw.wiiva.domain.model.ReceiptTotals(BigDecimal("11.50"), "USD", "CASH", BigDecimal("11.50"), 1, BigDecimal("10.00"), BigDecimal("1.50"), BigDecimal(15), BigDecimal("11.50")),
                verification = net.lorsavia.zw.wiiva.domain.model.VerificationInfo("", "V-1", "", null, null), status = app.db.entity.ReceiptStatus2.PENDING
            ))
        }
        awaitNetwork(::awaitScreen) {
            runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.isEmpty()
        }
        assertEquals(listOf("r-2", "cashier-1"), listOf("uuid", "cashier_uuid").map { cloud.table("receipts").single().text(it) })
        assertEquals(listOf("c-2", "Tariro Foods"), listOf("uuid", "name").map { cloud.table("customers").single().text(it) })
        assertEquals(listOf("cat-1", "Bakery"), listOf("id", "name").map { cloud.table("categories").single().text(it) })
        assertEquals(listOf("rate-1", "org-b", "USD", "ZWG", "26.5"),
            listOf("uuid", "organisation_id", "from_currency", "to_currency", "rate").map { cloud.table("exchange_rates").single().text(it) })
        assertEquals(listOf("cashier-1", "org-b", "Rudo"), listOf("uuid", "organisation_id", "name").map { cloud.table("cashiers").single().text(it) })
        assertEquals(listOf("org-b", "220099", "V-1", "11.5"),
            listOf("organisation_id", "vat_number", "verification_code", "gross_amount").map { cloud.table("purchase_receipts").single().text(it) })
        // The worker pushes alone: the sync coordinator would have pulled as well.
        assertTrue(cloud.requests.none { it.method == "GET" && it.path == "/rest/v1/receipts" })
    }

    @Test
    fun aReceiptTheServerRefusesKeepsItsErrorAndIsNoConflict() {
        // The server refuses every receipt row, as a row policy would (400, not 409).
        cloud.refuse("receipts", "new row violates row-level security policy")
        workerRunAfter { graph -> (graph.receiptRepository.get() as ReceiptRepository).saveReceipt(sale("r-3")) }
        val outbox = AppDatabase.INSTANCE!!.getOrderDao()
        awaitNetwork(::awaitScreen) { runBlocking { outbox.getPendingEntries() }.single().lastError != null }
        // The entry stays with the server's own error; no conflict pull is made for it.
        assertTrue(runBlocking { outbox.getPendingEntries() }.single().lastError!!.contains("row-level security"))
        assertTrue(cloud.requests.none { it.method == "GET" && it.path == "/rest/v1/receipts" })
        // A sync's push that the server refuses keeps the entry too.
        runBlocking { (appGraph().cloudSyncService.get() as app.balance.CloudSyncService).pushTable(SupabaseTable.RECEIPTS) }
        assertEquals("r-3", runBlocking { outbox.getPendingEntries() }.single().entityUuid)
        // A push whose connection drops keeps the entry for the next run, not counted against its retry budget.
        cloud.drop("receipts")
        val refused = runBlocking { outbox.getPendingEntries() }.single()
        resetWorkManager(RuntimeEnvironment.getApplication())
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(OneTimeWorkRequest.from(OutboxSyncWorker::class.java))
        awaitScreen { runBlocking { outbox.getPendingEntries() }.let { it.isEmpty() || "row-level security" !in it.single().lastError!! } }
        assertEquals(listOf("r-3", refused.retryCount), runBlocking { outbox.getPendingEntries() }.single().let { listOf(it.entityUuid, it.retryCount) })
        // Nor is a run stopped while the server holds its push (as WorkManager stops it when the network goes): the row stays as it was.
        val kept = runBlocking { outbox.getPendingEntries() }.single()
        val (held, released) = List(2) { java.util.concurrent.CountDownLatch(1) }
        cloud.tables["receipts"] = object : ArrayList<JsonObject>() { override fun add(element: JsonObject): Boolean { held.countDown(); released.await(30, java.util.concurrent.TimeUnit.SECONDS); throw SupabaseServer.Dropped() } }
        val runs = ShadowLog.getLogsForTag("OutboxSyncWorker").count { it.msg == "Error during outbox sync" }
        val stopped = OneTimeWorkRequest.from(OutboxSyncWorker::class.java).also { WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(it) }
        awaitScreen { held.count == 0L }
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelWorkById(stopped.id)
        awaitScreen { ShadowLog.getLogsForTag("OutboxSyncWorker").count { it.msg == "Error during outbox sync" } > runs }
        released.countDown()
        assertEquals(kept, runBlocking { outbox.getPendingEntries() }.single())
    }

    @Test
    fun aPullOfMoreRowsThanAPageStoresEveryPageAndStopsAfterTheLast() {
        signedIn()
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        // 150 customers of org-b (cursors 1000 to 1149, of one width: the stand-in orders by text): a full page of 100, then one of 50.
        (1000..1149).forEach { cloud.seed("customers", CustomerDto("c-$it", "Customer $it", null, null, null, null, null, "org-b", null, it.toLong(), 1, 1000L, null)) }
        // A pull cancelled once it stored its first row (History left during its sync) stores no cursor: the pull below starts from the first row.
        val customers = appGraph().customerSyncRepository.get() as CustomerSyncRepository
        val leftAtFirstRow = object : AccountRepository by customers { override suspend fun loadPages(item: Versioned) { customers.loadPages(item); currentCoroutineContext().cancel() } }
        runBlocking { launch { app.balance.CloudSyncService(appGraph().sessionRemoteSource.get() as SessionRemoteSource, appGraph().receiptSyncRepository.get(), appGraph().syncMarker2.get(),
            appGraph().conflictResolver.get(), mapOf("customer" to leftAtFirstRow), appGraph().supabaseClient.get()).pullTable(SupabaseTable.CUSTOMERS) }.join() }
        val before = cloud.requests.size
        // A pull whose cursor never advances fails here instead of hanging.
        runBlocking { withTimeout(60_000) { sync.pullTable(SupabaseTable.CUSTOMERS).getOrThrow() } }
        assertEquals(listOf(null, "cursor=gt.1099"), cloud.requests.drop(before).filter { it.method == "GET" && it.path == "/rest/v1/customers" }
            .map { request -> request.query.split('&').firstOrNull { it.startsWith("cursor=") } })
        runBlocking(Dispatchers.IO) { AppDatabase.INSTANCE!!.query("SELECT COUNT(*), MAX(uuid) FROM customers", null) }.use { row ->
            assertTrue(row.moveToFirst())
            assertEquals(listOf("150", "c-1149"), (0..1).map { row.getString(it) })
        }
    }

    @Test
    fun anEntryRefusedPastItsRetryBudgetMovesToTheDeadLetters() {
        cloud.refuse("customers", "new row violates check constraint customers_name_check")
        workerRunAfter { graph ->
            val customers = graph.customerRepository.get() as CustomerRepositoryImpl
            customers.saveCustomer(Customer("c-14", "Chipo Traders", "org-b")).getOrThrow()
            customers.saveCustomer(Customer("c-15", "Tariro Foods", "org-b")).getOrThrow()
            // Fourteen and fifteen counted failures already behind them.
            val outbox = AppDatabase.INSTANCE!!.getOrderDao()
            outbox.getPendingEntries().forEach { outbox.update(it.copy(retryCount = it.entityUuid.removePrefix("c-").toInt())) }
        }
        val outbox = AppDatabase.INSTANCE!!.getOrderDao()
        awaitNetwork(::awaitScreen) { runBlocking { outbox.getPendingEntries() }.size == 1 }
        // The fifteenth failure is counted and the entry kept; past it, the entry becomes a dead letter.
        assertEquals(listOf("c-14", 15), runBlocking { outbox.getPendingEntries() }.single().let { listOf(it.entityUuid, it.retryCount) })
        runBlocking(Dispatchers.IO) { AppDatabase.INSTANCE!!.query("SELECT entityUuid, entityType, retryCount, lastError FROM sync_dead_letter", null) }.use { row ->
            assertTrue(row.moveToFirst())
            assertEquals(listOf("c-15", "customer", "15"), (0..2).map { row.getString(it) })
            assertTrue(row.getString(3), row.getString(3).contains("customers_name_check"))
            assertFalse(row.moveToNext())
        }
    }

    @Test
    fun aConflictWithNoServerRowPastItsRetryBudgetMovesToTheDeadLetters() {
        // A second receipt under the same invoice number meets the server's unique invoice (409), and the server holds no row of its uuid.
        cloud.unique("receipts", "invoice_no")
        workerRunAfter { graph ->
            val receipts = graph.receiptRepository.get() as ReceiptRepository
            receipts.saveReceipt(sale("r-6"))
            receipts.saveReceipt(sale("r-7"))
            val outbox = AppDatabase.INSTANCE!!.getOrderDao()
            outbox.getPendingEntries().filter { it.entityUuid == "r-7" }.forEach { outbox.update(it.copy(retryCount = 15)) }
        }
        awaitNetwork(::awaitScreen) { runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.isEmpty() }
        assertEquals(listOf("r-6"), cloud.table("receipts").map { it.text("uuid") })
        runBlocking(Dispatchers.IO) { AppDatabase.INSTANCE!!.query("SELECT entityUuid, lastError FROM sync_dead_letter", null) }.use { row ->
            assertTrue(row.moveToFirst())
            assertEquals(listOf("r-7", "Conflict - remote not found"), (0..1).map { row.getString(it) })
        }
    }

    @Test
    fun aSyncThatPushesAChangeResumesItsPullAtTheStoredCursor() {
        signedIn()
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        cloud.seed("customers", CustomerDto("c-9", "Rudo Stores", "0772000111", null, "2000765432", null, null, "org-b", null, 7L, 1, 1000L, null))
        runBlocking { sync.syncTable(SupabaseTable.CUSTOMERS).getOrThrow() }
        // The customer list's search (registered name, phoneNo, buyerTIN...) finds the pulled customer by its name, phone and TIN.
        val customers = appGraph().customerRepository.get() as CustomerRepositoryImpl
        assertEquals(listOf("c-9", "c-9", "c-9"), listOf("Rudo", "0772", "765432").map { runBlocking { customers.search(it).first() }.single().uuid })
        runBlocking { (appGraph().customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-1", "Chipo Traders", "org-b")).getOrThrow() }
        runBlocking { sync.syncTable(SupabaseTable.CUSTOMERS).getOrThrow() }
        // The push of c-1 leaves the cursor of the first pull (7) in place.
        assertEquals(listOf("c-9", "c-1"), cloud.table("customers").map { it.text("uuid") })
        assertTrue(cloud.requests.last { it.method == "GET" && it.path == "/rest/v1/customers" }.query.contains("cursor=gt.7"))
    }

    @Test
    fun aPulledCustomerEditedInTheFormKeepsWhatTheFormDoesNotShow() {
        val activity = signedIn()
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        cloud.seed("customers", CustomerDto("c-9", "Rudo Stores", null, null, "2000765432", "12 Main Rd, Harare", "Pays monthly", "org-b", null, 7L, 1, 1000L, null, "2026-01-05T08:00:00Z"))
        runBlocking { sync.syncTable(SupabaseTable.CUSTOMERS).getOrThrow() }
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        nav.navigate(R.id.customerFormFragment, bundleOf("customer_uuid" to "c-9"))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val entry = nav.getBackStackEntry(R.id.customerFormFragment)
        val form = ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[CustomerFormViewModel::class.java]
        awaitScreen { form.buyerTin.value == "2000765432" }
        form.phoneNo.value = "0772000111"
        ViewModelLaunchLambda(form, 0).invoke()
        awaitScreen { nav.currentDestination?.id != R.id.nav_customer_form }
        runBlocking { sync.syncTable(SupabaseTable.CUSTOMERS).getOrThrow() }
        // The form's save goes up with the phone typed, the TIN it showed and the date the customer was created.
        assertEquals(listOf("0772000111", "2000765432", "2026-01-05T08:00:00Z"),
            listOf("phone", "tax_number", "created_at").map { cloud.table("customers").single().text(it) })
    }

    @Test
    fun aPushedCustomerIsMarkedWithTheServersVersionAndLastModified() {
        startMain()
        val repository = appGraph().customerSyncRepository.get() as CustomerSyncRepository
        runBlocking { (appGraph().customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-1", "Chipo Traders", "org-b")).getOrThrow() }
        val saved = runBlocking { repository.fetchPage("c-1") } as CustomerEntity
        // As the push marks the row with the stored row the server answered
        runBlocking { repository.fetchPageRange("c-1", 2, saved.lastModified + 5000) }
        val synced = runBlocking { repository.fetchPage("c-1") } as CustomerEntity
        assertEquals(listOf(2L, saved.lastModified + 5000, saved.updatedAt), listOf(synced.version.toLong(), synced.lastModified, synced.updatedAt))
    }

    @Test
    fun aReceiptChangedHereAfterAServerChangeGoesUpAsTheNextVersion() {
        signedIn()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepositoryImpl
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        runBlocking { receipts.saveReceipt(sale("r-4")); sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow() }
        // Another device's change (version 2) comes in; then this device fiscalises the receipt.
        cloud.table("receipts")[0] = JsonObject(cloud.table("receipts")[0] + mapOf("receipt_notes" to JsonPrimitive("Paid by card"), "version" to JsonPrimitive(2), "cursor" to JsonPrimitive(7)))
        runBlocking {
            sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow()
            receipts.updateReceipt(appGraph().receiptSyncRepository.get().fetchPage("r-4")!!.entityToReceipt().copy(status = ReceiptStatus.FISCALISED))
            sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow()
        }
        assertEquals(listOf("3", "FISCALISED", "Paid by card"), listOf("version", "status", "receipt_notes").map { cloud.table("receipts").single().text(it) })
        // An older version (2) written at the server later does not replace the newer one here.
        cloud.table("receipts")[0] = JsonObject(cloud.table("receipts")[0] + mapOf("status" to JsonPrimitive("VALIDATED"), "version" to JsonPrimitive(2),
            "last_modified" to JsonPrimitive(System.currentTimeMillis() + 60_000), "cursor" to JsonPrimitive(8)))
        runBlocking { sync.pullTable(SupabaseTable.RECEIPTS).getOrThrow() }
        assertEquals(ReceiptStatus.FISCALISED, runBlocking { receipts.findByUuid("r-4") }!!.status)
    }

    @Test
    fun aReceiptConflictGoesUpAgainAsTheResolvedVersion() {
        signedIn()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepositoryImpl
        runBlocking { receipts.saveReceipt(sale("r-5")); (appGraph().cloudSyncService.get() as app.balance.CloudSyncService).syncTable(SupabaseTable.RECEIPTS).getOrThrow() }
        // Other devices' changes (up to version 4), not pulled here; the server takes a row only above its stored version.
        cloud.table("receipts")[0] = JsonObject(cloud.table("receipts")[0] + ("version" to JsonPrimitive(4)))
        cloud.versioned("receipts")
        runBlocking { receipts.updateReceipt(appGraph().receiptSyncRepository.get().fetchPage("r-5")!!.entityToReceipt().copy(status = ReceiptStatus.FISCALISED)) }
        val app = RuntimeEnvironment.getApplication()
        val outbox = AppDatabase.INSTANCE!!.getOrderDao()
        resetWorkManager(app)
        fun workerRun() = WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(OutboxSyncWorker::class.java))
        // A run stopped while the server holds its conflict pull (WorkManager stops it when the network goes) counts no retry: the entry stays as it was.
        val (kept, rows) = runBlocking { outbox.getPendingEntries() }.single() to cloud.table("receipts")
        val (held, released) = List(2) { java.util.concurrent.CountDownLatch(1) }
        cloud.tables["receipts"] = object : ArrayList<JsonObject>(rows) {
            var pulled = false
            override fun set(index: Int, element: JsonObject): JsonObject = try { rows.set(index, element) } finally { pulled = true }
            override fun iterator(): MutableIterator<JsonObject> { if (pulled) { held.countDown(); released.await(30, java.util.concurrent.TimeUnit.SECONDS) }; return super.iterator() }
        }
        fun runsEnded() = ShadowLog.getLogsForTag("OutboxSyncWorker").count { it.msg == "Error during outbox sync" || it.msg.startsWith("Outbox sync completed") }
        val runs = runsEnded()
        val stopped = OneTimeWorkRequest.from(OutboxSyncWorker::class.java).also { WorkManager.getInstance(app).enqueue(it) }
        try { awaitScreen { held.count == 0L }; WorkManager.getInstance(app).cancelWorkById(stopped.id); awaitScreen { runsEnded() > runs } } finally { released.countDown() }
        cloud.tables["receipts"] = rows
        assertEquals(kept, runBlocking { outbox.getPendingEntries() }.single())
        // The first run meets the 409 and keeps this device's version 2 as 5, above the server's; the next run pushes it.
        workerRun()
        awaitScreen { runBlocking { outbox.getPendingEntries() }.single().baseVersion == 5 }
        workerRun()
        awaitScreen { runBlocking { outbox.getPendingEntries() }.isEmpty() }
        assertEquals(listOf("5", "FISCALISED"), listOf("version", "status").map { cloud.table("receipts").single().text(it) })
        // The user is told that this device's copy was kept (the first run posts it after keeping the version, so it may end after the second).
        awaitScreen { org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .any { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "Receipt Sync Conflict" } }
    }

    @Test
    fun aReceiptConflictFindsTheServerRowPastTheFirstPageOfTheOrganisationsReceipts() {
        signedIn()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepositoryImpl
        runBlocking { receipts.saveReceipt(sale("r-5")); (appGraph().cloudSyncService.get() as app.balance.CloudSyncService).syncTable(SupabaseTable.RECEIPTS).getOrThrow() }
        // A hundred receipts of other devices fill the first page of the organisation's receipts (cursors 100 to 199);
        // r-5, changed there up to version 4, comes after them.
        val row = cloud.table("receipts")[0]
        cloud.table("receipts")[0] = JsonObject(row + mapOf("version" to JsonPrimitive(4), "cursor" to JsonPrimitive(200)))
        (100..199).forEach { cloud.table("receipts") += JsonObject(row + mapOf("id" to JsonPrimitive("id-$it"), "uuid" to JsonPrimitive("r-$it"), "cursor" to JsonPrimitive(it))) }
        cloud.versioned("receipts")
        runBlocking { receipts.updateReceipt(appGraph().receiptSyncRepository.get().fetchPage("r-5")!!.entityToReceipt().copy(status = ReceiptStatus.FISCALISED)) }
        val app = RuntimeEnvironment.getApplication()
        resetWorkManager(app)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(OutboxSyncWorker::class.java))
        // The worker's conflict pull reads on to the page that holds r-5, and keeps this device's copy as 5.
        awaitScreen { runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.single().baseVersion == 5 }
    }

    /** Receipt [uuid] of the signed-in device, fiscalised here while the server takes its first push. */
    private fun fiscalisedDuringItsFirstPush(uuid: String) {
        signedIn()
        val receipts = appGraph().receiptRepository.get() as ReceiptRepositoryImpl
        runBlocking { receipts.saveReceipt(sale(uuid)) }
        cloud.tables["receipts"] = object : ArrayList<JsonObject>() {
            override fun add(element: JsonObject): Boolean {
                if (isEmpty()) runBlocking { receipts.updateReceipt(receipts.findByUuid(uuid)!!.copy(status = ReceiptStatus.FISCALISED)) }
                return super.add(element)
            }
        }
    }

    @Test
    fun aReceiptFiscalisedWhileTheWorkerPushesItGoesUpInTheNextRun() {
        fiscalisedDuringItsFirstPush("r-6")
        val app = RuntimeEnvironment.getApplication()
        val outbox = AppDatabase.INSTANCE!!.getOrderDao()
        resetWorkManager(app)
        fun workerRun() = OneTimeWorkRequest.from(OutboxSyncWorker::class.java).also { WorkManager.getInstance(app).enqueue(it) }.id
        val first = workerRun()
        awaitScreen { WorkManager.getInstance(app).getWorkInfoById(first).get()!!.state.isFinished }
        assertEquals("VALIDATED", cloud.table("receipts").single().text("status"))
        // The change queued during that push waits in the outbox, and the next run takes it up.
        workerRun()
        awaitScreen { runBlocking { outbox.getPendingEntries() }.isEmpty() && cloud.table("receipts").single().text("status") == "FISCALISED" }
    }

    @Test
    fun aReceiptFiscalisedWhileASyncPushesItGoesUpInTheNextSync() {
        fiscalisedDuringItsFirstPush("r-6")
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        runBlocking { sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow() }
        assertEquals("VALIDATED", cloud.table("receipts").single().text("status"))
        // A later server version pulled while the change waits in the outbox does not replace it.
        cloud.table("receipts")[0] = JsonObject(cloud.table("receipts")[0] + mapOf("version" to JsonPrimitive(9), "cursor" to JsonPrimitive(9)))
        runBlocking { sync.pullTable(SupabaseTable.RECEIPTS).getOrThrow() }
        assertEquals(ReceiptStatus.FISCALISED, runBlocking { (appGraph().receiptRepository.get() as ReceiptRepositoryImpl).findByUuid("r-6") }!!.status)
        runBlocking { sync.syncTable(SupabaseTable.RECEIPTS).getOrThrow() }
        assertEquals("FISCALISED", cloud.table("receipts").single().text("status"))
    }

    @Test
    fun signOutEndsTheSessionAtTheServerAndTheSignInFormShowsAgain() {
        seedOwner()
        val activity = signedIn()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        // The account card's "Sign out"; a signed-in account is sent on from the sign-in screen to its organisation
        awaitScreen { nav.currentDestination?.id == R.id.nav_home }
        auth.signOut()
        awaitScreen { cloud.requests.any { it.path == "/auth/v1/logout" } && !auth.isSignedIn.value }
        assertNull(appGraph().supabaseClient.get().auth.currentSessionOrNull())
        nav.popBackStack(R.id.nav_auth, false)
        awaitScreen { windowNodes().any { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == "Sign In" } == true } }
        assertEquals(R.id.nav_auth, nav.currentDestination?.id)
    }

    @Test
    fun aHeldOrderPickedOnTheOrdersListComesBackIntoThePosCart() {
        val activity = signedIn()
        val orders = appGraph().orderRepository.get() as OrderRepositoryImpl
        val tea = ReceiptLine("GOODS", 1, null, "Tea", BigDecimal("3.50"), BigDecimal(2), BigDecimal("7.00"), null, taxId = 1)
        runBlocking { orders.saveOrder(Order(uuid = "order-1", tableName = "T4", currency = "USD", totalAmount = BigDecimal("7.00"),
            status = "STOWED", organisationId = "org-b", lineItems = listOf(tea))).getOrThrow() }
        val pos = activity.screenViewModel(R.id.nav_pos, PosViewModel::class.java)
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_orders_list)
        tapText("Table T4")
        // The POS takes the order's lines back at their prices, and the order is marked retrieved.
        // The cart takes the lines before the order's status is written, so both are awaited.
        awaitScreen { pos.uiState.value.lineItems == listOf(tea) && runBlocking { orders.findOpenOrder("T4", "org-b").getOrThrow() }?.status == "RETRIEVED" }
        assertEquals(BigDecimal("7.00"), pos.uiState.value.totalAmount)
        // Saved again under T4 and added to that order, the cart's lines are the order's (Tea stays at 2), and the order waits again.
        tapText("Save order")
        fun nameField() = semanticsNodes(windowRoots().last()).firstOrNull { SemanticsActions.SetText in it.config }
        awaitScreen { nameField() != null }
        nameField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("T4"))
        listOf("Submit", "Add to that order", "Continue").forEach { tapText(it) }
        awaitScreen { pos.uiState.value.lineItems.isEmpty() }
        assertEquals(listOf(tea) to "STOWED", runBlocking { orders.findOpenOrder("T4", "org-b").getOrThrow() }!!.let { it.lineItems to it.status })
    }

    @Test
    fun aHeldOrderCancelledOnTheOrdersListIsStoredCancelledByTheSignedInUser() {
        sunmiTerminal() // its print service stand-in records the ticket
        val activity = signedIn()
        runBlocking { appGraph().preferencesRepository.get().savePrinezoConfig(shopDeviceConfig()) }
        val orders = appGraph().orderRepository.get() as OrderRepositoryImpl
        val tea = ReceiptLine("GOODS", 1, null, "Tea", BigDecimal("3.50"), BigDecimal(2), BigDecimal("7.00"), TaxCode.VAT, BigDecimal(15), 1)
        for ((uuid, table) in listOf("order-1" to "T4", "order-2" to "T5")) runBlocking { Thread.sleep(5); orders.saveOrder(Order(uuid = uuid,
            tableName = table, currency = "USD", totalAmount = BigDecimal("7.00"), status = "STOWED", organisationId = "org-b", lineItems = listOf(tea))).getOrThrow() }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_orders_list)
        // Saved apart, T5 is listed over T4; the last Cancel (T4's), confirmed, cancels T4 alone, under the signed-in user.
        awaitScreen { windowNodes().any { "Table T4" in nodeTexts(it) } }
        // T4's Print (the last) prints its ticket: Tea, 2 at 3.50, 7.00 in all, of which 7.00 - 7.00 / 1.15 = 0.91 is VAT.
        PrinterServiceProxy.printed.setLength(0)
        tapText("Print")
        awaitScreen { "--- cut ---" in PrinterServiceProxy.printed }
        val rule = "-".repeat(32)
        assertTrue(PrinterServiceProxy.printed.toString(), "Ref: ORDER-T4\n$rule\nDescription | Amount\n$rule\nTea | 7.00\n  2 each @ 3.50 | \n | VAT\n$rule\n" +
            "Net Amount 15%6.09\nVAT (15%)0.91\nGross Amount7.00\n$rule\nTotal USD | 7.00\n$rule\nNumber of Items: 2\n" in PrinterServiceProxy.printed)
        tapText("Cancel")
        tapText("Yes")
        awaitScreen { runBlocking { orders.observeOrders("org-b").first() }.map { it.uuid } == listOf("order-2") }
        assertEquals("CANCELLED $owner", runBlocking { orders.orderDao.getOrderById("order-1") }!!.let { "${it.status} ${it.updatedBy}" })
    }

    @Test
    fun anOrderHeldWithNoOrganisationIsPrintedAndFetchedByItsTable() {
        // Signed in with the onboarding's organisation step skipped: no organisation id is stored.
        val activity = startMain()
        runBlocking { appGraph().supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" } }
        val pos = activity.screenViewModel(R.id.nav_pos, PosViewModel::class.java)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last() as POSFragment
        val printed = mutableListOf<String>()
        fragment.printReceiptUseCase = MultiModeHolder(object : FiscalReceiptSubmitter {
            override fun getLabel() = "ticket"
            override suspend fun prepare(): Any = Unit
            override suspend fun submitReceipt(receipt: Receipt, config: PrinezoDeviceConfig, activity: Activity): Any =
                Result.success(Unit).also { printed += "${receipt.invoiceNo} ${receipt.receiptTotal.setScale(2)} ${receipt.receiptTaxes.joinToString { it.taxAmount.toString() }}" }
        }, 28, fragment.printReceiptUseCase.deviceConfigRepository)
        runBlocking {
            appGraph().preferencesRepository.get().savePrinezoConfig(shopDeviceConfig())
        }
        fun hold(item: String) {
            runBlocking { pos.addItem(Item(uuid = item, receiptLineName = item, prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("3.50"), null, null, null)))) }
            tapText("Save order")
            fun nameField() = semanticsNodes(windowRoots().last()).firstOrNull { SemanticsActions.SetText in it.config }
            awaitScreen { nameField() != null }
            nameField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("T4"))
            tapText("Submit")
        }
        // The held order's ticket prints (auto-print is on by default), and the table fetches it back.
        hold("Tea")
        // Its tax is the 15% inside the line's 3.50.
        awaitScreen { printed == listOf("ORDER-T4 3.50 0.46") }
        tapText("Fetch order")
        awaitScreen { semanticsNodes(windowRoots().last()).any { SemanticsActions.SetText in it.config } }
        semanticsNodes(windowRoots().last()).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("T4"))
        tapText("Fetch")
        awaitScreen { pos.uiState.value.lineItems.map { it.receiptLineName } == listOf("Tea") }
        // Held again on its table with a bun added, the combined order's ticket prints.
        hold("Bun")
        listOf("Add to that order", "Continue").forEach { tapText(it) }
        awaitScreen { printed.size == 2 }
        assertEquals("ORDER-T4 7.00 0.91", printed.last())
    }

    @Test
    fun aBalancePostedHereShowsWithItsCentsOnASecondDevice() {
        val activity = signedIn()
        val sync = appGraph().cloudSyncService.get() as app.balance.CloudSyncService
        runBlocking {
            (appGraph().customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-1", "Chipo Traders", "org-b")).getOrThrow()
            (appGraph().customerBalanceService.get() as app.balance.CustomerBalanceService).recordDeposit("c-1", BigDecimal("20.00"), "DEP-1", "Top-up", "ZWG").getOrThrow()
            sync.syncAll().getOrThrow()
            // A second device of org-b: an empty database that pulls the same rows.
            kotlinx.coroutines.withContext(Dispatchers.IO) { AppDatabase.INSTANCE!!.clearAllTables() }
            (appGraph().preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            sync.syncAll().getOrThrow()
        }
        // There: the balance and the deposit show as this device showed them, with their cents.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_customer_balance, bundleOf("customer_uuid" to "c-1"))
        awaitScreen { windowNodes().flatMap { app.nodeTexts(it) }.containsAll(listOf("20.00", "20.00 ZWG")) }
    }
}

