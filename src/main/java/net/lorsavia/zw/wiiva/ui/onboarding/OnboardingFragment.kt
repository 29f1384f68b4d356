/*
 * Shows OnboardingContent in a ComposeView from a fragment that builds its own component on demand
 * and serves a FragmentContextWrapper through getContext. Attaching creates the wrapper and calls
 * inject. On its first run, inject only requests the component and casts it to Marker, so no
 * fields are filled.
 */
package net.lorsavia.zw.wiiva.ui.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.components.GeneratedComponentManager
import app.coroutine2.ComposeView
import androidx.compose.runtime.currentComposer
import app.fragments.BaseHiltFragment
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.onboarding.Marker
import app.onboarding.OnboardingContent
import app.util.FragmentGetContextFix
import app.util.Preconditions

class OnboardingFragment : BaseHiltFragment(), GeneratedComponentManager {
    override fun generatedComponent(): Any {
        if (componentManager_.not()) synchronized(componentLock_) {
            if (componentManager_.not()) componentManager = ComponentManager(this)
        }
        // requireNotNull cannot fail here, since the lines above leave componentManager set and
        // nothing resets it.
        return requireNotNull(componentManager).generatedComponent()
    }

    /**
     * requireContext goes through the overridden getContext, so the ComposeView is built on the
     * wrapper, and it throws if that returns null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = ComposeView(requireContext()).apply { setContent { OnboardingContent(this@OnboardingFragment, 0).invoke(currentComposer, 0) } }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?) =
            super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    /**
     * Before attach, both the base context and hasParentContext_ are unset, so this returns null.
     * Once attached, it returns the wrapper rather than the host context.
     */
    override fun getContext(): Context? { if (super.getContext() == null && hasParentContext_.not()) return null; ensureComponentContext(); return contextWrapper }
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock_ = Any()
    var hasParentContext_ = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        // Marks the callback as handled without calling the base implementation
        calledSuper = true
        val contextWrapper = contextWrapper
        // Passes when no wrapper exists yet or the wrapper unwraps to the same activity, so
        // re-attaching to a different activity fails.
        val isInvalidState = contextWrapper == null || ComponentManager.unwrap(contextWrapper) === activity
        Preconditions.checkState(isInvalidState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        inject()
    }

    var contextWrapper: FragmentContextWrapper? = null
    private val componentManager_: Boolean get() = componentManager != null

    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext_ = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    var injected = false

    fun inject() {
        // Both onAttach overloads end here, so the flag limits the component request to the first
        // call.
        if (injected.not()) {
            injected = true
            // Cast only; no members are injected into this fragment
            generatedComponent() as Marker
        }
    }
}
