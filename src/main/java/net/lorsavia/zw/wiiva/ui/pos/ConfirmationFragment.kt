/*
 * Shows the sale confirmation screen in Compose and turns the outcome of invoice creation into
 * printing and navigation. Sale details come from the fragment arguments, with defaults for any
 * that are missing, and go to ConfirmationScreen together with two callbacks: one builds a Receipt
 * and one handles a ValidationResultBase. Dependencies and a component-aware context wrapper are
 * set up in onAttach, so the lateinit fields and getContext only work after attach. On SaleSuccess
 * the receipt may be printed first; the screen then navigates to the receipt detail screen, while
 * every failure result is only logged.
 */
package net.lorsavia.zw.wiiva.ui.pos

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.balance.CustomerBalanceService
import app.balance.ReceiptAnalytics
import app.dispatch3.MultiModeHolder
import app.fiscal4.CounterAtCapacity
import app.fiscal4.ErrorResult2
import app.fiscal4.LockTimeoutError
import app.fiscal4.PrintMode
import app.fiscal4.ReceiptSubmitter
import app.fiscal4.SaleBalanceContext
import app.fiscal4.SaleSuccess
import app.fiscal4.ValidationFailed
import app.fiscal4.ValidationResultBase
import app.init.AppComponent
import app.util.DecimalUtils.divideHalfUp
import app.util.DecimalUtils.roundToCents
import app.pos.ui.PosCallback
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import app.fiscal4.CreateValidatedInvoiceUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.util.Preconditions
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.toBuyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment as ReceiptPayment
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import net.lorsavia.zw.wiiva.staging.R
import java.math.BigDecimal
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import validation.InvoiceValidator

/**
 * Acts as its own GeneratedComponentManager, so injectDependencies can take its singletons from
 * the component that generatedComponent builds lazily.
 */
class ConfirmationFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once by ensureComponentContext and returned by getContext instead of the plain host
     * context.
     */
    var injectedContext: ContextWrapper? = null
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper even while super.getContext() is null.
     */
    var contextChecked = false
    val lock = Any()
    /**
     * Both onAttach overloads call injectDependencies, and this flag keeps the injection to a
     * single run.
     */
    var componentInjected = false
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager that another
     * thread has fully assigned.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * This lateinit field and the ones below are assigned only in injectDependencies; reading them
     * before attach throws UninitializedPropertyAccessException.
     */
    lateinit var invoiceManager: CreateValidatedInvoiceUseCase

    lateinit var receiptStore: ReceiptSubmitter

    lateinit var printReceiptUseCase: MultiModeHolder

    lateinit var repository: ReceiptRepository

    lateinit var dataSource: PrinezoApi2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments never throw here: lists become empty, strings take a default and
        // numbers become zero.
        val lineItems = arguments?.getParcelableArrayList<ReceiptLine>("lineItems")?.toList() ?: emptyList()
        // A string amount is preferred. The double fallback goes through toString, so 0.1 becomes
        // BigDecimal 0.1 instead of its full binary expansion; Bundle.getDouble yields 0.0 for a
        // missing key.
        val totalAmount = arguments?.getString("totalAmount")?.toBigDecimalOrNull()
            ?: (arguments?.getDouble("totalAmount")?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO)
        val currency = arguments?.getString("currency") ?: "USD"
        val customer = arguments?.getParcelable<Customer>("customer")
        val invoiceNumber = arguments?.getString("invoiceNumber") ?: ""
        val payments = arguments?.getParcelableArrayList<ReceiptPayment>("payments")?.toList() ?: emptyList()
        val changeDue = arguments?.getString("changeDue")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val creditChangeToCustomer = arguments?.getBoolean("creditChangeToCustomer") ?: false
        val amountToCredit = arguments?.getString("amountToCredit")?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // requireContext goes through the getContext override below, so the ComposeView is created
        // with the component context wrapper.
        return ComposeView(requireContext()).apply {
            setContent {
                ConfirmationScreen(
                    lineItems = lineItems,
                    totalAmount = totalAmount,
                    currency = currency,
                    customer = customer,
                    invoiceNumber = invoiceNumber,
                    payments = payments,
                    changeMessage = buildChangeMessage(changeDue, creditChangeToCustomer, amountToCredit, currency),
                    balance = SaleBalanceContext(payments, customer, creditChangeToCustomer, amountToCredit),
                    buildReceipt = { status, isFiscalised ->
                        buildReceipt(
                            lineItems,
                            payments,
                            invoiceNumber,
                            totalAmount,
                            currency,
                            customer,
                            status,
                            isFiscalised
                        )
                    },
                    onInvoiceResult = { result, setIsCreating ->
                        handleInvoiceResult(result, setIsCreating)
                    }
                )
            }
        }
    }

    /**
     * The cloned inflater uses the component wrapper, so views inflated through it see the same
     * context that getContext returns.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val cloned = inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inflater,
                this
            )
        )
        return cloned
    }

    /**
     * Collecting drains the print flow and ignores what it emits. Failures other than cancellation
     * are logged and swallowed, so the caller always carries on.
     */
    private suspend fun autoPrintReceipt(receipt: Receipt) {
        try {
            printReceiptUseCase.printReceipt(receipt, requireActivity()).collect { }
        } catch (e: CancellationException) {
            // The screen was left while printing: the sale is stored, and nothing is left to show.
            throw e
        } catch (e: Exception) {
            Log.e("ConfirmationFragment", "Error auto-printing", e)
        }
    }

    /**
     * With credit on, amountToCredit 5 and changeDue 2, this gives "Account credited: 5.00 USD"
     * and "Change given: 2.00 USD" on two lines. It returns null when neither amount is above
     * zero; %.2f follows the default locale.
     */
    private fun buildChangeMessage(
        changeDue: BigDecimal,
        creditChangeToCustomer: Boolean,
        amountToCredit: BigDecimal,
        currencyCode: String
    ): String? {
        val parts = ArrayList<String>()
        if (creditChangeToCustomer && amountToCredit > BigDecimal.ZERO) {
            parts.add("Account credited: ${String.format("%.2f", amountToCredit)} $currencyCode")
        }
        if (changeDue > BigDecimal.ZERO) {
            parts.add("Change given: ${String.format("%.2f", changeDue)} $currencyCode")
        }
        return parts.joinToString("\n").takeIf { it.isNotEmpty() }
    }

    /**
     * Tax summaries are only computed for fiscalised receipts. The counters are set to 0 and the
     * signature to empty arrays, and receiptDate is the moment of building.
     */
    private fun buildReceipt(
        lineItems: List<ReceiptLine>,
        payments: List<ReceiptPayment>,
        invoiceNumber: String,
        totalAmount: BigDecimal,
        currency: String,
        customer: Customer?,
        status: ReceiptStatus,
        isFiscalised: Boolean
    ): Receipt {
        val receiptTaxes = if (isFiscalised) {
            buildTaxSummaries(lineItems)
        } else {
            emptyList()
        }
        return Receipt(
            integrationSource = ReceiptIntegrationSources.FISCALAPP,
            receiptType = ReceiptType.FiscalInvoice,
            receiptCurrency = currency,
            receiptCounter = 0,
            receiptGlobalNo = 0,
            invoiceNo = invoiceNumber,
            buyerData = customer?.toBuyer(),
            receiptDate = Date(),
            receiptLinesTaxInclusive = true,
            receiptLines = lineItems,
            receiptTaxes = receiptTaxes,
            receiptPayments = payments,
            receiptTotal = totalAmount,
            receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
            status = status
        )
    }

    /**
     * Every branch calls setIsCreating; only SaleSuccess navigates, and failures show nothing
     * beyond a log entry.
     */
    private suspend fun handleInvoiceResult(
        result: ValidationResultBase,
        setIsCreating: () -> Unit
    ) {
        when (result) {
            is SaleSuccess -> {
                val receipt = result.receipt
                // Printing finishes before navigation because collect drains the flow.
                // autoPrintReceipt swallows print failures, so they still reach setIsCreating and
                // navigation; leaving the screen cancels the flow here.
                if (result.autoPrintAction != PrintMode.NONE) {
                    autoPrintReceipt(receipt)
                }
                setIsCreating()
                navigateToReceiptDetail(receipt.id)
            }
            is ValidationFailed -> {
                setIsCreating()
                Log.e("ConfirmationFragment", "Validation failed: ${result.errors}")
            }
            is CounterAtCapacity -> {
                setIsCreating()
                Log.e("ConfirmationFragment", "Counter at capacity: ${result.counter}")
            }
            is LockTimeoutError -> {
                setIsCreating()
                Log.e("ConfirmationFragment", "Lock timeout: Another invoice is currently being created. Please wait a moment and try again.")
            }
            is ErrorResult2 -> {
                setIsCreating()
                Log.e("ConfirmationFragment", "Error: ${result.message}")
            }
        }
    }

    /**
     * Produces one ReceiptTax per taxId. For example, lines totalling 115.00 at 15% give a divisor
     * of 1.15, a net amount of 100 and a tax of 15.00.
     */
    private fun buildTaxSummaries(lineItems: List<ReceiptLine>): List<ReceiptTax> {
        val hundred = BigDecimal("100")
        return lineItems
            .groupBy { it.taxId }
            .map { (taxId, items) ->
                val taxPercent = items.first().taxPercent
                val taxCode = items.first().taxCode
                val invoiceAmount = items.fold(BigDecimal.ZERO) { acc, line -> acc + line.receiptLineTotal }
                // Line totals include tax, so the tax part is extracted from the gross amount
                val taxAmount = if (taxPercent == null) {
                    BigDecimal.ZERO
                } else {
                    val divisor = BigDecimal.ONE + taxPercent.divideHalfUp(hundred)
                    invoiceAmount.subtract(invoiceAmount.divideHalfUp(divisor))
                }
                val salesAmountWithTax = invoiceAmount + BigDecimal.ZERO
                ReceiptTax(
                    taxCode = taxCode?.code,
                    taxPercent = taxPercent,
                    taxId = taxId,
                    taxAmount = taxAmount.roundToCents(),
                    salesAmountWithTax = salesAmountWithTax.roundToCents()
                )
            }
    }

    /**
     * The component is cast to PosCallback and then to AppComponent; if it is neither, this throws
     * ClassCastException while attaching. The flag is set before the work runs, so a failed run is
     * not retried.
     */
    private fun injectDependencies() {
        if (componentInjected) return
        componentInjected = true
        // Every dependency below is read from the same session object.
        val eventBusEntryPoint = (generatedComponent() as PosCallback) as AppComponent
        val singleton = eventBusEntryPoint.session
        invoiceManager = CreateValidatedInvoiceUseCase(
            ReceiptAnalytics(singleton.settingsManager.get() as FirebaseAnalytics),
            singleton.settingsManager.get() as FirebaseAnalytics,
            singleton.logger.get() as InvoiceValidator,
            singleton.receiptSubmitter.get() as ReceiptSubmitter,
            singleton.receiptRepository.get() as ReceiptRepository,
            singleton.preferencesRepository.get(),
            singleton.cashierSessionManager.get() as CashierSessionManager,
            singleton.createPrinter(),
            singleton.customerBalanceService.get() as CustomerBalanceService
        )
        receiptStore = singleton.receiptSubmitter.get() as ReceiptSubmitter
        printReceiptUseCase = MultiModeHolder(singleton.createPrinter(), 28, singleton.createBackupStore())
        repository = singleton.receiptRepository.get() as ReceiptRepository
        dataSource = singleton.preferencesRepository.get()
    }

    /**
     * Wraps the default factory so ViewModels created for this fragment can go through the
     * component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * A null id is sent as 0. Popping up to nav_home, not inclusive, removes this screen from the
     * back stack, so Back from the detail screen returns to home.
     */
    private fun navigateToReceiptDetail(receiptId: Long?) {
        val bundle = Bundle().apply {
            putLong("receiptId", receiptId ?: 0L)
        }
        findNavController()
            .navigate(
                R.id.nav_receipt_detail,
                bundle,
                NavOptions.Builder()
                    .setPopUpTo(R.id.nav_home, false)
                    .build()
            )
    }

    /**
     * Idempotent once the wrapper exists. It is called from onAttach, where super.getContext() is
     * the host context being wrapped.
     */
    private fun ensureComponentContext() {
        if (injectedContext != null) return

        injectedContext = FragmentComponentManager.createContextWrapper(
            super.getContext(),
            this
        )
        contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }

    /**
     * Before attach this returns null unless contextChecked is already true; otherwise it lazily
     * builds and returns the wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextChecked) return null
        ensureComponentContext()
        return injectedContext
    }

    /**
     * AndroidX Fragment.onAttach(Context) calls this overload when a host activity exists, so it
     * runs inside the super call of the other overload. A wrapper from an earlier attach must
     * belong to the same activity, or checkState fails.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = injectedContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        ensureComponentContext()
        injectDependencies()
    }

    /**
     * Repeats the setup in case the Activity overload did not run; both calls return early once
     * done.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectDependencies()
    }

    /**
     * Double-checked locking creates the manager only once, even if several threads ask for the
     * component at the same time.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(
                        this
                    )
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

}
