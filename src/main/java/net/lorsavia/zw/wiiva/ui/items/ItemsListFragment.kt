/*
 * Displays the items list through ItemsListContent and offers a file picker whose chosen document
 * is handed to the view model's importItems. The view model is a fragment-scoped lazy, so the
 * first screen access or the first import result creates it. As in the sibling fragments, y or z
 * build the context wrapper once and make one b() call that creates componentManager and casts its
 * result to the injector type.
 */
package net.lorsavia.zw.wiiva.ui.items

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.f1_2
import androidx.navigation.fragment.findNavController
import app.coroutine2.y1_2
import h.a_2
import ii.f_2
import ii.j_2
import app.currency.ui.CurrencyMarker as ItemsListFragmentInjector
import app.currency.ui.ItemsListViewModel
import app.currency.ui.ItemsListContent
import android.net.Uri
import androidx.compose.runtime.currentComposer
import ki.b_2
import app.util.gg_2
import app.util.n0_2
import app.util.xd_2
import u6.s_2

/**
 * Fragment for displaying and managing items list
 */
class ItemsListFragment : s_2(), b_2 {

    @Volatile
    var componentManager: f_2? = null
    var contextWrapper: j_2? = null
    var contextFixDisabled = false
    val componentManagerLock = Any()
    var injected = false
    
    @JvmField val viewModel: Lazy<ItemsListViewModel> = viewModels()
    
    /**
     * Picks the CSV or Excel file to import; nothing is imported when the picker is cancelled.
     */
    @JvmField val resultLauncher = O({ 
        // The is-check rejects null and any non-Uri result; reading viewModel.value here builds
        // the view model if the screen has not yet done so.
        result -> if (result is Uri) viewModel.value.importItems(result)
    }, a_2(1))
    
    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = y1_2(Q())
        composeView.setContent {
            ItemsListContent(this, 0).invoke(currentComposer, 0)
        }
        return composeView
    }

    override fun F(bundle: Bundle?): LayoutInflater {
        val inflater = super.F(bundle)
        // Each inflater from this method is a clone bound to a new j_2 over the parent inflater
        // and this fragment.
        return inflater.cloneInContext(j_2(inflater, this))
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            val context = super.o()
            // super.o() is read twice: once to wrap and once for the flag.
            contextWrapper = j_2(context, this)
            contextFixDisabled = xd_2.c(super.o())
        }
    }

    override fun b(): Any {
        // Creates the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = f_2(this)
                }
            }
        }
        return componentManager!!.b()
    }

    override fun c(): f1_2 {
        return gg_2.a(this, super.c())
    }

    override fun o(): Context? {
        // Returns null only when super.o() is null and contextFixDisabled is false; any other case
        // builds or reuses the wrapper.
        if (super.o() == null && !contextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun y(activity: Activity?) {
        g2 = true
        val wrapper = contextWrapper
        n0_2.a(
            wrapper == null || f_2.c(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            // Set before the cast, so a failing cast is not retried by a later y or z call.
            injected = true
            // Verifies that the generated component is this fragment's injector
            b() as ItemsListFragmentInjector
        }
    }

    override fun z(context: Context?) {
        super.z(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            b() as ItemsListFragmentInjector
        }
    }
}
