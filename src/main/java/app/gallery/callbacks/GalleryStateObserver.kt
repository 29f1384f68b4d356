/*
 * Applies a busy flag to the gallery controls, chosen by kind. Kind 0 disables the reset button
 * and shows the progress bar while busy. Any other kind disables the run-test button. A false
 * value re-enables the button and, for kind 0, hides the progress bar.
 */
package app.gallery.callbacks

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import net.lorsavia.zw.wiiva.ui.gallery.GalleryFragment

/**
 * Observes gallery state flows and updates UI controls.
 */
class GalleryStateObserver(
    val kind: Int,
    val fragment: GalleryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val isBusy = value
        when (kind) {
            0 -> {
                val binding = fragment.binding
                (binding.btnReset as Button).setEnabled(!isBusy)
                val binding1 = fragment.binding
                (binding1.progressBar as ProgressBar)
                    .setVisibility(if (isBusy) View.VISIBLE else View.GONE)
            }

            else -> {
                val binding2 = fragment.binding
                (binding2.btnRunTest as Button).setEnabled(!isBusy)
            }
        }
    }
}
