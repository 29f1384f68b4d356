/*
 * Shows ManualConfigContent in a ComposeView from a fragment that keeps a lazily built component
 * and uses a FragmentContextWrapper as its context. Either onAttach overload sets up the wrapper
 * and then calls inject. Because of its flag, only the first call to inject requests the
 * component, and it fills no fields.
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
import app.onboarding.ManualConfigComponent
import app.onboarding.ManualConfigContent
import app.util.FragmentGetContextFix
import app.util.Preconditions

class ManualConfigFragment : BaseHiltFragment(), GeneratedComponentManager {

    override fun generatedComponent(): Any {
        if (componentManager_.not()) synchronized(componentLock_) {
            if (componentManager_.not()) componentManager = ComponentManager(this)
        }
        // componentManager_ is only a non-null test on componentManager. The second test inside
        // componentLock_ stops two threads that both saw null from each creating a manager.
        return requireNotNull(componentManager).generatedComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = ComposeView(requireContext()).apply { setContent { ManualConfigContent(this@ManualConfigFragment, 0).invoke(currentComposer, 0) } }

    override val defaultViewModelProviderFactory get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The inflater is cloned in a FragmentContextWrapper built from it and this fragment, so views
     * it inflates see that wrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?) = super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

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
        // True, so the check passes, when no wrapper exists yet or the existing one unwraps to
        // this same activity.
        val isInvalidState = contextWrapper == null || ComponentManager.unwrap(contextWrapper) === activity
        Preconditions.checkState(isInvalidState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentContext()
        inject()
    }

    var contextWrapper: FragmentContextWrapper? = null
    private val componentManager_: Boolean get() = componentManager != null

    /**
     * Only the first call with no wrapper does anything, so hasParentContext_ reflects the base
     * context at that moment and is never recomputed here.
     */
    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext_ = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    var injected = false

    fun inject() {
        if (injected.not()) {
            injected = true
            // Cast only; no members are injected into this fragment
            generatedComponent() as ManualConfigComponent
        }
    }
}
