/*
 * Shows the customer balance screen: a Compose view runs showCashierScreen on a CashierViewModel,
 * and its back action navigates up. The rest binds the fragment to Hilt. The first attach builds
 * one context wrapper and fetches the fragment component, getContext hands that wrapper out, and
 * view models come from Hilt's factory. The wrapper and the injected flag are kept for the
 * fragment's lifetime, so onAttach(Activity) rejects a later attach to a different activity.
 */
package net.lorsavia.zw.wiiva.ui.customer.balance

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.cashier.CashierHandle as CashierComponent
import app.cashier.CashierViewModel
import app.cashier.showCashierScreen
import app.util.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.util.Preconditions

class CustomerBalanceFragment : Fragment(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private val componentManagerLock = Any()
    /**
     * Set on the first attach, so either onAttach overload fetches the component only once.
     */
    private var injected = false

    private val viewModel: CashierViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext runs the overridden getContext, so the ComposeView receives the Hilt
        // wrapper rather than the bare host context.
        return ComposeView(requireContext()).apply {
            setContent {
                // The balance screen of the tree (app.cashier.showCashierScreen).
                showCashierScreen(
                    viewModel = viewModel,
                    onNavigateBack = { findNavController().navigateUp() }
                )
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // The second null check runs under the lock, so two threads that both saw null cannot each
        // create a manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * viewModels() reads this factory, so the view model is built by Hilt's fragment factory with
     * the platform default as its base.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // Hands out the Hilt context wrapper; null only while detached and the get-context fix is on.
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Passes when no wrapper exists yet or the wrapper still leads to this activity; a
        // retained fragment reattached to a new activity fails here.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component has nothing to inject into this fragment.
            generatedComponent() as CashierComponent
        }
    }

    /**
     * The base onAttach(Context) may also call onAttach(Activity), so both overloads share the
     * injected guard.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component has nothing to inject into this fragment.
            generatedComponent() as CashierComponent
        }
    }
}
