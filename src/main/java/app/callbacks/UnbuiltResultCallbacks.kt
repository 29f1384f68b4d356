package app.callbacks

import o5.b_2 as ContextHelpers
import app.printsync.g8_2 as CameraProviders
import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity
import runnables.IndexedRunnable
import android.widget.Toast

/**
 * The program's own activity-result callback that R8 merged into CallbackDispatcher and that
 * nothing in the program builds any more: kind 19, the barcode scanner's camera permission result
 * (BarcodeScannerActivity registers its own callback now). It needs a class the tree lacks (the
 * provider listener IndexedRunnable, kind 13), so the class stays out of the build. The branch is
 * the one CallbackDispatcher held under the same kind.
 */
class UnbuiltResultCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) {
    fun onResult(o: Any?) {
        val t = this.target
        when (this.kind) {
            19 -> {
                // BarcodeScannerActivity: camera permission result
                val activity = t as BarcodeScannerActivity
                val granted = o as Boolean
                if (granted) {
                    // The provider arrives asynchronously, and its listener runs on the main
                    // executor. Denial shows a toast and closes the scanner.
                    val providerFuture = CameraProviders.obtain(activity)
                    providerFuture.addListener(
                        IndexedRunnable(providerFuture, 13, activity),
                        ContextHelpers.mainExecutor(activity),
                    )
                } else {
                    Toast.makeText(
                        activity,
                        "Camera permission required for barcode scanning",
                        Toast.LENGTH_LONG,
                    ).show()
                    activity.finish()
                }
            }
            else -> throw IllegalArgumentException("UnbuiltResultCallbacks kind $kind")
        }
    }
}
