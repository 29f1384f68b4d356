/*
 * Shows SalesIntellectReviewScreen inside the view returned by B and pops the navigation back
 * stack when the screen asks to go back. Around it sits per-fragment component plumbing. Whichever
 * of y or z runs builds contextWrapper once and calls b() a single time, which creates
 * componentManager under a lock and casts its result to the injector type. o and F then hand out
 * the wrapper instead of the bare context.
 */
package net.lorsavia.zw.wiiva.ui.integrations.pending.review

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import androidx.navigation.fragment.findNavController
import app.coroutine2.y1_2
import ii.f_2
import ii.j_2
import ki.b_2
import app.receipt.ui.ReceiptUiMarker as SalesIntellectReviewFragmentInjector
import app.util.gg_2
import app.util.n0_2
import app.util.xd_2
import u6.s_2

class SalesIntellectReviewFragment : s_2(), b_2 {

    /**
     * Volatile so the unlocked first check in b() sees a manager another thread has just
     * published.
     */
    @Volatile
    var componentManager: f_2? = null
    var contextWrapper: j_2? = null
    /**
     * Taken from xd_2.c when the wrapper is first built; while true, o() returns the wrapper even
     * after super.o() goes null.
     */
    var contextFixDisabled = false
    val componentManagerLock = Any()
    /**
     * Shared by y and z so the component is fetched and cast only once.
     */
    var injected = false

    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = y1_2(Q())
        composeView.setContent {
            SalesIntellectReviewScreen(
                onNavigateBack = {
                    findNavController().popBackStack()
                }
            )
        }
        return composeView
    }

    override fun F(bundle: Bundle?): LayoutInflater {
        val inflater = super.F(bundle)
        return inflater.cloneInContext(j_2(inflater, this))
    }

    fun initContextWrapper() {
        // Only the first call builds; later calls keep that wrapper and flag.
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
        return componentManager!!.b()
    }

    override fun c(): f1_2 {
        return gg_2.a(this, super.c())
    }

    override fun o(): Context? {
        if (super.o() == null && !contextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun y(activity: Activity?) {
        g2 = true
        val wrapper = contextWrapper
        // Fails with the message below when a wrapper already exists and f_2.c of it is not the
        // very activity passed in.
        n0_2.a(
            wrapper == null || f_2.c(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            // Verifies that the generated component is this fragment's injector
            b() as SalesIntellectReviewFragmentInjector
        }
    }

    override fun z(context: Context?) {
        super.z(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            b() as SalesIntellectReviewFragmentInjector
        }
    }
}
