package app.fiscal4

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.lifecycle.ViewModelProvider
import app.appGraph
import app.db.entity.PriceEntry
import app.receipt2.PendingInvoicesAction
import app.receipt2.PendingInvoicesViewModel
import app.receipt.ui2.Editing
import app.receipt.ui2.ReceiptError
import app.receipt.ui2.ReceiptViewModel
import app.receipt.ui2.ShowSubmitDialogState
import app.receipt.ui2.SubmitSuccessState
import app.receipt4.ReceiptDetailActions
import app.AndroidKeyStoreRule
import app.FiscalDeviceServer
import app.awaitScreen
import app.inLocale
import app.certificates.CertificateManager
import app.certificates.ErrorStatus
import app.certificates.Success
import app.closeDatabase
import app.config2.ConfigViewModel
import app.fiscal3.NotificationService
import app.home.compose.HomeViewModel
import app.ui.cashier.LoginViewModel
import app.ui.screens.HistoryViewModel
import app.prinezo.api.DeviceRepository
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.ReceiptRepository
import app.receipt.debitnote.CreditNoteValidator
import app.receipt.debitnote.DebitNoteValidator
import app.repository.FiscalCounterRepository
import app.repository.SupabaseOrgRepository
import app.repository.SupabaseUserRepository
import app.resetWorkManager
import app.runMainTasks
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import app.stepMain
import app.tapText
import app.windowNodes
import app.nodeTexts
import app.typeText
import app.unconnectedSupabase
import app.sunmiTerminal
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.receiver.NotificationActionReceiver
import net.lorsavia.zw.wiiva.data.worker.AutoCloseFiscalDayWorker
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.dto.request.BuyerAddressDto
import net.lorsavia.zw.wiiva.data.dto.request.BuyerContactsDto
import net.lorsavia.zw.wiiva.data.dto.request.BuyerDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptLineDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptTaxDto
import net.lorsavia.zw.wiiva.data.dto.response.TaxDto
import net.lorsavia.zw.wiiva.data.dto.response.ValidationErrorDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.AutoCloseResult
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalCounterType
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.history.HistoryFragment
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import printerservice.PrinterServiceProxy

