/*
 * Shows the history screen as a Compose view whose state comes from a HistoryViewModel created
 * lazily on first use. The fragment also keeps its own dependency component: generatedComponent
 * builds one ComponentManager, and the attach callbacks use it for a one-time type check.
 * getContext and the layout inflater hand out FragmentContextWrapper instances instead of the raw
 * host context; the wrapper behind getContext is built from the host context the first time
 * initContextWrapper runs.
 */
package net.lorsavia.zw.wiiva.ui.history

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import components.GeneratedComponentManager
import app.util2.ComposableLambda
import fragments.BaseHiltFragment
import app.ui.screens.HistoryFragmentContent
import app.ui.screens.HistoryViewModel
import history.HomeRecommendation
import app.ui.actions.FragmentActionDispatcher as FactoryProducerLambda
import app.ui.actions.SwitchLambda
import laziness.LazyMode
import app.printsync.LazyFactory
import lazies.ViewModelLazies
import managers.ComponentManager
import managers.FragmentContextWrapper
import app.gallery.callbacks.OwnerLookup as LazyOwnerLambda
import app.util.FragmentGetContextFix
import app.util.Preconditions
import support.ViewModelFactories
import viewmodels.LazyViewModel
import app.coroutine2.ComposeView
import app.coroutine2.setContent

class HistoryFragment : BaseHiltFragment(), GeneratedComponentManager<Any?> {
    
    val componentLock = Any()
    var disableGetContextFallback = false
    var injected = false
    /**
     * Built once, from the first host context, and then returned by every later getContext call;
     * onAttach(Activity) checks later activities against it.
     */
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager written by
     * another thread.
     */
    @Volatile var componentManager: ComponentManager? = null
    @JvmField val viewModel: LazyViewModel

    init {
        // The owner is resolved lazily, on first access of the view model.
        val ownerProducer = SwitchLambda(7, this)
        val owner = LazyFactory.lazy(LazyMode.NONE, SwitchLambda(8, ownerProducer))
        viewModel = ViewModelLazies.createViewModelLazy(
            this,
            HistoryViewModel::class,
            LazyOwnerLambda(owner, 2),
            LazyOwnerLambda(owner, 3),
            FactoryProducerLambda(this, 8, owner)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // requireContext goes through the overridden getContext, so the view is built on
        // contextWrapper and throws if that call returns null.
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(HistoryFragmentContent(this, this@HistoryFragment, 0), true, 959068675))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.wrap(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // After detach the host context is null; the wrapper is still returned then only if
        // FragmentGetContextFix set the flag when the wrapper was built.
        if ((super.getContext() == null) && !disableGetContextFallback) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result = super.onGetLayoutInflater(savedInstanceState)
        // Each call wraps the inflater in a new FragmentContextWrapper, separate from
        // contextWrapper, so inflated views see the wrapped context.
        return result.cloneInContext(FragmentContextWrapper(result, this))
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        // Marks the lifecycle callback as handled.
        called = true
        val result = contextWrapper
        // A first attach passes because contextWrapper is still null; a later attach must bring
        // the very same activity instance, compared by identity against the wrapper's unwrapped
        // base.
        val predicate = (result == null) || (ComponentManager.unwrap(result) === activity)
        Preconditions.checkState(predicate, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            // Fails fast if the component does not implement the injector interface.
            (generatedComponent() as HomeRecommendation).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as HomeRecommendation).javaClass
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked creation: the unlocked check skips the lock once a manager exists, and
        // the locked check stops two threads from each building one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
