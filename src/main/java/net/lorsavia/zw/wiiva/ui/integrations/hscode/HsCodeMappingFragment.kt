package net.lorsavia.zw.wiiva.ui.integrations.hscode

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
import app.product.ProductMarker as CategoryViewModel
import app.product.HsCodeMappingScreenLambda
import app.product.HsCodeMappingViewModel
import lambdas.FactoryProducerLambda
import app.ui.actions.SwitchLambda
import laziness.LazyMode
import app.printsync.LazyFactory
import lazies.ViewModelLazies
import managers.ComponentManager
import managers.FragmentContextWrapper
import producers.LazyOwnerLambda
import app.util.FragmentGetContextFix
import app.util.Preconditions
import support.ViewModelFactories
import viewmodels.LazyViewModel
import app.coroutine2.ComposeView

/**
 * Holds one component manager and one context wrapper per instance; both are set once and kept.
 */
class HsCodeMappingFragment : BaseHiltFragment(), GeneratedComponentManager<Any?> {
    
    val componentLock = Any()
    var disableGetContextFallback = false
    var injected = false
    var contextWrapper: FragmentContextWrapper? = null
    @Volatile var componentManager: ComponentManager? = null
    val viewModel: LazyViewModel

    init {
        // The owner is resolved lazily, on first access of the view model.
        val ownerProducer = SwitchLambda(16, this)
        val owner = LazyFactory.lazy(LazyMode.NONE, SwitchLambda(17, ownerProducer))
        viewModel = ViewModelLazies.createViewModelLazy(
            this,
            HsCodeMappingViewModel::class,
            LazyOwnerLambda(owner, 8),
            LazyOwnerLambda(owner, 9),
            FactoryProducerLambda(this, 13, owner)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // requireContext goes through the getContext override, so this Compose view uses the
        // fragment wrapper.
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(HsCodeMappingScreenLambda(this@HsCodeMappingFragment, 0), true, 658528854))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.wrap(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // With the host context gone, the wrapper is handed out only if the fix flag was set when
        // it was built.
        if ((super.getContext() == null) && !disableGetContextFallback) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result = super.onGetLayoutInflater(savedInstanceState)
        // A fresh wrapper per inflater ties inflated views to this fragment.
        return result.cloneInContext(FragmentContextWrapper(result, this))
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            // Built only once. The fix flag is read at the same time and kept.
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        // Marks the lifecycle callback as handled.
        called = true
        val result = contextWrapper
        // Any earlier wrapper must belong to this same activity, or checkState throws.
        val predicate = (result == null) || (ComponentManager.unwrap(result) === activity)
        Preconditions.checkState(predicate, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            // Fails fast if the component does not implement the injector interface.
            (generatedComponent() as CategoryViewModel).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        // The injected flag keeps the cast to a single run across both onAttach overloads.
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as CategoryViewModel).javaClass
        }
    }

    override fun generatedComponent(): Any? {
        // The volatile check avoids locking once the manager exists. The inner check prevents a
        // second instance.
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
