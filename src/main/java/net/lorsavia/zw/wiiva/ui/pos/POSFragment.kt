/*
 * Hosts the point-of-sale Compose content and its fragment-result listeners. When first attached,
 * it fills four repository and printing fields from the app component. getContext and the inflater
 * hand out a context wrapper built once. The view model comes from a wrapped default factory, and
 * the component manager is made lazily under a lock. The fields are set only in injectIfNeeded, so
 * reading them before attach throws for an uninitialized lateinit property. The companion offers
 * static helpers that write Boolean states and one that turns an order into a draft receipt.
 */
package net.lorsavia.zw.wiiva.ui.pos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.components.GeneratedComponentManager
import app.dispatch3.MultiModeHolder
import app.fragments.BaseHiltFragment
import app.init.AppComponent
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.pos.ui.ExportContinuation
import app.pos.ui.POSScreenContent
import app.pos.ui.PosViewModel
import app.prinezo.api.PrinezoApi2
import app.repository.OrderRepositoryImpl
import app.repository.SupabaseUserRepository
import app.util.FragmentGetContextFix
import app.util.Preconditions
import java.math.BigDecimal
import java.util.Date
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import app.util.DecimalUtils.divideHalfUp
import app.util.DecimalUtils.roundToCents

/**
 * The retail and restaurant point of sale (nav_pos): the cart screen of [POSScreenContent], the
 * customer picked on the customer list, and an order taken back from the orders list.
 */
class POSFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var hasParentContext = false
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false

    /**
     * Created on first access, through the defaultViewModelProviderFactory override, since
     * viewModels() is given no factory.
     */
    val posViewModel: PosViewModel by viewModels()

    /** Set in injectIfNeeded during attach, as are the fields below. */
    lateinit var preferencesRepository: PrinezoApi2
    lateinit var userRepository: SupabaseUserRepository
    lateinit var orderRepository: OrderRepositoryImpl
    /**
     * Unlike the three fields above, which come from the session's providers, this one is a new
     * MultiModeHolder for each fragment instance.
     */
    lateinit var printReceiptUseCase: MultiModeHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered once per fragment instance and tied to the fragment's lifecycle, so an order
        // result is delivered only while the fragment is at least started.
        super.onCreate(savedInstanceState)
        // An order picked on the orders list comes back under "order_selected" (case 1).
        setFragmentResultListener("order_selected") { key, bundle -> POSScreenContent(this, 1).invoke(key, bundle) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The customer list publishes its choice under "customer_selected" (case 0). The payment
        // screen listens under the same key and its listener, once destroyed, takes the key's
        // listener with it, so the cart listens again each time its view is made.
        setFragmentResultListener("customer_selected") { key, bundle -> POSScreenContent(this, 0).invoke(key, bundle) }
        return ComposeView(requireContext()).apply { setContent { POSScreenContent(this@POSFragment, 2).invoke(currentComposer, 0) } }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Null only while there is no base context and the flag is unset. The flag becomes true
        // only after the wrapper exists, so a true flag always has a wrapper to return.
        if (super.getContext() == null && !hasParentContext) return null
        ensureComponentContext()
        return contextWrapper
    }

    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectIfNeeded()
    }

    override fun onAttach(activity: Activity) {
        calledSuper = true
        val wrapper = contextWrapper
        // Passes on the first attach or when the existing wrapper unwraps to this same activity.
        Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        injectIfNeeded()
    }

    fun injectIfNeeded() {
        // Both onAttach overloads call this; the flag keeps the lookups to one run per instance.
        if (!injected) {
            injected = true
            // The component must be both an ExportContinuation and an AppComponent; otherwise
            // either cast fails with a ClassCastException.
            val singleton = ((generatedComponent() as ExportContinuation) as AppComponent).session
            preferencesRepository = singleton.preferencesRepository.get() as PrinezoApi2
            userRepository = singleton.supabaseUserRepository.get() as SupabaseUserRepository
            orderRepository = singleton.orderRepository.get() as OrderRepositoryImpl
            // The same print use case as the orders list: the selected printer and the device
            // config store.
            printReceiptUseCase = MultiModeHolder(singleton.createPrinter(), 28, singleton.createBackupStore())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked: the unlocked check skips the lock once a manager exists, and the locked
        // check keeps two threads from each making one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    companion object {
        @JvmStatic
        fun setBoolState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun setBoolStateCopy(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun setLoading(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * The order as a draft sales invoice for the order ticket: its lines as they stand (line
         * totals tax-inclusive), one tax entry per tax id, zero counters and no signature.
         */
        @JvmStatic
        fun buildReceipt(fragment: POSFragment, order: Order): Receipt {
            val hundred = BigDecimal("100")
            // groupBy keeps the order in which tax ids first appear and puts all null tax ids in
            // one group; an order with no lines gets no tax entries.
            val taxes = order.lineItems.groupBy { it.taxId }.map { (taxId, lines) ->
                val taxPercent = lines.first().taxPercent
                // The percent and tax code come from the first line of each group, so all lines
                // sharing a tax id are read at that line's rate.
                val gross = lines.fold(BigDecimal.ZERO) { acc, line -> acc + line.receiptLineTotal }
                // Tax inside a gross amount: 115.00 at 15% holds 15.00.
                val taxAmount = if (taxPercent == null) BigDecimal.ZERO
                else gross.subtract(gross.divideHalfUp(BigDecimal.ONE + taxPercent.divideHalfUp(hundred)))
                // A null percent gives zero tax. Both amounts are rounded only here, after the
                // subtraction: 230.00 at 15% gives 230.00 - 200.00 = 30.00 tax on a with-tax
                // amount of 230.00.
                ReceiptTax(
                    taxCode = lines.first().taxCode?.code,
                    taxPercent = taxPercent,
                    taxId = taxId,
                    taxAmount = taxAmount.roundToCents(),
                    salesAmountWithTax = gross.roundToCents()
                )
            }
            // Counters stay 0, payments stay empty and the signature is two empty byte arrays. The
            // total is the order's own total, not a sum of the tax entries. A table named T4 gives
            // invoice number ORDER-T4.
            return Receipt(
                integrationSource = ReceiptIntegrationSources.FISCALAPP,
                receiptType = ReceiptType.FiscalInvoice,
                receiptCurrency = order.currency,
                receiptCounter = 0,
                receiptGlobalNo = 0,
                invoiceNo = "ORDER-${order.tableName}",
                buyerData = null,
                receiptDate = Date(order.createdAt),
                receiptLinesTaxInclusive = true,
                receiptLines = order.lineItems,
                receiptTaxes = taxes,
                receiptPayments = emptyList(),
                receiptTotal = order.totalAmount,
                receiptDeviceSignature = SignatureData(ByteArray(0), ByteArray(0)),
                status = ReceiptStatus.DRAFT
            )
        }
    }
}
