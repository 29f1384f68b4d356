/*
 * Shows the home screen as a Compose view backed by a lazily created HomeViewModel, and registers
 * an activity result launcher that the content reaches through qrScannerLauncher. Each onStart
 * attaches the receipt repository from the fragment's AppComponent, asks the view model to
 * refresh, and launches a SessionRestorer coroutine in the view model's scope. The fragment keeps
 * its own ComponentManager, created once by generatedComponent, and wraps its context and inflater
 * in FragmentContextWrapper instances.
 */
package net.lorsavia.zw.wiiva.ui.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callbacks.CallbackDispatcher as ResultCallback
import components.GeneratedComponentManager
import app.util2.ComposableLambda
import contracts.ResultContract
import coroutines.CoroutineBuilders
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import fragments.BaseHiltFragment
import fragments.Holder
import app.home.compose.HomeMarker as CategoryViewModel
import app.home.compose.HomeContentLambda
import app.home.compose.HomeViewModel
import app.home.compose.SessionRestorer
import app.init.AppComponent
import app.prinezo.api.ReceiptRepository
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

class HomeFragment : BaseHiltFragment(), GeneratedComponentManager<Any?> {
    
    val componentLock = Any()
    var disableGetContextFallback = false
    /**
     * Shared by both onAttach overloads, so the component type check runs on the first attach
     * only.
     */
    var injected = false
    var contextWrapper: FragmentContextWrapper? = null
    @Volatile var componentManager: ComponentManager? = null
    val viewModel: LazyViewModel
    val activityResultLauncher: Holder

    init {
        // The owner is resolved lazily, on first access of the view model.
        val ownerProducer = SwitchLambda(10, this)
        val owner = LazyFactory.lazy(LazyMode.NONE, SwitchLambda(11, ownerProducer))
        // Every producer passed here reads the same owner lazy, so they all resolve against one
        // owner instance.
        viewModel = ViewModelLazies.createViewModelLazy(
            this,
            HomeViewModel::class,
            LazyOwnerLambda(owner, 4),
            LazyOwnerLambda(owner, 5),
            FactoryProducerLambda(this, 9, owner)
        )
        val contract = ResultContract(5)
        // Registered in the initializer because the activity result API requires registration
        // before the fragment is created; the cast throws at construction if the launcher is not a
        // Holder.
        activityResultLauncher = registerForActivityResult(ResultCallback(7, this), contract) as Holder
    }

    /**
     * The same lazy view model and launcher under the field names that the content reads
     * (HomeContentLambda, HomeNavigationAction).
     */
    @JvmField val viewModelLazy: LazyViewModel = viewModel
    @JvmField val qrScannerLauncher: Holder = activityResultLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(HomeContentLambda(this@HomeFragment, 0), true, 2011119182))
        }
    }

    override fun onStart() {
        // Marks the lifecycle callback as handled.
        called = true
        // Reading value forces the HomeViewModel, and the owner lazy behind it, to be created if
        // this is the first start.
        val lazyViewModel = viewModel
        // The receipts list reads the graph's receipt repository, which the view model's own
        // arguments do not carry.
        (lazyViewModel.value as HomeViewModel).attachReceipts(
            (generatedComponent() as AppComponent).session.receiptRepository.get() as ReceiptRepository
        )
        (lazyViewModel.value as HomeViewModel).refresh()
        val value = lazyViewModel.value as HomeViewModel
        // onStart runs on every return to the foreground, so a new restore coroutine is launched
        // each time; it lives in viewModelScope, which is cancelled when the view model is cleared
        // rather than when the fragment stops.
        CoroutineBuilders.launch(value.viewModelScope, null, null, SessionRestorer(value, null, 1) as Function2<CoroutineScope, Continuation<Unit>, Any?>, 3)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.wrap(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Returns null once the host context is gone, unless the fix flag was set when
        // contextWrapper was built.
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
        // Only the first call builds the wrapper and reads the flag; later calls keep both, even
        // after another attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        // Marks the lifecycle callback as handled.
        called = true
        val result = contextWrapper
        // On a re-attach the wrapper's unwrapped base must be the same activity object, so a
        // retained fragment moved to a new activity fails here.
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
        // Context overload: super runs first, then the same wrapper set-up and one-time check,
        // without the identity precondition.
        super.onAttach(context)
        initContextWrapper()
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as CategoryViewModel).javaClass
        }
    }

    override fun generatedComponent(): Any? {
        // The manager, once created, is kept for the fragment's life; each call asks it for the
        // component.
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
