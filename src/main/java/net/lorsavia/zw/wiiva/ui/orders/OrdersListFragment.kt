/*
 * Shows OrdersListContent in a ComposeView from a fragment that builds its component on demand
 * and, on attach, pulls two repositories out of it into fields. First onAttach sets up the
 * FragmentContextWrapper. Then injectIfNeeded casts the component, reads its session and fills
 * orderController and listHelper. The view model comes from a delegated Lazy built at
 * construction.
 */
package net.lorsavia.zw.wiiva.ui.orders

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import app.checkout.OrdersListComponent
import app.checkout.OrdersListContent
import app.checkout.OrdersListViewModel
import app.checkout.ViewFactory
import app.components.GeneratedComponentManager
import app.coroutine2.ComposeView
import app.fragments.BaseHiltFragment
import app.gallery.callbacks.OwnerLookup
import app.init.AppComponent
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.lazy.LazyMode
import app.printsync.LazyFactory
import app.printsync.ViewModelDelegates
import app.repository.SupabaseUserRepository
import app.ui.actions.FragmentActionDispatcher
import app.ui.actions.SwitchLambda
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.prinezo.api.PrinezoApi2

class OrdersListFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var hasParentContext = false
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false
    /**
     * Filled only in injectIfNeeded. Reading either field, or preferencesRepository, before the
     * first onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var orderController: PrinezoApi2
    lateinit var listHelper: SupabaseUserRepository

    /** The settings store under the name the content's loader reads (SuspendLambdaTask 13). */
    val preferencesRepository: PrinezoApi2 get() = orderController

    override fun onGetLayoutInflater(bundle: Bundle?) = super.onGetLayoutInflater(bundle).let { inf ->
        inf.cloneInContext(FragmentContextWrapper(inf, this))
    }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): View { return ComposeView(requireContext()).apply { setContent { OrdersListContent(this@OrdersListFragment, 0).invoke(currentComposer, 0) } } }

    override fun getContext(): Context? {
        // Null only when the base context is null and the flag is still false. In any other case
        // it builds the wrapper if needed and returns it.
        return if (super.getContext() == null && !hasParentContext) {
            null
        } else {
            ensureComponentContext()
            contextWrapper
        }
    }

    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectIfNeeded()
    }

    override fun onAttach(activity: Activity) {
        // Marks the callback as handled without calling the base implementation
        calledSuper = true
        val wrapper = contextWrapper
        // Passes if no wrapper exists yet or the existing one unwraps to this same activity.
        Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        injectIfNeeded()
    }

    /**
     * The Lazy from createViewModelLazy is the property delegate, so viewModel is read through it
     * on each access. One ownerLazy is shared by both OwnerLookup instances and the dispatcher.
     */
    val viewModel: OrdersListViewModel by run {
        val ownerProducer = SwitchLambda(29, this)
        val ownerLazy = LazyFactory.create(LazyMode.NONE, ViewFactory(0, ownerProducer))
        ViewModelDelegates.createViewModelLazy(this, OrdersListViewModel::class, OwnerLookup(ownerLazy, 18), OwnerLookup(ownerLazy, 19), FragmentActionDispatcher(this, 19, ownerLazy))
    }

    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            // The component must be both an OrdersListComponent and an AppComponent, or a cast
            // throws ClassCastException during attach. Both repositories come from its session.
            // Because the flag is set just above, a later call does not retry a failed cast.
            val comp = generatedComponent() as OrdersListComponent
            val activityComp = (comp as AppComponent).session
            orderController = activityComp.preferencesRepository.get()
            listHelper = activityComp.userRepository.get()
        }
    }

    /**
     * Double-checked creation under componentLock. The volatile field lets the unlocked null test
     * see a manager built by another thread, and the non-null assertion holds because nothing
     * clears the field.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }
}
