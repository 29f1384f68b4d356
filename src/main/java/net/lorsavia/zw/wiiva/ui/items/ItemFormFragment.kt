/*
 * Shows the item form through ItemFormContent2 and keeps three activity result launchers for
 * taking a photo, picking an image and scanning a barcode. All three route their results into
 * ItemFormCallback, told apart by the index 0, 1 or 2 it receives. Two lazies are exposed as
 * fields: a fragment-scoped view model and the navigation arguments as ItemFormArgs. The same
 * one-time context wrapper and component setup used by the other fragments runs from y or z.
 */
package net.lorsavia.zw.wiiva.ui.items

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.f1_2
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.coroutine2.y1_2
import h.a_2
import ii.f_2
import ii.j_2
import app.currency.ui.ItemFormArgs
import app.currency.ui.ContentMarker as ItemFormFragmentInjector
import app.currency.ui.ItemFormViewModel
import app.currency.ui.ItemFormCallback
import app.currency.ui.ItemFormContent2
import androidx.compose.runtime.currentComposer
import java.io.File
import ki.b_2
import app.util.gg_2
import app.util.n0_2
import app.util.xd_2
import u6.s_2
import u6.a

class ItemFormFragment : s_2(), b_2 {

    @Volatile
    var componentManager: f_2? = null
    var contextWrapper: j_2? = null
    var contextFixDisabled = false
    val componentManagerLock = Any()
    var injected = false

    @JvmField val viewModel: Lazy<ItemFormViewModel> = viewModels()
    /**
     * Parsed from this fragment's arguments on first .value; navArgs throws if the fragment has no
     * arguments.
     */
    @JvmField val secondViewModel: Lazy<ItemFormArgs> = navArgs()

    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = y1_2(Q())
        composeView.setContent {
            ItemFormContent2(this, 0).invoke(currentComposer, 0)
        }
        return composeView
    }

    /**
     * This class never assigns it, so it holds whatever other code puts there, and null before
     * that.
     */
    @JvmField var photoFile: File? = null

    /** Takes the photo into photoFile's uri. */
    @JvmField val imageLauncher = O(ItemFormCallback(this, 0), a_2(7))

    /** Picks an image from the device. */
    @JvmField val fileLauncher = O(ItemFormCallback(this, 1), a_2(1))

    /** Runs the barcode scanner, which answers with the scanned code. */
    @JvmField val cameraLauncher = O(ItemFormCallback(this, 2), a_2(5))

    override fun F(bundle: Bundle?): LayoutInflater {
        val inflater = super.F(bundle)
        return inflater.cloneInContext(j_2(inflater, this))
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            val context = super.o()
            contextWrapper = j_2(context, this)
            // The flag is computed once, together with the wrapper; a later change in super.o()
            // does not update it.
            contextFixDisabled = xd_2.c(super.o())
        }
    }

    override fun b(): Any {
        // Creates the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            // The second check inside the lock stops two threads that both saw null from creating
            // two managers.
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
        // A wrapper that already exists must match this activity instance through f_2.c, otherwise
        // this fails.
        n0_2.a(
            wrapper == null || f_2.c(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            // Verifies that the generated component is this fragment's injector
            b() as ItemFormFragmentInjector
        }
    }

    override fun z(context: Context?) {
        super.z(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            b() as ItemFormFragmentInjector
        }
    }
}
