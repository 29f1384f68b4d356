/*
 * Hosts the activation screen in a ComposeView and provides the Hilt-style plumbing around it.
 * That plumbing is a component built lazily under a lock, a context wrapper that getContext and
 * the layout inflater hand out, and an inject step that runs once. Attaching creates the wrapper
 * first and then injects. The content lambda receives the fragment itself and composes the screen.
 */
package net.lorsavia.zw.wiiva.ui.activate

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import app.components.GeneratedComponentManager
import app.composables.ActivateScreenLambda
import app.composables.ComposablesMarker
import app.coroutine2.ComposeView
import app.fragments.BaseHiltFragment
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.util.FragmentGetContextFix
import app.util.Preconditions

/**
 * The fiscal device activation screen (nav_activate): the registration form of
 * ActivateScreenLambda, whose screen gets its view model from the navigation entry. Nothing is
 * injected into the fragment; its component is only cast to ComposablesMarker.
 */
class ActivateComposeFragment : BaseHiltFragment(), GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has finished writing.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    var injected = false

    /**
     * Double-checked locking: even if two threads call at once, at most one ComponentManager is
     * made.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        ComposeView(requireContext()).apply {
            setContent { ActivateScreenLambda(this@ActivateComposeFragment, 0).invoke(currentComposer, 0) }
        }

    override val defaultViewModelProviderFactory
        get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    /**
     * Returns null only when there is no base context and the flag is false; otherwise it returns
     * the wrapper, creating it on the first call.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) return null
        ensureComponentContext()
        return contextWrapper
    }

    /**
     * Builds the wrapper only once; later calls keep the first one, so its base stays the context
     * of the first attach.
     */
    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        // Rejects a second attach to another activity: any existing wrapper must unwrap to the
        // very same activity instance.
        calledSuper = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    fun inject() {
        // The flag makes repeated attaches inject only once.
        if (!injected) {
            injected = true
            generatedComponent() as ComposablesMarker
        }
    }
}
