package net.lorsavia.zw.wiiva.ui.cashier.manage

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
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.util.FragmentGetContextFix
import app.util.Preconditions
import cashier.form.CashierStateMarker
import cashier.form.ManageCashiersViewModel
import cashier.form.ManageCashiersComposable

/**
 * The users of this device (nav_manage_cashiers): owners, managers and cashiers, their status, and
 * the way to the cashier form.
 */
class ManageCashiersFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var hasParentContext = false
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false

    /** A field of the lazy itself, as the Java content reads it (viewModel.getValue()). */
    @JvmField
    val viewModel: Lazy<ManageCashiersViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply { setContent { ManageCashiersComposable(this@ManageCashiersFragment, 0).invoke(currentComposer, 0) } }

    /** The list is read again on each return, so a user added or edited in the cashier form shows in it. */
    override fun onResume() {
        super.onResume()
        viewModel.value.loadCashiers()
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
            generatedComponent() as CashierStateMarker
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
