package net.lorsavia.zw.wiiva.ui.receipt

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import basefragment.BaseHiltFragment
import app.util2.ComposableLambda
import app.coroutine2.ComposeView
import hiltcore.GeneratedComponentManager
import hiltfragment.ComponentManager
import hiltfragment.FragmentContextWrapper
import hiltutil.DefaultViewModelFactories
import app.util.FragmentGetContextFix
import app.util.Preconditions
import receiptcompose.ReceiptComposeFragmentEntryPoint
import app.coroutine.MultiActionLambda as ReceiptUiLambda

/**
 * Fragment whose whole view is one ComposeView. It attaches to Hilt through a ComponentManager
 * created on first use, and hands out a wrapped context.
 */
class ReceiptComposeFragment : BaseHiltFragment(), GeneratedComponentManager {
    @Volatile
    var componentManager: ComponentManager? = null
    var componentContext: FragmentContextWrapper? = null
    var getContextFixEnabled: Boolean = false
    val componentManagerLock: Any = Any()
    var injected: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = ComposeView(requireContext())
        val content = ReceiptUiLambda(24, this)
        composeView.setContent(ComposableLambda(content, true, 1758905073))
        return composeView
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // The inflater is cloned with a FragmentContextWrapper, so views inflated for this
        // fragment get the wrapped context rather than the raw one.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    fun initializeComponentContext() {
        // The wrapper and the fix flag are set together, once. Later calls keep the first wrapper
        // even if the fragment is attached again.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixEnabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: f1_2 get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // After detach, super.getContext() is null. Unless the fix flag was set, return null
        // rather than the old wrapper.
        if (super.getContext() == null && !getContextFixEnabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        // Setting mCalled satisfies the framework's check that super was reached, without running
        // super.onAttach(activity).
        mCalled = true
        val componentContext = this.componentContext
        // A repeat attach must come from the same activity the first wrapper was built on.
        // Otherwise checkState throws.
        Preconditions.checkState(
            componentContext == null || ComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Both onAttach overloads can run for one attach, so the flag limits the entry-point
        // lookup to the first of them.
        if (!injected) {
            injected = true
            // The entry point has no members to inject; only the cast is performed
            (generatedComponent() as ReceiptComposeFragmentEntryPoint).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The entry point has no members to inject; only the cast is performed
            (generatedComponent() as ReceiptComposeFragmentEntryPoint).javaClass
        }
    }
}
