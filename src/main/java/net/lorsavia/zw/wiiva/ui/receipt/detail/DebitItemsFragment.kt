package net.lorsavia.zw.wiiva.ui.receipt.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.f1_2
import androidx.lifecycle.x0_2
import basefragment.BaseHiltFragment
import androidx.navigation.NavArgsLazy
import app.util2.ComposableLambda
import app.coroutine2.ComposeView
import composeui.ViewCompositionStrategies
import coroutines.CoroutineBuilders
import hiltcore.GeneratedComponentManager
import hiltfragment.ComponentManager
import hiltfragment.FragmentContextWrapper
import hiltutil.DefaultViewModelFactories
import app.util.FragmentGetContextFix
import app.util.Preconditions
import lazycore.ThreadSafetyMode
import app.printsync.LazyFactory
import lazyutil.ViewModelLazies
import app.checkout.ViewFactory as OwnerProducerLambda
import app.receipt4.DebitItemsFragmentArgs
import receiptdetail.DebitItemsFragmentEntryPoint
import app.receipt4.DebitNoteViewModel
import receiptdetail.DetailContentLambda
import app.receipt4.FragmentViewModelStoreProvider as FactoryProducerLambda
import app.receipt4.FragmentArgumentsLambda
import app.receipt4.ReceiptWorkLambda
import app.gallery.callbacks.CoroutineActionHandler
import app.gallery.callbacks.OwnerLookup as ViewModelStoreLambda
import viewmodelstate.ViewModelHolder

/**
 * Shows the debit items of one receipt, identified by receiptId in DebitItemsFragmentArgs, using a
 * DebitNoteViewModel.
 */
class DebitItemsFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var componentContext: FragmentContextWrapper? = null
    var getContextFixEnabled: Boolean = false
    val componentManagerLock: Any = Any()
    var injected: Boolean = false
    val navArgs: NavArgsLazy<DebitItemsFragmentArgs>
    val viewModelHolder: ViewModelHolder

    init {
        // The arguments are read lazily. The first getValue() call is in onViewCreated.
        navArgs = NavArgsLazy(DebitItemsFragmentArgs::class, FragmentArgumentsLambda(1, this) as () -> Bundle)
        val ownerProducer = OwnerProducerLambda(24, this)
        // The owner lambda is evaluated once, without locking (ThreadSafetyMode.NONE), so first
        // access must come from one thread.
        val owner = LazyFactory.create(ThreadSafetyMode.NONE, OwnerProducerLambda(25, ownerProducer))
        // The view model is built on the first getViewModel() call. Its store, extras and factory
        // all come from the same owner.
        viewModelHolder = ViewModelLazies.createViewModelLazy(
            this,
            DebitNoteViewModel::class,
            ViewModelStoreLambda(owner, 10),
            ViewModelStoreLambda(owner, 11),
            FactoryProducerLambda(this, 0, owner)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = ComposeView(requireContext())
        // The composition is tied to the lifecycle being destroyed rather than to window
        // detachment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategies.DISPOSE_ON_LIFECYCLE_DESTROYED)
        val content = DetailContentLambda(0, this)
        composeView.setContent(ComposableLambda(content, true, -2094775418))
        return composeView
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val viewModel = this.viewModel
        val receiptId = navArgs.value.originalReceiptGlobalNo
        // Each view creation launches these again. The work job uses the view model and receiptId,
        // and the UI job uses the view lifecycle owner.
        viewModel.viewModelScope.launch(block = ReceiptWorkLambda(viewModel, receiptId, null, 1))
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect(CoroutineActionHandler(19, this@DebitItemsFragment)) }
    }

    val viewModel: DebitNoteViewModel get() {
        return viewModelHolder.getValue() as DebitNoteViewModel
    }

    fun initializeComponentContext() {
        // The wrapper is created at most once. Later attaches reuse it, and they reuse the fix
        // flag read with it.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // The volatile field lets the common path skip the lock. The inner check stops a second
        // ComponentManager from being created.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: f1_2 get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Once detached, return null unless the fix flag was enabled.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        mCalled = true
        val componentContext = this.componentContext
        // Attaching again with a different activity than the existing wrapper's fails the
        // precondition.
        Preconditions.checkState(
            componentContext == null || ComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The entry point has no members to inject; only the cast is performed
            (generatedComponent() as DebitItemsFragmentEntryPoint).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // The entry-point cast is done only on the first attach callback.
        if (!injected) {
            injected = true
            // The entry point has no members to inject; only the cast is performed
            (generatedComponent() as DebitItemsFragmentEntryPoint).javaClass
        }
    }
}