/**
 * On a device activated with the fiscal authority (device 321, its key
 * and certificate, the fiscal mode), against the authority's device API on this machine: the day's
 * status, opening and close (also from the notification), a sale fiscalised with the server's
 * answer, its detail's Submit, a credit note of it and the notes' checks for a VAT taxpayer; imported
 * sales submitted from their review and the pending invoices; and the push of
 * the device's details to its organisation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ActivatedDeviceTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    private val server = FiscalDeviceServer()
    private val activity = startMain()
    private val graph = appGraph()
    private val preferences = graph.preferencesRepository.get() as PrinezoApi2
    private val receipts = graph.receiptRepository.get() as ReceiptRepository
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
    private val certificates = CertificateManager(activity)

    @Before
    fun activate() {
        runBlocking {
            preferences.deleteReport(321) // the device id
            preferences.setAutoSync(true) // activated: receipts are fiscalised
            preferences.saveFiscalDayNo(7)
            preferences.renameDevice("https://verify.example/") // the QR URL
        }
        certificates.storeDeviceCertificate(CertificateGenerator(activity).buildProductionCertificate(certificates.generateKeyPair()))
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun close() {
        server.close()
        closeDatabase()
    }

    private val bread = ReceiptLine(receiptLineType = "Sale", receiptLineNo = 1, receiptLineHSCode = null, receiptLineName = "Bread",
        receiptLinePrice = BigDecimal("25.00"), receiptLineQuantity = BigDecimal(2), receiptLineTotal = BigDecimal("50.00"), taxCode = null,
        taxPercent = BigDecimal(15), taxId = 1)

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()

    /** Day 8 is open on the server and here, the server's last global number 120. */
    private fun openDayAtTheServer() {
        server.dayStatus = "FiscalDayOpened"
        server.dayNo = 8
        server.lastGlobalNo = 120
        runBlocking { preferences.saveFiscalDayNo(8); preferences.deleteInvoice(0) }
    }

    @Test
    fun homeReadsTheDayAndOpensAndClosesItWithTheDaysCounters() {
        server.dayNo = 7
        server.lastGlobalNo = 120
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as HomeFragment
        val viewModel = home.viewModel.value as HomeViewModel
        viewModel.refresh()
        awaitScreen { viewModel.deviceStatus.value is Success<*> }
        assertEquals(DeviceStatus(FiscalDayStatusType.CLOSED, null, null, 120, 7, null), (viewModel.deviceStatus.value as Success<*>).data)
        // The fiscal day card reads the status, and offers Open day only while the day is not open.
        fun card() = semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "fiscalDayCard" }
            ?.let { app.nodeTexts(it).take(4) + (SemanticsProperties.Disabled in app.withDescendants(it).single { n -> n.config.getOrNull(SemanticsProperties.TestTag) == "openDayButton" }.config) }
        awaitScreen { card() == listOf("Fiscal day closed", "Refresh", "Last fiscal day: 7", "Last receipt global no.: 120", false) }
        fun tap(tag: String) = semanticsNodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!.invoke()

        tap("openDayButton")
        awaitScreen { viewModel.dayActionState.value is Success<*> }
        assertEquals(listOf(8, "FiscalDayOpened"), listOf(server.dayNo, server.dayStatus))
        assertEquals(listOf(8, 0, 120), runBlocking { listOf(preferences.getFiscalDayNo(), preferences.getReceiptCounter(), preferences.disconnect()) })
        awaitScreen { card() == listOf("Fiscal day open", "Refresh", "Last fiscal day: 8", "Last receipt global no.: 120", true) }

        // The day's sales counted as the submitter counts them; a currency stored in lower case is the same currency.
        runBlocking {
            for ((no, currency) in listOf(1 to "USD", 2 to "usd")) FiscalCounterRepository(AppDatabase.INSTANCE!!.getProfileSyncWorker()).updateReceiptCounters(Receipt(receiptType = ReceiptType.FiscalInvoice,
                receiptCurrency = currency, receiptCounter = no, receiptGlobalNo = 120 + no, invoiceNo = "INV-00012$no", receiptDate = Date(),
                receiptLinesTaxInclusive = true, receiptLines = listOf(bread), receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1,
                BigDecimal("6.52"), BigDecimal("50.00"))), receiptPayments = listOf(Payment("Cash", BigDecimal("50.00"))),
                receiptTotal = BigDecimal("50.00"), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), fiscalDayNo = 8))
            preferences.deleteInvoice(2)
            preferences.searchReceipts("2000-01-01") // an auto-close that failed on an earlier day
        }
        // A close that the authority takes and then fails shows its reason on the card; Close day then closes the day.
        server.closeFailure = "CountersMismatch"
        tap("closeDayButton")
        stepMain { semanticsNodes(activity.window.decorView).any { "Fiscal counters don't match. Please contact support." in app.nodeTexts(it) } }
        server.closeFailure = null
        viewModel.closeDay()
        stepMain { viewModel.closeDayState.value.let { it is Success<*> && it.data is CompletedState } }
        val close = server.closed.last()
        assertEquals(listOf(8, 2, "FiscalDayClosed"), listOf(close.fiscalDayNo, close.receiptCounter, server.dayStatus))
        // The day closed by hand leaves no missed auto-close behind, as a successful auto-close leaves none.
        assertEquals(null, runBlocking { preferences.applyFilter() })
        // The header reads the closed day again.
        stepMain { !viewModel.isRefreshing.value && ((viewModel.deviceStatus.value as? Success<*>)?.data as? DeviceStatus)?.fiscalDayStatus == FiscalDayStatusType.CLOSED }
        assertEquals(DeviceStatus(FiscalDayStatusType.CLOSED, null, null, 120, 8, null), (viewModel.deviceStatus.value as Success<*>).data)
        assertEquals(listOf("SaleByTax USD 15.0 1 null 100.0", "SaleTaxByTax USD 15.0 1 null 13.04", "BalanceByMoneyType USD null null Cash 100.0").sorted(),
            close.fiscalDayCounters.map { "${it.fiscalCounterType} ${it.fiscalCounterCurrency} ${it.fiscalCounterTaxPercent} ${it.fiscalCounterTaxId} ${it.fiscalCounterMoneyType} ${it.fiscalCounterValue}" }.sorted())
    }

    /** A day whose close failed is still open (sales go on, Close day retries it), so home offers Close day and not Open day. */
    @Test
    fun dayWhoseCloseFailedOffersCloseDayAndNotOpenDay() {
        openDayAtTheServer()
        server.dayStatus = "FiscalDayCloseFailed"
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as HomeFragment).viewModel.value as HomeViewModel
        viewModel.refresh()
        fun button(tag: String) = semanticsNodes(activity.window.decorView).singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        awaitScreen { button("closeDayButton")?.let { SemanticsProperties.Disabled !in it.config } == true }
        assertTrue(SemanticsProperties.Disabled in button("openDayButton")!!.config)
        // Sales go on: one submitted that day is fiscalised.
        val id = runBlocking { receipts.saveReceipt(sale.copy(uuid = "uuid-1", status = ReceiptStatus.VALIDATED, serverReceiptId = null)) }
        val result = runBlocking { (graph.receiptSubmitter.get() as ReceiptSubmitter).submitReceipt(receipts.findById(id)!!, null) }
        assertTrue(result.toString(), result is ReceiptSuccess)
    }

    /** A plain cashier's home leaves the fiscal day card, with its Open and Close day, out. */
    @Test
    fun aCashiersHomeOffersNoCloseDay() {
        openDayAtTheServer()
        val login = activity.screenViewModel(R.id.nav_cashier_login, LoginViewModel::class.java)
        runBlocking { activity.cashierSessionManager.login(login.authenticator.createCashier("Tino", "2580", "default-org", CashierRole.CASHIER).getOrThrow()) }
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as HomeFragment).viewModel.value as HomeViewModel
        viewModel.refresh()
        awaitScreen { !viewModel.isRefreshing.value && viewModel.deviceStatus.value is Success<*> }
        ShadowLooper.idleMainLooper()
        assertEquals(null, semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "closeDayButton" })
    }

    /** An open-day request that gets no answer ends as the open's network error; the day's number stays. */
    @Test
    fun openDayWithoutAnAnswerEndsInItsNetworkError() {
        server.dropped += "OpenDay"
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as HomeFragment).viewModel.value as HomeViewModel
        viewModel.openDay()
        awaitScreen { viewModel.dayActionState.value is ErrorStatus }
        assertTrue(viewModel.dayActionState.value.toString(), (viewModel.dayActionState.value as ErrorStatus).message.startsWith("Network Error"))
        assertEquals(listOf(false, 7), listOf(viewModel.isLoading.value, runBlocking { preferences.getFiscalDayNo() }))
    }

    /** Another screen opened from the home, then back to the home (its view is made anew, its view model kept). */
    private fun backHome() {
        navController.navigate(R.id.nav_history)
        stepMain { shown() is HistoryFragment }
        navController.popBackStack()
        stepMain { semanticsNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == "homeScreen" } }
        runMainTasks(100)
    }

    /** "Fiscal day opened" is shown once; the home shown again does not say it again. */
    @Test
    fun openDaysMessageIsNotShownAgainWhenTheHomeComesBack() {
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as HomeFragment).viewModel.value as HomeViewModel
        viewModel.openDay()
        awaitScreen { viewModel.message.value == "Fiscal day opened" }
        viewModel.onMessageShown("Fiscal day opened") // the snackbar was dismissed
        backHome()
        assertEquals(null, viewModel.message.value)
    }

    /** "Fiscal day closed successfully" is shown once; the home shown again does not say it again. */
    @Test
    fun closeDaysMessageIsNotShownAgainWhenTheHomeComesBack() {
        openDayAtTheServer()
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as HomeFragment).viewModel.value as HomeViewModel
        val closed = "Fiscal day closed successfully"
        fun shown(text: String) = semanticsNodes(activity.window.decorView).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        viewModel.closeDay()
        stepMain { shown(closed) }
        backHome()
        assertEquals(false, shown(closed))
    }

    /**
     * A sale that the authority refuses is FAILED with its answer, and one whose answer is
     * lost is UNKNOWN with its payload; neither is counted nor moves the day's numbers, and the
     * UNKNOWN one stops the next sale until it is resolved. Both wait in the outbox in the states
     * they end in.
     */
    @Test
    fun refusedOrUnansweredSaleIsNeitherCountedNorNumbered() {
        openDayAtTheServer()
        val submitter = graph.receiptSubmitter.get() as ReceiptSubmitter
        fun submit(uuid: String) = runBlocking {
            val id = receipts.saveReceipt(sale.copy(uuid = uuid, status = ReceiptStatus.VALIDATED, serverReceiptId = null))
            submitter.submitReceipt(receipts.findById(id)!!, null)
        }
        server.refused += "SubmitReceipt"
        val refused = submit("uuid-1") as ReceiptNetworkFailure
        assertEquals(ReceiptStatus.FAILED, refused.receipt!!.status)
        assertEquals(listOf("API error 400: java.lang.IllegalStateException: SubmitReceipt refused"), refused.errors)
        server.dropped += "SubmitReceipt"
        val lost = submit("uuid-2") as Unknown
        assertEquals(ReceiptStatus.UNKNOWN, lost.receipt!!.status)
        assertTrue(lost.payload, lost.payload.contains("\"receiptGlobalNo\":121,\"receiptCounter\":1,\"fiscalDayNo\":8"))
        assertEquals(listOf(0, 120), runBlocking { listOf(preferences.getReceiptCounter(), preferences.disconnect()) })
        val queued = runBlocking { AppDatabase.INSTANCE!!.getOrderDao().backupDatabase("receipt") }.associate { it.entityUuid to it.payload }
        assertEquals(listOf("FAILED", "UNKNOWN"), listOf("uuid-1", "uuid-2").map { Regex("\"status\":\"(\\w+)\"").find(queued[it].orEmpty())?.groupValues?.get(1) })
        assertEquals(emptyList<Any>(), runBlocking { FiscalCounterRepository(AppDatabase.INSTANCE!!.getProfileSyncWorker()).loadCounters(8) })
        val next = submit("uuid-3") as ReceiptValidationFailure
        assertTrue(next.errors.toString(), next.errors!!.single().startsWith("Cannot submit: Unresolved receipts in this fiscal day (INV-000121)"))
        // It stops the day's credit and debit notes too.
        assertEquals(listOf(false, false), runBlocking { listOf((graph.creditNoteValidator.get() as CreditNoteValidator).checkPendingReceipts(8).isValid,
            (graph.debitNoteValidator.get() as DebitNoteValidator).submitFiscalDay(8).isValid) })
    }

    /**
     * A sale whose confirmation is left (Back) before the server answers, and which the server then
     * takes, stays unresolved with its numbers and is not counted; the next sale is stored unsent, so no number is used twice.
     */
    @Test
    fun saleLeftBeforeTheServerAnswersIsNeitherCountedNorNumberedAgain() {
        openDayAtTheServer()
        server.held += "SubmitReceipt"
        fun confirm() {
            navController.navigate(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00",
                "currency" to "USD", "invoiceNumber" to "INV-7", "payments" to arrayListOf(Payment("Cash", BigDecimal("50.00")))))
            ShadowLooper.idleMainLooper()
            semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "confirmSaleButton" }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        confirm()
        stepMain { server.arrived.count == 0L }
        val confirmation = shown()
        activity.onBackPressedDispatcher.onBackPressed()
        // Left once its view (and the composition that submits) is gone, not only once another screen shows.
        stepMain { confirmation.view == null }
        server.release.countDown()
        stepMain { server.receipts.isNotEmpty() }
        confirm()
        stepMain { shown() is ReceiptDetailFragment }
        val (left, next) = runBlocking { listOf(receipts.findById(1)!!, receipts.findById(2)!!) }
        assertTrue(left.status.name, left.status in listOf(ReceiptStatus.PENDING, ReceiptStatus.UNKNOWN))
        assertEquals(listOf(121, 1, ReceiptStatus.VALIDATED, 0, 1), listOf(left.receiptGlobalNo, left.receiptCounter, next.status, next.receiptGlobalNo, server.receipts.size))
        assertEquals(listOf(0, 121), runBlocking { listOf(preferences.getReceiptCounter(), preferences.disconnect()) })
        assertEquals(emptyList<Any>(), runBlocking { FiscalCounterRepository(AppDatabase.INSTANCE!!.getProfileSyncWorker()).loadCounters(8) })
    }

    /**
     * A Grey validation error, which the invoice editor reads as gray, fails the sale and its credit and debit notes as a Red one does;
     * each goes to the authority with its line's six-digit HS code cut to its first four digits.
     */
    @Test
    fun greyValidationErrorsFailTheSaleAndItsNotes() {
        openDayAtTheServer()
        val sale = sale.copy(receiptLines = listOf(bread.copy(receiptLineHSCode = "190590")))
        server.validationErrors = listOf(ValidationErrorDto("RCPT020", "Grey"))
        val submitter = graph.receiptSubmitter.get() as ReceiptSubmitter
        val id = runBlocking { receipts.saveReceipt(sale.copy(uuid = "uuid-1", status = ReceiptStatus.VALIDATED, serverReceiptId = null)) }
        runBlocking { submitter.submitReceipt(receipts.findById(id)!!, null); receipts.saveReceipt(sale); preferences.deleteCustomer(121); preferences.deleteInvoice(1) }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 121))
        tapText("All")
        val state = (shown() as CreditItemsFragment).viewModel.uiState
        tapText("Create credit note")
        stepMain { state.value.error != null || navController.currentDestination?.id == R.id.nav_receipt_detail }
        runBlocking { (graph.handleDebitNoteUseCase.get() as HandleDebitNoteUseCase)(sale.copy(uuid = "debit-1", receiptType = ReceiptType.DebitNote, receiptNotes = "Price raised"), 121).toList() }
        val notes = runBlocking { receipts.getReceiptsByReference(121).first() }.sortedBy { it.receiptType }
        assertEquals(listOf(ReceiptStatus.FAILED, ReceiptStatus.FAILED, ReceiptStatus.FAILED), listOf(runBlocking { receipts.findById(id) }!!.status) + notes.map { it.status })
        assertEquals(listOf("FiscalInvoice 1905", "CreditNote 1905", "DebitNote 1905"), server.receipts.map { "${it.receiptType} ${it.receiptLines.single().receiptLineHSCode}" })
    }

    /** Payments from the customer's balance and by Beltalix go to the authority as Other, the money type that the day's balance counter gives them; the customer goes as the buyer. */
    @Test
    fun paymentsOfNoAuthorityMoneyTypeAreSentAsOther() {
        openDayAtTheServer()
        val id = runBlocking { receipts.saveReceipt(sale.copy(uuid = "uuid-1", status = ReceiptStatus.VALIDATED, serverReceiptId = null,
            receiptPayments = listOf(Payment("CustomerBalance", BigDecimal("30.00")), Payment("Beltalix", BigDecimal("20.00"))),
            buyerData = Buyer("Moyo Traders (Pvt) Ltd", "Moyo Traders", "220099999", "2000999999", BuyerContacts("0772000000", "moyo@example.com"),
                BuyerAddress("Harare", "Harare", "Speke Ave", "12", "CBD")))) }
        val result = runBlocking { (graph.receiptSubmitter.get() as ReceiptSubmitter).submitReceipt(receipts.findById(id)!!, null) }
        assertTrue(result.toString(), result is ReceiptSuccess)
        assertEquals(listOf("Other 30.0", "Other 20.0"), server.receipts.single().receiptPayments.map { "${it.moneyTypeCode} ${it.paymentAmount}" })
        assertEquals(BuyerDto("Moyo Traders (Pvt) Ltd", "Moyo Traders", "220099999", "2000999999", BuyerContactsDto("0772000000", "moyo@example.com"),
            BuyerAddressDto("Harare", "Harare", "Speke Ave", "12", "CBD")), server.receipts.single().buyerData)
    }

    /** A close that the authority refuses, or takes and then fails, is the run's failure (not a network error to retry), recorded for the missed-close alert; the next run closes the day. */
    @Test
    fun theDailyAutoCloseClosesTheOpenDayAtTheServer() {
        openDayAtTheServer()
        runBlocking { preferences.setDebugMode(true) } // the auto-close setting
        server.refused += "CloseDay"
        assertEquals(AutoCloseResult.ValidationError("java.lang.IllegalStateException: CloseDay refused"),
            runBlocking { graph.createAutoCloseFiscalDayUseCase().execute().first() })
        server.refused -= "CloseDay"
        server.closeFailure = "CountersMismatch"
        assertEquals(AutoCloseResult.ValidationError("Fiscal counters don't match. Please contact support."),
            runBlocking { graph.createAutoCloseFiscalDayUseCase().execute().first() })
        assertEquals(java.time.LocalDate.now().toString(), runBlocking { preferences.applyFilter() }) // the failed close's date
        server.closeFailure = null
        assertEquals(AutoCloseResult.Success, runBlocking { graph.createAutoCloseFiscalDayUseCase().execute().first() })
        assertEquals(listOf(listOf(8, 8), "FiscalDayClosed", null), listOf(server.closed.map { it.fiscalDayNo }, server.dayStatus, runBlocking { preferences.applyFilter() }))
    }

    /** The auto-close worker keeps the time of its last failed and last successful close, which the settings' view model shows with the device status. */
    @Test
    fun theAutoCloseWorkersLastOutcomeShowsInTheSettings() {
        openDayAtTheServer()
        runBlocking { preferences.setDebugMode(true) }
        resetWorkManager(activity.application)
        fun runWorker() = OneTimeWorkRequestBuilder<AutoCloseFiscalDayWorker>().build().also { WorkManager.getInstance(activity).enqueue(it) }
            .let { request -> awaitScreen { WorkManager.getInstance(activity).getWorkInfoById(request.id).get()!!.state.isFinished } }
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The fiscal notices: Robolectric keeps posted notifications in one static map, where an earlier test's start can still post its "Cloud Sync Failed".
        fun notifications() = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications.filter { it.channelId.startsWith("fiscal_") }
            .associate { it.extras.getString(android.app.Notification.EXTRA_TITLE) to it.extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT)?.toString() }
        // A run stopped while the server holds its close (as turning auto-close off stops it) is no failed close: no date, no alert.
        server.held += "CloseDay"
        val stopped = OneTimeWorkRequestBuilder<AutoCloseFiscalDayWorker>().build().also { WorkManager.getInstance(activity).enqueue(it) }
        awaitScreen { server.arrived.count == 0L }
        WorkManager.getInstance(activity).cancelWorkById(stopped.id).result.get()
        server.closeFailure = "CountersMismatch"
        server.release.countDown()
        Thread.sleep(1_000) // a failure of the stopped run would be recorded and shown well within this
        assertEquals(listOf(null, emptySet<String>()), listOf(runBlocking { preferences.applyFilter() }, notifications().keys))
        runWorker()
        // The failed close's alert, with the authority's reason.
        assertEquals(setOf("Critical Fiscal Error"), notifications().keys)
        assertTrue(notifications()["Critical Fiscal Error"]!!, "Fiscal counters don't match" in notifications()["Critical Fiscal Error"]!!)
        // The failed close leaves the next day's close queued.
        assertEquals(listOf(androidx.work.WorkInfo.State.ENQUEUED), WorkManager.getInstance(activity).getWorkInfosForUniqueWork("auto_close_fiscal_day").get().map { it.state })
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        awaitScreen { windowNodes().any { node -> nodeTexts(node).any { it.startsWith("Last failed: ") } } }
        // The hub's device status reads the day whose close failed, with the authority's error.
        awaitScreen { config.deviceActivationStatus.value == "Fiscal Day Status: CLOSE_FAILED\nLast Fiscal Day: 8\nLast Receipt Number: 120\nError: COUNTERS_MISMATCH" }
        server.closeFailure = null
        runWorker()
        runBlocking { config.updateLastAttemptInfo() }
        assertTrue(config.lastAttemptInfo.value, config.lastAttemptInfo.value.startsWith("Last success: "))
        assertEquals(setOf("Fiscal Day Closed"), notifications().keys) // the success takes the alert away
        // A run that finds the day closed already (by hand) still queues the next day's close, and leaves no earlier missed close behind.
        fun queued() = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("auto_close_fiscal_day").get().count { it.state == androidx.work.WorkInfo.State.ENQUEUED }
        WorkManager.getInstance(activity).cancelUniqueWork("auto_close_fiscal_day").result.get()
        assertEquals(0, queued())
        runBlocking { preferences.searchReceipts("2000-01-01") }
        runWorker()
        assertEquals(listOf(1, null), listOf(queued(), runBlocking { preferences.applyFilter() }))
    }

    /** The settings screen's activation card of an activated device says so, and offers no activation. */
    @Test
    fun theSettingsScreensActivationCardOffersNoActivationOnAnActivatedDevice() {
        openDayAtTheServer()
        activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        awaitScreen { windowNodes().any { "Device activated" in nodeTexts(it) } }
        assertTrue(windowNodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "activateDeviceButton" })
    }

    /** A close whose connection drops is the auto-close worker's network error, which it retries. */
    @Test
    fun theAutoCloseWorkerRetriesACloseWhoseConnectionDrops() {
        openDayAtTheServer()
        runBlocking { preferences.setDebugMode(true) }
        resetWorkManager(activity.application)
        server.dropped += "CloseDay"
        val request = OneTimeWorkRequestBuilder<AutoCloseFiscalDayWorker>().build().also { WorkManager.getInstance(activity).enqueue(it) }
        fun info() = WorkManager.getInstance(activity).getWorkInfoById(request.id).get()!!
        awaitScreen { info().state.isFinished || info().runAttemptCount > 0 && info().state == androidx.work.WorkInfo.State.ENQUEUED }
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, info().state)
    }

    /** A run that ends before the day's close time (one held past midnight) schedules that day's close, not the next day's. */
    @Test
    fun theAutoCloseWorkerSchedulesTodaysCloseWhileItsTimeIsAhead() {
        openDayAtTheServer()
        val closeTime = java.time.ZonedDateTime.now().plusHours(2).toLocalTime() // two hours from now, on the zone's time line (the clock's time two hours on is three hours away across the autumn change)
        runBlocking { preferences.setDebugMode(true); preferences.loadPage(closeTime.hour, closeTime.minute) }
        resetWorkManager(activity.application)
        OneTimeWorkRequestBuilder<AutoCloseFiscalDayWorker>().build().also { WorkManager.getInstance(activity).enqueue(it) }
        fun next() = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("auto_close_fiscal_day").get()
        awaitScreen { next().isNotEmpty() }
        assertTrue("${next().single().initialDelayMillis}", next().single().initialDelayMillis <= 7_200_000L)
    }

    @Test
    fun confirmedSaleIsFiscalisedWithTheServersAnswer() {
        openDayAtTheServer()
        server.taxes += TaxDto(15.0, "VAT", "2020-01-01T00:00:00", "2021-01-01T00:00:00", 2) // ended
        // A line whose tax id has another percent at the authority is refused before anything is signed or sent.
        val wrongRate = Receipt(uuid = "uuid-1", receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 0,
            receiptGlobalNo = 0, invoiceNo = "INV-1", receiptDate = Date(), receiptLinesTaxInclusive = true, receiptLines = listOf(bread.copy(taxPercent = BigDecimal(14))),
            receiptTaxes = listOf(ReceiptTax(null, BigDecimal(14), 1, BigDecimal("6.14"), BigDecimal("50.00"))), receiptPayments = listOf(Payment("Cash", BigDecimal("50.00"))),
            receiptTotal = BigDecimal("50.00"), receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)), status = ReceiptStatus.VALIDATED)
        val refused = runBlocking { (graph.receiptSubmitter.get() as ReceiptSubmitter).submitReceipt(wrongRate, null) } as ReceiptValidationFailure
        assertTrue(refused.errors.toString(), "RCPT025: Line 1: Tax percent 14% doesn't match tax ID 1" in refused.errors!!)
        // So is a sale of a tax that the authority has ended, whose line total is not its price times its quantity, whose
        // tax is added on top of its tax-inclusive total, and whose payments exceed its total.
        val wrongSums = wrongRate.copy(receiptLines = listOf(bread.copy(receiptLinePrice = BigDecimal("24.90"), taxId = 2)),
            receiptTaxes = listOf(ReceiptTax(null, BigDecimal(15), 2, BigDecimal("7.50"), BigDecimal("50.00"))), receiptPayments = listOf(Payment("Cash", BigDecimal("60.00"))))
        assertEquals(listOf("RCPT024: Line 1: Line total must equal price × quantity (expected: 49.80, actual: 50.00)",
            "RCPT026: Tax 1: Tax amount calculation incorrect (expected: 6.5217391304, actual: 7.50)", "RCPT025: Line 1: Tax ID 2 is not valid on receipt date",
            "RCPT025: Tax 1: Tax ID 2 is not valid on receipt date", "RCPT039: Receipt total must equal sum of payment amounts (expected: 60.00, actual: 50.00)"),
            runBlocking { (graph.receiptSubmitter.get() as ReceiptSubmitter).submitReceipt(wrongSums, null) }.let { (it as ReceiptValidationFailure).errors })
        assertEquals(emptyList<Any>(), server.receipts)

        // On a Sunmi terminal, with auto-print on (as installed), the fiscalised sale is printed before its receipt opens.
        sunmiTerminal()
        PrinterServiceProxy.printed.setLength(0)
        navController.navigate(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00",
            "currency" to "USD", "invoiceNumber" to "INV-7", "payments" to arrayListOf(Payment("Cash", BigDecimal("50.00")))))
        ShadowLooper.idleMainLooper()
        semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "confirmSaleButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        stepMain { shown() is ReceiptDetailFragment }
        assertTrue(PrinterServiceProxy.printed.toString(), "Global Inv No: | 121\nFiscal Day: | 8\n" in PrinterServiceProxy.printed && "Total USD | 50.00\n" in PrinterServiceProxy.printed)
        val receipt = runBlocking { receipts.findById(navController.currentBackStackEntry!!.arguments!!.getLong("receiptId")) }!!
        val sent = server.receipts.single()
        assertEquals(listOf(ReceiptStatus.FISCALISED, 1001L, 121, 1, 8, "INV-000121"),
            listOf(receipt.status, receipt.serverReceiptId, receipt.receiptGlobalNo, receipt.receiptCounter, receipt.fiscalDayNo, receipt.invoiceNo))
        assertEquals(listOf(121, 1, "INV-000121", "FiscalInvoice", Base64.encodeToString(receipt.receiptDeviceSignature.hash, Base64.NO_WRAP)),
            listOf(sent.receiptGlobalNo, sent.receiptCounter, sent.invoiceNo, sent.receiptType, sent.receiptDeviceSignature.hash))
        // Its line (2 at 25.00, 15% of tax id 1) and its tax (the 15/115 of 50.00 in it) go as the sale has them, in its currency.
        assertEquals(listOf("USD", ReceiptLineDto("Sale", 1, null, "Bread", 25.0, 2.0, 50.0, null, 15.0, 1), ReceiptTaxDto(null, 15.0, 1, 6.52, 50.0)),
            listOf(sent.receiptCurrency, sent.receiptLines.single(), sent.receiptTaxes.single()))
        assertEquals(listOf(121, 1), runBlocking { listOf(preferences.disconnect(), preferences.getReceiptCounter()) })
        val qr = runBlocking { receipts.generateQrCode(receipt) }!!
        // Device 321, the sale's date, global number 121, and the QR data of the signature that the authority was sent.
        assertEquals("https://verify.example/0000000321" + SimpleDateFormat("ddMMyyyy", Locale.US).format(receipt.receiptDate) + "0000000121" +
            server.receiptUrl(sent).takeLast(16), qr)
        // The receipt detail that the sale opens shows its verification QR.
        val detail = (shown() as ReceiptDetailFragment).viewModel.statusFlow
        awaitScreen { detail.value.receipt != null }
        assertEquals(qr, detail.value.qrContent)
        // Its information card shows its global number, counter and fiscal day, each beside its own label.
        awaitScreen { windowNodes().any { "Global No" in nodeTexts(it) } }
        val shownInfo = nodeTexts(windowNodes().first { "Global No" in nodeTexts(it) })
        assertTrue(shownInfo.toString(), java.util.Collections.indexOfSubList(shownInfo, listOf("Global No", "121", "Counter", "1", "Fiscal Day", "8")) >= 0)
        // Its share text names it and ends with that link.
        ReceiptDetailActions(shown() as ReceiptDetailFragment, 8).invoke()
        awaitScreen { shadowOf(activity).peekNextStartedActivity() != null }
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("FiscalInvoice INV-000121\n") && text.endsWith("\n$qr"))
    }

    /** An item sold from the POS cart goes to the authority as a Sale line, the line type of its protocol and of the receipt checks. */
    @Test
    fun itemSoldFromTheCartGoesAsASaleLine() {
        openDayAtTheServer()
        navController.navigate(R.id.nav_pos)
        ShadowLooper.idleMainLooper()
        val pos = (shown() as POSFragment).posViewModel
        runBlocking { pos.itemRepository.insertItems(arrayListOf(Item(uuid = "item-1", receiptLineName = "Bread",
            prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("25.00"), null, null, null))))).getOrThrow() }
        awaitScreen { pos.uiState.value.filteredItems.isNotEmpty() }
        tapText("Bread")
        awaitScreen { pos.uiState.value.lineItems.isNotEmpty() }
        tapText("Pay")
        fun tagged(tag: String): androidx.compose.ui.semantics.SemanticsConfiguration {
            awaitScreen { windowNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
            return windowNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config
        }
        tagged("amountInput")[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        tapText("Next")
        for (tag in listOf("method_Cash", "confirmPaymentButton", "confirmSaleButton")) tagged(tag)[SemanticsActions.OnClick].action!!.invoke()
        stepMain { server.receipts.isNotEmpty() }
        assertEquals(listOf("Sale Bread 25.0"), server.receipts.single().receiptLines.map { "${it.receiptLineType} ${it.receiptLineName} ${it.receiptLineTotal}" })
    }

    /**
     * On a device set to Thai, whose calendar is the Buddhist one (543 years on): the
     * authority's dates, a tax valid till 2030 and the server date of the sale, read as it writes them.
     */
    @Test
    fun aSaleOnADeviceInThaiIsFiscalisedWithTheAuthoritysDates() {
        openDayAtTheServer()
        server.taxes = listOf(TaxDto(15.0, "VAT", "2020-01-01T00:00:00", "2030-12-31T00:00:00", 1))
        val result = inLocale("th-TH") {
            runBlocking { (graph.receiptSubmitter.get() as ReceiptSubmitter).submitReceipt(sale.copy(uuid = "uuid-1", status = ReceiptStatus.VALIDATED, serverReceiptId = null), null) }
        }
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        assertEquals(day.format(Date()), day.format((result as ReceiptSuccess).receipt.serverDate!!))
    }

    /** Sale 121 of day 8, fiscalised as the server's receipt 1001. */
    private val sale = Receipt(receiptType = ReceiptType.FiscalInvoice, receiptCurrency = "USD", receiptCounter = 1,
        receiptGlobalNo = 121, invoiceNo = "INV-000121", receiptDate = Date(), receiptLinesTaxInclusive = true,
        receiptLines = listOf(bread), receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("6.52"), BigDecimal("50.00"))),
        receiptPayments = listOf(Payment("Cash", BigDecimal("50.00"))), receiptTotal = BigDecimal("50.00"), fiscalDayNo = 8,
        receiptDeviceSignature = SignatureData(ByteArray(32), ByteArray(8)), status = ReceiptStatus.FISCALISED, serverReceiptId = 1001)

    /** A fiscalised sale's credit note; the sale's 15% is added to its 50.00 of lines (tax-exclusive), so its total is 57.50. */
    @Test
    fun creditNoteOfAFiscalisedSaleIsSubmittedAgainstIt() {
        openDayAtTheServer()
        runBlocking {
            receipts.saveReceipt(sale.copy(receiptLinesTaxInclusive = false, receiptTotal = BigDecimal("57.50"), receiptPayments = listOf(Payment("Cash", BigDecimal("57.50"))),
                receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("7.50"), BigDecimal("57.50")))))
            preferences.deleteCustomer(121)
            preferences.deleteInvoice(1)
        }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 121))
        tapText("All")
        tapText("Create credit note")
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }

        val note = runBlocking { receipts.getReceiptsByReference(121).first() }.single()
        val sent = server.receipts.single()
        assertEquals(listOf(ReceiptType.CreditNote, ReceiptStatus.FISCALISED, 1001L, 122, 2),
            listOf(note.receiptType, note.status, note.serverReceiptId, note.receiptGlobalNo, note.receiptCounter))
        assertEquals(listOf("CreditNote", 122, -57.5, 1001L, 321, 121, 8), listOf(sent.receiptType, sent.receiptGlobalNo, sent.receiptTotal,
            sent.creditDebitNote?.receiptId, sent.creditDebitNote?.deviceId, sent.creditDebitNote?.receiptGlobalNo, sent.creditDebitNote?.fiscalDayNo))
        // The tax given back is in its sales amount and the refund as well as in the total.
        assertEquals(listOf(-7.5, -57.5, -57.5), listOf(sent.receiptTaxes.single().taxAmount, sent.receiptTaxes.single().salesAmountWithTax, sent.receiptPayments.single().paymentAmount))
    }

    /** A sale refused by the authority keeps global number 121, which the next sale is given; the credit note of that sale is made against it. */
    @Test
    fun creditNoteOfASaleNumberedAfterARefusedOneIsMadeAgainstIt() {
        openDayAtTheServer()
        val submitter = graph.receiptSubmitter.get() as ReceiptSubmitter
        fun submit(uuid: String) = runBlocking {
            submitter.submitReceipt(receipts.findById(receipts.saveReceipt(sale.copy(uuid = uuid, status = ReceiptStatus.VALIDATED, serverReceiptId = null)))!!, null)
        }
        server.refused += "SubmitReceipt"
        assertEquals(ReceiptStatus.FAILED, (submit("uuid-1") as ReceiptNetworkFailure).receipt!!.status)
        server.refused.clear()
        assertEquals(121, (submit("uuid-2") as ReceiptSuccess).receipt.receiptGlobalNo)
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 121))
        tapText("All")
        val state = (shown() as CreditItemsFragment).viewModel.uiState
        tapText("Create credit note")
        stepMain { state.value.error != null || navController.currentDestination?.id == R.id.nav_receipt_detail }
        assertEquals(listOf(null, "CreditNote", 1001L), listOf(state.value.error, server.receipts.last().receiptType, server.receipts.last().creditDebitNote?.receiptId))
    }

    /** A credit note and a debit note that the authority refuses wait in the outbox as FAILED, the state they end in; a credit note whose answer is lost, as UNKNOWN. */
    @Test
    fun refusedNotesAreQueuedInTheStatesTheyEndIn() {
        openDayAtTheServer()
        runBlocking { receipts.saveReceipt(sale); preferences.deleteCustomer(121); preferences.deleteInvoice(1) }
        fun queuedStatus(uuid: String?) = Regex("\"status\":\"(\\w+)\"").find(runBlocking { AppDatabase.INSTANCE!!.getOrderDao().backupDatabase("receipt") }
            .single { it.entityUuid == uuid }.payload)?.groupValues?.get(1)
        fun creditWholeSale() = run {
            navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 121))
            tapText("All")
            val state = (shown() as CreditItemsFragment).viewModel.uiState
            tapText("Create credit note")
            stepMain { state.value.error != null }
            state.value.error!!
        }
        server.refused += "SubmitReceipt"
        creditWholeSale()
        val note = runBlocking { receipts.getReceiptsByReference(121).first() }.single()
        assertEquals(listOf(ReceiptStatus.FAILED, "FAILED"), listOf(note.status, queuedStatus(note.uuid)))
        // A debit note of the same sale, refused in turn, waits there as FAILED too
        runBlocking { (graph.handleDebitNoteUseCase.get() as HandleDebitNoteUseCase)(sale.copy(uuid = "debit-1", receiptType = ReceiptType.DebitNote, receiptNotes = "Price raised"), 121).toList() }
        val debit = runBlocking { receipts.getReceiptsByReference(121).first() }.single { it.receiptType == ReceiptType.DebitNote }
        assertEquals(listOf(ReceiptStatus.FAILED, "FAILED"), listOf(debit.status, queuedStatus(debit.uuid)))
        // A credit note whose answer is lost waits there as UNKNOWN, and its screen says that its outcome is unknown
        server.refused.clear()
        server.dropped += "SubmitReceipt"
        val error = creditWholeSale()
        val lost = runBlocking { receipts.getReceiptsByReference(121).first() }.single { it.receiptType == ReceiptType.CreditNote && it.uuid != note.uuid }
        assertEquals(listOf(ReceiptStatus.UNKNOWN, "UNKNOWN"), listOf(lost.status, queuedStatus(lost.uuid)))
        assertTrue(error, "Submission status unknown" in error)
    }

    /**
     * A debit note of a fiscalised sale that the authority takes is fiscalised as the day's next receipt and counted;
     * one whose answer is lost is left UNKNOWN, neither counted nor numbered.
     */
    @Test
    fun debitNoteTakenByTheAuthorityIsCountedAndOneUnansweredIsLeftUnknown() {
        openDayAtTheServer()
        runBlocking { receipts.saveReceipt(sale); preferences.deleteCustomer(121); preferences.deleteInvoice(1) }
        val debitNote = graph.handleDebitNoteUseCase.get() as HandleDebitNoteUseCase
        val taken = runBlocking { debitNote(sale.copy(uuid = "debit-1", receiptType = ReceiptType.DebitNote, receiptNotes = "Price raised"), 121).toList() }.last()
        assertTrue(taken.toString(), taken is Success<*>)
        val debit = runBlocking { receipts.getReceiptsByReference(121).first() }.single()
        assertEquals(listOf(ReceiptStatus.FISCALISED, 1001L, 122, 2), listOf(debit.status, debit.serverReceiptId, debit.receiptGlobalNo, debit.receiptCounter))
        assertEquals("Price raised", server.receipts.single().receiptNotes) // the reason goes with it
        assertEquals(listOf(2, 122), runBlocking { listOf(preferences.getReceiptCounter(), preferences.disconnect()) })
        val counted = { runBlocking { FiscalCounterRepository(AppDatabase.INSTANCE!!.getProfileSyncWorker()).loadCounters(8) }
            .map { "${it.fiscalCounterType} ${it.fiscalCounterMoneyType} ${it.fiscalCounterValue}" }.sorted() }
        assertEquals(listOf("BalanceByMoneyType Cash 50.00", "DebitNoteByTax null 50.00", "DebitNoteTaxByTax null 6.52"), counted())
        server.dropped += "SubmitReceipt"
        val unanswered = runBlocking { debitNote(sale.copy(uuid = "debit-2", receiptType = ReceiptType.DebitNote, receiptNotes = "Price raised again"), 121).toList() }.last() as ErrorStatus
        assertTrue(unanswered.message, unanswered.code == 0 && unanswered.message.startsWith("Submission status unknown"))
        val lost = runBlocking { receipts.getReceiptsByReference(121).first() }.single { it.uuid == "debit-2" }
        assertEquals(listOf(ReceiptStatus.UNKNOWN, 123), listOf(lost.status, lost.receiptGlobalNo))
        assertEquals(listOf(2, 122), runBlocking { listOf(preferences.getReceiptCounter(), preferences.disconnect()) })
        assertEquals(listOf("BalanceByMoneyType Cash 50.00", "DebitNoteByTax null 50.00", "DebitNoteTaxByTax null 6.52"), counted())
    }

    /** A credit note that the submitter refuses before sending (the day is closed at the server) ends the screen's wait with the reason, on the credit items screen and on the sale's detail. */
    @Test
    fun creditNoteRefusedForTheClosedDayShowsWhy() {
        runBlocking { receipts.saveReceipt(sale) }
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 121))
        tapText("All")
        tapText("Create credit note")
        val state = (shown() as CreditItemsFragment).viewModel.uiState
        stepMain { state.value.error != null }
        assertEquals(listOf(false, "Failed to submit credit note: Cannot submit receipt - fiscal day is CLOSED.", emptyList<Any>()),
            listOf(state.value.isSubmitting, state.value.error, server.receipts))
        // The sale's detail credits it whole from its reason dialog, refused alike; the message is dismissed.
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to runBlocking { receipts.findByIndex(121) }!!.id))
        tapText("Credit")
        typeText("Reason", "Returned")
        tapText("Continue")
        val detail = (shown() as ReceiptDetailFragment).viewModel.statusFlow
        stepMain { detail.value.creditNoteState.error != null }
        assertEquals("Failed to submit credit note: Cannot submit receipt - fiscal day is CLOSED." to emptyList<Any>(), detail.value.creditNoteState.error to server.receipts)
        tapText("Dismiss")
        awaitScreen { detail.value.creditNoteState.error == null }
    }

    /** While the sale's detail sends its credit note, it offers no other note (a second would be refused as the first is unresolved, and end the first's wait). */
    @Test
    fun creditNoteBeingSentFromTheDetailOffersNoOtherNote() {
        openDayAtTheServer()
        runBlocking { receipts.saveReceipt(sale); preferences.deleteCustomer(121); preferences.deleteInvoice(1) }
        server.held += "SubmitReceipt"
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to runBlocking { receipts.findByIndex(121) }!!.id))
        tapText("Credit")
        typeText("Reason", "Returned")
        tapText("Continue")
        stepMain { server.arrived.count == 0L && semanticsNodes(activity.window.decorView).any { "Creating Credit..." in nodeTexts(it) } }
        val notes = semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.TestTag) in listOf("creditNoteButton", "debitNoteButton") }
        assertEquals(listOf(true, true), notes.map { SemanticsProperties.Disabled in it.config })
        server.release.countDown()
        stepMain { runBlocking { receipts.getReceiptsByReference(121).first() }.singleOrNull()?.status == ReceiptStatus.FISCALISED }
    }

    /** A debit note that the submitter refuses before sending (the day is closed at the server) reports the reason, on the debit items screen too. */
    @Test
    fun debitNoteRefusedForTheClosedDaySaysWhy() {
        runBlocking { receipts.saveReceipt(sale) }
        val result = runBlocking { (graph.handleDebitNoteUseCase.get() as HandleDebitNoteUseCase)(sale.copy(receiptType = ReceiptType.DebitNote), 121).toList().last() }
        assertEquals("Cannot submit receipt - fiscal day is CLOSED.", (result as ErrorStatus).message)
        // The debit items screen, with a raised price, shows it.
        navController.navigate(R.id.nav_debit_items, bundleOf("originalReceiptGlobalNo" to 121))
        tapText("All")
        typeText("New unit price", "30.00")
        awaitScreen { windowNodes().lastOrNull { SemanticsActions.OnImeAction in it.config && "New unit price" in nodeTexts(it) }?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() != null }
        tapText("Create debit note")
        val state = (shown() as DebitItemsFragment).viewModel.debitLineFlow
        stepMain { state.value.error != null }
        assertEquals("Failed to submit debit note: Cannot submit receipt - fiscal day is CLOSED." to emptyList<Any>(), state.value.error to server.receipts)
    }

    /** Notes that their checks refuse (here for want of a reason) report the checks' reasons as text; notes of a sale not fiscalised are refused. */
    @Test
    fun notesRefusedByTheirChecksSayWhy() {
        openDayAtTheServer()
        runBlocking { receipts.saveReceipt(sale) }
        val credit = runBlocking { (graph.handleCreditNoteUseCase.get() as HandleCreditNoteUseCase)(sale.copy(receiptType = ReceiptType.CreditNote), 121).toList().last() }
        val debit = runBlocking { (graph.handleDebitNoteUseCase.get() as HandleDebitNoteUseCase)(sale.copy(receiptType = ReceiptType.DebitNote), 121).toList().last() }
        assertEquals(listOf("RCPT034: Receipt notes are mandatory for credit notes", "RCPT034: Receipt notes are mandatory for debit notes"),
            listOf((credit as ErrorStatus).message.lines().first(), (debit as ErrorStatus).message))
        // Notes of a sale that the authority refused (FAILED) are refused before their checks.
        runBlocking { receipts.saveReceipt(sale.copy(uuid = "uuid-125", receiptGlobalNo = 125, status = ReceiptStatus.FAILED, serverReceiptId = null)) }
        val ofRefused = runBlocking { listOf((graph.handleCreditNoteUseCase.get() as HandleCreditNoteUseCase)(sale.copy(receiptType = ReceiptType.CreditNote, receiptNotes = "Returned"), 125).toList().last(),
            (graph.handleDebitNoteUseCase.get() as HandleDebitNoteUseCase)(sale.copy(receiptType = ReceiptType.DebitNote, receiptNotes = "Price raised"), 125).toList().last()) }
        assertEquals(List(2) { "Original receipt must have FISCALISED status for activated device. Got: FAILED" }, ofRefused.map { (it as ErrorStatus).message })
        assertEquals(emptyList<Any>(), server.receipts)
    }

    /** A validated sale's Submit is enabled only while the day is open at the server, as read when the detail loads. */
    @Test
    fun receiptDetailSubmitFollowsTheDayAtTheServer() {
        openDayAtTheServer()
        val id = runBlocking { receipts.saveReceipt(sale.copy(status = ReceiptStatus.VALIDATED, serverReceiptId = null, proformaNumber = "PRO1")) }
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as ReceiptDetailFragment).viewModel
        fun submitEnabled() = semanticsNodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == "submitToAuthorityButton" }
            .config.getOrNull(SemanticsProperties.Disabled) == null
        awaitScreen { viewModel.statusFlow.value.isFiscalDayOpen && submitEnabled() }

        server.dayStatus = "FiscalDayClosed"
        viewModel.load(id)
        awaitScreen { !viewModel.statusFlow.value.isFiscalDayOpen && !submitEnabled() }
    }

    /** A validated sale without a proforma number (as one pulled from another device through the cloud) is not offered for submission. */
    @Test
    fun receiptDetailOffersNoSubmitWithoutAProformaNumber() {
        openDayAtTheServer()
        val id = runBlocking { receipts.saveReceipt(sale.copy(status = ReceiptStatus.VALIDATED, serverReceiptId = null)) }
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
        ShadowLooper.idleMainLooper()
        val viewModel = (shown() as ReceiptDetailFragment).viewModel
        awaitScreen { viewModel.statusFlow.value.isFiscalDayOpen }
        assertEquals(true, semanticsNodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == "submitToAuthorityButton" }
            .config.contains(SemanticsProperties.Disabled))
    }

    /** A cashier's receipt detail offers neither a credit nor a debit note. */
    @Test
    fun aCashiersReceiptDetailOffersNoNotes() {
        val id = runBlocking { receipts.saveReceipt(sale) }
        val login = activity.screenViewModel(R.id.nav_cashier_login, LoginViewModel::class.java)
        runBlocking { activity.cashierSessionManager.login(login.authenticator.createCashier("Tino", "2580", "default-org", CashierRole.CASHIER).getOrThrow()) }
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
        fun tags() = semanticsNodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        awaitScreen { "shareButton" in tags() }
        assertEquals(emptyList<String>(), tags().filter { it in listOf("creditNoteButton", "debitNoteButton", "moreOptionsButton") })
    }

    /** A validated sale opened from the history and submitted from its detail counts as fiscalised in the history's summary when the history shows again. */
    @Test
    fun historySummaryFollowsASaleSubmittedFromItsDetail() {
        openDayAtTheServer()
        val id = runBlocking { receipts.saveReceipt(sale.copy(status = ReceiptStatus.VALIDATED, serverReceiptId = null, proformaNumber = "PRO1")) }
        navController.navigate(R.id.nav_history)
        ShadowLooper.idleMainLooper()
        val history = ((shown() as HistoryFragment).viewModel.value as HistoryViewModel).uiState
        awaitScreen { history.value.summary?.validatedInvoiceCount == 1 }
        tapText(sale.invoiceNo)
        tapText("Submit")
        stepMain { runBlocking { receipts.findById(id) }!!.status == ReceiptStatus.FISCALISED }
        // The detail loads it again, fiscalised, so Submit is not offered twice.
        val detail = (shown() as ReceiptDetailFragment).viewModel.statusFlow
        stepMain { detail.value.receipt?.status == ReceiptStatus.FISCALISED }
        assertEquals(ReceiptStatus.FISCALISED, detail.value.receipt?.status)
        navController.popBackStack()
        stepMain { history.value.summary?.fiscalisedInvoiceCount == 1 }
        assertEquals(listOf(1, 0), history.value.summary!!.run { listOf(fiscalisedInvoiceCount, validatedInvoiceCount) })
    }

    /** Opens the invoice editor on a new invoice, adds a line of bread and a cash payment of [paid], and gives its view model. */
    private fun newInvoiceOfBread(paid: Double): ReceiptViewModel {
        navController.navigate(R.id.nav_receipt, bundleOf("new_invoice" to true))
        ShadowLooper.idleMainLooper()
        val editor = ViewModelProvider(shown())[ReceiptViewModel::class.java]
        awaitScreen { editor.uiState.value is Editing }
        editor.addLine(bread)
        editor.addPayment("Cash", paid)
        return editor
    }

    private fun ReceiptViewModel.submitEdited() = submitReceipt((uiState.value as Editing).receipt, activity)

    /** An invoice made VAT-exclusive by the default setting, kept validated and submitted later from its detail, stays exclusive. */
    @Test
    fun exclusiveInvoiceSubmittedFromItsDetailKeepsItsVatMethod() {
        openDayAtTheServer()
        runBlocking { preferences.updateInvoiceNote("EXCLUSIVE") }
        val editor = newInvoiceOfBread(57.50)
        editor.submitEdited()
        awaitScreen { editor.uiState.value is ShowSubmitDialogState }
        editor.handleSubmitChoice(false, activity) // kept validated
        val id = (editor.uiState.value as SubmitSuccessState).response.receiptId
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
        ShadowLooper.idleMainLooper()
        val detail = (shown() as ReceiptDetailFragment).viewModel.statusFlow
        awaitScreen { detail.value.receipt != null }
        ReceiptDetailActions(shown() as ReceiptDetailFragment, 5).invoke()
        stepMain { detail.value.message != null || detail.value.error != null }
        val stored = runBlocking { receipts.findById(id) }!!
        assertEquals(listOf(ReceiptStatus.FISCALISED, false, "EXCLUSIVE"), listOf(stored.status, server.receipts.single().receiptLinesTaxInclusive, stored.vatInclusionMethod?.name))
    }

    /**
     * Tax-exclusive sales imported from Sales Intellect, one corrected and submitted from its review and one
     * fiscalised from the home's pending invoices, are fiscalised as tax-exclusive.
     */
    @Test
    fun importedExclusiveSalesFiscalisedFromTheReviewAndThePendingInvoicesKeepTheirVatMethod() {
        openDayAtTheServer()
        fun imported(no: Int) = sale.copy(uuid = "si-$no", invoiceNo = "SI-$no", integrationSource = ReceiptIntegrationSources.SALESINTELLECT,
            integrationUniqueKey = "SALESINTELLECT:SI-$no", receiptLinesTaxInclusive = false, receiptLines = listOf(bread.copy(receiptLineHSCode = "19059000")),
            receiptTaxes = listOf(ReceiptTax("VAT", BigDecimal(15), 1, BigDecimal("7.50"), BigDecimal("57.50"))), receiptPayments = listOf(Payment("Cash", BigDecimal("57.50"))),
            receiptTotal = BigDecimal("57.50"), status = ReceiptStatus.IMPORTED, serverReceiptId = null)
        // The first as one stored waiting for its HS codes, which its review gave it.
        runBlocking { receipts.importReceipts(listOf(imported(1).copy(status = ReceiptStatus.NEEDS_CORRECTION), imported(2))) }
        navController.navigate(R.id.nav_si_review, bundleOf("receipt_id" to "si-1"))
        ShadowLooper.idleMainLooper()
        val review = ViewModelProvider(shown())[app.receipt.ui.ReceiptViewModel::class.java]
        awaitScreen { review.state.value.vatMode == "EXCLUSIVE" }
        review.submitReceipt()
        stepMain { runBlocking { receipts.findByUuid("si-1") }!!.status == ReceiptStatus.FISCALISED }
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val pending = ViewModelProvider(shown())[PendingInvoicesViewModel::class.java]
        awaitScreen { pending.uiState.value.pendingReceipts.size == 1 }
        PendingInvoicesAction(pending, pending.uiState.value.pendingReceipts.single(), activity, { _: Any? -> }).invoke()
        stepMain { runBlocking { receipts.findByUuid("si-2") }!!.status == ReceiptStatus.FISCALISED }
        // Its row's spinner stops, so that no frame of it is left for the next test.
        awaitScreen { pending.uiState.value.processingReceiptIds.isEmpty() }
        // Their eight-digit HS codes go whole (only a six-digit one is cut to four).
        assertEquals(listOf(false, false, "19059000", "19059000", "EXCLUSIVE", "EXCLUSIVE"), server.receipts.map { it.receiptLinesTaxInclusive } +
            server.receipts.map { it.receiptLines.single().receiptLineHSCode } +
            listOf("si-1", "si-2").map { runBlocking { receipts.findByUuid(it) }!!.vatInclusionMethod?.name })
    }

    /**
     * A detail's Submit that the authority answers with a red validation error says why; one that the server refuses, or
     * whose answer is lost, says so and shows the receipt FAILED or UNKNOWN, with no Submit left.
     */
    @Test
    fun receiptRefusedOrUnansweredFromItsDetailSaysSoAndShowsItsState() {
        openDayAtTheServer()
        fun submitFromDetail(uuid: String): ReceiptDetailFragment {
            val id = runBlocking { receipts.saveReceipt(sale.copy(uuid = uuid, status = ReceiptStatus.VALIDATED, serverReceiptId = null)) }
            navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
            ShadowLooper.idleMainLooper()
            val detail = shown() as ReceiptDetailFragment
            awaitScreen { detail.viewModel.statusFlow.value.receipt != null }
            ReceiptDetailActions(detail, 5).invoke()
            stepMain { detail.viewModel.statusFlow.value.let { it.error != null && it.receipt!!.status != ReceiptStatus.VALIDATED } }
            return detail
        }
        server.validationErrors = listOf(ValidationErrorDto("RCPT020", "Red"))
        val id = runBlocking { receipts.saveReceipt(sale.copy(uuid = "uuid-0", status = ReceiptStatus.VALIDATED, serverReceiptId = null)) }
        navController.navigate(R.id.nav_receipt_detail, bundleOf("receiptId" to id))
        ShadowLooper.idleMainLooper()
        val red = (shown() as ReceiptDetailFragment).viewModel.statusFlow
        awaitScreen { red.value.receipt != null }
        ReceiptDetailActions(shown() as ReceiptDetailFragment, 5).invoke()
        stepMain { red.value.error != null }
        assertEquals("Failed to submit to tax authority: RCPT020", red.value.error)
        server.validationErrors = null
        server.refused += "SubmitReceipt"
        val refused = submitFromDetail("uuid-1").viewModel.statusFlow.value
        assertEquals("Network failure: API error 400: java.lang.IllegalStateException: SubmitReceipt refused" to ReceiptStatus.FAILED, refused.error to refused.receipt!!.status)
        server.refused.clear()
        server.dropped += "SubmitReceipt"
        val lost = submitFromDetail("uuid-2").viewModel.statusFlow.value
        assertTrue(lost.error, lost.error!!.startsWith("Something went wrong, resolve the invoice with Prinezo: {\"uuid\":\"uuid-2\""))
        assertEquals(ReceiptStatus.UNKNOWN, lost.receipt!!.status)
        awaitScreen { semanticsNodes(activity.window.decorView).none { it.config.getOrNull(SemanticsProperties.TestTag) == "submitToAuthorityButton" } }
    }

    /** An invoice whose submission the closed day refuses is edited again from the error's Retry and keeps its proforma number when it is submitted again. */
    @Test
    fun invoiceSubmittedAgainAfterARefusalKeepsItsProformaNumber() {
        runBlocking { preferences.setPrinting(true) } // submitted as soon as it is issued
        val editor = newInvoiceOfBread(50.0)
        repeat(2) {
            editor.submitEdited()
            awaitScreen { editor.uiState.value is ReceiptError }
            editor.retry()
            awaitScreen { editor.uiState.value is Editing }
        }
        assertEquals("PRO1", (editor.uiState.value as Editing).receipt.proformaNumber)
    }

    /** After an invoice's submission gets no answer (UNKNOWN), the error's Retry and Submit do not send it again. */
    @Test
    fun unansweredInvoiceIsNotSubmittedAgainFromTheRetry() {
        openDayAtTheServer()
        runBlocking { preferences.setPrinting(true) } // submitted as soon as it is issued
        server.dropped += "SubmitReceipt"
        val editor = newInvoiceOfBread(50.0)
        editor.submitEdited()
        awaitScreen { editor.uiState.value is ReceiptError }
        server.dropped.clear()
        editor.retry()
        awaitScreen { editor.uiState.value is Editing }
        editor.submitEdited()
        awaitScreen { editor.uiState.value.let { it is ReceiptError || it is SubmitSuccessState } }
        // The unanswered invoice (the only one stored) stays UNKNOWN, and nothing reached the server.
        assertEquals(listOf(ReceiptStatus.UNKNOWN, 0), listOf(runBlocking { receipts.findById(1) }!!.status, server.receipts.size))
    }

    /** A second tap on the submit dialog's Sign and submit while the first submission runs does not send the invoice again. */
    @Test
    fun signAndSubmitTappedTwiceSendsTheInvoiceOnce() {
        openDayAtTheServer()
        val editor = newInvoiceOfBread(50.0)
        editor.submitEdited()
        awaitScreen { editor.uiState.value is ShowSubmitDialogState }
        repeat(2) { editor.handleSubmitChoice(true, activity) }
        awaitScreen { server.receipts.size > 1 || (editor.uiState.value is SubmitSuccessState && !editor.isSubmitting.value) }
        assertEquals(1, server.receipts.size)
    }

    /** For a VAT taxpayer a line without an HS code stops a note at its checks, and a validated sale at its submission before anything is sent. */
    @Test
    fun notesOfAVatTaxpayerNeedHsCodes() {
        server.vatNumber = "220012345"
        runBlocking { receipts.saveReceipt(sale) }
        val note = sale.copy(receiptGlobalNo = 122, receiptCounter = 2, receiptNotes = "Returned", status = ReceiptStatus.PENDING)
        val credit = runBlocking { (graph.creditNoteValidator.get() as CreditNoteValidator).validateCreditNote(note.copy(receiptType = ReceiptType.CreditNote), 321, 121) }
        val debit = runBlocking { (graph.debitNoteValidator.get() as DebitNoteValidator).validateDebitNote(note.copy(receiptType = ReceiptType.DebitNote), 321, 121, true) }
        val hsCode = "RCPT047: Line 1: HS code is mandatory for VAT taxpayers"
        assertTrue(credit.errors.toString(), hsCode in credit.errors)
        assertTrue(debit.errors.toString(), hsCode in debit.errors)
        openDayAtTheServer()
        val validated = runBlocking { receipts.findById(receipts.saveReceipt(sale.copy(uuid = "uuid-1", status = ReceiptStatus.VALIDATED, serverReceiptId = null)))!! }
        val refused = runBlocking { (graph.receiptSubmitter.get() as ReceiptSubmitter).submitReceipt(validated, null) } as ReceiptValidationFailure
        assertEquals(listOf("HS codes are required for PRINEZO submission. Missing HS codes:", "Line 1: Bread", 0), refused.errors!! + server.receipts.size)
    }

    @Test
    fun deviceInfoPushedToTheOrganisationComesFromTheFiscalConfig() {
        val cloud = unconnectedSupabase()
        val auth = HandleAuthenticationUseCase(cloud, SupabaseUserRepository(cloud), graph.preferencesRepository.get() as DeviceRepository,
            SupabaseOrgRepository(cloud), graph.createBackupStore())
        ShadowLog.clear()
        assertTrue(runBlocking { auth.pushDeviceInfoToOrganization("org-1") }.isSuccess)
        // The refusing cloud logs each write that the push tries: the taxpayer's name, tax profile and branch.
        assertEquals(listOf("Error updating organisation org-1", "Error upserting tax profile for org org-1",
            "Error getting branches for org org-1", "Error creating branch for org org-1"),
            ShadowLog.getLogsForTag("SupabaseOrgRepository").map { it.msg })
    }

    /** A tap on the missed-close alert (MainActivity's navigate_to close_fiscal_day) closes the open day at the server. */
    @Test
    fun theMissedCloseAlertsTapClosesTheOpenDay() {
        openDayAtTheServer()
        runBlocking { preferences.setDebugMode(true) } // the auto-close setting
        org.robolectric.Robolectric.buildActivity(MainActivity::class.java, Intent(activity, MainActivity::class.java)
            .putExtra("navigate_to", "close_fiscal_day").putExtra("missed_date", "2026-12-16")).setup()
        awaitScreen { server.dayStatus == "FiscalDayClosed" }
        assertEquals(listOf(8), server.closed.map { it.fiscalDayNo })
    }

    @Test
    fun theNotificationsCloseNowClosesTheOpenDayAtTheServer() {
        openDayAtTheServer()
        fun closeNow() = activity.sendBroadcast(Intent(activity, NotificationActionReceiver::class.java).setAction(NotificationService.ACTION_CLOSE_FISCAL_DAY))
        // A close that the authority takes and then fails opens the close screen.
        server.closeFailure = "CountersMismatch"
        closeNow()
        awaitScreen { shadowOf(activity.application).nextStartedActivity?.getStringExtra("navigate_to") == "close_fiscal_day" }
        server.closeFailure = null
        closeNow()
        awaitScreen { server.dayStatus == "FiscalDayClosed" }
        assertEquals(listOf(8, 8), server.closed.map { it.fiscalDayNo })
    }

    /**
     * In one day: the day opened from home, a POS sale in ZWG with a
     * standard, a zero-rated and an exempt line paid by card and wallet, its credit note, and the
     * close, whose day signature covers the counters that it sends (none of zero), as the
     * authority rebuilds it from them: each counter in type, currency and tax id or money type
     * order, with its tax percent (none for exempt) or money type and its value in cents.
     */
    @Test
    fun dayOfAZwgSaleAndItsCreditNoteClosesWithTheCountersItSigns() {
        server.dayNo = 7
        server.lastGlobalNo = 120
        server.taxes = listOf(TaxDto(15.0, "VAT", "2020-01-01T00:00:00", null, 1), TaxDto(0.0, "Zero rated", "2020-01-01T00:00:00", null, 2),
            TaxDto(null, "Exempt", "2020-01-01T00:00:00", null, 3))
        navController.navigate(R.id.nav_home)
        ShadowLooper.idleMainLooper()
        val home = (shown() as HomeFragment).viewModel.value as HomeViewModel
        home.openDay()
        awaitScreen { home.dayActionState.value is Success<*> }
        val milk = bread.copy(receiptLineNo = 2, receiptLineName = "Milk", receiptLinePrice = BigDecimal("30.00"), receiptLineQuantity = BigDecimal.ONE,
            receiptLineTotal = BigDecimal("30.00"), taxPercent = BigDecimal.ZERO, taxId = 2)
        val book = milk.copy(receiptLineNo = 3, receiptLineName = "Book", receiptLinePrice = BigDecimal("20.00"), receiptLineTotal = BigDecimal("20.00"), taxPercent = null, taxId = 3)
        navController.navigate(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread, milk, book), "totalAmount" to "100.00", "currency" to "ZWG",
            "invoiceNumber" to "INV-8", "payments" to arrayListOf(Payment("Card", BigDecimal("60.00")), Payment("MobileWallet", BigDecimal("40.00")))))
        ShadowLooper.idleMainLooper()
        semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "confirmSaleButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        stepMain { shown() is ReceiptDetailFragment }
        // A sale refused here fails the test, where the credit screen's spinner for a missing original would wait for ever.
        assertEquals(listOf(121), server.receipts.map { it.receiptGlobalNo })
        // Each of its taxes goes under its own id: standard, zero-rated and exempt (no percent).
        assertEquals(listOf("1 15.0", "2 0.0", "3 null"), server.receipts.single().receiptTaxes.map { "${it.taxId} ${it.taxPercent}" }.sorted())
        navController.navigate(R.id.nav_credit_items, bundleOf("originalReceiptGlobalNo" to 121))
        tapText("All")
        tapText("Create credit note")
        awaitScreen { server.receipts.size == 2 && navController.currentDestination?.id == R.id.nav_receipt_detail }

        home.closeDay()
        stepMain { home.closeDayState.value.let { it is Success<*> && it.data is CompletedState } }
        val close = server.closed.single()
        val counters = close.fiscalDayCounters.sortedWith(compareBy({ FiscalCounterType.valueOf(it.fiscalCounterType) }, { it.fiscalCounterCurrency },
            { it.fiscalCounterTaxId ?: -1 }, { it.fiscalCounterMoneyType?.let { type -> MoneyType.valueOf(type) } }))
        assertEquals(listOf("SaleByTax 15.0 1 null 50.0", "SaleByTax 0.0 2 null 30.0", "SaleByTax null 3 null 20.0", "SaleTaxByTax 15.0 1 null 6.52",
            "CreditNoteByTax 15.0 1 null -50.0", "CreditNoteByTax 0.0 2 null -30.0", "CreditNoteByTax null 3 null -20.0", "CreditNoteTaxByTax 15.0 1 null -6.52",
            "BalanceByMoneyType null null Cash -100.0", "BalanceByMoneyType null null Card 60.0", "BalanceByMoneyType null null MobileWallet 40.0"),
            counters.map { "${it.fiscalCounterType} ${it.fiscalCounterTaxPercent} ${it.fiscalCounterTaxId} ${it.fiscalCounterMoneyType} ${it.fiscalCounterValue}" })
        val data = "3218" + server.opened.single().fiscalDayOpened.substringBefore('T') + counters.joinToString("") { it.fiscalCounterType.uppercase() + it.fiscalCounterCurrency +
            (it.fiscalCounterMoneyType?.uppercase() ?: it.fiscalCounterTaxPercent?.let { percent -> String.format(Locale.ROOT, "%.2f", percent) } ?: "") +
            Math.round(it.fiscalCounterValue * 100) }
        assertEquals(Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.toByteArray()), Base64.NO_WRAP), close.fiscalDayDeviceSignature.hash)
    }
}
