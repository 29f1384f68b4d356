/*
 * Shows the print summary in Compose, backed by a SalesViewModel that is created lazily when it is
 * first used. Every context the fragment hands out, whether from getContext, requireContext or its
 * inflater, is one FragmentContextWrapper built on first need. The attach callbacks check that the
 * host activity has not changed and build the wrapper. They also fetch the component from a
 * ComponentManager created once under a lock, checking at most once that it is a
 * TicketStateHolder.
 */
package net.lorsavia.zw.wiiva.ui.settings.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.print.PrintSummaryLambda
import app.print.SalesViewModel
import app.print.TicketStateHolder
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

class PrintSummaryFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Taken from ContextFixFlag when the wrapper is built. If true, getContext keeps returning the
     * wrapper after the base context has become null.
     */
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    val viewModel: QueryRequest

    init {
        // No view model is made here; createViewModelLazy defers the SalesViewModel until
        // viewModel's value is read.
        val ownerProducer = FragmentProviderFunction(13, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(14, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, SalesViewModel::class, ViewModelAccessor(owner, 26),
            ViewModelAccessor(owner, 27),
            FragmentViewModelStoreProvider(this, 9, owner)
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(PrintSummaryLambda(this@PrintSummaryFragment, 0), true, -433987017))
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with the cloned inflater receive the FragmentContextWrapper as their
        // context instead of the base inflater's context.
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
     * Threads that find a manager skip the lock. Threads that race on null are reduced to one
     * creation by the recheck inside it.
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
    /**
     * The base factory is passed through FragmentGetContextFix.fragmentFactory on every read, so
     * changes there affect every default view-model lookup.
     */
    override val defaultViewModelProviderFactory: f1_2 get() {
        return FragmentGetContextFix.fragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }
    /**
     * Marks called without calling the base onAttach(activity). It then fails if an existing
     * wrapper belongs to a different activity.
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
            generatedComponent() as TicketStateHolder
        }
    }
    override fun onAttach(context: Context) {
        // The base attach completes before the wrapper is built and before the one-time
        // TicketStateHolder check.
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as TicketStateHolder
        }
    }
}
