/*
 * Shows the purchase receipt list screen with Compose and starts a task in the view's lifecycle
 * scope each time a view is created. inject, run from onAttach, takes the settings store from the
 * component and keeps it in preferencesRepository, so it is set before any view exists. The
 * context wrapper and the lazily created component manager follow the same pattern as the other
 * fragments.
 */
package net.lorsavia.zw.wiiva.ui.purchase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.components.GeneratedComponentManager
import app.coroutine.SuspendLambdaTask
import app.fragments.BaseHiltFragment
import app.init.AppComponent
import app.prinezo.api.PrinezoApi
import app.util.FragmentGetContextFix
import app.util.Preconditions
import composeinterop.invokeContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import purchase.PurchaseReceiptListContent
import purchase.PurchaseReceiptListViewModel
import purchase.PurchaseReceiptMarker

/**
 * The purchase receipts of a VAT period (nav_purchase_receipt_list). The period length comes from
 * the settings (SuspendLambdaTask 17), which also loads the first list.
 */
@Suppress("UNCHECKED_CAST")
class PurchaseReceiptListFragment : BaseHiltFragment(), GeneratedComponentManager {

    /**
     * Scoped to this fragment, so its state outlives a destroyed view and is still there when the
     * view is recreated from the back stack.
     */
    val viewModel: PurchaseReceiptListViewModel by viewModels()

    /** The settings store, set when the fragment is attached. */
    lateinit var preferencesRepository: PrinezoApi

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply {
            setContent { invokeContent(PurchaseReceiptListContent(this@PurchaseReceiptListFragment, 0), currentComposer) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so it is cancelled when the view is destroyed and started
        // again with each new view. onAttach has run by then, so preferencesRepository is set.
        viewLifecycleOwner.lifecycleScope.launch(block = SuspendLambdaTask(this, null, 17) as suspend CoroutineScope.() -> Unit)
    }

    // The Hilt fragment members: the view model comes from the fragment component's factory.

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) return null
        ensureContextWrapper()
        return contextWrapper
    }

    /**
     * super.onAttach(context) can lead into the Activity overload as well. The wrapper's null
     * check and the injected flag keep the second pass from redoing work.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        calledSuper = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        inject()
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Throws ClassCastException if the component isn't a PurchaseReceiptMarker; the next
            // line also needs it to be an AppComponent.
            val component = generatedComponent() as PurchaseReceiptMarker
            // This is the only place preferencesRepository is assigned, and reading it before
            // attach throws, as it is lateinit. Guarded by injected, so it happens once per
            // fragment instance.
            preferencesRepository = (component as AppComponent).session.preferencesRepository.get() as PrinezoApi
        }
    }
}
