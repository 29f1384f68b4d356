package net.lorsavia.zw.wiiva.ui.integrations

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import components.GeneratedComponentManager
import app.util2.ComposableLambda
import coroutines.CoroutineBuilders
import fragments.BaseHiltFragment
import app.integrations.IntegrationMarker as CategoryViewModel
import app.integrations.IntegrationScreenLambda
import app.integrations.IntegrationSetupViewModel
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
import app.coroutine.SuspendLambdaTask
import viewmodels.LazyViewModel
import app.coroutine2.ComposeView

class IntegrationFragment : BaseHiltFragment(), GeneratedComponentManager<Any?> {
    
    val componentLock = Any()
    var disableGetContextFallback = false
    var injected = false
    var contextWrapper: FragmentContextWrapper? = null
    @Volatile var componentManager: ComponentManager? = null
    val viewModel: LazyViewModel

    init {
        // The owner is resolved lazily, on first access of the view model. It is the activity, so
        // the screen shares the view model that MainActivity hands the OAuth redirect to.
        val ownerProducer = SwitchLambda(15, { requireActivity() })
        val owner = LazyFactory.lazy(LazyMode.NONE, SwitchLambda(14, ownerProducer))
        // The owner lazy is shared by both owner lambdas and the factory producer.
        viewModel = ViewModelLazies.createViewModelLazy(
            this,
            IntegrationSetupViewModel::class,
            LazyOwnerLambda(owner, 6),
            LazyOwnerLambda(owner, 7),
            FactoryProducerLambda(this, 10, owner)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The context comes from the getContext override, so the view is built on the fragment
        // wrapper.
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(IntegrationScreenLambda(this@IntegrationFragment, 0), true, 428410778))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.wrap(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Null is returned only when there is no host context and the fix flag is off. The flag is
        // set on the first initContextWrapper call.
        if ((super.getContext() == null) && !disableGetContextFallback) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result = super.onGetLayoutInflater(savedInstanceState)
        return result.cloneInContext(FragmentContextWrapper(result, this))
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            // The flag is captured at first creation and is not refreshed on later attaches.
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        // Marks the lifecycle callback as handled.
        called = true
        val result = contextWrapper
        // An existing wrapper must unwrap to the same activity. A different one makes checkState
        // throw with the message below.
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
        // The cast runs once per instance, whichever onAttach overload comes first.
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as CategoryViewModel).javaClass
        }
    }

    override fun generatedComponent(): Any? {
        // The manager is created at most once. The lock is taken only while it is still unset.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The view lifecycle scope cancels this task when the view is destroyed, and onViewCreated
        // launches a fresh one for each new view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        CoroutineBuilders.launch(lifecycleScope, null, null, SuspendLambdaTask(this, null, 2), 3)
    }
}
