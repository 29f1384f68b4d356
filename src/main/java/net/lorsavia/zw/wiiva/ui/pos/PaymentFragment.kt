/*
 * Seeds the payment view model's state from the navigation arguments on first creation, listens
 * for a customer picked on another screen, and draws the screen with Compose. Both onAttach
 * overloads build the context wrapper that getContext returns and then call inject, which asks for
 * the component. The component manager behind it is made once, under a lock. The view model
 * factory and the inflater are wrapped so that what they create sees this fragment's wrapper.
 */
package net.lorsavia.zw.wiiva.ui.pos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.callbacks.CallbackDispatcher
import app.components.GeneratedComponentManager
import app.fragments.BaseHiltFragment
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.pos.ui.PaymentScreenLambda
import app.pos.ui.PaymentViewModel
import app.pos.ui.PosMarker
import app.util.FragmentGetContextFix
import app.util.Preconditions
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

/**
 * Takes payment for the cart that the POS or canteen screen hands over (nav_payment, arguments
 * lineItems, totalAmount, currency and customer), then opens the confirmation.
 */
class PaymentFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var hasParentContext = false
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false

    /**
     * Kept across configuration changes, which is why onCreate checks the state before copying the
     * arguments in.
     */
    val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * Starts QRScannerActivity. Its result (qr_code_value, else qr_code_url) goes to
     * CallbackDispatcher, whose kinds other than 7, 19, 21 and 23 handle this fragment's scan.
     */
    val paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> CallbackDispatcher(25, this).onResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cart is taken from the arguments once; a recreated fragment finds it in the view
        // model already.
        val args = arguments
        val state = paymentViewModel.uiState
        // Only an empty cart is filled, so a view model kept across recreation keeps its cart. A
        // totalAmount of "12.50" becomes 12.50; a missing or unparsable one becomes zero. A
        // missing currency keeps the state's own.
        if (args != null && state.value.lineItems.isEmpty()) {
            state.value = state.value.copy(
                lineItems = args.getParcelableArrayList<ReceiptLine>("lineItems") ?: emptyList(),
                totalAmount = args.getString("totalAmount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                currency = args.getString("currency") ?: state.value.currency,
                customer = args.getParcelable<Customer>("customer"),
            )
            // Customer details are loaded only when a customer came with the arguments.
            state.value.customer?.let { paymentViewModel.loadCustomerData(it.uuid) }
        }
        // Registered in onCreate, so it lasts for the fragment's whole life rather than for one
        // view.
        setFragmentResultListener("customer_selected") { key, bundle -> PaymentScreenLambda(this, 0).invoke(key, bundle) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply { setContent { PaymentScreenLambda(this@PaymentFragment, 1).invoke(currentComposer, 0) } }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Unattached, null is returned unless the fix check recorded hasParentContext as true when
        // the wrapper was made.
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

    /**
     * super.onAttach(context) can call into the Activity overload below, so the wrapper and inject
     * may be reached twice. The null check and the injected flag make the second pass do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        calledSuper = true
        val wrapper = contextWrapper
        Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        inject()
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Nothing is injected into this fragment; its view model comes from the factory.
            generatedComponent() as PosMarker
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                // Checked again inside the lock so that two threads that both saw null create only
                // one manager. The field is volatile so the unlocked read sees a finished one.
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }
}
