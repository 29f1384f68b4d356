/*
 * Shows the account flow in a ComposeView tied to the fragment's navigation controller and an
 * AuthViewModel obtained through a lazy view-model delegate. It uses the same attach path as the
 * other Hilt-style fragments: onAttach builds a context wrapper once, then inject casts the lazily
 * made component once. getContext and the layout inflater hand out that wrapper.
 */
package net.lorsavia.zw.wiiva.ui.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.ui.AuthNavigation
import app.auth.ui.AuthViewModel
import app.components.GeneratedComponentManager
import app.coroutine2.ComposeView
import androidx.navigation.fragment.findNavController
import app.coroutine2.CompositionStrategy
import app.fragments.BaseHiltFragment
import app.gallery.callbacks.OwnerLookup
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.lazy.LazyMode
import app.printsync.LazyFactory
import app.printsync.ViewModelDelegates
import app.ui.actions.FragmentActionDispatcher
import app.checkout.ViewFactory
import app.util.FragmentGetContextFix
import app.util.Preconditions

/**
 * The cloud account screen (nav_auth): sign-in or sign-up, then on to the organisation. The
 * component is created lazily and nothing is injected into the fragment.
 */
class AuthFragment : BaseHiltFragment(), GeneratedComponentManager {
    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?) = super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully published manager.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false
    var hasParentContext = false

    /**
     * Returns null only when there is no base context and the flag is false; otherwise it returns
     * the wrapper, creating it first if needed.
     */
    override fun getContext(): Context? { if (super.getContext() == null && hasParentContext.not()) return null; ensureComponentContext(); return contextWrapper }

    /**
     * The wrapper is made only once, so its base is the context seen at the first attach and later
     * calls change nothing.
     */
    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        // Marks the callback as handled without calling the base implementation
        calledSuper = true
        val contextWrapper = contextWrapper
        // If a wrapper already exists it must unwrap to this same activity, which stops the
        // fragment from being reattached to a new one.
        Preconditions.checkState(contextWrapper == null || ComponentManager.unwrap(contextWrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        inject()
    }

    fun inject() {
        // Repeated attach callbacks reach the cast only once.
        if (injected.not()) {
            injected = true
            // Cast only; no members are injected into this fragment
            generatedComponent() as AuthComponent
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking makes at most one ComponentManager even under concurrent calls.
        if (componentManager == null) synchronized(componentLock) { if (componentManager == null) componentManager = ComponentManager(this) }
        return componentManager!!.generatedComponent()
    }

    /**
     * Both owner lookups and the action dispatcher share one lazy owner, so the owner is resolved
     * once for all three.
     */
    val viewModel: AuthViewModel by run {
        val ownerProducer = ViewFactory(18, this)
        val ownerLazy = LazyFactory.create(LazyMode.NONE, ViewFactory(19, ownerProducer))
        ViewModelDelegates.createViewModelLazy(this, AuthViewModel::class, OwnerLookup(ownerLazy, 16), OwnerLookup(ownerLazy, 17), FragmentActionDispatcher(this, 27, ownerLazy))
    }

    /**
     * requireContext throws if the fragment is detached. The view model is created on first
     * composition.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = ComposeView(requireContext()).apply {
        // Set before setContent so that the composition strategy applies from the first
        // composition.
        setViewCompositionStrategy(CompositionStrategy.INSTANCE)
        // The nav controller is looked up inside the content lambda, so the lookup happens at
        // composition time rather than when the view is built.
        setContent { AuthNavigation(findNavController(), viewModel) }
    }
}
