/*
 * Renders the category editing screen by invoking EditCategoriesContentLambda with this fragment
 * inside the view built in B. Its view model is fragment-scoped and created on first access. The
 * rest is the same component plumbing as the other fragments. A context wrapper is built once from
 * super.o(), and a single b() call from y or z creates componentManager under double-checked
 * locking and casts its result to the injector type.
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
import ii.f_2
import ii.j_2
import app.currency.ui.CategoriesViewModel
import app.currency.ui.Callback as EditCategoriesFragmentInjector
import app.currency.ui.EditCategoriesContentLambda
import androidx.compose.runtime.currentComposer
import ki.b_2
import app.util.gg_2
import app.util.n0_2
import app.util.xd_2
import u6.s_2

/**
 * Fragment for managing item categories using Jetpack Compose
 */
class EditCategoriesFragment : s_2(), b_2 {

    @Volatile
    var componentManager: f_2? = null
    var contextWrapper: j_2? = null
    var contextFixDisabled = false
    val componentManagerLock = Any()
    var injected = false
    
    @JvmField val viewModel: Lazy<CategoriesViewModel> = viewModels()
    
    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = y1_2(Q())
        composeView.setContent {
            EditCategoriesContentLambda(this, 0).invoke(currentComposer, 0)
        }
        return composeView
    }

    override fun F(bundle: Bundle?): LayoutInflater {
        val inflater = super.F(bundle)
        // cloneInContext gives views inflated through this inflater a j_2 built from the original
        // inflater and this fragment.
        return inflater.cloneInContext(j_2(inflater, this))
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            val context = super.o()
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
        // Cannot be null here: it is set above and never cleared in this class.
        return componentManager!!.b()
    }

    override fun c(): f1_2 {
        return gg_2.a(this, super.c())
    }

    override fun o(): Context? {
        // Example: with super.o() null and contextFixDisabled false the answer is null; with the
        // flag true, the wrapper built earlier, or built now, is returned.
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
            injected = true
            // Verifies that the generated component is this fragment's injector
            b() as EditCategoriesFragmentInjector
        }
    }

    override fun z(context: Context?) {
        super.z(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            b() as EditCategoriesFragmentInjector
        }
    }
}
