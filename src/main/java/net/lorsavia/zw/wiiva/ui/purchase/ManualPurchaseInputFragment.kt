/*
 * Draws the manual purchase screen with Compose. It passes the screen a submit callback built from
 * DispatchLambda and a back action that pops the navigation stack. The view model is fetched
 * lazily from the activity's scope. The context and component members follow the other fragments:
 * onAttach builds the wrapper and calls inject once, and generatedComponent creates its manager
 * under a double-checked lock.
 */
package net.lorsavia.zw.wiiva.ui.purchase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.callbacks3.DispatchLambda
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.components.GeneratedComponentManager
import app.fragments.BaseHiltFragment
import app.util.FragmentGetContextFix
import app.util.Preconditions
import purchase.ManualPurchaseInputScreen
import purchase.PurchaseMarker
import purchase.PurchaseReceiptViewModel

/**
 * Manual purchase entry (nav_manual_purchase_input): the entered invoice is saved as a purchase
 * receipt through the view model (DispatchLambda 18), and the screen closes. The view model is the
 * activity's, so the save goes on after the screen has closed.
 */
@Suppress("UNCHECKED_CAST")
class ManualPurchaseInputFragment : BaseHiltFragment(), GeneratedComponentManager {

    /**
     * A plain Lazy rather than a delegate, so callers read it through value. The instance belongs
     * to the host activity and is shared with any other fragment of that activity asking for the
     * same type.
     */
    val viewModel: Lazy<PurchaseReceiptViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The cast is unchecked and covered by the file's suppression: at runtime it
                // checks only that the lambda is a one-argument function, not that it takes a
                // String.
                ManualPurchaseInputScreen(
                    onSubmit = DispatchLambda(18, this@ManualPurchaseInputFragment) as (String) -> Unit,
                    onNavigateBack = { findNavController().navigateUp() },
                )
            }
        }

    // The Hilt fragment members: the view model comes from the fragment component's factory.

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    var injected = false

    override fun generatedComponent(): Any {
        // The outer test keeps the lock off the path once the manager exists; the inner one stops
        // two racing threads from each making a manager.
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
     * super.onAttach(context) can reach the Activity overload too, so ensureContextWrapper and
     * inject may run twice; both do nothing the second time.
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
            // The component is only checked to be this fragment's injector; nothing is injected.
            generatedComponent() as PurchaseMarker
        }
    }
}
