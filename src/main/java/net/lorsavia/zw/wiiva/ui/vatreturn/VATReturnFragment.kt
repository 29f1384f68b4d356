/*
 * Shows the VAT return Compose screen inside a Hilt fragment. onCreateView renders VATReturnScreen
 * in a ComposeView, and the other members lazily build a component manager and wrap the fragment's
 * context. Each onAttach overload creates the wrapper before inject runs, and inject uses the
 * injected flag so its check happens once per instance.
 */
package net.lorsavia.zw.wiiva.ui.vatreturn

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.components.GeneratedComponentManager
import app.coroutine.CoroutineMarker
import app.fragments.BaseHiltFragment
import app.util.FragmentGetContextFix
import app.util.Preconditions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VATReturnFragment : BaseHiltFragment(), GeneratedComponentManager {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext goes through the overridden getContext, so the ComposeView gets the
        // wrapper context rather than the raw host context.
        return ComposeView(requireContext()).apply {
            setContent {
                VATReturnScreen()
            }
        }
    }

    // The Hilt fragment members: the screen's view model comes from the fragment component's
    // factory, which hands it the nav_vat_return arguments as its saved state.

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    var injected = false

    override fun generatedComponent(): Any {
        // The lock is taken only while the manager is null; the second check stops two racing
        // threads from each building one.
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override fun getContext(): Context? {
        // Null comes back only when the fragment has no context and hasParentContext is false;
        // otherwise the wrapper is built on demand.
        if (super.getContext() == null && !hasParentContext) return null
        ensureContextWrapper()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        // This overload sets calledSuper itself instead of calling super.
        calledSuper = true
        val wrapper = contextWrapper
        // Passes on the first attach, when no wrapper exists yet, or on a later attach to the same
        // activity; a different activity makes the check throw.
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        inject()
    }

    fun ensureContextWrapper() {
        // The wrapper and hasParentContext are set only once, so later calls keep the context
        // captured first.
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // The component is only checked to be this fragment's injector; nothing is injected.
            generatedComponent() as CoroutineMarker
        }
    }
}
