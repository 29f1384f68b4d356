/*
 * Shows the cashier login screen in a ComposeView whose content lambda receives the fragment. On
 * attach the fragment wraps its context once and then injects once. The preferences repository is
 * taken from the session held by the component, while the view model comes from the fragment's
 * view-model factory on first read. The component is made lazily under a lock, and getContext
 * hands out the wrapped context.
 */
package net.lorsavia.zw.wiiva.ui.cashier

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.components.GeneratedComponentManager
import app.fragments.BaseHiltFragment
import app.init.AppComponent
import app.prinezo.api.PrinezoApi
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.ui.cashier.CashierMarker
import app.ui.cashier.LoginViewModel
import app.ui.cashier.CashierLoginLambda

/**
 * The cashier PIN login (nav_cashier_login): pick a user, enter the PIN, and a cashier session
 * starts. "Switch cashier" in the overflow menu logs the session out and comes here.
 */
class CashierLoginFragment : BaseHiltFragment(), GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has finished writing.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var hasParentContext = false
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false

    /** A field of the lazy itself, as the Java content reads it (viewModel.getValue()). */
    @JvmField
    val viewModel: Lazy<LoginViewModel> = viewModels()

    /** The stored preferences, read for the organisation whose cashiers are listed. */
    lateinit var preferencesRepository: PrinezoApi

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply { setContent { CashierLoginLambda(this@CashierLoginFragment, 0).invoke(currentComposer, 0) } }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Returns null only when there is no base context and the flag is false; otherwise it returns
     * the wrapper, creating it on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) return null
        ensureComponentContext()
        return contextWrapper
    }

    /**
     * Creates the wrapper once, so later attaches keep the first base context.
     */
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
        // An existing wrapper must unwrap to this same activity, so attaching to a different
        // activity fails the check.
        Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        inject()
    }

    fun inject() {
        // The flag keeps a second attach from reading the provider again; the component must
        // implement both CashierMarker and AppComponent, or the casts throw ClassCastException.
        if (!injected) {
            injected = true
            // The view model comes from the factory; the preferences from the singleton provider.
            preferencesRepository = ((generatedComponent() as CashierMarker) as AppComponent).session.preferencesRepository.get() as PrinezoApi
        }
    }

    /**
     * Double-checked locking makes at most one ComponentManager even when threads race.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }
}
