package net.lorsavia.zw.wiiva.ui.pos.canteen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.camera.CheckoutUiState
import app.canteen.ui.CanteenMarker
import app.canteen.ui.CanteenPosActions
import app.canteen.ui.CanteenPosContent
import app.canteen.ui.CanteenViewModel
import app.components.GeneratedComponentManager
import app.fragments.BaseHiltFragment
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.util.FragmentGetContextFix
import app.util.Preconditions

/**
 * The canteen point of sale (nav_canteen_pos, opened instead of nav_pos when the POS mode is
 * "CANTEEN"): favourites and categories, the customer from the customer list or a loyalty card,
 * and a barcode scanner that adds the scanned item.
 */
class CanteenPOSFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var hasParentContext = false
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false

    val viewModel: CanteenViewModel by viewModels()

    /**
     * The scanner launcher (secondary) with this fragment (primary), as CanteenPosCallbacks reads
     * them. A non-blank "barcode" from a RESULT_OK goes to the view model's barcode action.
     */
    val barcodeScannerHelper = CheckoutUiState(24, this,
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val barcode = result.data?.getStringExtra("barcode")
            if (result.resultCode == Activity.RESULT_OK && barcode != null && barcode.isNotBlank()) {
                CanteenPosActions(viewModel, 5).invoke(barcode)
            }
        }, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Each time the view is made: the payment screen's listener of the same key, once
        // destroyed, takes the key's listener with it.
        setFragmentResultListener("customer_selected") { key, bundle -> CanteenPosContent(this, 0).invoke(key, bundle) }
        return ComposeView(requireContext()).apply { setContent { CanteenPosContent(this@CanteenPOSFragment, 1).invoke(currentComposer, 0) } }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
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
            generatedComponent() as CanteenMarker
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }
}
