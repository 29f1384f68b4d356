/*
 * Shows MigrationScreenContent in a ComposeView from a fragment that builds its own component on
 * first use and serves a FragmentContextWrapper as its context. Attaching creates the wrapper, and
 * then inject requests the component once. getContext, the cloned layout inflater and
 * requireContext in onCreateView all lead to that same wrapper. The view model and the two result
 * launchers are built while the fragment is constructed.
 */
package net.lorsavia.zw.wiiva.ui.migration

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.backup.MigrationComponent
import app.backup.MigrationScreenContent
import app.backup.MigrationViewModel
import app.backup.UriPickCallback
import app.components.GeneratedComponentManager
import app.coroutine2.ComposeView
import androidx.compose.runtime.currentComposer
import app.coroutine2.CompositionStrategy
import app.fragments.BaseHiltFragment
import fragments.Holder
import app.gallery.callbacks.OwnerLookup
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.lazy.LazyMode
import app.printsync.LazyFactory
import app.printsync.ViewModelDelegates
import contracts.ResultContract
import app.ui.actions.FragmentActionDispatcher
import app.ui.actions.SwitchLambda
import app.util.FragmentGetContextFix
import app.util.Preconditions

class MigrationFragment : BaseHiltFragment(), GeneratedComponentManager {
    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?) = super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var injected = false
    var hasParentContext = false

    /**
     * Returns null only while the base context is null and hasParentContext is false. Otherwise it
     * creates the wrapper if it is missing and returns it, so a fragment whose flag came back true
     * keeps returning its wrapper after the base context is gone.
     */
    override fun getContext(): Context? { if (super.getContext() == null && hasParentContext.not()) return null; ensureComponentContext(); return contextWrapper }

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
        // Passes when no wrapper exists yet or the existing one unwraps to this same activity, so
        // attaching to a different activity fails here.
        Preconditions.checkState(contextWrapper == null || ComponentManager.unwrap(contextWrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        inject()
    }

    fun inject() {
        if (injected.not()) {
            injected = true
            // Cast only; no members are injected into this fragment
            generatedComponent() as MigrationComponent
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked creation: the outer null test skips the lock once a manager exists, and
        // the inner test stops two racing threads from each building one. The volatile field makes
        // the finished manager visible to other threads.
        if (componentManager == null) synchronized(componentLock) { if (componentManager == null) componentManager = ComponentManager(this) }
        return componentManager!!.generatedComponent()
    }

    /**
     * One ownerLazy is shared by both OwnerLookup instances and the dispatcher, so all three
     * resolve the same owner.
     */
    @JvmField val viewModel: Lazy<MigrationViewModel> = run {
        val ownerProducer = SwitchLambda(27, this)
        val ownerLazy = LazyFactory.create(LazyMode.NONE, SwitchLambda(28, ownerProducer))
        ViewModelDelegates.createViewModelLazy(this, MigrationViewModel::class, OwnerLookup(ownerLazy, 16), OwnerLookup(ownerLazy, 17), FragmentActionDispatcher(this, 18, ownerLazy))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(CompositionStrategy.INSTANCE)
        setContent { MigrationScreenContent(this@MigrationFragment, 0).invoke(currentComposer, 0) }
    }

    /**
     * Field initializers run at construction, so both launchers are registered before the fragment
     * is created, as registerForActivityResult requires.
     */
    val launcherFirst: Holder = registerForActivityResult(UriPickCallback(this, 0), ResultContract(0)) as Holder
    val launcherSecond: Holder = registerForActivityResult(UriPickCallback(this, 1), ResultContract(2)) as Holder
}
