/*
 * Hosts the organization settings screen as a Compose view, backed by a CurrencySettingsViewModel
 * that is created only when its lazy value is first read. getContext, requireContext and the
 * inflater from onGetLayoutInflater all return a FragmentContextWrapper that is built once from
 * the base context. During attach the fragment checks that it is not being moved to a different
 * activity. It then fetches its component from a lazily created ComponentManager at most once and
 * checks that the component is an OrganizationSettingsEntryPoint.
 */
package net.lorsavia.zw.wiiva.ui.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.coroutine2.ComposeView
import app.coroutine2.setContent
import app.fragment.BaseHiltFragment
import app.generated.GeneratedComponentManager
import app.lazy.LazyMode
import app.printsync.FragmentViewModels
import app.printsync.LazyFactory
import app.receipt4.FragmentViewModelStoreProvider
import app.daldara.CurrencySettingsViewModel
import app.daldara.OrganizationSettingsContent
import app.daldara.DaldaRaMarker as OrganizationSettingsEntryPoint
import app.util.ContextFixFlag
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.util2.ComposableLambda
import cashier.form.FragmentProviderFunction
import purchase.ViewModelAccessor

class OrganizationSettingsFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    @JvmField val viewModel: Lazy<CurrencySettingsViewModel>

    init {
        val ownerProducer = FragmentProviderFunction(7, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(8, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, CurrencySettingsViewModel::class, ViewModelAccessor(owner, 20),
            ViewModelAccessor(owner, 21),
            FragmentViewModelStoreProvider(this, 6, owner)
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            // OrganizationSettingsContent receives only the fragment; the ComposeView from apply
            // is not passed in.
            setContent(ComposableLambda(OrganizationSettingsContent(this@OrganizationSettingsFragment, 0), true, -1923820566))
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No view setup needed here.
    }
    /**
     * Because the clone uses a FragmentContextWrapper, views inflated from it get the wrapper as
     * their context instead of the base inflater's context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = ContextFixFlag.isFragmentGetContextFixEnabled(super.getContext())
        }
    }
    /**
     * The first null check skips the lock once a manager exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.component()
    }
    override val defaultViewModelProviderFactory: f1_2 get() {
        return FragmentGetContextFix.fragmentFactory(this, super.defaultViewModelProviderFactory)
    }
    /**
     * Example: after detach, if the flag is false this returns null. If the flag is true it
     * returns the wrapper built earlier, because ensureContextWrapper does nothing once the
     * wrapper exists.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }
    override fun onAttach(activity: Activity) {
        // Sets called directly instead of calling super.onAttach(activity), then checks for a host
        // change before the one-time component lookup.
        called = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(
                wrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        // Shared with the Context overload, so whichever attach runs first does the lookup and the
        // other skips it.
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as OrganizationSettingsEntryPoint
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as OrganizationSettingsEntryPoint
        }
    }
}
