/*
 * Shows the print log as a Compose screen whose PrintViewModel is created lazily through
 * FragmentViewModels.createViewModelLazy. The fragment routes getContext, requireContext and
 * inflaters through one FragmentContextWrapper, which is made the first time a context is needed.
 * On attach it checks that the host activity has not changed. It then creates its ComponentManager
 * under a lock if needed and checks at most once that the component is a BridgeListener.
 */
package net.lorsavia.zw.wiiva.ui.settings.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import app.print.BridgeListener
import app.print.PrintLogLambda
import app.print.PrintViewModel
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
import app.util.ContextFixFlag
import app.util.FragmentGetContextFix
import app.util.Preconditions
import app.util2.ComposableLambda
import app.viewmodel.QueryRequest
import cashier.form.FragmentProviderFunction
import purchase.ViewModelAccessor

class PrintLogFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var contextWrapper: FragmentContextWrapper? = null
    var hasParentContext = false
    /**
     * Only the creation of componentManager is synchronized on this object.
     */
    val componentLock = Any()
    var injected = false
    val viewModel: QueryRequest

    init {
        // Both holders are lazy, so the PrintViewModel is made on first access to viewModel's
        // value, not at construction.
        val ownerProducer = FragmentProviderFunction(11, this)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentProviderFunction(12, ownerProducer))
        viewModel = FragmentViewModels.createViewModelLazy(
            this, PrintViewModel::class, ViewModelAccessor(owner, 24),
            ViewModelAccessor(owner, 25),
            FragmentViewModelStoreProvider(this, 8, owner)
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            // requireContext throws when getContext returns null; otherwise it returns the
            // wrapper, so the ComposeView and PrintLogLambda work on the wrapped context.
            setContent(ComposableLambda(PrintLogLambda(this@PrintLogFragment, 0), true, 550680059))
        }
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }
    /**
     * Built from super.getContext(), not from the override, so building the wrapper does not call
     * back into itself. hasParentContext is read once at the same moment.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(
                super.getContext(),
                this,
            )
            hasParentContext = ContextFixFlag.isFragmentGetContextFixEnabled(super.getContext())
        }
    }
    /**
     * The unlocked check makes repeat calls cheap; the locked recheck ensures that only one
     * ComponentManager is ever stored.
     */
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
        return FragmentGetContextFix.fragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }
    /**
     * If both the base context and the wrapper are missing and the flag is false, the result is
     * null instead of a wrapper around a null context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }
    /**
     * On the first attach the wrapper is null, so the check passes; on any later attach the
     * wrapper must unwrap to this same activity.
     */
    override fun onAttach(activity: Activity) {
        called = true
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapContext(
                wrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        // Set before the cast, so the lookup never runs twice for this instance.
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as BridgeListener
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Only checks the component's type.
            generatedComponent() as BridgeListener
        }
    }
}
