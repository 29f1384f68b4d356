/*
 * Shows the reports screen as a Compose view and gives it a ReportsViewModel that is created
 * lazily, when viewModel's value is first read. The fragment replaces its context with a
 * FragmentContextWrapper, which is built once from the base context, so getContext, requireContext
 * and cloned inflaters all return the wrapper. On attach it checks that it is not being moved to
 * another activity. It then gets its component from a ComponentManager, created on first request
 * under a lock, and checks the component's type at most once per instance.
 */
package net.lorsavia.zw.wiiva.ui.reports

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.components.ComponentManager
import app.components.FragmentContextWrapper
import app.coroutine2.ComposeView
import app.coroutine2.setContent
import app.fragment.BaseHiltFragment
import app.generated.GeneratedComponentManager
import app.lazy.LazyMode
import app.printsync.FragmentViewModels
import app.printsync.LazyFactory
import app.receipt4.FragmentViewModelStoreProvider
import app.reports.ReportsContent
import app.reports.ReportsMarker as ReportsEntryPoint
import app.reports.ReportsViewModel
import app.util.ContextFixFlag
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.util2.ComposableLambda
import app.viewmodel.QueryRequest
import cashier.form.FragmentProviderFunction
import purchase.ViewModelAccessor

class ReportsFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    val viewModel: QueryRequest

    init {
        // Only lazy holders are built here, so no ReportsViewModel exists until viewModel's value
        // is first read.
        val ownerProducer = FragmentProviderFunction(5, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(6, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, ReportsViewModel::class, ViewModelAccessor(owner, 18),
            ViewModelAccessor(owner, 19),
            FragmentViewModelStoreProvider(this, 5, owner)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // requireContext goes through the getContext override, so the ComposeView is built on the
        // wrapper. Inside apply, this is the ComposeView, so ReportsContent receives both the
        // fragment and the view.
        return ComposeView(requireContext()).apply {
            setContent(ComposableLambda(ReportsContent(this@ReportsFragment, this, 0), true, -178530354))
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = ContextFixFlag.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.component()
    }

    override val defaultViewModelProviderFactory: f1_2 get() {
        return FragmentGetContextFix.fragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Returns null only when the base context is null and hasParentContext is false. The flag
     * becomes true only while the wrapper is being built, so a true flag means a wrapper exists,
     * and that wrapper is returned even after the base context is gone.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }

    override fun onAttach(activity: Activity) {
        called = true
        val wrapper = contextWrapper
        // On the first attach the wrapper is null and the check passes. On a later attach it
        // passes only if the wrapper unwraps to this same activity; otherwise it fails with the
        // message below.
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(
                wrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        // The flag is set before the lookup, so neither overload repeats it, even if this first
        // cast fails.
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as ReportsEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as ReportsEntryPoint
        }
    }
}
