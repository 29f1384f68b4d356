package app.cloud

import app.appGraph
import app.AndroidKeyStore
import app.SignedInCloudTestBase
import app.awaitNetwork
import app.awaitScreen
import app.db.entity.ReceiptStatus2
import app.prinezo.api.PrinezoApi2
import app.repository.CashierRepository
import app.repository.CategoryRepositoryImpl
import app.repository.ExchangeRateRepository
import app.repository.PurchaseReceiptRepositoryImpl
import app.resetWorkManager
import app.startMain
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VerificationInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 61: what the repositories of the synced tables save reaches the cloud backend's stand-in through the outbox worker. */
@RunWith(RobolectricTestRunner::class)
class SignedInOutboxTest : SignedInCloudTestBase() {
    @get:Rule
    val keyStore = AndroidKeyStore.Installed()

    private fun row(table: String, vararg columns: String) =
        cloud.table(table).single().let { row -> columns.map { (row[it] as? JsonPrimitive)?.contentOrNull } }

    @Test
    fun theOutboxWorkerPushesWhatTheRepositoriesSaved() {
        // As SignedInCloudTest's worker run: saved while signed out, then the start and the sign-in.
        startMain()
        val graph = appGraph()
        runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            (graph.categoryRepository.get() as CategoryRepositoryImpl).saveCategory(Category("cat-1", "org-b", "Bakery")).getOrThrow()
            (graph.exchangeRateRepository.get() as ExchangeRateRepository).saveExchangeRate(ExchangeRate("rate-1", "org-b", "USD", "ZWG", BigDecimal("26.5"))).getOrThrow()
            (graph.prinezoCashierApi.get() as CashierRepository).setCashierPin(Cashier("cashier-1", "Rudo", "org-b"), "0427").getOrThrow()
            (graph.purchaseReceiptRepository.get() as PurchaseReceiptRepositoryImpl).saveReceipt(PurchaseReceiptData(
                businessInfo = BusinessInfo("Farm Supplies", "2000111222", "220099", "", "", "", ""),
                invoiceInfo = InvoiceInfo("P-1", "4", "", "SN-9", "77", Date(6_000)), items = emptyList(),
                totals = ReceiptTotals(BigDecimal("11.50"), "USD", "CASH", BigDecimal("11.50"), 1, BigDecimal("10.00"), BigDecimal("1.50"), BigDecimal(15), BigDecimal("11.50")),
                verification = VerificationInfo("", "V-1", "", null, null), status = ReceiptStatus2.PENDING
            ))
            resetWorkManager(RuntimeEnvironment.getApplication())
            graph.appInitializerProvider.get().initialize()
            graph.supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
        }
        awaitNetwork(::awaitScreen) {
            runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.isEmpty()
        }
        assertEquals(listOf("cat-1", "Bakery"), row("categories", "id", "name"))
        assertEquals(listOf("rate-1", "org-b", "USD", "ZWG", "26.5"), row("exchange_rates", "uuid", "organisation_id", "from_currency", "to_currency", "rate"))
        assertEquals(listOf("cashier-1", "org-b", "Rudo"), row("cashiers", "uuid", "organisation_id", "name"))
        assertEquals(listOf("org-b", "220099", "V-1", "11.5"), row("purchase_receipts", "organisation_id", "vat_number", "verification_code", "gross_amount"))
    }
}
