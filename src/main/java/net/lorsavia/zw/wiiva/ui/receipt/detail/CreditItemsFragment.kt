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
import app.receipt4.CreditItemsFragmentArgs
import receiptdetail.CreditItemsFragmentEntryPoint
import app.receipt4.CreditItemsLambda
import app.receipt4.CreditNoteViewModel
import app.receipt4.FragmentArgumentsLambda
import app.receipt4.ReceiptWorkLambda
import app.gallery.callbacks.CoroutineActionHandler
import app.gallery.callbacks.OwnerLookup as ViewModelStoreLambda
import app.ui.actions.FragmentActionDispatcher as ViewModelFactoryLambda
import viewmodelstate.ViewModelHolder

/**
 * Shows the credit items of one receipt, identified by receiptId in CreditItemsFragmentArgs, using
 * a CreditNoteViewModel.
 */
class CreditItemsFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var componentContext: FragmentContextWrapper? = null
    var getContextFixEnabled: Boolean = false
    val componentManagerLock: Any = Any()
    var injected: Boolean = false
    val navArgs: NavArgsLazy<CreditItemsFragmentArgs>
    val viewModelHolder: ViewModelHolder

    init {
        // The arguments are only read when navArgs.getValue() is called, which first happens in
        // onViewCreated.
        navArgs = NavArgsLazy(CreditItemsFragmentArgs::class, FragmentArgumentsLambda(0, this) as () -> Bundle)
        val ownerProducer = OwnerProducerLambda(22, this)
        // ThreadSafetyMode.NONE means no locking, so the first access to owner must stay on a
        // single thread.
        val owner = LazyFactory.create(ThreadSafetyMode.NONE, OwnerProducerLambda(23, ownerProducer))
        // The view model is created on the first getViewModel() call. Both store lambdas and the
        // factory lambda take the same owner, so all three resolve against one owner.
        viewModelHolder = ViewModelLazies.createViewModelLazy(
            this,
            CreditNoteViewModel::class,
            ViewModelStoreLambda(owner, 8),
            ViewModelStoreLambda(owner, 9),
            ViewModelFactoryLambda(this, 29, owner)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the lifecycle is destroyed, not when the view leaves
        // the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategies.DISPOSE_ON_LIFECYCLE_DESTROYED)
        val content = CreditItemsLambda(this, 0)
        composeView.setContent(ComposableLambda(content, true, 669399708))
        return composeView
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val viewModel = this.viewModel
        val receiptId = navArgs.value.originalReceiptGlobalNo
        // This runs on every view creation, so a recreated view launches the receipt work and the
        // UI job again. The work job is launched against the view model, and the UI job against
        // the view lifecycle owner.
        viewModel.viewModelScope.launch(block = ReceiptWorkLambda(viewModel, receiptId, null, 0))
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect(CoroutineActionHandler(18, this@CreditItemsFragment)) }
    }

    val viewModel: CreditNoteViewModel get() {
        return viewModelHolder.getValue() as CreditNoteViewModel
    }

    fun initializeComponentContext() {
        // The wrapper is built only once, together with the fix flag read from the same base
        // context.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The second null check inside the lock keeps the manager to a
        // single instance under concurrent calls.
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
        // After detach, return null instead of the stale wrapper unless the fix flag is set.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        mCalled = true
        val componentContext = this.componentContext
        // A repeat attach to a different activity than the one behind the existing wrapper fails
        // here.
        Preconditions.checkState(
            componentContext == null || ComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // The flag makes sure only the first of the two onAttach overloads performs the
        // entry-point cast.
        if (!injected) {
            injected = true
            // The entry point has no members to inject; only the cast is performed
            (generatedComponent() as CreditItemsFragmentEntryPoint).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The entry point has no members to inject; only the cast is performed
            (generatedComponent() as CreditItemsFragmentEntryPoint).javaClass
        }
    }
}
