/*
 * Shows Compose content backed by a CreditDebitNoteViewModel and, on first attach, fetches a
 * ReceiptDetailService from the injected component. The constructor prepares lazies for the
 * navigation arguments and the view model; onViewCreated loads the receipt by receiptId and starts
 * three coroutines tied to the view's lifecycle. inject, called from both onAttach overloads,
 * casts the generated component and reads the service from its session, with the injected flag
 * making that happen once. handleIntent starts activities for intents the screen receives. Context
 * wrapping and component creation follow the same pattern as the other receipt fragments.
 */
package net.lorsavia.zw.wiiva.ui.receipt.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.f1_2
import androidx.lifecycle.x0_2
import app.init.AppComponent as FragmentComponentImpl
import basefragment.BaseHiltFragment
import androidx.navigation.NavArgsLazy
import app.util2.ComposableLambda
import app.coroutine2.ComposeView
import app.coroutine2.setContent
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
import app.prinezo.api.PrinezoApi as ReceiptDetailService
import app.receipt4.CreditDebitNoteViewModel
import receiptdetail.DetailContentLambda
import app.receipt4.FragmentViewModelStoreProvider as FactoryProducerLambda
import app.receipt4.FragmentArgumentsLambda
import app.receipt4.NavigateHomeLambda
import app.receipt4.ReceiptDetailFragmentArgs
import receiptdetail.ReceiptDetailFragmentEntryPoint
import app.gallery.callbacks.OwnerLookup as ViewModelStoreLambda
import viewmodelstate.ViewModelHolder

class ReceiptDetailFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    /**
     * Null until inject runs on the first attach; stays set after that for the life of the
     * fragment.
     */
    var receiptDetailService: ReceiptDetailService? = null
    var componentContext: FragmentContextWrapper? = null
    var getContextFixEnabled: Boolean = false
    val componentManagerLock: Any = Any()
    var injected: Boolean = false
    /**
     * Arguments are read from the Bundle through FragmentArgumentsLambda only when value is first
     * accessed.
     */
    val navArgs: NavArgsLazy<ReceiptDetailFragmentArgs>
    val viewModelHolder: ViewModelHolder

    init {
        navArgs = NavArgsLazy(ReceiptDetailFragmentArgs::class, FragmentArgumentsLambda(2, this) as () -> Bundle)
        val ownerProducer = OwnerProducerLambda(26, this)
        // ThreadSafetyMode.NONE: the owner's first computation runs without a lock.
        val owner = LazyFactory.create(ThreadSafetyMode.NONE, OwnerProducerLambda(27, ownerProducer))
        // Store producers and FactoryProducerLambda share one owner lazy, so the view model's
        // store and factory come from the same owner.
        viewModelHolder = ViewModelLazies.createViewModelLazy(
            this,
            CreditDebitNoteViewModel::class,
            ViewModelStoreLambda(owner, 12),
            ViewModelStoreLambda(owner, 13),
            FactoryProducerLambda(this, 1, owner)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = ComposeView(requireContext())
        // Set before setContent so the initial composition uses this strategy.
        composeView.setViewCompositionStrategy(ViewCompositionStrategies.DISPOSE_ON_LIFECYCLE_DESTROYED)
        val content = DetailContentLambda(2, this)
        composeView.setContent(ComposableLambda(content, true, 2054154648))
        return composeView
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Called on every onViewCreated, so a view recreated after a back-stack return asks the
        // view model to load the same receiptId again.
        viewModel.load(navArgs.value.receiptId)
        // Each of these three coroutines is cancelled when the view is destroyed and relaunched
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch(block = NavigateHomeLambda(this, 1))
        viewLifecycleOwner.lifecycleScope.launch(block = NavigateHomeLambda(this, 2))
        viewLifecycleOwner.lifecycleScope.launch(block = NavigateHomeLambda(this, 3))
    }

    val viewModel: CreditDebitNoteViewModel get() {
        return viewModelHolder.value as CreditDebitNoteViewModel
    }

    /** Starts an intent that the view model emitted, such as the share sheet. */
    fun handleIntent(intent: Intent) {
        // Fragment.startActivity throws if the fragment is not attached to a host.
        startActivity(intent)
    }

    fun initializeComponentContext() {
        // Runs once; the wrapper and fix flag come from the first context seen.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Walks from the entry point cast to the component's session and takes the value
            // returned by preferencesRepository.get(), cast to the service type; a component of
            // another type makes the cast throw.
            receiptDetailService = ((generatedComponent() as ReceiptDetailFragmentEntryPoint) as FragmentComponentImpl)
                .session.preferencesRepository.get() as ReceiptDetailService
        }
    }

    override fun generatedComponent(): Any {
        // No lock once the manager is set; the inner check keeps a race from creating two
        // managers.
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
        // With no host context and the flag off, null comes back; otherwise the wrapper built at
        // first attach is returned.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        // Marks the base callback as called without calling super.
        mCalled = true
        val componentContext = this.componentContext
        // Any existing wrapper must resolve to this activity; a different activity makes this
        // throw.
        Preconditions.checkState(
            componentContext == null || ComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // inject checks the injected flag itself, so calling it from both overloads fetches the
        // service only once.
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }
}
