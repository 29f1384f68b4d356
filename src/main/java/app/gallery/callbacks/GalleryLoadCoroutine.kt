/*
 * Runs one suspending gallery job chosen by kind. Kind 1 repeats kind 0 while the view is started.
 * Kind 0 writes reset events to the fragment log. Any other kind asks the fragment's dependencies
 * for their label and then prepares them.
 */
package app.gallery.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment

/**
 * Launches and observes gallery coroutine work.
 */
class GalleryLoadCoroutine(
    val kind: Int,
    val fragment: GalleryFragment
) {
    suspend fun run() {
        when (kind) {
            0 -> fragment.viewModel.resetEvents
                .collect(CoroutineActionHandler(0, fragment))

            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return, so the collect call never outlives the view.
            1 -> fragment.viewLifecycleOwner
                .repeatOnLifecycle(Lifecycle.State.STARTED) {
                    GalleryLoadCoroutine(0, fragment).run()
                }

            else -> {
                fragment.dependencies.getLabel()
                fragment.dependencies.prepare()
            }
        }
    }
}
