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
import items.ItemFormFragmentInjector
import app.currency.ui.ItemFormViewModel
import java.io.File
import ki.b_2
import app.util.gg_2
import app.util.n0_2
import app.util.xd_2
import u6.s_2
import u6.a

class ItemFormFragment : s_2(), b_2 {

    /**
     * Volatile so the manager written inside the lock is seen by threads that read it without
     * locking.
     */
    @Volatile
    var componentManager: f_2? = null
    var contextWrapper: j_2? = null
    var contextFixDisabled = false
    val componentManagerLock = Any()
    var injected = false

    private val viewModel: ItemFormViewModel by viewModels()
    private val args: ItemFormArgs by navArgs()

    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val composeView = y1_2(Q())
        composeView.setContent {
            ItemFormContent(
                navController = findNavController(),
                onAddImageToGallery = { imageLauncher.a("image/*") },
                onDeleteImage = { viewModel.removeSelectedImages(it) },
                imageSorted = { viewModel.reorderSelectedImages(it) },
                canGenerateRandomImages = false
            )
        }
        return composeView
    }

    /**
     * While this is null, a successful camera result adds nothing.
     */
    private var photoFile: File? = null

    private val imageLauncher =
        O({ uris ->
            (uris as? List<*>)?.let {
                // An empty pick is ignored; only the first URI is added and any further selections
                // are dropped.
                if (it.isEmpty()) return@let
                viewModel.addImageToAddItem(it[0] as Uri)
            }
        }, a_2(7))

    private val fileLauncher =
        O({ uris ->
            (uris as? List<*>)?.let {
                // Same rule as imageLauncher: an empty list does nothing and only the first URI is
                // kept.
                if (it.isEmpty()) return@let
                viewModel.addImageToAddItem(it[0] as Uri)
            }
        }, a_2(1))

    private val cameraLauncher =
        O({ success ->
            if (success == true) {
                photoFile?.let {
                    viewModel.addImageToAddItem(Uri.fromFile(it))
                }
            }
        }, a_2(5))

    override fun F(bundle: Bundle?): LayoutInflater {
        val inflater = super.F(bundle)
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
                // The second null check stops two threads that both passed the outer check from
                // each creating a manager.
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
        // Null means no base context and contextFixDisabled is false.
        if (super.o() == null && !contextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun y(activity: Activity?) {
        g2 = true
        val wrapper = contextWrapper
        // Re-attaching is accepted only for the same activity the existing wrapper resolves to.
        n0_2.a(
            wrapper == null || f_2.c(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        // injected flips first, so attaching through y and then z still injects only once.
        if (!injected) {
            injected = true
            // Verifies that the generated component is this fragment's injector
            b() as ItemFormFragmentInjector
        }
    }

    override fun z(context: Context?) {
        super.z(context)
        initContextWrapper()
        // Guard shared with y; whichever attach runs first performs injection.
        if (!injected) {
            injected = true
            b() as ItemFormFragmentInjector
        }
    }
}
