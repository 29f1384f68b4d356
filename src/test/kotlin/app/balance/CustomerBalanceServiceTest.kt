/*
 * Tests a customer balance service against a Robolectric app database and its balance screen.
 * Postings go straight through the service, then the screen is opened through the navigation
 * controller, and its view model and Compose semantics nodes are polled until they match. JUnit
 * makes a new instance for each test, so the fields below open the database again once the After
 * method has closed it. The first test covers refusals, reference numbering and the running
 * balance of the history. The second drives the deposit and withdrawal dialogs and checks that
 * only the chosen currency moves.
 */
package app.balance

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.appGraph
import app.awaitScreen
import app.nodeTexts
import app.orders.store.findByBalanceAccount
import app.orders.store.findByCustomer
import app.prinezo.api.ReceiptRepository
import app.sync.updateBalanceTransaction
import app.tapText
import app.windowNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cashier.CashierViewModel
import app.network.AppDatabaseProvider
import app.repository.CustomerRepositoryImpl
import app.repository.PreferencesStore
import app.screenViewModel
import app.startMain
import app.sync.CustomerSyncRepository
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A customer's balance takes deposits, payments and adjustments, and its history walks back from it;
 * the balance screen (nav_customer_balance, as the customer list opens it) shows them.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerBalanceServiceTest {
    /**
     * The service, preferences store and incrementer all take their DAOs from this one database,
     * so whatever one of them writes the others read.
     */
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * The service and the customer repositories below share this incrementer.
     */
    private val sequence = SequenceIncrementer(database.getCursorSequenceDao())
    // As provider 114 builds it.
    private val service = CustomerBalanceService(
        database, database.getUserRemoteSource(), database.getReminderSyncWorker(), database.getCategorySyncWorker(),
        database.getBudgetSyncWorker(), database.getBalanceTransactionArchiveDao(), database.getExpenseSyncWorker(),
        database.getTransactionSyncWorker(), database.getNotificationRemoteSource(), database.getReceiptDao(), database.getOrderDao(),
        sequence, preferences, unconnectedSupabase(), moshi
    )

    @After
    fun close() {
        // Closing alone would leave the singleton pointing at a closed database; nulling it makes
        // the next getDatabase call build a new one.
        database.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun postingsMoveTheBalanceAndTheHistoryShowsTheBalanceAfterEach() = runBlocking {
        // A deposit for a customer that was never saved fails inside the returned Result rather
        // than throwing, so the message is read from exceptionOrNull.
        assertEquals("Customer ghost has no balance account and no organisation",
            service.recordDeposit("ghost", BigDecimal.TEN, "DEP-1", null).exceptionOrNull()!!.message)
        // Saving cust-1 under org-1 gives it the organisation that the payment below names.
        CustomerRepositoryImpl(database.getUserRemoteSource(), sequence, database.getOrderDao(),
            CustomerSyncRepository(unconnectedSupabase(), database.getUserRemoteSource(), preferences, moshi), preferences, unconnectedSupabase()
        ).saveCustomer(Customer("cust-1", "Chipo", "org-1")).getOrThrow()
        // A payment larger than the balance is refused, and the message sets the current balance
        // (0 for a new account) against the asked 5.00.
        assertEquals("Insufficient balance: 0 < 5.00", service.recordPayment("cust-1", BigDecimal("5.00"), "PAY-1", null, "org-1").exceptionOrNull()!!.message)
        // A zero deposit is refused even for a known customer.
        assertEquals("Deposit amount must be positive", service.recordDeposit("cust-1", BigDecimal("0.00"), "DEP-1", null).exceptionOrNull()!!.message)

        // Asking for the next reference does not use it up; only the deposit recorded under it
        // moves the sequence on.
        val deposit = service.nextDepositReference()
        service.recordDeposit("cust-1", BigDecimal("50.00"), deposit, "Cash in").getOrThrow()
        // The following reference keeps every character but the last and ends in 2.
        assertEquals(deposit.dropLast(1) + "2", service.nextDepositReference())
        // These short sleeps give each posting a later time than the one before, so the
        // newest-first history below has no ties to order.
        Thread.sleep(5)
        service.recordPayment("cust-1", BigDecimal("20.00"), "PAY-1", "Lunch", "org-1").getOrThrow()
        Thread.sleep(5)
        service.adjustBalance("cust-1", BigDecimal("-5.00"), service.nextAdjustmentReference(), "Correction").getOrThrow()
        Thread.sleep(5)
        service.recordDeposit("cust-1", BigDecimal("10.00"), service.nextDepositReference(), "Top up").getOrThrow()

        // 50.00 - 20.00 - 5.00 + 10.00 = 35.00. setScale(2) is needed because BigDecimal equals
        // also compares scale.
        assertEquals(BigDecimal("35.00"), service.getBalance("cust-1", "USD").setScale(2))
        // Newest first, each posting is paired with the balance after it: 35 after the top-up, 25
        // after the -5 adjustment, 30 after the 20 payment, and 50 after the opening deposit.
        assertEquals(listOf("DEPOSIT" to "35.00", "ADJUSTMENT" to "25.00", "PAYMENT" to "30.00", "DEPOSIT" to "50.00"),
            service.getTransactionHistory(10, "cust-1").map { it.transaction.transactionType to it.runningBalance.setScale(2).toPlainString() })

        val activity = startMain()
        // A posting that names its receipt (a sale posted to the balance, pulled from the cloud) shows that receipt's buyer.
        (appGraph().receiptRepository.get() as ReceiptRepository).saveReceipt(Receipt(uuid = "rcpt-1", receiptType = ReceiptType.FiscalInvoice,
            receiptCurrency = "USD", receiptCounter = 1, receiptGlobalNo = 1, invoiceNo = "INV-1", receiptDate = Date(), receiptLinesTaxInclusive = true,
            receiptLines = emptyList(), receiptTaxes = emptyList(), receiptPayments = emptyList(), receiptTotal = BigDecimal("20.00"),
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), buyerData = Buyer("Chipo Traders", null, null, "2000123456", null, null)))
        val transactions = database.getBudgetSyncWorker()
        // The customer's single account is found with findByCustomer. Its one ADJUSTMENT posting
        // is then rewritten to point at receipt rcpt-1.
        transactions.updateBalanceTransaction(transactions.findByBalanceAccount(database.getCategorySyncWorker().findByCustomer("cust-1").single().uuid, 10)
            .single { it.transactionType == "ADJUSTMENT" }.copy(receiptUuid = "rcpt-1"))
        // The customer_uuid argument picks the customer, as the customer list passes it.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_customer_balance, bundleOf("customer_uuid" to "cust-1"))
        val screen = activity.screenViewModel(0, CashierViewModel::class.java)
        // This waits until the view model has loaded the USD balance and all four postings.
        awaitScreen { screen.balances.value["USD"]?.setScale(2) == BigDecimal("35.00") && screen.transactions.value.size == 4 }
        // The buyer's name can only come from the receipt linked to the adjustment, since no
        // posting carries it.
        awaitScreen { "Chipo Traders" in windowNodes().flatMap { nodeTexts(it) } }
    }

    @Test
    fun depositAndWithdrawalFromTheBalanceScreenMoveOnlyTheirCurrency() {
        // The customer and its USD account are set up before the activity starts, so the screen
        // finds both when it first loads.
        runBlocking {
            CustomerRepositoryImpl(database.getUserRemoteSource(), sequence, database.getOrderDao(),
                CustomerSyncRepository(unconnectedSupabase(), database.getUserRemoteSource(), preferences, moshi), preferences, unconnectedSupabase()
            ).saveCustomer(Customer("cust-2", "Tendai", "org-1")).getOrThrow()
            // A USD account first, so the ZWG account below is the customer's second.
            service.adjustBalance("cust-2", BigDecimal("10.00"), service.nextAdjustmentReference(), "Opening", "USD").getOrThrow()
        }
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_customer_balance, bundleOf("customer_uuid" to "cust-2"))
        val screen = activity.screenViewModel(0, CashierViewModel::class.java)
        awaitScreen { screen.customer.value != null && !screen.isLoading.value }
        // The deposit dialog in ZWG, the currency that sales take, then the withdrawal dialog.
        tapText("Deposit")
        // This polls until a node with the given test tag offers SetText and the text has been set
        // through it. A null result means the field is not on screen yet.
        fun type(tag: String, text: String) = awaitScreen {
            windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
                ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) != null
        }
        type("amountField", "100.00")
        // The currency is chosen in the dialog after the amount is typed.
        tapText("ZWG")
        type("descriptionField", "Cash in")
        tapText("Confirm")
        // compareTo ignores scale, so a stored 100.00 matches 100.
        awaitScreen { screen.balances.value["ZWG"]?.compareTo(BigDecimal("100")) == 0 }
        tapText("Withdraw")
        type("amountField", "30.00")
        tapText("ZWG")
        type("descriptionField", "Cash out")
        tapText("Confirm")
        // 100 - 30 = 70 ZWG. The USD account is checked below to show it did not move.
        awaitScreen { screen.balances.value["ZWG"]?.compareTo(BigDecimal("70")) == 0 }
        // The recent transactions are the customer's in both currencies, newest first.
        awaitScreen { screen.transactions.value.size == 3 }
        // USD stays at its opening 10.00. The three transactions, newest first, carry their own
        // currency's running balance: 70 after the withdrawal, 100 after the deposit, and 10 after
        // the USD opening.
        assertEquals(listOf("10.00", "70.00", "100.00", "10.00"), listOf(screen.balances.value["USD"]!!.setScale(2).toPlainString()) +
            screen.transactions.value.map { it.runningBalance.setScale(2).toPlainString() })
        // Each is stored with the description typed for it.
        assertEquals(listOf("Cash out", "Cash in", "Opening"), screen.transactions.value.map { it.transaction.description })
    }
}
