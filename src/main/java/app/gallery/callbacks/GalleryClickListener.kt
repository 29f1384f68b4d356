/*
 * Handles clicks on the gallery buttons, with the button chosen by kind. Kind 0 asks the
 * fragment's dependencies for their label and prepares them, on the fragment's lifecycle scope.
 * Kind 2 only clears the log. Kind 1 and every other kind clear the log and then run the view
 * model in mode 1 or mode 0 on the view model's own scope.
 */
package app.gallery.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment

/**
 * Handles gallery button click callbacks.
 */
class GalleryClickListener(
    val kind: Int,
    val fragment: GalleryFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.lifecycleScope.launch {
                GalleryLoadCoroutine(kind = 2, fragment).run()
            }

            1 -> {
                // The log buffer is emptied and redrawn before the run starts, so the run's
                // messages appear in a fresh log.
                fragment.logBuilder.setLength(0)
                fragment.refreshLog()
                val viewModel = fragment.viewModel.value
                viewModel.viewModelScope
                    .launch {
                        viewModel
                            .run(mode = 1)
                    }
            }

            2 -> {
                fragment.logBuilder.setLength(0)
                fragment.refreshLog()
            }

            else -> {
                fragment.logBuilder.setLength(0)
                fragment.refreshLog()
                val viewModel2 = fragment.viewModel.value
                viewModel2.viewModelScope
                    .launch {
                        viewModel2
                            .run(mode = 0)
                    }
            }
        }
    }
}
