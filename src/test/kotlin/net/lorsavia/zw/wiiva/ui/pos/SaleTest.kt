package net.lorsavia.zw.wiiva.ui.pos

import app.appGraph
import app.db.entity.CredentialEntity
import app.network.AppDatabaseProvider
import app.sync.upsertCredential
import net.lorsavia.zw.wiiva.ui.purchase.QRScannerActivity
import app.repository.CategoryRepositoryImpl
import app.closeDatabase
import app.inLocale
import app.semanticsNodes
import app.windowRoots
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.pos.ui.PaymentResultHandler
import app.pos.ui.PaymentStep
import androidx.navigation.findNavController
import app.awaitMain
import app.db.entity.PriceEntry
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.balance.CustomerBalanceService
import app.repository.CurrencyRepository
import app.repository.CustomerRepositoryImpl
import app.repository.ExchangeRateRepository
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import app.repository.OrderRepositoryImpl
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.MainActivity
import android.content.pm.PackageInfo
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.IntegratedPaymentResult
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import org.robolectric.Shadows.shadowOf
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import android.app.Activity
import app.dispatch3.MultiModeHolder
import app.fiscal2.FiscalReceiptSubmitter
import app.shopDeviceConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Through the start: the cart, the payment, the invoice and the held order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SaleTest {
    init {
        app.restartComposeDispatcher()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    @After
    fun close() {
        closeDatabase()
    }

    private fun open(destination: Int, args: android.os.Bundle? = null): Fragment {
        navController.navigate(destination, args)
        ShadowLooper.idleMainLooper()
        return shown()
    }

    private fun shown(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun label(node: SemanticsNode) = listOf(text(node), node.config.getOrNull(SemanticsProperties.TestTag),
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString())

    /** Taps the first enabled control in [root] whose own text, tag or description, or a child's, is [label]. */
    private fun tap(label: String, root: android.view.View = activity.window.decorView) {
        // Compose recomposes on the next frame.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val node = semanticsNodes(root).firstOrNull { n ->
            n.config.contains(SemanticsActions.OnClick) && !n.config.contains(SemanticsProperties.Disabled) && (label in label(n) || n.children.any { label in label(it) })
        } ?: error("no $label in " + semanticsNodes(root).map { label(it) })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Types [amount] into the payment screen's amount field, then picks [method] for it. */
    private fun pay(amount: String, method: String) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val field = semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "amountInput" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(amount))
        tap("Next")
        tap("method_$method")
    }

    private val bread = ReceiptLine(receiptLineType = "GOODS", receiptLineNo = 1, receiptLineHSCode = null, receiptLineName = "Bread", receiptLinePrice = BigDecimal("25.00"),
        receiptLineQuantity = BigDecimal(2), receiptLineTotal = BigDecimal("50.00"), taxCode = null, taxPercent = BigDecimal(15), taxId = 1)

    @Test
    fun posAddsTappedItemsToTheCartAndHandsItToPayment() {
        val pos = open(R.id.nav_pos) as POSFragment
        val viewModel = pos.posViewModel
        val graph = appGraph()
        runBlocking {
            // The cart sells in the currency set as the default.
            (graph.currencyRepository.get() as CurrencyRepository).saveCurrency(Currency("zwg-1", "org-1", "ZWG", isDefault = true)).getOrThrow()
            viewModel.itemRepository.insertItems(arrayListOf(Item(uuid = "item-1", receiptLineName = "Bread",
                prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("1.20"), null, null, null))), Item(uuid = "item-2", receiptLineName = "Milk", sku = "DAIRY-7"))).getOrThrow()
        }
        awaitMain { viewModel.uiState.value.filteredItems.size == 2 && viewModel.uiState.value.currency == "ZWG" }
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // The search keeps the items whose name or SKU holds the text typed.
        val search = semanticsNodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
        search.invoke(AnnotatedString("dairy"))
        assertEquals(listOf("Milk"), viewModel.uiState.value.filteredItems.map { it.receiptLineName })
        search.invoke(AnnotatedString("brea"))
        assertEquals(listOf("Bread"), viewModel.uiState.value.filteredItems.map { it.receiptLineName })
        tap("Bread")
        awaitMain { viewModel.uiState.value.lineItems.isNotEmpty() }
        tap("Bread")
        awaitMain { viewModel.uiState.value.totalQuantity.toInt() == 2 }
        assertEquals(listOf("Bread 2 2.40 15"), viewModel.uiState.value.lineItems.map {
            "${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLineTotal.setScale(2)} ${it.taxPercent?.toInt()}"
        })

        // The customer picked for the cart goes with it to the payment.
        viewModel.state.value = viewModel.state.value.copy(customer = Customer("cust-1", "Chipo", "org-1"))
        tap("Pay")
        assertEquals(R.id.nav_payment, navController.currentDestination?.id)
        val payment = (shown() as PaymentFragment).paymentViewModel.uiState.value
        assertEquals("2.40 ZWG cust-1", "${payment.totalAmount.setScale(2)} ${payment.currency} ${payment.customer?.uuid}")
        assertEquals(1, payment.lineItems.size)
        // Paid, the sale goes on to its confirmation in the cart's currency.
        pay("", "Cash")
        tap("confirmPaymentButton")
        assertEquals("ZWG", shown().requireArguments().getString("currency"))
    }

    @Test
    fun aCustomerPickedAfterComingBackFromPaymentReachesTheCart() {
        val pos = open(R.id.nav_pos) as POSFragment
        open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        navController.popBackStack()
        ShadowLooper.idleMainLooper()
        // The customer list hands its pick back under "customer_selected".
        open(R.id.nav_customer_list).parentFragmentManager.setFragmentResult("customer_selected", bundleOf("customer" to Customer("cust-1", "Chipo", "org-1")))
        navController.popBackStack()
        ShadowLooper.idleMainLooper()
        assertEquals("cust-1", pos.posViewModel.uiState.value.customer?.uuid)
    }

    @Test
    fun paymentSplitAcrossMethodsGivesChangeAndConfirmsNetAmounts() {
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        val state = (fragment as PaymentFragment).paymentViewModel.uiState
        pay("20", "Cash")
        // The header shows the total and what is still to pay beside the 20.00 paid.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Total: 50.00 USD", "Remaining: 30.00 USD", "20.00 USD"), semanticsNodes(activity.window.decorView).map { text(it) }.filter { "USD" in it })
        pay("40", "Other")
        assertEquals(BigDecimal("10.00"), state.value.changeDue.setScale(2))
        // Removing a payment leaves what is still owed to be paid.
        tap("Remove")
        assertEquals(PaymentStep.AmountInput to BigDecimal.ZERO, state.value.step to state.value.changeDue)
        pay("20", "Card")
        assertEquals(listOf("Other 40", "Card 20"), state.value.selectedPayments.map { "${it.method} ${it.amount}" })

        tap("confirmPaymentButton")
        assertEquals(R.id.nav_confirmation, navController.currentDestination?.id)
        val args = shown().requireArguments()
        // The change comes off the last payment.
        assertEquals(listOf("Other 40", "Card 10.00"), args.getParcelableArrayList<Payment>("payments")!!.map { "${it.moneyTypeCode} ${it.paymentAmount}" })
        assertEquals("10.00", args.getString("changeDue"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("Change given: 10.00 USD", text(semanticsNodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == "changeMessage" }))
    }

    @Test
    fun theCustomerWhoseCodeIsScannedOnThePaymentScreenIsTheSales() {
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        val viewModel = (fragment as PaymentFragment).paymentViewModel
        runBlocking {
            (appGraph().customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("cust-1", "Chipo", "org-1")).getOrThrow()
            // The customer's QR credential, as the cloud sync stores it.
            AppDatabaseProvider.getDatabase(activity).getReminderSyncWorker().upsertCredential(CredentialEntity(0, "cred-1", "cust-1", "QR", "CARD-7731",
                "ACTIVE", null, null, "org-1", null, null, 1, 0, null, 0, 0))
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "amountInput" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("50"))
        tap("Next")
        tap("Scan QR")
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QRScannerActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, android.content.Intent().putExtra("qr_code_value", "CARD-7731"))
        awaitMain { viewModel.uiState.value.customer != null }
        assertEquals("cust-1", viewModel.uiState.value.customer!!.uuid)
    }

    @Test
    fun theCustomersBalancePaysWhatItCoversOfTheAmountOwed() {
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        val viewModel = (fragment as PaymentFragment).paymentViewModel
        val graph = appGraph()
        val chipo = Customer("cust-1", "Chipo", "org-1")
        val tendai = Customer("cust-2", "Tendai", "org-1")
        runBlocking {
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(chipo).getOrThrow()
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(tendai).getOrThrow()
            (viewModel.repository.delegate as CustomerBalanceService).recordDeposit("cust-1", BigDecimal("30.00"), "DEP-1", null).getOrThrow()
            (viewModel.repository.delegate as CustomerBalanceService).recordDeposit("cust-2", BigDecimal("40.00"), "DEP-2", null).getOrThrow()
        }
        // The customer list hands its pick back under "customer_selected".
        fragment.parentFragmentManager.setFragmentResult("customer_selected", bundleOf("customer" to chipo))
        awaitMain { viewModel.uiState.value.customerBalance != null }
        tap("Pay from balance")
        val state = viewModel.uiState.value
        assertEquals(listOf("CustomerBalance 30.00"), state.selectedPayments.map { "${it.method} ${it.amount}" })
        assertEquals(PaymentStep.AmountInput to BigDecimal.ZERO, state.step to state.changeDue)
        // A blank amount pays what is still owed.
        pay("", "Cash")
        // Another customer picked: Chipo's balance payment goes, and Tendai's 40.00 pays only the 30.00 still owed after the cash.
        fragment.parentFragmentManager.setFragmentResult("customer_selected", bundleOf("customer" to tendai))
        awaitMain { viewModel.uiState.value.customerBalance?.compareTo(BigDecimal("40")) == 0 }
        tap("Pay from balance")
        assertEquals(listOf("Cash 20.00", "CustomerBalance 30.00"), viewModel.uiState.value.selectedPayments.map { "${it.method} ${it.amount}" })
        // Paid exactly, the sale goes on to its confirmation.
        tap("confirmPaymentButton")
        assertEquals(R.id.nav_confirmation, navController.currentDestination?.id)
    }

    @Test
    fun changeCreditedToTheCustomerIsNotAlsoGivenOut() {
        val chipo = Customer("cust-1", "Chipo", "org-1")
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD", "customer" to chipo))
        val state = (fragment as PaymentFragment).paymentViewModel.uiState
        fun creditSwitch() {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            semanticsNodes(activity.window.decorView).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            ShadowLooper.idleMainLooper()
        }
        pay("60", "Cash")
        creditSwitch()
        // The credit dialog opens with the whole change; 4.00 of it is credited.
        val dialog = windowRoots().last()
        val input = semanticsNodes(dialog).first { it.config.getOrNull(SemanticsProperties.TestTag) == "creditInput" }
        assertEquals("10.00", input.config[SemanticsProperties.EditableText].text)
        // More than the change can't be credited: Confirm is disabled.
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(true, SemanticsProperties.Disabled in semanticsNodes(dialog).single { SemanticsActions.OnClick in it.config && it.children.any { "Confirm" in label(it) } }.config)
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("4"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Change due: 10.00 USD", "Credited: 4.00 USD, paid out: 6.00 USD"), semanticsNodes(dialog).map { text(it) }.filter { "USD" in it })
        tap("Confirm", dialog)
        assertEquals(BigDecimal("6.00") to true, state.value.changeDue to state.value.creditChangeToCustomer)
        assertEquals(listOf("Total: 50.00 USD", "Remaining: 0.00 USD", "60.00 USD", "Change due: 6.00 USD", "Credited: 4.00 USD"),
            semanticsNodes(activity.window.decorView).map { text(it) }.filter { "USD" in it })
        // Turning the credit off gives the whole change back.
        creditSwitch()
        assertEquals(BigDecimal("10.00") to false, state.value.changeDue to state.value.creditChangeToCustomer)
    }

    @Test
    fun theWholeChangeCreditedAsOfferedOnADeviceInGermanReachesTheAccount() {
        inLocale("de-DE") {
            val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD",
                "customer" to Customer("cust-1", "Chipo", "org-1")))
            val state = (fragment as PaymentFragment).paymentViewModel.uiState
            pay("60", "Cash")
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            semanticsNodes(activity.window.decorView).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            ShadowLooper.idleMainLooper()
            // The dialog offers the whole change, 10.00, and it is confirmed as offered.
            tap("Confirm", windowRoots().last())
            assertEquals(BigDecimal("10.00") to BigDecimal.ZERO.setScale(2), state.value.amountToCredit to state.value.changeDue)
            // The confirmation is handed the customer and the credit, which it posts to the account once the sale is stored.
            tap("confirmPaymentButton")
            val args = shown().requireArguments()
            assertEquals("cust-1 true 10.00", "${args.getParcelable<Customer>("customer")?.uuid} ${args.getBoolean("creditChangeToCustomer")} ${args.getString("amountToCredit")}")
        }
    }

    @Test
    fun afterARemovedPaymentOnlyWhatTheOthersPayOverCanBeCredited() {
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD",
            "customer" to Customer("cust-1", "Chipo", "org-1")))
        val state = (fragment as PaymentFragment).paymentViewModel.uiState
        fun creditSwitch() {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            semanticsNodes(activity.window.decorView).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            ShadowLooper.idleMainLooper()
        }
        pay("10", "Cash")
        pay("100", "Card")
        // The whole change of 60.00 is credited, then the cash is removed.
        creditSwitch()
        tap("Confirm", windowRoots().last())
        tap("Remove")
        assertEquals(listOf("Card 100"), state.value.selectedPayments.map { "${it.method} ${it.amount}" })
        // The credit of the earlier change is gone; the credit switch opens its dialog with the change the card alone leaves over 50.00.
        assertEquals(false to BigDecimal.ZERO, state.value.creditChangeToCustomer to state.value.amountToCredit)
        creditSwitch()
        assertEquals("50.00", state.value.creditInput)
    }

    @Test
    fun afterARemovedPaymentWhatTheOthersPayOverIsGivenAsChange() {
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        val state = (fragment as PaymentFragment).paymentViewModel.uiState
        pay("30", "Card")
        pay("100", "Cash")
        // The card is removed: the cash alone pays 50.00 over the total, and the confirmation gives it as change.
        tap("Remove")
        assertEquals(listOf("Cash 100") to BigDecimal("50.00"), state.value.selectedPayments.map { "${it.method} ${it.amount}" } to state.value.changeDue)
        tap("confirmPaymentButton")
        assertEquals("50.00", shown().requireArguments().getString("changeDue"))
    }

    @Test
    fun theWalletIsHandedTheAmountAndOnlyAnApprovedResultAddsIt() {
        val graph = appGraph()
        runBlocking { graph.preferencesRepository.get().saveBatch(arrayListOf("Cash", "Beltalix")) }
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.beltalix.stellar_wallet" })
        val fragment = open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        val viewModel = (fragment as PaymentFragment).paymentViewModel
        val state = viewModel.uiState
        awaitMain { "Beltalix" in state.value.enabledPaymentMethods }
        val result = PaymentResultHandler(viewModel, 1)
        pay("30", "Cash")
        pay("30", "Beltalix")
        // The pick hands the method and amount to the wallet; the payment waits for its result.
        assertEquals(PaymentMethod.BELTALIX to BigDecimal("30"), state.value.activeIntegration to state.value.pendingIntegrationAmount)
        runBlocking { result.emit(IntegratedPaymentResult.Cancelled) }
        assertEquals(listOf("Cash 30") to null, state.value.selectedPayments.map { "${it.method} ${it.amount}" } to state.value.activeIntegration)
        // A cancelled wallet leaves the methods open, so the wallet can be picked again.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(false, SemanticsProperties.Disabled in semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "method_Beltalix" }.config)
        tap("method_Beltalix")
        // A declined wallet says why and adds nothing; the wallet can be picked again.
        runBlocking { result.emit(IntegratedPaymentResult.Declined("Insufficient funds")) }
        assertEquals(listOf("Cash 30") to "Insufficient funds", state.value.selectedPayments.map { "${it.method} ${it.amount}" } to state.value.errorMessage)
        tap("method_Beltalix")
        runBlocking { result.emit(IntegratedPaymentResult.Approved()) }
        assertEquals(listOf("Cash 30", "Beltalix 30"), state.value.selectedPayments.map { "${it.method} ${it.amount}" })
        // The wallet's 30 with the cash's 30 pays 10.00 over the 50.00: nothing is owed and that is the change.
        assertEquals(listOf(PaymentStep.MethodSelection, BigDecimal("10.00"), null), listOf(state.value.step, state.value.changeDue, state.value.pendingIntegrationAmount))
    }

    @Test
    fun aHeldOrderAsksBeforeItIsCancelled() {
        val orders = appGraph().orderRepository.get() as OrderRepositoryImpl
        runBlocking {
            orders.saveOrder(Order(uuid = "order-1", tableName = "T4", currency = "USD", totalAmount = BigDecimal("50.00"),
                status = "STOWED", organisationId = "org-1", lineItems = listOf(bread))).getOrThrow()
        }
        open(R.id.nav_orders_list)
        awaitMain { semanticsNodes(activity.window.decorView).any { "Table T4" in text(it) } }
        tap("Cancel")
        // The question has its own window, the last one opened; "No" keeps the order held.
        val question = windowRoots().last()
        assertEquals("Cancel order", semanticsNodes(question).map { text(it) }.first { it.isNotEmpty() })
        tap("No", question)
        assertEquals(false, question.isAttachedToWindow)
        assertEquals("order-1", runBlocking { orders.findOpenOrder("T4", "org-1").getOrThrow() }!!.uuid)
        // "Yes" with nobody signed in to the cloud closes the question and leaves the order held.
        tap("Cancel")
        val confirm = windowRoots().last()
        tap("Yes", confirm)
        awaitMain { !confirm.isAttachedToWindow }
        assertEquals("order-1", runBlocking { orders.findOpenOrder("T4", "org-1").getOrThrow() }!!.uuid)
    }

    @Test
    fun aCartHeldOnATableTakesALaterCartOfTheSameTableIntoItsLines() {
        val pos = (open(R.id.nav_pos) as POSFragment).posViewModel
        fun item(name: String, price: String) = Item(uuid = name, receiptLineName = name, prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal(price), null, null, null)))
        val (tea, bun) = item("Tea", "3.50") to item("Bun", "1.00")
        runBlocking {
            pos.addItem(tea)
            pos.addItem(tea)
            pos.state.value = pos.uiState.value.copy(customer = Customer("cust-1", "Chipo", "org-1"))
            pos.submitOrder("T4", "cashier-1", null, false).getOrThrow()
        }
        // The held order keeps the cart's customer; the cart is emptied, its customer too.
        assertEquals(emptyList<ReceiptLine>() to null, pos.uiState.value.lineItems to pos.uiState.value.customer)
        val held = runBlocking { pos.findOpenOrder("T4", null).first() }!!
        assertEquals("cust-1", held.customerUuid)
        runBlocking {
            pos.addItem(bun)
            pos.addItem(tea)
            pos.submitOrder("T4", "cashier-1", held, true).getOrThrow()
        }
        // A line of the same name adds its quantity at the held price; a new line is appended.
        val combined = runBlocking { pos.findOpenOrder("T4", null).first() }!!
        assertEquals(listOf("1 Tea 3 10.50", "2 Bun 1 1.00") to "11.50", combined.lineItems.map {
            "${it.receiptLineNo} ${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLineTotal.setScale(2)}"
        } to combined.totalAmount.setScale(2).toPlainString())
    }

    @Test
    fun aHeldCartLeavesTheItemsShownUnderTheCategoryChosen() {
        runBlocking { appGraph().preferencesRepository.get().deleteProduct("org-1") } // the organisation id setting, whose categories the POS offers
        val pos = (open(R.id.nav_pos) as POSFragment).posViewModel
        fun item(name: String, category: String) = Item(uuid = name, receiptLineName = name, categoryId = category, prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.00"), null, null, null)))
        runBlocking {
            pos.itemRepository.insertItems(arrayListOf(item("Tea", "drinks"), item("Bun", "bakery"))).getOrThrow()
            (appGraph().categoryRepository.get() as CategoryRepositoryImpl).saveCategory(Category("drinks", "org-1", "Drinks")).getOrThrow()
        }
        awaitMain { pos.uiState.value.filteredItems.size == 2 && pos.uiState.value.categories.isNotEmpty() }
        tap("Drinks")
        runBlocking {
            pos.addItem(item("Tea", "drinks"))
            pos.submitOrder("T4", "cashier-1", null, false).getOrThrow()
        }
        // The held cart is emptied; the items listed are still those of the category chip shown as chosen.
        assertEquals("drinks [Tea] []", pos.uiState.value.run { "$selectedCategoryId ${filteredItems.map { it.receiptLineName }} $lineItems" })
    }

    @Test
    fun aLineRemovedFromTheCartTakesItsAmountOff() {
        val pos = (open(R.id.nav_pos) as POSFragment).posViewModel
        runBlocking {
            for ((name, price) in listOf("Tea" to "3.50", "Bun" to "1.00", "Milk" to "0.80")) {
                pos.addItem(Item(uuid = name, receiptLineName = name, prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal(price), null, null, null))))
            }
        }
        tap("Cart (3)")
        tap("deleteItemButton_0")
        assertEquals(listOf("1 Bun", "2 Milk") to "1.80", pos.uiState.value.lineItems.map { "${it.receiptLineNo} ${it.receiptLineName}" } to
            pos.uiState.value.totalAmount.setScale(2).toPlainString())
    }

    @Test
    fun anItemTappedWhileAForeignPriceIsConvertedKeepsItsLine() {
        val pos = (open(R.id.nav_pos) as POSFragment).posViewModel
        val rates = appGraph().exchangeRateRepository.get() as ExchangeRateRepository
        runBlocking { rates.saveExchangeRate(ExchangeRate("rate-1", "org-1", "USD", "ZWG", BigDecimal("26.5"), effectiveFrom = 0)).getOrThrow() }
        fun item(name: String, currency: String, price: String) = Item(uuid = name, receiptLineName = name, prices = listOf(PriceEntry(currency, "RETAIL", BigDecimal(price), null, null, null)))
        // Tea's ZWG price is converted off the main thread; Bun, tapped meanwhile, is priced at once.
        pos.viewModelScope.launch { pos.addItem(item("Tea", "ZWG", "26.50")) }
        // Bun's own USD price is taken, not its ZWG price converted.
        pos.viewModelScope.launch { pos.addItem(item("Bun", "USD", "1.00").run { copy(prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("30.00"), null, null, null)) + prices) }) }
        awaitMain { pos.uiState.value.lineItems.any { it.receiptLineName == "Tea" } }
        // A conversion that ends before Bun is tapped adds Tea first, so only the lines kept are compared; Tea's 26.50 ZWG is 1.00 USD.
        assertEquals(listOf("Bun 1.00", "Tea 1.00"), pos.uiState.value.lineItems.map { "${it.receiptLineName} ${it.receiptLineTotal.setScale(2)}" }.sorted())
    }

    @Test
    fun anItemPricedOnlyInACurrencyWithNoRateToTheCartsIsNotAdded() {
        val pos = (open(R.id.nav_pos) as POSFragment).posViewModel
        runBlocking { pos.addItem(Item(uuid = "Tea", receiptLineName = "Tea", prices = listOf(PriceEntry("ZAR", "RETAIL", BigDecimal("18.00"), null, null, null)))) }
        // Its 18.00 ZAR is no USD price: the cart stays empty and the screen says why.
        assertEquals("[] No exchange rate to USD for Tea", pos.uiState.value.run { "$lineItems $errorMessage" })
    }

    @Test
    fun confirmingTheSaleStoresTheInvoiceAndOpensItsReceipt() {
        // Reached as a sale reaches it: from home, through the cart and its payment.
        listOf(R.id.nav_home, R.id.nav_pos).forEach { navController.navigate(it) }
        open(R.id.nav_payment, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "USD"))
        val fragment = open(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00",
            "currency" to "USD", "invoiceNumber" to "INV-7", "payments" to arrayListOf(Payment("Cash", BigDecimal("50.00"))),
            "customer" to Customer("cust-1", "Chipo", "org-1", buyerRegisterName = "Chipo Traders", vatNumber = "220099887", buyerTIN = "2000123456"))) as ConfirmationFragment
        val receipts = fragment.repository
        // The proforma prefix as the manual configuration stores it.
        runBlocking { fragment.dataSource.deleteByName("PF") }
        runBlocking { activity.cashierSessionManager.login(Cashier("cashier-2", "Tino", "org-1")) }
        tap("confirmSaleButton")
        awaitMain { navController.currentDestination?.id == R.id.nav_receipt_detail }
        val id = navController.currentBackStackEntry!!.arguments!!.getLong("receiptId")
        val receipt = runBlocking { receipts.findById(id) }!!
        // The device is not activated with the authority, so the invoice is stored validated with the signed-in cashier, unsigned,
        // under the first proforma number, with the customer as its buyer and the tax summary that a credit note against it is checked with.
        assertEquals("INV-7 PF1 VALIDATED Tino Chipo Traders 2000123456 220099887 50.00 Bread Cash 15% 6.52 of 50.00", receipt.run {
            "$invoiceNo $proformaNumber $status $cashierName ${buyerData?.run { "$buyerRegisterName $buyerTIN $vatNumber" }} ${receiptTotal.setScale(2)} " +
                "${receiptLines.single().receiptLineName} ${receiptPayments.single().moneyTypeCode} " +
                receiptTaxes.single().run { "$taxPercent% $taxAmount of $salesAmountWithTax" }
        })
        // Back from its receipt goes home: the paid sale's confirmation, payment and cart are not offered again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
    }

    @Test
    fun aConfirmedSaleTakesItsBalancePaymentOffTheCustomersBalanceAndCreditsTheChange() {
        val graph = appGraph()
        val balances = graph.customerBalanceService.get() as CustomerBalanceService
        val chipo = Customer("cust-1", "Chipo", "org-1")
        runBlocking {
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(chipo).getOrThrow()
            balances.recordDeposit("cust-1", BigDecimal("10.00"), "DEP-1", null, "USD").getOrThrow()
            balances.recordDeposit("cust-1", BigDecimal("30.00"), "DEP-2", null, "ZWG").getOrThrow()
        }
        open(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00", "currency" to "ZWG", "customer" to chipo,
            "payments" to arrayListOf(Payment("CustomerBalance", BigDecimal("30.00")), Payment("Cash", BigDecimal("20.00"))),
            "creditChangeToCustomer" to true, "amountToCredit" to "5.00"))
        tap("confirmSaleButton")
        awaitMain { navController.currentDestination?.id == R.id.nav_receipt_detail }
        // 30.00 of the ZWG balance paid, 5.00 of the change credited to it; USD untouched.
        assertEquals(listOf("5.00", "10.00"), listOf("ZWG", "USD").map { runBlocking { balances.getBalance("cust-1", it) }.setScale(2).toPlainString() })
    }

    @Test
    fun leavingTheConfirmationWhileTheReceiptPrintsKeepsTheSaleAndOpensNothing() {
        val start = navController.currentDestination?.id
        val fragment = open(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00",
            "currency" to "USD", "invoiceNumber" to "INV-7", "payments" to arrayListOf(Payment("Cash", BigDecimal("50.00"))))) as ConfirmationFragment
        val graph = appGraph()
        runBlocking { graph.preferencesRepository.get().savePrinezoConfig(shopDeviceConfig()) }
        // A printer that is still printing when the screen is left.
        val printing = CompletableDeferred<Unit>()
        fragment.printReceiptUseCase = MultiModeHolder(object : FiscalReceiptSubmitter {
            override fun getLabel() = "slow"
            override suspend fun prepare(): Any = Unit
            override suspend fun submitReceipt(receipt: Receipt, config: PrinezoDeviceConfig, activity: Activity): Any {
                printing.complete(Unit)
                awaitCancellation()
            }
        }, 28, fragment.printReceiptUseCase.deviceConfigRepository)
        // The button spins while the sale runs, so the looper runs one task at a time.
        val looper = shadowOf(android.os.Looper.getMainLooper())
        fun step(times: Int, done: () -> Boolean = { false }) = repeat(times) {
            if (!done()) if (looper.nextScheduledTaskTime != java.time.Duration.ZERO) looper.runOneTask() else Thread.sleep(5)
        }
        var uncaught: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught = e }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "confirmSaleButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 30_000
        while (!printing.isCompleted && System.currentTimeMillis() < deadline) step(1)
        navController.popBackStack()
        step(500)
        Thread.currentThread().setUncaughtExceptionHandler(null)
        assertEquals(null, uncaught)
        assertEquals(true to start, printing.isCompleted to navController.currentDestination?.id)
        assertEquals("INV-7", runBlocking { fragment.repository.observeByStatus(ReceiptStatus.VALIDATED).first() }.single().invoiceNo)
    }
}
