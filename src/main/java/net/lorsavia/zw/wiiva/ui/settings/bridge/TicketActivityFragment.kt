/*
 * Shows ticket activity in Compose, backed by a PrintEventsViewModel2 that is created lazily when
 * first used. The fragment answers every context request with a single FragmentContextWrapper
 * built on demand from the base context. During attach it checks that the host activity has not
 * changed. It then gets its component from a ComponentManager created once under a lock and
 * checks, at most once per instance, that the component is a BridgeSettingsMarker.
 */
package net.lorsavia.zw.wiiva.ui.settings.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.print.BridgeSettingsMarker
import app.print.PrintEventsViewModel2
import app.print.TicketActivityLambda
import app.print.ViewModelOwnerLambda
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
import app.util.ContextFixFlag
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.util2.ComposableLambda
import app.viewmodel.QueryRequest
import cashier.form.FragmentProviderFunction

class TicketActivityFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    val componentLock = Any()
    /**
     * Shared by both onAttach overloads, so the component type check runs at most once, whichever
     * overload the system calls.
     */
    var injected = false
    val viewModel: QueryRequest

    init {
        // Here the two ViewModelOwnerLambda holders with 0 and 1 wrap owner; nothing is resolved
        // until viewModel's value is first read.
        val ownerProducer = FragmentProviderFunction(17, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(18, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, PrintEventsViewModel2::class, ViewModelOwnerLambda(owner, 0),
            ViewModelOwnerLambda(owner, 1),
            FragmentViewModelStoreProvider(this, 11, owner)
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            // requireContext goes through the getContext override, so TicketActivityLambda runs
            // inside a ComposeView built on the wrapper.
            setContent(ComposableLambda(TicketActivityLambda(this@TicketActivityFragment, 0), true, 1936007091))
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }
    /**
     * Idempotent: the wrapper and hasParentContext are set together on the first call and never
     * changed afterwards.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(
                super.getContext(),
                this,
            )
            hasParentContext = ContextFixFlag.isFragmentGetContextFixEnabled(super.getContext())
        }
    }
    /**
     * Double-checked locking keeps this to one ComponentManager per fragment, even when several
     * threads ask at once.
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
        return FragmentGetContextFix.fragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }
    /**
     * Null only when the base context is null and hasParentContext is false; with the flag true,
     * the earlier wrapper is still returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }
    /**
     * Fails with the message below if this instance was attached earlier to a different activity.
     */
    override fun onAttach(activity: Activity) {
        called = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(
                wrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as BridgeSettingsMarker
        }
    }
    /**
     * The base attach comes first; after it, the wrapper is ensured and the one-time component
     * check follows.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as BridgeSettingsMarker
        }
    }
}
