/*
 * Shows the server tickets screen in Compose, with a PrintEventsViewModel that is created only on
 * first read of its lazy value. All context access, including requireContext and the inflater
 * clone, goes through one FragmentContextWrapper that is built on demand. On attach, the fragment
 * checks that it is not being moved to a new activity. It then fetches its component, with the
 * ComponentManager created once under a lock, and checks at most once that the component is a
 * ServerTicketsContract.
 */
package net.lorsavia.zw.wiiva.ui.settings.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.print.PrintEventsViewModel
import app.print.ServerTicketsContract
import app.print.ServerTicketsLambda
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
import purchase.ViewModelAccessor

class ServerTicketsFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    /**
     * Null until ensureContextWrapper first runs; after that it is never replaced or cleared.
     */
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    val viewModel: QueryRequest

    init {
        // Only lazy holders are created; the PrintEventsViewModel itself waits until viewModel's
        // value is accessed.
        val ownerProducer = FragmentProviderFunction(15, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(16, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, PrintEventsViewModel::class, ViewModelAccessor(owner, 28),
            ViewModelAccessor(owner, 29),
            FragmentViewModelStoreProvider(this, 10, owner)
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            // requireContext returns the wrapper from the getContext override, or throws if there
            // is none, so the ComposeView always sits on the wrapped context.
            setContent(ComposableLambda(ServerTicketsLambda(this@ServerTicketsFragment, 0), true, 1708427747))
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }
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
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating separate managers.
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
     * Example: before any attach, with no wrapper and the flag false, this returns null. Once the
     * wrapper exists it is returned unchanged on every call.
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
     * Sets called directly; the state check passes on the first attach and afterwards only for the
     * same activity.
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
            generatedComponent() as ServerTicketsContract
        }
    }
    /**
     * Runs the base attach first, then builds the wrapper and does the one-time
     * ServerTicketsContract check shared with the Activity overload.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as ServerTicketsContract
        }
    }
}
