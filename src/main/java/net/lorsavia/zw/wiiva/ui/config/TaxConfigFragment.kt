/*
 * Hosts TaxConfigScreen in a ComposeView and gives it a ConfigViewModel scoped to this fragment,
 * together with the fragment's NavController. The attach, context and component handling matches
 * the config hub fragment: a wrapper is built once, and the component is created lazily.
 * getContext returns the wrapper, so requireContext yields it when the view is built.
 */
package net.lorsavia.zw.wiiva.ui.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.config2.ConfigViewModel
import app.config2.TaxConfigScreen
import app.config2.TaxMarkerB
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import app.injection.ComponentManager
import app.injection.FragmentContextWrapper
import app.util.FragmentGetContextFix
import app.util.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TaxConfigFragment : Fragment(), GeneratedComponentManager<Any> {
    lateinit var viewModel: ConfigViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new view reuses the ConfigViewModel already stored for this fragment. It is a separate
        // instance from the hub's, because the hub's is stored under a different owner.
        viewModel = ViewModelProvider(this)[ConfigViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // findNavController here is the Fragment extension. The cast narrows it to the
                // NavHostController type that TaxConfigScreen takes, and a controller of another
                // type would throw ClassCastException.
                TaxConfigScreen(viewModel, findNavController() as NavHostController)
            }
        }
    }

    // The fragment's Hilt component: view models come from its factory, and the component is
    // only cast to TaxMarkerB (nothing is injected into the fragment).
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    var injected = false

    override fun generatedComponent(): Any {
        // Double-checked creation under componentLock, with @Volatile, so concurrent first calls
        // still produce a single ComponentManager.
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentContextWrapper(it, this)) }

    override fun getContext(): Context? {
        // Returns null while unattached unless hasParentContext was set; otherwise it returns the
        // wrapper, creating it if needed.
        if (super.getContext() == null && !hasParentContext) return null
        ensureComponentContext()
        return contextWrapper
    }

    fun ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        // super first, so the parent context exists when the wrapper is built. The nested
        // onAttach(Activity) may already have done both following steps.
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A reattach must keep the same activity underneath the existing wrapper, or the check
        // fails.
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrap(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Forces the component to be built and checks that it is a TaxMarkerB; otherwise a
            // ClassCastException is thrown. The injected flag keeps this to once per instance.
            generatedComponent() as TaxMarkerB
        }
    }
}
